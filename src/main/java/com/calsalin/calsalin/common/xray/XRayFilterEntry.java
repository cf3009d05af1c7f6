package com.calsalin.calsalin.common.xray;

/**
 * An immutable filter entry. Metadata -1 means any metadata, and the enabled flag changes only by
 * making a copy.
 */
public class XRayFilterEntry {

    private final String blockId;
    private final int metadata;
    private final boolean enabled;

    public XRayFilterEntry(String blockId, boolean enabled) {
        this(blockId, -1, enabled);
    }

    public XRayFilterEntry(String blockId, int metadata, boolean enabled) {
        this.blockId = blockId;
        this.metadata = metadata;
        this.enabled = enabled;
    }

    public String getBlockId() {
        return blockId;
    }

    public int getMetadata() {
        return metadata;
    }

    public boolean hasMetadata() {
        return metadata >= 0;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * This doubles as the duplicate key: "minecraft:wool@14" with metadata, or just the block id
     * without.
     */
    public String getFilterId() {
        return hasMetadata() ? blockId + "@" + metadata : blockId;
    }

    public XRayFilterEntry withEnabled(boolean enabled) {
        return new XRayFilterEntry(blockId, metadata, enabled);
    }
}
