/*
 * Stores and reads X-ray device settings in an item stack's custom data component: an active flag,
 * an ore-tag flag and a list of block filter entries. Reads go through getTagCopy, which fills
 * defaults on a copy, so reading never changes the stack. Writes go through updateTag, which fills
 * the same defaults before applying a change. Filter text is turned into a canonical registry id
 * before it is stored or compared. Inventory-wide queries merge the settings of switched-on
 * devices in the player's main inventory and offhand.
 */
package com.calsalin.neoforge.common.xray;

import com.calsalin.neoforge.CalsaLinConstants;
import com.calsalin.neoforge.common.item.ModItems;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.common.Tags;

public final class XRayDeviceData {
    private static final String TAG_ACTIVE = "DeviceActive";
    private static final String TAG_ORE_TAG = "OreTagEnabled";
    private static final String TAG_ENTRIES = "Entries";
    private static final String TAG_BLOCK_ID = "BlockId";
    private static final String TAG_ENABLED = "Enabled";

    private XRayDeviceData() {
    }

    /**
     * The stack-based accessors use this check, so empty or non-device stacks read as defaults
     * (false, an empty list) and are never written to.
     */
    public static boolean isUsableDevice(ItemStack stack) {
        return !stack.isEmpty() && stack.is(ModItems.XRAY_DEVICE.get());
    }

    public static boolean isDeviceEnabled(ItemStack stack) {
        if (!isUsableDevice(stack)) {
            return false;
        }

        // A missing active flag counts as enabled, so a device with no saved data starts switched
        // on.
        CompoundTag tag = getTagCopy(stack);
        return !tag.contains(TAG_ACTIVE) || tag.getBoolean(TAG_ACTIVE);
    }

    public static void setDeviceEnabled(ItemStack stack, boolean enabled) {
        if (!isUsableDevice(stack)) {
            return;
        }

        updateTag(stack, tag -> tag.putBoolean(TAG_ACTIVE, enabled));
    }

    /**
     * This reads and then writes; on a stack that is not a device, both steps do nothing.
     */
    public static void toggleDeviceEnabled(ItemStack stack) {
        setDeviceEnabled(stack, !isDeviceEnabled(stack));
    }

    public static boolean isOreTagEnabled(ItemStack stack) {
        // A missing flag reads as false, because getTagCopy defaults it to false.
        return isUsableDevice(stack) && getTagCopy(stack).getBoolean(TAG_ORE_TAG);
    }

    public static void setOreTagEnabled(ItemStack stack, boolean enabled) {
        if (!isUsableDevice(stack)) {
            return;
        }

        updateTag(stack, tag -> tag.putBoolean(TAG_ORE_TAG, enabled));
    }

    public static void toggleOreTagEnabled(ItemStack stack) {
        setOreTagEnabled(stack, !isOreTagEnabled(stack));
    }

    public static List<XRayFilterEntry> getEntries(ItemStack stack) {
        if (!isUsableDevice(stack)) {
            return Collections.emptyList();
        }

        // getList with the compound type returns an empty list when the key is absent or holds
        // another type, so malformed data yields no entries rather than an error.
        ListTag listTag = getTagCopy(stack).getList(TAG_ENTRIES, Tag.TAG_COMPOUND);
        List<XRayFilterEntry> entries = new ArrayList<>(listTag.size());
        for (int i = 0; i < listTag.size(); i++) {
            CompoundTag entryTag = listTag.getCompound(i);
            String blockId = entryTag.getString(TAG_BLOCK_ID);
            // Entries with a blank id are dropped, so the indexes used by removeEntry and
            // toggleEntry count only the kept entries. Stored ids are not re-checked against the
            // registry here.
            if (!blockId.isEmpty()) {
                entries.add(new XRayFilterEntry(blockId, entryTag.getBoolean(TAG_ENABLED)));
            }
        }

        return entries;
    }

    public static int getEnabledEntryCount(ItemStack stack) {
        int count = 0;
        for (XRayFilterEntry entry : getEntries(stack)) {
            if (entry.enabled()) {
                count++;
            }
        }
        return count;
    }

    public static List<XRayFilterEntry> getEnabledEntriesInInventory(Player player) {
        if (player == null) {
            return Collections.emptyList();
        }

        // Keyed by canonical id, so a block enabled on two devices appears once. Insertion order
        // keeps first-seen order, with main inventory before offhand, and a later duplicate
        // replaces the value without moving it.
        Map<String, XRayFilterEntry> enabledEntries = new LinkedHashMap<>();
        for (ItemStack stack : player.getInventory().items) {
            collectEnabledEntries(enabledEntries, stack);
        }
        for (ItemStack stack : player.getInventory().offhand) {
            collectEnabledEntries(enabledEntries, stack);
        }

        return new ArrayList<>(enabledEntries.values());
    }

    public static boolean isOreTagEnabledInInventory(Player player) {
        if (player == null) {
            return false;
        }

        for (ItemStack stack : player.getInventory().items) {
            // A stack must be a device, switched on and have the ore flag set; the first match in
            // the main inventory or offhand ends the search.
            if (isUsableDevice(stack) && isDeviceEnabled(stack) && isOreTagEnabled(stack)) {
                return true;
            }
        }

        for (ItemStack stack : player.getInventory().offhand) {
            if (isUsableDevice(stack) && isDeviceEnabled(stack) && isOreTagEnabled(stack)) {
                return true;
            }
        }

        return false;
    }

    public static int getOreTagBlockCount() {
        int count = 0;
        // Counts the blocks in the common ores tag; getTagOrEmpty yields nothing when the tag is
        // not bound, which gives 0.
        for (Object ignored : BuiltInRegistries.BLOCK.getTagOrEmpty(Tags.Blocks.ORES)) {
            count++;
        }
        return count;
    }

    public static boolean addEntry(ItemStack stack, String rawFilterText) {
        if (!isUsableDevice(stack)) {
            return false;
        }

        // Parsing canonicalizes the text, so "stone" and " minecraft:stone " both become
        // minecraft:stone. New entries always start enabled.
        XRayFilterEntry parsedEntry = parseEntry(rawFilterText, true);
        if (parsedEntry == null) {
            return false;
        }

        List<XRayFilterEntry> entries = new ArrayList<>(getEntries(stack));
        // Rejects the add when the list already holds MAX_FILTER_ENTRIES; this is checked before
        // the duplicate scan.
        if (entries.size() >= CalsaLinConstants.MAX_FILTER_ENTRIES) {
            return false;
        }

        // Duplicates are compared by canonical id, so adding "stone" after "minecraft:stone"
        // returns false without writing anything.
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

        List<XRayFilterEntry> entries = new ArrayList<>(getEntries(stack));
        if (index < 0 || index >= entries.size()) {
            return false;
        }

        // The whole list is rewritten, which also drops any blank-id entries that getEntries
        // skipped.
        entries.remove(index);
        writeEntries(stack, entries);
        return true;
    }

    public static boolean toggleEntry(ItemStack stack, int index) {
        if (!isUsableDevice(stack)) {
            return false;
        }

        List<XRayFilterEntry> entries = new ArrayList<>(getEntries(stack));
        if (index < 0 || index >= entries.size()) {
            return false;
        }

        XRayFilterEntry entry = entries.get(index);
        // Records are immutable, so the entry is replaced with a copy that carries the flipped
        // flag.
        entries.set(index, entry.withEnabled(!entry.enabled()));
        writeEntries(stack, entries);
        return true;
    }

    /**
     * Returns the canonical id the text would be stored as, or null when parsing rejects it.
     */
    public static String normalizeEntryText(String rawFilterText) {
        XRayFilterEntry entry = parseEntry(rawFilterText, true);
        return entry == null ? null : entry.getFilterId();
    }

    public static boolean isFilterTextValid(String rawFilterText) {
        return parseEntry(rawFilterText, true) != null;
    }

    public static Block getBlockById(String rawBlockId) {
        String canonicalBlockId = getCanonicalBlockId(rawBlockId);
        if (canonicalBlockId == null) {
            return null;
        }

        // This is only reached after getCanonicalBlockId confirmed the id is registered and not
        // air, so the lookup resolves that block.
        return BuiltInRegistries.BLOCK.get(ResourceLocation.parse(canonicalBlockId));
    }

    public static boolean matchesEntry(BlockState state, XRayFilterEntry entry) {
        if (state == null || entry == null) {
            return false;
        }

        Block targetBlock = getBlockById(entry.blockId());
        // Compares the block only and ignores block state properties.
        return targetBlock != null && state.is(targetBlock);
    }

    public static String getDisplayName(XRayFilterEntry entry) {
        if (entry == null) {
            return "";
        }

        Block block = getBlockById(entry.blockId());
        if (block == null) {
            // Stored ids that no longer resolve are shown as the bare id.
            return entry.getFilterId();
        }

        // Blocks without an item form give an empty stack, so the block's own name is used
        // instead. The result reads like "minecraft:stone (Stone)" in English.
        ItemStack displayStack = new ItemStack(block.asItem());
        String localizedName = displayStack.isEmpty() ? block.getName().getString() : displayStack.getHoverName().getString();
        return entry.getFilterId() + " (" + localizedName + ")";
    }

    private static void collectEnabledEntries(Map<String, XRayFilterEntry> enabledEntries, ItemStack stack) {
        // A switched-off device contributes nothing, even if its entries are enabled.
        if (!isUsableDevice(stack) || !isDeviceEnabled(stack)) {
            return;
        }

        for (XRayFilterEntry entry : getEntries(stack)) {
            if (entry.enabled()) {
                enabledEntries.put(entry.getFilterId(), entry);
            }
        }
    }

    private static XRayFilterEntry parseEntry(String rawFilterText, boolean enabled) {
        String canonicalBlockId = getCanonicalBlockId(rawFilterText);
        return canonicalBlockId == null ? null : new XRayFilterEntry(canonicalBlockId, enabled);
    }

    private static String getCanonicalBlockId(String rawBlockId) {
        if (rawBlockId == null) {
            return null;
        }

        String trimmed = rawBlockId.trim();
        if (trimmed.isEmpty()) {
            return null;
        }

        // Text without a colon gets the minecraft namespace, so "diamond_ore" becomes
        // minecraft:diamond_ore. tryParse and tryBuild return null on characters not allowed in an
        // id instead of throwing.
        ResourceLocation id = trimmed.contains(":")
            ? ResourceLocation.tryParse(trimmed)
            : ResourceLocation.tryBuild("minecraft", trimmed);
        if (id == null || !BuiltInRegistries.BLOCK.containsKey(id)) {
            return null;
        }

        Block block = BuiltInRegistries.BLOCK.get(id);
        // Air is refused as a target, so "air" yields null just like an unknown id.
        return block == Blocks.AIR ? null : id.toString();
    }

    private static CompoundTag getTagCopy(ItemStack stack) {
        // copyTag works on a copy, so filling defaults here never changes the stack. Using the
        // same three defaults as updateTag keeps reads and writes consistent.
        CompoundTag tag = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
        if (!tag.contains(TAG_ACTIVE)) {
            tag.putBoolean(TAG_ACTIVE, true);
        }
        if (!tag.contains(TAG_ORE_TAG)) {
            tag.putBoolean(TAG_ORE_TAG, false);
        }
        if (!tag.contains(TAG_ENTRIES, Tag.TAG_LIST)) {
            tag.put(TAG_ENTRIES, new ListTag());
        }
        return tag;
    }

    private static void updateTag(ItemStack stack, Consumer<CompoundTag> updater) {
        // CustomData.update applies the lambda to a copy of the tag and stores the result back on
        // the stack, so every write also persists the three default keys.
        CustomData.update(DataComponents.CUSTOM_DATA, stack, tag -> {
            if (!tag.contains(TAG_ACTIVE)) {
                tag.putBoolean(TAG_ACTIVE, true);
            }
            if (!tag.contains(TAG_ORE_TAG)) {
                tag.putBoolean(TAG_ORE_TAG, false);
            }
            if (!tag.contains(TAG_ENTRIES, Tag.TAG_LIST)) {
                tag.put(TAG_ENTRIES, new ListTag());
            }
            updater.accept(tag);
        });
    }

    private static void writeEntries(ItemStack stack, List<XRayFilterEntry> entries) {
        updateTag(stack, tag -> {
            // Builds a fresh list from the given entries and replaces the stored one wholesale
            // rather than editing it in place.
            ListTag listTag = new ListTag();
            for (XRayFilterEntry entry : entries) {
                CompoundTag entryTag = new CompoundTag();
                entryTag.putString(TAG_BLOCK_ID, entry.blockId());
                entryTag.putBoolean(TAG_ENABLED, entry.enabled());
                listTag.add(entryTag);
            }
            tag.put(TAG_ENTRIES, listTag);
        });
    }
}
