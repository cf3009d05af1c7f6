/*
 * Checks what loading the mod registers on the client: the instance, proxy, item, network message,
 * recipe, key binding and event listeners. It also checks the reduced set left after loading again
 * as the server. Other tests capture the console output of Main.main, craft the device from its
 * shaped recipe, inspect the creative tab, open the device screen by right-click and read the
 * tooltip lines. Every test begins from the base class's fresh client load and world join.
 */
package com.calsalin.calsalin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.calsalin.calsalin.client.gui.GuiCalsaLinDevice;
import com.calsalin.calsalin.client.input.ModKeyBindings;
import com.calsalin.calsalin.client.render.XRayClientEvents;
import com.calsalin.calsalin.common.item.ModItems;
import com.calsalin.calsalin.common.network.PacketUpdateDevice;
import com.calsalin.calsalin.common.proxy.ClientProxy;
import com.calsalin.calsalin.common.proxy.CommonProxy;
import com.calsalin.calsalin.common.xray.XRayFilterData;

import cpw.mods.fml.client.registry.ClientRegistry;
import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.Loader;
import cpw.mods.fml.common.network.NetworkRegistry;
import cpw.mods.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import cpw.mods.fml.relauncher.Side;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.List;

import net.minecraft.client.main.Main;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.CraftingManager;
import net.minecraftforge.common.MinecraftForge;

import org.junit.jupiter.api.Test;
import org.lwjgl.input.Keyboard;

class ModLoadingTest extends LoadedClient {

    @Test
    void loaderSetsUpTheModForEachSide() throws Exception {
        // The mod is the first loaded entry and its instance field points to it; on the client
        // side the proxy is a ClientProxy.
        assertSame(Loader.MODS.get(0), CalsaLinMod.instance);
        assertEquals(ClientProxy.class, CalsaLinMod.proxy.getClass());
        assertSame(ModItems.xrayDevice, Item.field_150901_e.func_82594_a("calsalin:xrayDevice"));
        // The channel's one registration sends PacketUpdateDevice to the server side only.
        SimpleNetworkWrapper.Registration message = NetworkRegistry.INSTANCE.channels.get("calsalin").registrations.get(0);
        assertEquals(PacketUpdateDevice.class, message.message);
        assertEquals(Side.SERVER, message.side);
        assertEquals(1, CraftingManager.getInstance().recipes.size());
        assertEquals(Arrays.asList(ModKeyBindings.copyHoveredId), ClientRegistry.KEY_BINDINGS);
        assertEquals(Keyboard.KEY_ADD, ModKeyBindings.copyHoveredId.func_151463_i());
        // A single XRayClientEvents object is the first listener on both the Forge bus and the FML
        // bus.
        assertEquals(XRayClientEvents.class, MinecraftForge.EVENT_BUS.getListeners().get(0).getClass());
        assertSame(MinecraftForge.EVENT_BUS.getListeners().get(0), FMLCommonHandler.instance().bus().getListeners().get(0));

        // Loading again for the server swaps in CommonProxy and keeps the item registered, but
        // leaves no key bindings and no Forge listeners.
        Loader.loadMods(Side.SERVER);
        assertEquals(CommonProxy.class, CalsaLinMod.proxy.getClass());
        assertSame(ModItems.xrayDevice, Item.field_150901_e.func_82594_a("calsalin:xrayDevice"));
        assertTrue(ClientRegistry.KEY_BINDINGS.isEmpty());
        assertTrue(MinecraftForge.EVENT_BUS.getListeners().isEmpty());
    }

    @Test
    void startPrintsWhatTheModRegistered() throws Exception {
        // System.out is redirected to a UTF-8 buffer while Main.main runs and restored in finally,
        // so a failure inside main cannot leave the output captured.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream console = System.out;
        System.setOut(new PrintStream(out, true, "UTF-8"));
        try {
            Main.main(new String[0]);
        } finally {
            System.setOut(console);
        }
        String printed = out.toString("UTF-8");
        // Each expected line is checked as a substring; key 78 is the LWJGL code of
        // Keyboard.KEY_ADD, the default binding checked in the first test.
        for (String line : new String[] { "Item: calsalin:xrayDevice", "Recipes: 1",
                "Key binding: key.calsalin.copy_hovered_id = key 78",
                "Channel calsalin: message 0 " + PacketUpdateDevice.class.getName() + " to the SERVER",
                "Forge event handler: " + XRayClientEvents.class.getName(), "FML event handler: " + XRayClientEvents.class.getName() }) {
            // The expected line doubles as the failure message, so a failure names the missing
            // output.
            assertTrue(printed.contains(line), line);
        }
    }

    @Test
    void recipeCraftsTheDeviceFromItsNineBlocksOnly() {
        // The names fill the grid in row order, and the shaped recipe depends on that order.
        String[] names = { "emerald_block", "diamond_block", "redstone_block", "gold_block", "redstone_torch", "coal_block",
                "iron_block", "obsidian", "quartz_block" };
        ItemStack[] grid = new ItemStack[9];
        for (int i = 0; i < 9; i++) {
            grid[i] = new ItemStack(Item.func_150898_a(block(names[i])));
        }
        CraftingManager crafting = CraftingManager.getInstance();
        ItemStack crafted = crafting.findMatchingRecipe(grid);
        assertSame(ModItems.xrayDevice, crafted.func_77973_b());
        assertEquals(1, crafted.stackSize);

        // Swapping the first two cells must break the match, and so must emptying the second cell,
        // which shows the recipe is both shaped and needs all nine blocks.
        ItemStack first = grid[0];
        grid[0] = grid[1];
        grid[1] = first;
        assertNull(crafting.findMatchingRecipe(grid));
        grid[1] = null;
        assertNull(crafting.findMatchingRecipe(grid));
    }

    @Test
    void creativeTabListsTheDeviceAsItsIcon() {
        CreativeTabs tab = ModItems.CREATIVE_TAB;
        assertEquals("calsalin", tab.getTabLabel());
        assertEquals("Block X-Ray", tab.getTranslatedTabLabel());
        // The tab's icon item is the device, and listing the tab's items yields exactly one device
        // stack.
        assertSame(ModItems.xrayDevice, tab.func_78016_d());
        List<ItemStack> listed = tab.displayAllReleventItems();
        assertEquals(1, listed.size());
        assertSame(ModItems.xrayDevice, listed.get(0).func_77973_b());
    }

    @Test
    void rightClickOpensTheScreenOnTheClientOnlyAndKeepsTheStack() {
        // Right-click opens GuiCalsaLinDevice while both held stacks stay the same objects, so
        // using the item neither replaces nor consumes them.
        ItemStack clientStack = giveDevice(0);
        ItemStack serverStack = mc.serverPlayer.func_71045_bC();
        mc.rightClickHeldItem();
        assertTrue(mc.field_71462_r instanceof GuiCalsaLinDevice);
        assertSame(clientStack, mc.field_71439_g.func_71045_bC());
        assertSame(serverStack, mc.serverPlayer.func_71045_bC());

        // With the screen closed, calling the item's right-click handler on the server side
        // returns the same stack and opens no screen.
        mc.func_147108_a(null);
        assertSame(serverStack, ModItems.xrayDevice.func_77659_a(serverStack, mc.serverWorld, mc.serverPlayer));
        assertNull(mc.field_71462_r);
    }

    @Test
    void deviceTooltipShowsStateCountsAndHints() {
        // Toggling entry 1 disables wool@14, so the count line reads 1 of 2. The state line uses
        // colour code a when the device is active and code c once it is switched off.
        ItemStack stack = giveDevice(0, "stone", "wool@14");
        XRayFilterData.toggleEntry(stack, 1);
        assertEquals(Arrays.asList("X-Ray Device", "\u00a7aActive", "1 of 2 filters enabled", "Works in the Overworld",
                "Right-click to edit the filters"), stack.getTooltip(mc.field_71439_g, false).subList(0, 5));
        XRayFilterData.toggleDeviceEnabled(stack);
        assertEquals("\u00a7cInactive", stack.getTooltip(mc.field_71439_g, false).get(1));
    }
}
