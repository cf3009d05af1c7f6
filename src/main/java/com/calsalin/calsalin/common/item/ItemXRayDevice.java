package com.calsalin.calsalin.common.item;

import com.calsalin.calsalin.CalsaLinMod;
import com.calsalin.calsalin.common.xray.XRayFilterData;

import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumChatFormatting;
import net.minecraft.util.StatCollector;
import net.minecraft.world.World;

public class ItemXRayDevice extends Item {

    public ItemXRayDevice() {
        func_77655_b("xrayDevice");
        func_111206_d("calsalin:xrayDevice");
        func_77637_a(ModItems.CREATIVE_TAB);
        func_77625_d(1);
    }

    /**
     * Returns the stack unchanged, so use never consumes or swaps the item. The screen opens only
     * when the world flag is set, and only the client proxy does anything here.
     */
    @Override
    public ItemStack func_77659_a(ItemStack stack, World world, EntityPlayer player) {
        if (world.field_72995_K) {
            CalsaLinMod.proxy.openDeviceGui(stack);
        }
        return stack;
    }

    @Override
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public void func_77624_a(ItemStack stack, EntityPlayer player, List tooltip, boolean advancedTooltip) {
        boolean active = XRayFilterData.isDeviceEnabled(stack);
        int enabledCount = XRayFilterData.getEnabledEntryCount(stack);
        // The total counts only entries with a non-empty block id, the same list the screen
        // indexes into.
        int totalCount = XRayFilterData.getEntries(stack).size();

        tooltip.add((active ? EnumChatFormatting.GREEN : EnumChatFormatting.RED)
                + StatCollector.func_74838_a(active ? "tooltip.calsalin.device.active" : "tooltip.calsalin.device.inactive"));
        tooltip.add(StatCollector.func_74837_a("tooltip.calsalin.device.entries", enabledCount, totalCount));
        tooltip.add(StatCollector.func_74838_a("tooltip.calsalin.device.overworld"));
        tooltip.add(StatCollector.func_74838_a("tooltip.calsalin.device.hint"));
    }
}
