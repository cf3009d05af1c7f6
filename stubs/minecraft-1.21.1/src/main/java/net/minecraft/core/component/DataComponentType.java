// Stand-in for Minecraft 1.21.1's DataComponentType: a named kind of item data.
package net.minecraft.core.component;

public record DataComponentType<T>(String name) {
}
