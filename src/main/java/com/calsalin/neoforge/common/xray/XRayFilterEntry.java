/*
 * Immutable filter entry that pairs a canonical block id with its on/off flag.
 */
package com.calsalin.neoforge.common.xray;

public record XRayFilterEntry(String blockId, boolean enabled) {
    public String getFilterId() {
        return blockId;
    }

    public XRayFilterEntry withEnabled(boolean enabled) {
        return new XRayFilterEntry(blockId, enabled);
    }
}
