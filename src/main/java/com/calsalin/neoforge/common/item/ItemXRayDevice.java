/*
 * Defines the device item: right-clicking it, in the air or on a block, makes the server send the
 * holding player a packet that opens the device screen on the client, tagged with the hand that
 * holds it so later edits reach that stack. The tooltip reads the stack's stored settings through
 * XRayDeviceData to show enabled and total entry counts and the on/off state, plus the ore-tag
 * block count when that option is on.
 */
package com.calsalin.neoforge.common.item;

import com.calsalin.neoforge.common.network.XRayNetworking;
import com.calsalin.neoforge.common.xray.XRayDeviceData;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

public final class ItemXRayDevice extends Item {
    public ItemXRayDevice(Item.Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand usedHand) {
        ItemStack stack = player.getItemInHand(usedHand);
        // Only the server sends the packet; on the client the player is not a ServerPlayer, so the
        // client just reports success and waits for the server's packet.
        if (player instanceof ServerPlayer serverPlayer) {
            XRayNetworking.openDeviceScreen(serverPlayer, usedHand);
        }

        // sidedSuccess yields SUCCESS on the client, so the arm swings, and CONSUME on the server;
        // the stack is returned as it was.
        return InteractionResultHolder.sidedSuccess(stack, level.isClientSide());
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        // Clicking a block opens the same screen instead of passing the click on; a null player
        // fails the instanceof test and nothing is sent.
        if (context.getPlayer() instanceof ServerPlayer serverPlayer) {
            XRayNetworking.openDeviceScreen(serverPlayer, context.getHand());
        }

        return InteractionResult.sidedSuccess(context.getLevel().isClientSide());
    }

    @Override
    public void appendHoverText(
            ItemStack stack,
            Item.TooltipContext context,
            List<Component> tooltip,
            TooltipFlag tooltipFlag) {
        // Shows enabled entries against all entries, for example 2 and 5 when two of five entries
        // are switched on.
        tooltip.add(Component.translatable(
                "tooltip.calsalin.device.entries",
                XRayDeviceData.getEnabledEntryCount(stack),
                XRayDeviceData.getEntries(stack).size()));
        tooltip.add(Component.translatable(XRayDeviceData.isDeviceEnabled(stack)
                ? "tooltip.calsalin.device.active"
                : "tooltip.calsalin.device.inactive"));
        if (XRayDeviceData.isOreTagEnabled(stack)) {
            tooltip.add(Component.translatable("tooltip.calsalin.device.ore_tag", XRayDeviceData.getOreTagBlockCount()));
        }
        tooltip.add(Component.translatable("tooltip.calsalin.device.dimension"));
        tooltip.add(Component.translatable("tooltip.calsalin.device.hint"));
    }
}
