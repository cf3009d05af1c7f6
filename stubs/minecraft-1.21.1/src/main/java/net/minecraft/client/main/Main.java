// Stand-in for Minecraft 1.21.1's client main: loads the mods, joins a single-player world and prints what they registered.
package net.minecraft.client.main;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class Main {
    private Main() {
    }

    public static void main(String[] args) throws Exception {
        for (Object mod : ModLoader.loadMods(Dist.CLIENT)) {
            System.out.println("Loaded mod: " + mod.getClass().getName());
        }
        // The world is joined at once and no ticks or frames ever run, unlike Minecraft, which
        // opens a window and runs its game loop.
        Minecraft.getInstance().joinSinglePlayerWorld();
        System.out.println("Joined a single-player world");
        for (ResourceLocation id : BuiltInRegistries.ITEM.keySet()) {
            if (!id.getNamespace().equals("minecraft")) {
                System.out.println("Item: " + id + ", stacks to " + BuiltInRegistries.ITEM.get(id).getDefaultMaxStackSize());
            }
        }
        for (ResourceLocation id : BuiltInRegistries.CREATIVE_MODE_TAB.keySet()) {
            CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.get(id);
            StringBuilder contents = new StringBuilder();
            for (ItemStack stack : tab.getDisplayItems()) {
                contents.append(' ').append(BuiltInRegistries.ITEM.getKey(stack.getItem()));
            }
            System.out.println("Creative tab: " + id + " \"" + tab.getDisplayName().getString() + "\" after "
                    + tab.tabsBefore.stream().map(key -> key.location().toString()).toList() + ", icon "
                    + BuiltInRegistries.ITEM.getKey(tab.getIconItem().getItem()) + ", contents:" + contents);
        }
        PayloadRegistrar.REGISTERED.forEach((id, registration) -> System.out.println("Payload: " + id + " (protocol "
                + registration.version() + ") to the " + (registration.toClient() ? "client" : "server")));
        for (KeyMapping mapping : Minecraft.getInstance().keyMappings) {
            System.out.println("Key mapping: " + mapping);
        }
        for (String subscriber : ModLoader.SUBSCRIBERS) {
            System.out.println("Event handler on the " + subscriber);
        }
    }
}
