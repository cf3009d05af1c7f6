/*
 * Declares the mod's one item, the device, in a deferred item register. The entry exists only
 * after register has attached that register to the mod event bus and registration has run, and
 * XRAY_DEVICE.get() is valid only from then on.
 */
package com.calsalin.neoforge.common.item;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.Item;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModItems {
    /**
     * The namespace calsalin gives the item the id calsalin:xray_device, which the loading test
     * looks up.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(Registries.ITEM, "calsalin");

    /**
     * The device stacks to 1, as in the 1.7.10 version. Read it with get() only after registration.
     */
    public static final DeferredHolder<Item, ItemXRayDevice> XRAY_DEVICE =
            ITEMS.register("xray_device", () -> new ItemXRayDevice(new Item.Properties().stacksTo(1)));

    private ModItems() {
    }

    /**
     * Must be given the mod event bus during mod construction, or the item is never registered.
     */
    public static void register(IEventBus modEventBus) {
        ITEMS.register(modEventBus);
    }
}
