/*
 * Client screen for editing the filter list stored on the held device stack. A text field adds
 * block ids, a master button turns the device on or off, and per-row buttons toggle or remove
 * entries. Each edit is first applied locally through XRayFilterData and then mirrored to the
 * server with a PacketUpdateDevice message. Buttons are recreated by rebuildButtons after every
 * change, because their labels, enabled states and row ids depend on the current entries and
 * scrollOffset. The list shows VISIBLE_ROWS entries starting at scrollOffset, and the screen
 * closes once the player stops holding a usable device.
 */
package com.calsalin.calsalin.client.gui;

import com.calsalin.calsalin.Reference;
import com.calsalin.calsalin.common.network.ModNetwork;
import com.calsalin.calsalin.common.network.PacketUpdateDevice;
import com.calsalin.calsalin.common.xray.XRayFilterData;
import com.calsalin.calsalin.common.xray.XRayFilterEntry;

import java.util.Collections;
import java.util.List;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiTextField;
import net.minecraft.client.resources.I18n;
import net.minecraft.item.ItemStack;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

public class GuiCalsaLinDevice extends GuiScreen {
    private static final int GUI_WIDTH = 248;
    private static final int GUI_HEIGHT = 208;
    /**
     * Count of filter rows drawn at once; with the 16-entry limit, scrollOffset can range from 0
     * to 10.
     */
    private static final int VISIBLE_ROWS = 6;

    private GuiTextField blockIdField;
    /**
     * Index of the first entry shown, clamped to 0..getMaxScroll() by rebuildButtons.
     */
    private int scrollOffset;
    private String statusMessage = "";
    private int statusColor = 0xFFA0A0A0;

    @Override
    public void func_73866_w_() {
        Keyboard.enableRepeatEvents(true);
        scrollOffset = 0;
        // The field is positioned from getLeft/getTop, so it is recreated each time this init
        // method runs.
        blockIdField = new GuiTextField(field_146289_q, getLeft() + 16, getTop() + 28, 140, 18);
        // Input is capped at 64 characters.
        blockIdField.func_146203_f(64);
        // The field is focused and set so it cannot lose focus, which sends typed keys to it
        // before any other key handling.
        blockIdField.func_146195_b(true);
        blockIdField.func_146205_d(false);
        rebuildButtons();
    }

    @Override
    public void func_73876_c() {
        super.func_73876_c();
        if (blockIdField != null) {
            blockIdField.func_146178_a();
        }
        // Closes the screen when the held item is no longer a usable device, for example after
        // switching hotbar slot, so edits do not apply to some other stack.
        if (getDeviceStack() == null && field_146297_k.field_71439_g != null) {
            field_146297_k.field_71439_g.func_71053_j();
        }
    }

    @Override
    public void func_146281_b() {
        // Turns key repeat back off, undoing the call made in the init method.
        Keyboard.enableRepeatEvents(false);
        super.func_146281_b();
    }

    @Override
    protected void func_146284_a(GuiButton button) {
        // The held stack is fetched again on every click; with no usable device, every button is
        // ignored.
        ItemStack stack = getDeviceStack();
        if (stack == null) {
            return;
        }

        if (button.field_146127_k == 0) {
            tryAddEntry(stack);
            return;
        }

        if (button.field_146127_k == 1) {
            // The local copy changes first, so the status text and the rebuilt label show the new
            // state at once; the server receives the same change.
            XRayFilterData.toggleDeviceEnabled(stack);
            ModNetwork.CHANNEL.sendToServer(PacketUpdateDevice.toggleDevice());
            setStatus(I18n.func_135052_a(XRayFilterData.isDeviceEnabled(stack)
                    ? "gui.calsalin.status_master_enabled"
                    : "gui.calsalin.status_master_disabled"), 0xFF78D38A);
            rebuildButtons();
            return;
        }

        if (button.field_146127_k == 2) {
            scrollOffset = Math.max(0, scrollOffset - 1);
            rebuildButtons();
            return;
        }

        if (button.field_146127_k == 3) {
            scrollOffset = Math.min(getMaxScroll(), scrollOffset + 1);
            rebuildButtons();
            return;
        }

        // Row toggle buttons use ids from 100, row remove buttons ids from 200
        if (button.field_146127_k >= 100 && button.field_146127_k < 200) {
            // Row buttons carry only their visible row, so scrollOffset is added: with
            // scrollOffset 3, button 102 maps to entry 5.
            int visibleIndex = button.field_146127_k - 100;
            int entryIndex = scrollOffset + visibleIndex;
            List<XRayFilterEntry> entries = XRayFilterData.getEntries(stack);
            // Ignores clicks whose index no longer falls inside the current list.
            if (entryIndex < 0 || entryIndex >= entries.size()) {
                return;
            }

            XRayFilterData.toggleEntry(stack, entryIndex);
            ModNetwork.CHANNEL.sendToServer(PacketUpdateDevice.toggleEntry(entryIndex));
            // The entry is read back after toggling, so the message reports its new state.
            XRayFilterEntry entry = XRayFilterData.getEntries(stack).get(entryIndex);
            setStatus(I18n.func_135052_a(
                    "gui.calsalin.status_entry_state",
                    entry.getFilterId(),
                    I18n.func_135052_a(entry.isEnabled() ? "gui.calsalin.entry.enabled" : "gui.calsalin.entry.disabled")
            ), entry.isEnabled() ? 0xFF78D38A : 0xFFE0AE54);
            rebuildButtons();
            return;
        }

        if (button.field_146127_k >= 200 && button.field_146127_k < 300) {
            int visibleIndex = button.field_146127_k - 200;
            int entryIndex = scrollOffset + visibleIndex;
            List<XRayFilterEntry> entries = XRayFilterData.getEntries(stack);
            if (entryIndex < 0 || entryIndex >= entries.size()) {
                return;
            }

            // The id is read before removal, because afterwards that index holds the next entry or
            // nothing.
            String removedId = entries.get(entryIndex).getFilterId();
            XRayFilterData.removeEntry(stack, entryIndex);
            ModNetwork.CHANNEL.sendToServer(PacketUpdateDevice.removeEntry(entryIndex));
            setStatus(I18n.func_135052_a("gui.calsalin.status_removed", removedId), 0xFFE0AE54);
            // Rebuilding also clamps scrollOffset, which can exceed the new, smaller maximum after
            // a removal.
            rebuildButtons();
        }
    }

    @Override
    protected void func_73869_a(char typedChar, int keyCode) {
        // The text field gets typed keys first; only keys it does not consume reach the Enter
        // handling and then the default handling, where Escape closes the screen.
        if (blockIdField != null && blockIdField.func_146201_a(typedChar, keyCode)) {
            return;
        }

        if (keyCode == Keyboard.KEY_RETURN || keyCode == Keyboard.KEY_NUMPADENTER) {
            ItemStack stack = getDeviceStack();
            if (stack != null) {
                tryAddEntry(stack);
            }
            return;
        }

        super.func_73869_a(typedChar, keyCode);
    }

    @Override
    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) {
        super.func_73864_a(mouseX, mouseY, mouseButton);
        if (blockIdField != null) {
            blockIdField.func_146192_a(mouseX, mouseY, mouseButton);
        }
    }

    @Override
    public void func_146274_d() {
        super.func_146274_d();
        // Each wheel event moves the list by exactly one row, whatever its size; a positive value
        // scrolls up.
        int wheel = Mouse.getEventDWheel();
        if (wheel > 0) {
            scrollOffset = Math.max(0, scrollOffset - 1);
            rebuildButtons();
        } else if (wheel < 0) {
            scrollOffset = Math.min(getMaxScroll(), scrollOffset + 1);
            rebuildButtons();
        }
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        func_146276_q_();

        int left = getLeft();
        int top = getTop();
        ItemStack stack = getDeviceStack();
        // An empty list is used when no device is held, so the drawing code below still runs.
        List<XRayFilterEntry> entries = stack == null ? Collections.<XRayFilterEntry>emptyList() : XRayFilterData.getEntries(stack);

        func_73734_a(left, top, left + GUI_WIDTH, top + GUI_HEIGHT, 0xE0181E25);
        func_73734_a(left + 6, top + 6, left + GUI_WIDTH - 6, top + GUI_HEIGHT - 6, 0xF0242D37);
        func_73734_a(left + 16, top + 73, left + GUI_WIDTH - 16, top + 188, 0xA0101419);
        func_73734_a(left + 16, top + 74, left + GUI_WIDTH - 17, top + 75, 0xFF59C3FF);

        func_73732_a(field_146289_q, I18n.func_135052_a("gui.calsalin.title"), field_146294_l / 2, top + 12, 0xFFFFFFFF);
        func_73732_a(field_146289_q, I18n.func_135052_a("gui.calsalin.subtitle"), field_146294_l / 2, top + 24, 0xFF8DB4CC);

        func_73731_b(field_146289_q, I18n.func_135052_a("gui.calsalin.input"), left + 16, top + 16, 0xFFD9E6EE);
        func_73731_b(field_146289_q, I18n.func_135052_a("gui.calsalin.filters"), left + 16, top + 62, 0xFFD9E6EE);
        func_73731_b(field_146289_q, I18n.func_135052_a("gui.calsalin.help"), left + 16, top + 193, 0xFF9AA9B6);

        if (stack == null) {
            func_73732_a(field_146289_q, I18n.func_135052_a("gui.calsalin.status_no_device"), field_146294_l / 2, top + 101, 0xFFFF8A8A);
        } else if (entries.isEmpty()) {
            func_73732_a(field_146289_q, I18n.func_135052_a("gui.calsalin.empty"), field_146294_l / 2, top + 103, 0xFF9AA9B6);
        } else {
            // Draws entries from scrollOffset up to end - 1; with 8 entries and scrollOffset 2,
            // end is 8 and entries 2 through 7 fill the six rows.
            int end = Math.min(entries.size(), scrollOffset + VISIBLE_ROWS);
            for (int i = scrollOffset; i < end; i++) {
                int row = i - scrollOffset;
                // Rows use the same 16-pixel pitch as the row buttons in rebuildButtons, which
                // start 4 pixels higher at top + 80.
                int y = top + 84 + row * 16;
                XRayFilterEntry entry = entries.get(i);
                int textColor = entry.isEnabled() ? 0xFFFFFFFF : 0xFF8B97A1;
                // Display names are trimmed to 135 pixels of width.
                String trimmed = field_146289_q.func_78269_a(XRayFilterData.getDisplayName(entry), 135);
                func_73734_a(left + 18, y - 2, left + 206, y + 11, row % 2 == 0 ? 0x30242F39 : 0x18242F39);
                func_73731_b(field_146289_q, trimmed, left + 22, y, textColor);
            }
        }

        if (blockIdField != null) {
            blockIdField.func_146194_f();
        }

        if (!statusMessage.isEmpty()) {
            func_73731_b(field_146289_q, field_146289_q.func_78269_a(statusMessage, 220), left + 16, top + 178, statusColor);
        }

        // Calling super last draws the buttons on top of the panel and the text.
        super.func_73863_a(mouseX, mouseY, partialTicks);
    }

    @Override
    public boolean func_73868_f() {
        // Returning false keeps the game running while this screen is open.
        return false;
    }

    private void tryAddEntry(ItemStack stack) {
        // A null result marks input that cannot form an entry. After that the checks run in order
        // (capacity, validity, then the add itself), and each failure sets its own status.
        String normalized = XRayFilterData.normalizeEntryText(blockIdField.func_146179_b());
        if (normalized == null) {
            setStatus(I18n.func_135052_a("gui.calsalin.status_invalid"), 0xFFFF8A8A);
            return;
        }
        if (XRayFilterData.getEntries(stack).size() >= Reference.MAX_FILTER_ENTRIES) {
            setStatus(I18n.func_135052_a("gui.calsalin.status_full", Reference.MAX_FILTER_ENTRIES), 0xFFFF8A8A);
            return;
        }
        if (!XRayFilterData.isFilterTextValid(normalized)) {
            setStatus(I18n.func_135052_a("gui.calsalin.status_invalid"), 0xFFFF8A8A);
            return;
        }
        // A false return from addEntry is reported here as a duplicate entry.
        if (!XRayFilterData.addEntry(stack, normalized)) {
            setStatus(I18n.func_135052_a("gui.calsalin.status_duplicate"), 0xFFFF8A8A);
            return;
        }

        // The packet is sent only after the local add succeeds, so rejected input is never sent to
        // the server.
        ModNetwork.CHANNEL.sendToServer(PacketUpdateDevice.addEntry(normalized));
        blockIdField.func_146180_a("");
        // Jumps to the last page so the end of the list is in view; rebuildButtons clamps the
        // value.
        scrollOffset = getMaxScroll();
        setStatus(I18n.func_135052_a("gui.calsalin.status_added", normalized), 0xFF78D38A);
        rebuildButtons();
    }

    @SuppressWarnings("unchecked")
    private void rebuildButtons() {
        @SuppressWarnings("rawtypes")
        List<GuiButton> controls = this.field_146292_n;
        // All buttons are discarded and rebuilt, so the 100+ and 200+ ids always match the rows
        // now visible.
        controls.clear();
        int left = getLeft();
        int top = getTop();
        ItemStack stack = getDeviceStack();
        List<XRayFilterEntry> entries = stack == null ? Collections.<XRayFilterEntry>emptyList() : XRayFilterData.getEntries(stack);

        // Clamped before any button is built, so the scroll states and row lookups below use a
        // valid offset.
        scrollOffset = Math.max(0, Math.min(scrollOffset, getMaxScroll()));

        controls.add(new GuiButton(0, left + 160, top + 26, 72, 20, I18n.func_135052_a("gui.calsalin.add")));

        String masterLabel = stack != null && XRayFilterData.isDeviceEnabled(stack)
                ? I18n.func_135052_a("gui.calsalin.device_on")
                : I18n.func_135052_a("gui.calsalin.device_off");
        controls.add(new GuiButton(1, left + 16, top + 50, 216, 20, masterLabel));

        GuiButton scrollUp = new GuiButton(2, left + 214, top + 84, 18, 20, I18n.func_135052_a("gui.calsalin.scroll_up"));
        GuiButton scrollDown = new GuiButton(3, left + 214, top + 148, 18, 20, I18n.func_135052_a("gui.calsalin.scroll_down"));
        // Each scroll button is enabled only when there is somewhere left to scroll in its
        // direction.
        scrollUp.field_146124_l = scrollOffset > 0;
        scrollDown.field_146124_l = scrollOffset < getMaxScroll();
        controls.add(scrollUp);
        controls.add(scrollDown);

        // Entries remaining after scrollOffset, capped at VISIBLE_ROWS; for example, 8 entries at
        // offset 5 give 3 rows.
        int visibleCount = Math.min(Math.max(0, entries.size() - scrollOffset), VISIBLE_ROWS);
        for (int row = 0; row < visibleCount; row++) {
            XRayFilterEntry entry = entries.get(scrollOffset + row);
            int y = top + 80 + row * 16;
            String rowLabel = I18n.func_135052_a(entry.isEnabled() ? "gui.calsalin.row_on" : "gui.calsalin.row_off");
            controls.add(new GuiButton(100 + row, left + 150, y, 42, 16, rowLabel));
            controls.add(new GuiButton(200 + row, left + 194, y, 18, 16, I18n.func_135052_a("gui.calsalin.remove")));
        }
    }

    private int getLeft() {
        // Centres the panel horizontally; getTop does the same vertically.
        return (field_146294_l - GUI_WIDTH) / 2;
    }

    private int getTop() {
        return (field_146295_m - GUI_HEIGHT) / 2;
    }

    private int getMaxScroll() {
        ItemStack stack = getDeviceStack();
        int size = stack == null ? 0 : XRayFilterData.getEntries(stack).size();
        // With 6 or fewer entries there is nothing to scroll, so the maximum is 0; 9 entries give
        // 3.
        return Math.max(0, size - VISIBLE_ROWS);
    }

    private ItemStack getDeviceStack() {
        if (field_146297_k == null || field_146297_k.field_71439_g == null) {
            return null;
        }
        ItemStack stack = field_146297_k.field_71439_g.func_71045_bC();
        // Returns null unless the held item passes isUsableDevice, and every caller treats null as
        // holding no device.
        return XRayFilterData.isUsableDevice(stack) ? stack : null;
    }

    private void setStatus(String message, int color) {
        statusMessage = message;
        statusColor = color;
    }
}
