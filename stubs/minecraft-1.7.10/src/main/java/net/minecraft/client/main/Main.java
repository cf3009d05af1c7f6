// Stand-in for Minecraft 1.7.10's client main: loads the mods, joins a single-player world and prints what they registered.
package net.minecraft.client.main;

import cpw.mods.fml.client.registry.ClientRegistry;
import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.Loader;
import cpw.mods.fml.common.network.NetworkRegistry;
import cpw.mods.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import cpw.mods.fml.relauncher.Side;

import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.Item;
import net.minecraft.item.crafting.CraftingManager;
import net.minecraftforge.common.MinecraftForge;

public final class Main {
    private Main() {
    }

    /**
     * Minecraft's Main parses the launch arguments and runs the game loop; this one ignores them,
     * loads the client-side mods, joins one world, prints what was registered and returns.
     */
    public static void main(String[] args) throws Exception {
        for (Object mod : Loader.loadMods(Side.CLIENT)) {
            System.out.println("Loaded mod: " + mod.getClass().getName());
        }
        Minecraft.func_71410_x().joinSinglePlayerWorld();
        System.out.println("Joined a single-player world");
        for (Object key : Item.field_150901_e.func_148742_b()) {
            if (!key.toString().startsWith("minecraft:")) {
                System.out.println("Item: " + key);
            }
        }
        for (CreativeTabs tab : CreativeTabs.TABS) {
            System.out.println("Creative tab: " + tab.getTabLabel() + " (" + tab.getTranslatedTabLabel() + "), icon "
                    + Item.field_150901_e.func_148750_c(tab.func_78016_d()));
        }
        System.out.println("Recipes: " + CraftingManager.getInstance().recipes.size());
        for (KeyBinding binding : ClientRegistry.KEY_BINDINGS) {
            System.out.println("Key binding: " + binding.getKeyDescription() + " = key " + binding.func_151463_i()
                    + " in " + binding.getKeyCategory());
        }
        for (SimpleNetworkWrapper channel : NetworkRegistry.INSTANCE.channels.values()) {
            for (Map.Entry<Integer, SimpleNetworkWrapper.Registration> entry : channel.registrations.entrySet()) {
                System.out.println("Channel " + channel.name + ": message " + entry.getKey() + " "
                        + entry.getValue().message.getName() + " to the " + entry.getValue().side);
            }
        }
        for (Object listener : MinecraftForge.EVENT_BUS.getListeners()) {
            System.out.println("Forge event handler: " + listener.getClass().getName());
        }
        for (Object listener : FMLCommonHandler.instance().bus().getListeners()) {
            System.out.println("FML event handler: " + listener.getClass().getName());
        }
    }
}
