/*
 * Base class for the tests, so each one starts from a freshly loaded client in a joined world,
 * where mc gives both the client player and serverPlayer. giveDevice builds a device on the server
 * side and broadcasts it. registerTestBlocks supplies extra valid block ids for filling a device,
 * and ids turns a stack's filters into strings that assertions compare.
 */
package com.calsalin.neoforge;

import com.calsalin.neoforge.common.item.ModItems;
import com.calsalin.neoforge.common.xray.XRayDeviceData;
import com.calsalin.neoforge.common.xray.XRayFilterEntry;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.AABB;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;

import org.junit.jupiter.api.BeforeEach;

/** Loads the mod through the stand-in FML as a client, ticks once without a world, then joins one. */
public abstract class LoadedClient {
    /**
     * Set again before every test from Minecraft.getInstance().
     */
    protected Minecraft mc;

    @BeforeEach
    void loadAndJoin() throws Exception {
        ModLoader.loadMods(Dist.CLIENT);
        mc = Minecraft.getInstance();
        mc.runTick();
        mc.joinSinglePlayerWorld();
    }

    /** Puts a device with these filters into the server player's hand, and the sync into the client's. */
    protected ItemStack giveDevice(InteractionHand hand, String... filters) {
        ItemStack stack = new ItemStack(ModItems.XRAY_DEVICE.get());
        for (String filter : filters) {
            // Each filter goes through addEntry's own checks, and one that is refused is skipped
            // without notice because the result is ignored.
            XRayDeviceData.addEntry(stack, filter);
        }
        Inventory inventory = mc.serverPlayer.getInventory();
        if (hand == InteractionHand.MAIN_HAND) {
            // The main hand is the selected hotbar slot, so a later change of selected moves the
            // hand away from this stack.
            inventory.items.set(inventory.selected, stack);
        } else {
            inventory.offhand.set(0, stack);
        }
        // Sends the server's change to the client, which the client stack returned below depends
        // on.
        mc.serverPlayer.inventoryMenu.broadcastChanges();
        // Tests that change the returned stack change the client's copy.
        return mc.player.getItemInHand(hand);
    }

    /** Registers this many more cube blocks, "test:block_0" on, so that a device can be filled. */
    protected static List<String> registerTestBlocks(int count) {
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            BuiltInRegistries.BLOCK.register(ResourceLocation.fromNamespaceAndPath("test", "block_" + i), new Block(new AABB(0, 0, 0, 1, 1, 1)));
            ids.add("test:block_" + i);
        }
        return ids;
    }

    protected static List<String> ids(ItemStack stack) {
        List<String> ids = new ArrayList<>();
        for (XRayFilterEntry entry : XRayDeviceData.getEntries(stack)) {
            // A disabled entry gets " off" appended, as in "minecraft:gold_ore off", so one list
            // compares both the ids and their states.
            ids.add(entry.blockId() + (entry.enabled() ? "" : " off"));
        }
        return ids;
    }
}
