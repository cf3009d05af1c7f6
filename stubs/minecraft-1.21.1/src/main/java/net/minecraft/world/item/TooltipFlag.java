// Stand-in for Minecraft 1.21.1's TooltipFlag.
package net.minecraft.world.item;

/**
 * Minecraft's is an interface.
 */
public enum TooltipFlag {
    NORMAL, ADVANCED
}
