/*
 * Mod-wide constants: identity strings, the proxy class names used for sided injection, the device
 * item name, and numeric limits for filters, scanning and highlighting.
 */
package com.calsalin.calsalin;

public final class Reference {
    public static final String MODID = "calsalin";
    public static final String NAME = "Block X-Ray";
    public static final String VERSION = "1.0.0";
    public static final String COMMON_PROXY = "com.calsalin.calsalin.common.proxy.CommonProxy";
    public static final String CLIENT_PROXY = "com.calsalin.calsalin.common.proxy.ClientProxy";
    public static final String ITEM_XRAY_DEVICE = "xrayDevice";
    /**
     * Most filter entries a device may hold; the GUI refuses to add one more once this count is
     * reached.
     */
    public static final int MAX_FILTER_ENTRIES = 16;
    public static final int SCAN_RADIUS_HORIZONTAL = 24;
    public static final int SCAN_RADIUS_VERTICAL = 64;
    public static final int SCAN_INTERVAL_TICKS = 20;
    public static final int MAX_HIGHLIGHTED_BLOCKS = 512;

    private Reference() {
    }
}
