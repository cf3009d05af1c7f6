package com.calsalin.calsalin.common.item;

import cpw.mods.fml.common.registry.GameRegistry;

import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;

public final class ModRecipes {

    private ModRecipes() {
    }

    /**
     * Shaped 3x3 recipe with nine distinct ingredients, each letter used once. ModItems.init must
     * run first or the output item is null.
     */
    public static void init() {
        GameRegistry.addRecipe(new ItemStack(ModItems.xrayDevice), "EDR", "GTC", "IOQ",
                'E', Blocks.field_150475_bE,
                'D', Blocks.field_150484_ah,
                'R', Blocks.field_150451_bX,
                'G', Blocks.field_150340_R,
                'T', Blocks.field_150429_aA,
                'C', Blocks.field_150402_ci,
                'I', Blocks.field_150339_S,
                'O', Blocks.field_150343_Z,
                'Q', Blocks.field_150371_ca);
    }
}
