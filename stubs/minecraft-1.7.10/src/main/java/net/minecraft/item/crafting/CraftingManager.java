// Stand-in for Minecraft 1.7.10's CraftingManager: shaped recipes matched against a 3x3 grid.
package net.minecraft.item.crafting;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public final class CraftingManager {
    private static final CraftingManager INSTANCE = new CraftingManager();
    public final List<ShapedRecipe> recipes = new ArrayList<ShapedRecipe>();

    public static CraftingManager getInstance() {
        return INSTANCE;
    }

    public static final class ShapedRecipe {
        public final int width;
        public final int height;
        public final Item[] inputs;
        public final ItemStack output;

        ShapedRecipe(int width, int height, Item[] inputs, ItemStack output) {
            this.width = width;
            this.height = height;
            this.inputs = inputs;
            this.output = output;
        }

        /**
         * Only items are compared here. Minecraft also checks damage, with 32767 matching any
         * damage, and it also tries the mirrored shape. Neither is done here.
         */
        boolean matches(ItemStack[] grid, int offsetX, int offsetY) {
            for (int x = 0; x < 3; x++) {
                for (int y = 0; y < 3; y++) {
                    int rx = x - offsetX;
                    int ry = y - offsetY;
                    Item wanted = rx >= 0 && ry >= 0 && rx < width && ry < height ? inputs[rx + ry * width] : null;
                    ItemStack given = grid[x + y * 3];
                    if ((given == null ? null : given.func_77973_b()) != wanted) {
                        return false;
                    }
                }
            }
            return true;
        }
    }

    public void addRecipe(ItemStack output, Object... params) {
        List<String> rows = new ArrayList<String>();
        int i = 0;
        while (params[i] instanceof String) {
            rows.add((String) params[i++]);
        }
        Map<Character, Item> keys = new HashMap<Character, Item>();
        for (; i < params.length; i += 2) {
            Object ingredient = params[i + 1];
            // Each ingredient is reduced to its Item, so the damage of an ItemStack is lost.
            // Minecraft keeps the stack, and it gives a Block the any-damage value.
            keys.put((Character) params[i], ingredient instanceof Block ? Item.func_150898_a((Block) ingredient)
                    : ingredient instanceof ItemStack ? ((ItemStack) ingredient).func_77973_b() : (Item) ingredient);
        }
        int width = rows.get(0).length();
        Item[] inputs = new Item[width * rows.size()];
        for (int r = 0; r < rows.size(); r++) {
            for (int c = 0; c < width; c++) {
                inputs[c + r * width] = keys.get(rows.get(r).charAt(c));
            }
        }
        recipes.add(new ShapedRecipe(width, rows.size(), inputs, output));
    }

    /** Crafts the 3x3 grid, read row by row; null when no recipe matches. */
    public ItemStack findMatchingRecipe(ItemStack[] grid) {
        for (ShapedRecipe recipe : recipes) {
            for (int x = 0; x <= 3 - recipe.width; x++) {
                for (int y = 0; y <= 3 - recipe.height; y++) {
                    if (recipe.matches(grid, x, y)) {
                        return recipe.output.copy();
                    }
                }
            }
        }
        return null;
    }
}
