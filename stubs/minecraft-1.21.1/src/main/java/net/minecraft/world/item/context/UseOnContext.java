// Stand-in for Minecraft 1.21.1's UseOnContext: a player using the item in a hand on a block.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/**
 * Has no clicked face or hit location.
 */
public record UseOnContext(Player getPlayer, InteractionHand getHand, BlockPos getClickedPos) {
    public Level getLevel() {
        return getPlayer.level();
    }
}
