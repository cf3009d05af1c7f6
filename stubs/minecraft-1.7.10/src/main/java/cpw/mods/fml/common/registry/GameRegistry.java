// Stand-in for FML 1.7.10's GameRegistry: items go into Item's registry under the loading mod's id, recipes into the CraftingManager.
package cpw.mods.fml.common.registry;

import cpw.mods.fml.common.Loader;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.CraftingManager;

public final class GameRegistry {
    private GameRegistry() {
    }

    public static void registerItem(Item item, String name) {
        Item.field_150901_e.putObject(Loader.activeModId + ":" + name, item);
    }

    public static void addRecipe(ItemStack output, Object... params) {
        CraftingManager.getInstance().addRecipe(output, params);
    }
}
