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
                Character.valueOf('E'), Blocks.field_150475_bE,
                Character.valueOf('D'), Blocks.field_150484_ah,
                Character.valueOf('R'), Blocks.field_150451_bX,
                Character.valueOf('G'), Blocks.field_150340_R,
                Character.valueOf('T'), Blocks.field_150429_aA,
                Character.valueOf('C'), Blocks.field_150402_ci,
                Character.valueOf('I'), Blocks.field_150339_S,
                Character.valueOf('O'), Blocks.field_150343_Z,
                Character.valueOf('Q'), Blocks.field_150371_ca);
    }
}
