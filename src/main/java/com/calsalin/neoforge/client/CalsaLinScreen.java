/*
 * Edits the list of block filters stored on the usable device item held in one hand, plus the
 * device's master switch and ore-tag switch. Each action changes the client-side stack through
 * XRayDeviceData first and then sends a matching UpdateDevicePayload naming the hand, and for row
 * actions the entry index, so the screen shows the change at once. After every change,
 * rebuildWidgets throws away all widgets and creates them again, so labels, row buttons and scroll
 * arrows match the stack as of that rebuild. The held stack is looked up again on each use through
 * getDeviceStack, and tick falls back to the parent screen once it is no longer a usable device.
 */
package com.calsalin.neoforge.client;

import com.calsalin.neoforge.CalsaLinConstants;
import com.calsalin.neoforge.common.network.UpdateDevicePayload;
import com.calsalin.neoforge.common.xray.XRayDeviceData;
import com.calsalin.neoforge.common.xray.XRayFilterEntry;
import com.mojang.blaze3d.platform.InputConstants;

import java.util.Collections;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.neoforged.neoforge.network.PacketDistributor;

@OnlyIn(Dist.CLIENT)
public final class CalsaLinScreen extends Screen {
    private static final int GUI_WIDTH = 320;
    private static final int GUI_HEIGHT = 286;
    /**
     * Limits both the rows drawn in render and the row buttons built in rebuildWidgets; six
     * 16-pixel rows take 96 pixels, which fits the list area from top+140 to top+238.
     */
    private static final int VISIBLE_ROWS = 6;
    private static final int PANEL_OUTER = 0xFF0A0F14;
    private static final int PANEL_INNER = 0xFF172433;
    private static final int PANEL_SECTION = 0xFF0C141D;
    private static final int PANEL_SECTION_ALT = 0xFF111B26;
    private static final int PANEL_HEADER_TOP = 0xFF24486A;
    private static final int PANEL_HEADER_BOTTOM = 0xFF132C43;
    private static final int ACCENT = 0xFF74D6FF;

    /**
     * Screen that onClose returns to, instead of closing all screens.
     */
    private final Screen parent;
    /**
     * Chooses which held item is edited, and is sent in every payload so the server changes the
     * same hand's stack.
     */
    private final InteractionHand hand;

    /**
     * Created again on every rebuild; its text is carried over by rebuildWidgets.
     */
    private EditBox blockIdField;
    /**
     * Index of the first entry shown; rebuildWidgets clamps it to 0..getMaxScroll.
     */
    private int scrollOffset;
    /**
     * Kept across rebuilds because only setStatus changes it; the empty component means no status
     * line is drawn.
     */
    private Component statusMessage = CommonComponents.EMPTY;
    private int statusColor = 0xFFA0A0A0;

    public CalsaLinScreen(Screen parent, InteractionHand hand) {
        super(Component.translatable("screen.calsalin.title"));
        this.parent = parent;
        this.hand = hand;
    }

    @Override
    protected void init() {
        // Builds the widgets through the same path that runs after every edit.
        rebuildWidgets();
    }

    @Override
    public void tick() {
        // Covers the player switching the held item or the item stopping being a usable device
        // while the screen is open.
        if (getDeviceStack().isEmpty()) {
            onClose();
        }
    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        renderTransparentBackground(guiGraphics);

        int left = getLeft();
        int top = getTop();
        ItemStack stack = getDeviceStack();
        // An empty list when there is no device, so the drawing below needs no further stack
        // checks.
        List<XRayFilterEntry> entries = stack.isEmpty() ? Collections.emptyList() : XRayDeviceData.getEntries(stack);
        int listLeft = left + 16;
        int listTop = top + 140;
        // Stops 42 pixels short of the right edge to leave a column for the scroll arrows at
        // left+282.
        int listRight = left + GUI_WIDTH - 42;
        int listBottom = top + 238;

        // Filling one pixel wider first and then drawing the panel over it leaves a one-pixel
        // border.
        guiGraphics.fill(left - 1, top - 1, left + GUI_WIDTH + 1, top + GUI_HEIGHT + 1, 0xFF253546);
        guiGraphics.fill(left, top, left + GUI_WIDTH, top + GUI_HEIGHT, PANEL_OUTER);
        guiGraphics.fill(left + 4, top + 4, left + GUI_WIDTH - 4, top + GUI_HEIGHT - 4, PANEL_INNER);
        guiGraphics.fillGradient(left + 4, top + 4, left + GUI_WIDTH - 4, top + 34,
                PANEL_HEADER_TOP, PANEL_HEADER_BOTTOM);
        guiGraphics.fill(listLeft, listTop, listRight, listBottom, PANEL_SECTION);
        guiGraphics.fill(listLeft, listTop, listRight, listTop + 1, ACCENT);
        guiGraphics.fill(left + 16, top + 246, left + GUI_WIDTH - 16, top + 260, PANEL_SECTION_ALT);
        guiGraphics.fill(left + 16, top + 124, left + GUI_WIDTH - 16, top + 132, PANEL_SECTION_ALT);

        drawCenteredShadow(guiGraphics, this.title, width / 2, top + 10, 0xFFFFFFFF);
        drawCenteredShadow(guiGraphics, Component.translatable("screen.calsalin.subtitle"),
                width / 2, top + 22, 0xFFD7EEFF);
        guiGraphics.drawString(font, Component.translatable("screen.calsalin.input"),
                left + 16, top + 42, 0xFFFFFFFF, true);
        guiGraphics.drawString(font, Component.translatable("screen.calsalin.filters"),
                left + 16, top + 128, 0xFFFFFFFF, true);
        guiGraphics.drawString(font, Component.translatable("screen.calsalin.help"),
                left + 20, top + 267, 0xFFC7D4DF, true);

        if (stack.isEmpty()) {
            drawCenteredShadow(guiGraphics, Component.translatable("screen.calsalin.status_no_device"),
                    width / 2, top + 182, 0xFFFF8A8A);
        } else if (entries.isEmpty() && !XRayDeviceData.isOreTagEnabled(stack)) {
            drawCenteredShadow(guiGraphics, Component.translatable("screen.calsalin.empty"),
                    width / 2, top + 182, 0xFFD7E3EE);
        } else if (entries.isEmpty()) {
            drawCenteredShadow(guiGraphics, Component.translatable("screen.calsalin.ore_tag_only"),
                    width / 2, top + 182, 0xFFB6E7FF);
        } else {
            // Clamps the end of the visible window: for example, 8 entries with offset 3 gives
            // min(8, 9) = 8, so rows 3..7 are drawn, five rows.
            int maxRow = Math.min(entries.size(), scrollOffset + VISIBLE_ROWS);
            for (int i = scrollOffset; i < maxRow; i++) {
                int row = i - scrollOffset;
                // Text sits 4 pixels below the row buttons, which rebuildWidgets places at top+140
                // + row * 16, so labels line up with them.
                int y = top + 144 + row * 16;
                XRayFilterEntry entry = entries.get(i);
                int textColor = entry.enabled() ? 0xFFF5FBFF : 0xFF94A4B2;
                // Cut to 178 pixels so a label starting at left+22 ends near left+200, before the
                // row toggle button at left+224.
                String label = font.plainSubstrByWidth(XRayDeviceData.getDisplayName(entry), 178);
                guiGraphics.fill(left + 18, y - 3, left + 276, y + 12,
                        row % 2 == 0 ? 0xFF14202B : 0xFF101922);
                guiGraphics.drawString(font, label, left + 22, y, textColor, true);
            }
        }

        if (!statusMessage.equals(CommonComponents.EMPTY)) {
            // Cut to 286 pixels so the text stays inside the status strip.
            guiGraphics.drawString(font, font.plainSubstrByWidth(statusMessage.getString(), 286),
                    left + 20, top + 249, statusColor, true);
        }

        // Widgets are drawn here after the panel so they sit on top of it.
        for (Renderable renderable : renderables) {
            renderable.render(guiGraphics, mouseX, mouseY, partialTick);
        }
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        // The text field sees keys first; any key it takes never reaches the Enter handling below.
        if (blockIdField != null && blockIdField.keyPressed(keyCode, scanCode, modifiers)) {
            return true;
        }
        // Enter or keypad Enter adds the typed filter
        if (keyCode == InputConstants.KEY_RETURN || keyCode == InputConstants.KEY_NUMPADENTER) {
            ItemStack stack = getDeviceStack();
            if (!stack.isEmpty()) {
                tryAddEntry(stack);
            }
            // Returns true even without a device, so Enter is not handed on to the base screen.
            return true;
        }
        return super.keyPressed(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean charTyped(char codePoint, int modifiers) {
        // && binds tighter than ||, so the base screen only gets the character when the field is
        // missing or does not take it.
        return blockIdField != null && blockIdField.charTyped(codePoint, modifiers)
                || super.charTyped(codePoint, modifiers);
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        // A positive scrollY moves toward the first entry; the rebuild is needed because row
        // buttons are tied to entry indices.
        if (scrollY > 0.0) {
            scrollOffset = Math.max(0, scrollOffset - 1);
            rebuildWidgets();
            return true;
        }
        if (scrollY < 0.0) {
            scrollOffset = Math.min(getMaxScroll(), scrollOffset + 1);
            rebuildWidgets();
            return true;
        }
        return super.mouseScrolled(mouseX, mouseY, scrollX, scrollY);
    }

    @Override
    public void onClose() {
        minecraft.setScreen(parent);
    }

    @Override
    public boolean isPauseScreen() {
        // Keeps the game running while the screen is open.
        return false;
    }

    @Override
    protected void rebuildWidgets() {
        // The text must be read before clearWidgets discards the old field.
        String currentText = blockIdField != null ? blockIdField.getValue() : "";
        clearWidgets();

        int left = getLeft();
        int top = getTop();
        ItemStack stack = getDeviceStack();
        List<XRayFilterEntry> entries = stack.isEmpty() ? Collections.emptyList() : XRayDeviceData.getEntries(stack);
        // Clamps after the list shrinks: removing down to 7 entries with offset 2 gives a maximum
        // of 1, so the offset becomes 1.
        scrollOffset = Math.min(scrollOffset, getMaxScroll());

        blockIdField = addRenderableWidget(new EditBox(
                font,
                left + 16,
                top + 54,
                206,
                20,
                Component.translatable("screen.calsalin.input")
        ));
        blockIdField.setMaxLength(96);
        blockIdField.setValue(currentText);
        // Focus is set on each rebuild, so typing goes on after a button click.
        blockIdField.setFocused(true);
        blockIdField.setTextColor(0xFFF4FBFF);
        blockIdField.setTextColorUneditable(0xFF93A7B7);
        blockIdField.setBordered(true);

        addRenderableWidget(Button.builder(Component.translatable("screen.calsalin.add"), button -> {
            // Button actions look up the stack again at click time instead of using the stack read
            // when the widgets were built.
            ItemStack currentStack = getDeviceStack();
            if (!currentStack.isEmpty()) {
                tryAddEntry(currentStack);
            }
        }).bounds(left + 228, top + 54, 76, 20).build());

        Component toggleLabel = !stack.isEmpty() && XRayDeviceData.isDeviceEnabled(stack)
                ? Component.translatable("screen.calsalin.device_on")
                : Component.translatable("screen.calsalin.device_off");
        addRenderableWidget(Button.builder(toggleLabel, button -> {
            ItemStack currentStack = getDeviceStack();
            if (!currentStack.isEmpty()) {
                // The local change happens before the payload, so the new state shows without
                // waiting for the server.
                XRayDeviceData.toggleDeviceEnabled(currentStack);
                PacketDistributor.sendToServer(UpdateDevicePayload.toggleDevice(hand));
                // Both master states use the same green, unlike the ore-tag toggle, which uses
                // amber when disabling.
                setStatus(Component.translatable(XRayDeviceData.isDeviceEnabled(currentStack)
                        ? "screen.calsalin.status_master_enabled"
                        : "screen.calsalin.status_master_disabled"), 0xFF78D38A);
                rebuildWidgets();
            }
        }).bounds(left + 16, top + 76, 288, 20).build());

        // The ore-tag block count is passed as an argument to the translated label.
        Component oreTagLabel = Component.translatable(!stack.isEmpty() && XRayDeviceData.isOreTagEnabled(stack)
                ? "screen.calsalin.ore_tag_on"
                : "screen.calsalin.ore_tag_off", XRayDeviceData.getOreTagBlockCount());
        addRenderableWidget(Button.builder(oreTagLabel, button -> {
            ItemStack currentStack = getDeviceStack();
            if (!currentStack.isEmpty()) {
                XRayDeviceData.toggleOreTagEnabled(currentStack);
                PacketDistributor.sendToServer(UpdateDevicePayload.toggleOreTag(hand));
                setStatus(Component.translatable(XRayDeviceData.isOreTagEnabled(currentStack)
                        ? "screen.calsalin.status_ore_tag_enabled"
                        : "screen.calsalin.status_ore_tag_disabled", XRayDeviceData.getOreTagBlockCount()),
                        XRayDeviceData.isOreTagEnabled(currentStack) ? 0xFF78D38A : 0xFFE0AE54);
                rebuildWidgets();
            }
        }).bounds(left + 16, top + 100, 288, 20).build());

        Button scrollUp = addRenderableWidget(Button.builder(Component.literal("^"), button -> {
            scrollOffset = Math.max(0, scrollOffset - 1);
            rebuildWidgets();
        }).bounds(left + 282, top + 142, 22, 20).build());
        // The arrows are disabled at each end of the range, so clicks cannot push past it.
        scrollUp.active = scrollOffset > 0;

        Button scrollDown = addRenderableWidget(Button.builder(Component.literal("v"), button -> {
            scrollOffset = Math.min(getMaxScroll(), scrollOffset + 1);
            rebuildWidgets();
        }).bounds(left + 282, top + 218, 22, 20).build());
        scrollDown.active = scrollOffset < getMaxScroll();

        // For example, 3 entries with offset 0 gives 3 rows; Math.max keeps the count from going
        // negative.
        int visibleCount = Math.min(Math.max(0, entries.size() - scrollOffset), VISIBLE_ROWS);
        for (int row = 0; row < visibleCount; row++) {
            // Each row's lambdas hold this index fixed from build time, so they must check it
            // against the current list length.
            int index = scrollOffset + row;
            XRayFilterEntry entry = entries.get(index);
            int y = top + 140 + row * 16;

            Component rowToggleLabel = Component.translatable(entry.enabled()
                    ? "screen.calsalin.row_on"
                    : "screen.calsalin.row_off");
            addRenderableWidget(Button.builder(rowToggleLabel, button -> {
                ItemStack currentStack = getDeviceStack();
                // Checks the index like the remove button does, as the list may have shrunk.
                if (!currentStack.isEmpty() && index < XRayDeviceData.getEntries(currentStack).size()) {
                    XRayDeviceData.toggleEntry(currentStack, index);
                    PacketDistributor.sendToServer(UpdateDevicePayload.toggleEntry(hand, index));
                    // Read again after the toggle so the status shows the new state.
                    XRayFilterEntry updatedEntry = XRayDeviceData.getEntries(currentStack).get(index);
                    setStatus(Component.translatable("screen.calsalin.status_entry_state",
                                    updatedEntry.getFilterId(),
                                    Component.translatable(updatedEntry.enabled()
                                            ? "screen.calsalin.entry.enabled"
                                            : "screen.calsalin.entry.disabled")),
                            updatedEntry.enabled() ? 0xFF78D38A : 0xFFE0AE54);
                    rebuildWidgets();
                }
            }).bounds(left + 224, y, 44, 16).build());

            addRenderableWidget(Button.builder(Component.literal("X"), button -> {
                ItemStack currentStack = getDeviceStack();
                if (!currentStack.isEmpty() && index < XRayDeviceData.getEntries(currentStack).size()) {
                    // The id must be read before removal, because afterward the index points to
                    // another entry or past the end.
                    String removedId = XRayDeviceData.getEntries(currentStack).get(index).getFilterId();
                    XRayDeviceData.removeEntry(currentStack, index);
                    PacketDistributor.sendToServer(UpdateDevicePayload.remove(hand, index));
                    setStatus(Component.translatable("screen.calsalin.status_removed", removedId),
                            0xFFE0AE54);
                    rebuildWidgets();
                }
            }).bounds(left + 270, y, 18, 16).build());
        }

        // Makes the text field the starting focus for keyboard input.
        setInitialFocus(blockIdField);
    }

    /**
     * Checks in order: text that normalizes to null is invalid, a full list is refused, and a
     * false result from addEntry is treated as a duplicate. Only on success does it send the
     * payload, clear the field and jump to the last page, where getMaxScroll already counts the
     * new entry.
     */
    private void tryAddEntry(ItemStack stack) {
        String normalizedFilterText = XRayDeviceData.normalizeEntryText(blockIdField.getValue());
        if (normalizedFilterText == null) {
            setStatus(Component.translatable("screen.calsalin.status_invalid"), 0xFFFF8A8A);
            return;
        }
        if (XRayDeviceData.getEntries(stack).size() >= CalsaLinConstants.MAX_FILTER_ENTRIES) {
            setStatus(Component.translatable("screen.calsalin.status_full", CalsaLinConstants.MAX_FILTER_ENTRIES),
                    0xFFFF8A8A);
            return;
        }
        if (!XRayDeviceData.addEntry(stack, normalizedFilterText)) {
            setStatus(Component.translatable("screen.calsalin.status_duplicate"), 0xFFFF8A8A);
            return;
        }

        PacketDistributor.sendToServer(UpdateDevicePayload.add(hand, normalizedFilterText));
        blockIdField.setValue("");
        scrollOffset = getMaxScroll();
        setStatus(Component.translatable("screen.calsalin.status_added", normalizedFilterText), 0xFF78D38A);
        rebuildWidgets();
    }

    private int getLeft() {
        // Centers the panel; an odd leftover pixel is dropped by integer division.
        return (width - GUI_WIDTH) / 2;
    }

    private int getTop() {
        return (height - GUI_HEIGHT) / 2;
    }

    private int getMaxScroll() {
        ItemStack stack = getDeviceStack();
        int size = stack.isEmpty() ? 0 : XRayDeviceData.getEntries(stack).size();
        // For example, 10 entries gives 4; six or fewer entries give 0.
        return Math.max(0, size - VISIBLE_ROWS);
    }

    private ItemStack getDeviceStack() {
        // Returns EMPTY when there is no client or player, or when the held item is not a usable
        // device; callers use isEmpty as the only no-device check.
        if (minecraft == null || minecraft.player == null) {
            return ItemStack.EMPTY;
        }
        ItemStack stack = minecraft.player.getItemInHand(hand);
        return XRayDeviceData.isUsableDevice(stack) ? stack : ItemStack.EMPTY;
    }

    private void setStatus(Component message, int color) {
        statusMessage = message;
        // Only stored here; the message shows on the next render.
        statusColor = color;
    }

    private void drawCenteredShadow(GuiGraphics guiGraphics, Component text, int centerX, int y, int color) {
        // Moves left by half the text's pixel width so the text is centered on centerX.
        int drawX = centerX - font.width(text) / 2;
        guiGraphics.drawString(font, text, drawX, y, color, true);
    }
}
