/*
 * Registers a single creative tab, placed after the tools-and-utilities tab, whose icon and only
 * listed item are the X-ray device. The registration stays pending until register hands the
 * deferred register to the mod event bus.
 */
package com.calsalin.neoforge.common.item;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModCreativeTabs {
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "calsalin");

    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> BLOCK_XRAY_TAB =
            CREATIVE_MODE_TABS.register("calsalin", () -> CreativeModeTab.builder()
                    .title(Component.translatable("itemGroup.calsalin"))
                    .withTabsBefore(CreativeModeTabs.TOOLS_AND_UTILITIES)
                    .icon(() -> ModItems.XRAY_DEVICE.get().getDefaultInstance())
                    .displayItems((parameters, output) -> output.accept(ModItems.XRAY_DEVICE.get()))
                    .build());

    private ModCreativeTabs() {
    }

    /**
     * Must receive the mod event bus so the tab is added while the creative-tab registry is
     * filled.
     */
    public static void register(IEventBus modEventBus) {
        CREATIVE_MODE_TABS.register(modEventBus);
    }
}
