/*
 * Base class for the client tests. Before each test it loads the mod for the client side, takes
 * the Minecraft instance, runs one tick with no world and then joins a single-player world, so
 * every subclass starts with both a server player and a client player. Its helpers look up vanilla
 * blocks by name, place a device into a server slot and sync it to the client, and flatten a
 * stack's filters into strings.
 */
package com.calsalin.calsalin;

import com.calsalin.calsalin.common.item.ModItems;
import com.calsalin.calsalin.common.xray.XRayFilterData;
import com.calsalin.calsalin.common.xray.XRayFilterEntry;

import cpw.mods.fml.common.Loader;
import cpw.mods.fml.relauncher.Side;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.item.ItemStack;

import org.junit.jupiter.api.BeforeEach;

/** Loads the mod through the stand-in loader as a client, ticks once without a world, then joins one. */
public abstract class LoadedClient {
    protected Minecraft mc;

    @BeforeEach
    void loadAndJoin() throws Exception {
        Loader.loadMods(Side.CLIENT);
        mc = Minecraft.func_71410_x();
        // This tick runs before any world exists, so the tick handlers run once without a world
        // before every test.
        mc.runTick();
        mc.joinSinglePlayerWorld();
    }

    protected static Block block(String name) {
        // The name is always prefixed with minecraft:, so only vanilla block names resolve here.
        return (Block) Block.field_149771_c.func_82594_a("minecraft:" + name);
    }

    /** Puts a device with these filters into the server player's slot, and the sync into the client's. */
    protected ItemStack giveDevice(int slot, String... filters) {
        ItemStack stack = new ItemStack(ModItems.xrayDevice);
        for (String filter : filters) {
            XRayFilterData.addEntry(stack, filter);
        }
        mc.serverPlayer.field_71071_by.field_70462_a[slot] = stack;
        // Sending the server container's changes is what makes the client slot hold the synced
        // copy returned next.
        mc.serverPlayer.field_71069_bz.func_75142_b();
        return mc.field_71439_g.field_71071_by.field_70462_a[slot];
    }

    protected static List<String> ids(ItemStack stack) {
        List<String> ids = new ArrayList<String>();
        for (XRayFilterEntry entry : XRayFilterData.getEntries(stack)) {
            // Disabled entries get an off suffix, as in minecraft:wool@14 off, so one list
            // comparison checks both the id and the state.
            ids.add(entry.getFilterId() + (entry.isEnabled() ? "" : " off"));
        }
        return ids;
    }
}
