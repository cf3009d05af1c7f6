package com.calsalin.calsalin.common.xray;

import com.calsalin.calsalin.Reference;
import com.calsalin.calsalin.common.item.ItemXRayDevice;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;

/**
 * Filter state is kept in the device stack's tag. Indexes used by remove and toggle refer to the
 * list returned by getEntries.
 */
public final class XRayFilterData {

    private static final String TAG_ACTIVE = "DeviceActive";
    private static final String TAG_ENTRIES = "Entries";
    private static final String TAG_BLOCK_ID = "BlockId";
    private static final String TAG_METADATA = "Metadata";
    private static final String TAG_ENABLED = "Enabled";

    private XRayFilterData() {
    }

    public static boolean isUsableDevice(ItemStack stack) {
        return stack != null && stack.func_77973_b() instanceof ItemXRayDevice;
    }

    public static boolean isDeviceEnabled(ItemStack stack) {
        return isUsableDevice(stack) && getOrCreateTag(stack).func_74767_n(TAG_ACTIVE);
    }

    public static void setDeviceEnabled(ItemStack stack, boolean enabled) {
        if (!isUsableDevice(stack)) {
            return;
        }
        getOrCreateTag(stack).func_74757_a(TAG_ACTIVE, enabled);
    }

    public static void toggleDeviceEnabled(ItemStack stack) {
        setDeviceEnabled(stack, !isDeviceEnabled(stack));
    }

    /**
     * Entries with an empty block id are skipped here. Any later write drops them for good and
     * shifts indexes to match. A missing metadata key reads as -1, meaning any metadata.
     */
    public static List<XRayFilterEntry> getEntries(ItemStack stack) {
        if (!isUsableDevice(stack)) {
            return Collections.emptyList();
        }

        NBTTagList entryList = getOrCreateTag(stack).func_150295_c(TAG_ENTRIES, 10);
        List<XRayFilterEntry> entries = new ArrayList<XRayFilterEntry>(entryList.func_74745_c());
        for (int i = 0; i < entryList.func_74745_c(); i++) {
            NBTTagCompound entryTag = entryList.func_150305_b(i);
            String blockId = entryTag.func_74779_i(TAG_BLOCK_ID);
            if (!blockId.isEmpty()) {
                int metadata = entryTag.func_150297_b(TAG_METADATA, 3) ? entryTag.func_74762_e(TAG_METADATA) : -1;
                entries.add(new XRayFilterEntry(blockId, metadata, entryTag.func_74767_n(TAG_ENABLED)));
            }
        }
        return entries;
    }

    public static int getEnabledEntryCount(ItemStack stack) {
        int count = 0;
        for (XRayFilterEntry entry : getEntries(stack)) {
            if (entry.isEnabled()) {
                count++;
            }
        }
        return count;
    }

    /**
     * Merges the enabled entries of every enabled device in the main inventory, keyed by filter
     * id. A repeated id keeps its first position and takes the later entry.
     */
    public static List<XRayFilterEntry> getEnabledEntriesInInventory(EntityPlayer player) {
        if (player == null || player.field_71071_by == null || player.field_71071_by.field_70462_a == null) {
            return Collections.emptyList();
        }

        Map<String, XRayFilterEntry> enabledEntries = new LinkedHashMap<String, XRayFilterEntry>();
        for (ItemStack stack : player.field_71071_by.field_70462_a) {
            if (!isUsableDevice(stack) || !isDeviceEnabled(stack)) {
                continue;
            }

            for (XRayFilterEntry entry : getEntries(stack)) {
                if (entry.isEnabled()) {
                    enabledEntries.put(entry.getFilterId(), entry);
                }
            }
        }
        return new ArrayList<XRayFilterEntry>(enabledEntries.values());
    }

    /**
     * Up to 16 entries per device, and new entries start enabled. Duplicates are judged by filter
     * id, so "minecraft:stone" and "minecraft:stone@1" can coexist.
     */
    public static boolean addEntry(ItemStack stack, String rawFilterText) {
        if (!isUsableDevice(stack)) {
            return false;
        }

        XRayFilterEntry parsedEntry = parseEntry(rawFilterText, true);
        if (parsedEntry == null) {
            return false;
        }

        List<XRayFilterEntry> entries = new ArrayList<XRayFilterEntry>(getEntries(stack));
        if (entries.size() >= Reference.MAX_FILTER_ENTRIES) {
            return false;
        }

        for (XRayFilterEntry entry : entries) {
            if (entry.getFilterId().equals(parsedEntry.getFilterId())) {
                return false;
            }
        }

        entries.add(parsedEntry);
        writeEntries(stack, entries);
        return true;
    }

    public static boolean removeEntry(ItemStack stack, int index) {
        if (!isUsableDevice(stack)) {
            return false;
        }

        List<XRayFilterEntry> entries = new ArrayList<XRayFilterEntry>(getEntries(stack));
        if (index < 0 || index >= entries.size()) {
            return false;
        }

        // Every later entry moves down one index.
        entries.remove(index);
        writeEntries(stack, entries);
        return true;
    }

    public static boolean toggleEntry(ItemStack stack, int index) {
        if (!isUsableDevice(stack)) {
            return false;
        }

        List<XRayFilterEntry> entries = new ArrayList<XRayFilterEntry>(getEntries(stack));
        if (index < 0 || index >= entries.size()) {
            return false;
        }

        XRayFilterEntry entry = entries.get(index);
        entries.set(index, entry.withEnabled(!entry.isEnabled()));
        writeEntries(stack, entries);
        return true;
    }

    public static String normalizeEntryText(String rawFilterText) {
        XRayFilterEntry entry = parseEntry(rawFilterText, true);
        return entry == null ? null : entry.getFilterId();
    }

    public static boolean isFilterTextValid(String rawFilterText) {
        return parseEntry(rawFilterText, true) != null;
    }

    /**
     * This only adds a default namespace and does no registry check: "stone" gives
     * "minecraft:stone", while "mod:ore" is left as it is.
     */
    public static String normalizeBlockId(String rawBlockId) {
        if (rawBlockId == null) {
            return null;
        }

        String normalized = rawBlockId.trim();
        if (normalized.isEmpty()) {
            return null;
        }

        if (!normalized.contains(":")) {
            normalized = "minecraft:" + normalized;
        }
        return normalized;
    }

    public static boolean isBlockIdValid(String rawBlockId) {
        return getCanonicalBlockId(rawBlockId) != null;
    }

    public static Block getBlockById(String rawBlockId) {
        String blockId = getCanonicalBlockId(rawBlockId);
        if (blockId == null) {
            return null;
        }
        return (Block) Block.field_149771_c.func_82594_a(blockId);
    }

    /**
     * Blocks are compared by identity after a registry lookup on each call. An entry without
     * metadata matches any metadata.
     */
    public static boolean matchesEntry(Block block, int metadata, XRayFilterEntry entry) {
        if (block == null || entry == null) {
            return false;
        }

        Block targetBlock = getBlockById(entry.getBlockId());
        if (targetBlock == null || block != targetBlock) {
            return false;
        }
        return !entry.hasMetadata() || metadata == entry.getMetadata();
    }

    public static String getDisplayName(XRayFilterEntry entry) {
        if (entry == null) {
            return "";
        }

        Block block = getBlockById(entry.getBlockId());
        if (block == null) {
            return entry.getFilterId();
        }

        // An entry with any metadata is named after metadata 0.
        int metadata = entry.hasMetadata() ? entry.getMetadata() : 0;

        Item item = Item.func_150898_a(block);
        String localizedName = block.func_149732_F();
        if (item != null) {
            // If naming the stack throws, the block's own name stays in use.
            try {
                localizedName = new ItemStack(item, 1, metadata).func_82833_r();
            } catch (Exception ignored) {
            }
        }

        // Example: "minecraft:wool@14 (<localized name>)".
        return entry.getFilterId() + " (" + localizedName + ")";
    }

    private static XRayFilterEntry parseEntry(String rawFilterText, boolean enabled) {
        if (rawFilterText == null) {
            return null;
        }

        String normalized = rawFilterText.trim();
        if (normalized.isEmpty()) {
            return null;
        }

        // Optional "@meta" suffix restricts the filter to one metadata value
        int metadata = -1;
        // Only the last '@' splits, so "a@b@2" becomes id "a@b" with metadata 2. Spaces around it
        // are trimmed: "stone @ 3" becomes "stone" with metadata 3.
        int metadataSeparator = normalized.lastIndexOf('@');
        if (metadataSeparator >= 0) {
            String metadataText = normalized.substring(metadataSeparator + 1).trim();
            normalized = normalized.substring(0, metadataSeparator).trim();
            // A trailing "@" with no number is rejected, not read as any metadata.
            if (metadataText.isEmpty()) {
                return null;
            }
            try {
                metadata = Integer.parseInt(metadataText);
            } catch (NumberFormatException ignored) {
                return null;
            }
            // Only 0 to 15 inclusive is accepted, and negatives are rejected so that -1 keeps
            // meaning any metadata.
            if (metadata < 0 || metadata > 15) {
                return null;
            }
        }

        String canonicalBlockId = getCanonicalBlockId(normalized);
        if (canonicalBlockId == null) {
            return null;
        }
        return new XRayFilterEntry(canonicalBlockId, metadata, enabled);
    }

    private static String getCanonicalBlockId(String rawBlockId) {
        String blockId = normalizeBlockId(rawBlockId);
        if (blockId == null) {
            return null;
        }

        // An exact registry hit wins. Otherwise a case-insensitive scan over all keys returns the
        // registry's own spelling, so stored ids always match a registered key.
        if (Block.field_149771_c.func_148741_d(blockId)) {
            return blockId;
        }

        for (Object key : Block.field_149771_c.func_148742_b()) {
            if (key != null && key.toString().equalsIgnoreCase(blockId)) {
                return key.toString();
            }
        }
        return null;
    }

    /**
     * Reading also writes: a stack with no tag gets one with the device active and an empty list.
     * A tag that lacks the list gets an empty one.
     */
    private static NBTTagCompound getOrCreateTag(ItemStack stack) {
        if (!stack.func_77942_o()) {
            NBTTagCompound tag = new NBTTagCompound();
            tag.func_74757_a(TAG_ACTIVE, true);
            tag.func_74782_a(TAG_ENTRIES, new NBTTagList());
            stack.func_77982_d(tag);
        }

        NBTTagCompound tag = stack.func_77978_p();
        if (!tag.func_150297_b(TAG_ENTRIES, 9)) {
            tag.func_74782_a(TAG_ENTRIES, new NBTTagList());
        }
        return tag;
    }

    private static void writeEntries(ItemStack stack, List<XRayFilterEntry> entries) {
        NBTTagList entryList = new NBTTagList();
        for (XRayFilterEntry entry : entries) {
            NBTTagCompound entryTag = new NBTTagCompound();
            entryTag.func_74778_a(TAG_BLOCK_ID, entry.getBlockId());
            // Metadata is left out when it is -1, so reading it back restores -1.
            if (entry.hasMetadata()) {
                entryTag.func_74768_a(TAG_METADATA, entry.getMetadata());
            }
            entryTag.func_74757_a(TAG_ENABLED, entry.isEnabled());
            entryList.func_74742_a(entryTag);
        }
        getOrCreateTag(stack).func_74782_a(TAG_ENTRIES, entryList);
    }
}
