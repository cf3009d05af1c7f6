/*
 * Shared limits for the highlighter: filter entry count, scan box half-sizes, rescan interval in
 * ticks and the cap on highlighted blocks.
 */
package com.calsalin.neoforge;

public final class CalsaLinConstants {
    public static final int MAX_FILTER_ENTRIES = 16;

    public static final int SCAN_RADIUS_HORIZONTAL = 24;
    public static final int SCAN_RADIUS_VERTICAL = 48;
    public static final int SCAN_INTERVAL_TICKS = 20;
    public static final int MAX_HIGHLIGHTED_BLOCKS = 512;

    private CalsaLinConstants() {
    }
}
