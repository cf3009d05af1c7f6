// Stand-in for NeoForge's Tags: the common ores tag.
package net.neoforged.neoforge.common;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;

public final class Tags {
    private Tags() {
    }

    public static final class Blocks {
        public static final TagKey<Block> ORES = new TagKey<>(Registries.BLOCK, ResourceLocation.fromNamespaceAndPath("c", "ores"));

        private Blocks() {
        }
    }
}
