/*
 * Builds two full-screen pickers, a difficulty tier and then a kit, from option data held by
 * ClientIntro, sharing one layout, scroll and animation engine in ChoiceScreen. Each subclass
 * turns ClientIntro records into Entry values and decides what a selection change and a confirm
 * do. ChoiceScreen.init works out the layout from the screen size and makes one StyledButton per
 * entry. Render then moves those buttons every frame for scrolling and the staggered fade, clips
 * them to the list viewport and draws the selected entry's description. The selected index is the
 * single shared state, and refresh keeps the button highlight and the preview in step with it.
 */
package com.example.introjourney.client;

import com.example.introjourney.network.ModNetwork;
import com.mojang.blaze3d.platform.InputConstants;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.Util;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.util.Mth;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/** The visual, shared choice screens — difficulty + kit — with a live player preview. */
public final class IntroScreens {

    private IntroScreens() {}

    /**
     * Turns an item id string into a one-item stack for the list; an unparsable id, an id missing
     * from the registry, or air all fall back to paper, so every row gets a visible icon.
     */
    private static ItemStack icon(String id) {
        ResourceLocation rl = ResourceLocation.tryParse(id);
        Item item = rl == null ? null : BuiltInRegistries.ITEM.getOptional(rl).orElse(null);
        return new ItemStack(item == null || item == Items.AIR ? Items.PAPER : item);
    }

    /**
     * An empty key yields an empty component; any other string is used as a translation key, not
     * as literal text.
     */
    private static Component text(String key) {
        return key.isEmpty() ? Component.empty() : Component.translatable(key);
    }

    /** One selectable option: its id, texts, list icon and the items shown on the preview. */
    record Entry(String id, Component name, Component desc, List<Component> lines,
                 ItemStack icon, List<ModNetwork.PreviewItem> preview) {}

    /**
     * Shared choice screen: the live player preview (left), a scrollable option list and a
     * description panel with the confirm button (right). Subclasses decide what confirming does.
     */
    abstract static class ChoiceScreen extends Screen {

        private static final int BTN_H = 22;
        /**
         * Row pitch: 22 px button plus a 4 px gap, so row i sits at top + i * 26 before scrolling.
         */
        private static final int STEP = BTN_H + 4;

        private final List<Entry> entries;
        private final List<StyledButton> buttons = new ArrayList<>();
        private final PlayerPreview preview = new PlayerPreview();
        /**
         * Time origin for every fade() call, so all entrance animations are timed from when the
         * screen was created.
         */
        private final long openMillis = Util.getMillis();
        private StyledButton confirm;

        /**
         * Index into both entries and buttons, which share one order; init does not reset it, so a
         * resize keeps the highlight.
         */
        private int selected = 0;
        private int listX, listW, panelX, panelW, contentX, contentW, top, previewX, barX;
        /**
         * visibleRows rows fit in listHeight pixels; maxScroll is how far the full list overhangs
         * that viewport.
         */
        private int visibleRows, listHeight, maxScroll;
        /**
         * Both are pixel offsets within 0..maxScroll; input sets scrollTarget and render eases
         * scroll toward it.
         */
        private float scroll, scrollTarget;
        private long lastFrame = Util.getMillis();
        private boolean draggingBar;

        /**
         * The list must not be empty: refresh reads entries.get(selected) with selected starting
         * at 0.
         */
        ChoiceScreen(Component title, List<Entry> entries) {
            super(title);
            this.entries = entries;
        }

        /** Called when the player confirms the highlighted entry. */
        protected abstract void onConfirm(Entry entry);

        /** Called whenever the highlighted entry changes (mouse or keyboard). */
        protected void onSelectionChanged(Entry entry, PlayerPreview preview) {}

        @Override
        protected void init() {
            // init runs again on every resize, so the old row buttons are dropped before new ones
            // are made.
            buttons.clear();
            listW = 140;
            int gap = 22;
            // E.g. width 854 gives 307, clamped to 260; width 427 gives 153, raised to 160.
            panelW = Mth.clamp((int) (this.width * 0.36f), 160, 260);
            contentW = listW + gap + panelW;
            // Right-align the group so the preview gets the free space on the left.
            contentX = this.width - 24 - contentW;
            // With width 854: contentW = 140 + 22 + 260 = 422 and contentX = 408, so listX = 408,
            // panelX = 570, barX = 553.
            listX = Math.max(8, contentX);
            panelX = listX + listW + gap;
            barX = listX + listW + 5;
            // Centres roughly a 180 px block, but never above 40 px, so the title drawn 26 px
            // higher stays on screen.
            top = Math.max(40, this.height / 2 - 90);
            // The preview needs at least 70 px free on the left and is centred in that space; -1
            // turns it off, e.g. on narrow screens where contentX goes negative.
            previewX = (contentX >= 70) ? contentX / 2 : -1;

            // Show as many rows as space and config allow; the rest is reached by scrolling.
            int n = entries.size();
            // Rows that fit between top and the bottom margin: with height 480 and top 150, (480 -
            // 56 - 150 - 22) / 26 + 1 = 10.
            int fit = Math.max(1, (this.height - 56 - top - BTN_H) / STEP + 1);
            visibleRows = Math.max(1, Math.min(n, Math.min(ClientIntro.maxVisible(), fit)));
            // There is no gap after the last row: 3 rows give 2 * 26 + 22 = 74 px.
            listHeight = (visibleRows - 1) * STEP + BTN_H;
            // E.g. 5 entries with 3 visible: 4 * 26 + 22 - 74 = 52; it is 0 when every row fits.
            maxScroll = Math.max(0, (n - 1) * STEP + BTN_H - listHeight);
            // Offsets kept from before a resize may now exceed the smaller maxScroll, so they are
            // clamped again.
            scrollTarget = Mth.clamp(scrollTarget, 0, maxScroll);
            scroll = Mth.clamp(scroll, 0, maxScroll);

            for (int i = 0; i < n; i++) {
                // The lambda needs an effectively final copy of the loop index.
                int index = i;
                // Only a starting position; render sets the real x and y every frame.
                StyledButton b = new StyledButton(listX, top + i * STEP, listW, BTN_H,
                        entries.get(i).name(), false, false, 28, () -> {
                            selected = index;
                            refresh();
                        });
                // addWidget rather than addRenderableWidget: rows still get input, but
                // super.render does not draw them, because render draws them itself under the
                // scissor.
                buttons.add(addWidget(b));
            }

            // Renderable, so super.render draws it; it is 10 px wider on each side to line up with
            // the panel box.
            confirm = addRenderableWidget(new StyledButton(panelX - 10, this.height - 40, panelW + 20,
                    BTN_H, Component.translatable("screen.introjourney.confirm"), true, true, 0,
                    () -> onConfirm(entries.get(selected))));
            // Brings the highlight and preview in line with the selection kept across re-init.
            refresh();
        }

        private void refresh() {
            for (int i = 0; i < buttons.size(); i++) buttons.get(i).setSelected(i == selected);
            // The subclass hook runs on every change, including the first call from init.
            onSelectionChanged(entries.get(selected), preview);
        }

        /**
         * Scrolls the least distance that brings a row fully into view: with listHeight 74 and
         * scrollTarget 0, row 3 spans 78..100, so scrollTarget becomes 26.
         */
        private void ensureVisible(int index) {
            int rowTop = index * STEP, rowBottom = rowTop + BTN_H;
            if (rowTop < scrollTarget) scrollTarget = rowTop;
            else if (rowBottom > scrollTarget + listHeight) scrollTarget = rowBottom - listHeight;
            scrollTarget = Mth.clamp(scrollTarget, 0, maxScroll);
        }

        private int thumbHeight() {
            // The thumb shares the track in the ratio of visible height to full height, with a 14
            // px minimum: 74 * 74 / 126 gives 43.
            return Math.max(14, (int) (listHeight * ((float) listHeight / (listHeight + maxScroll))));
        }

        private void dragTo(double mouseY) {
            int th = thumbHeight();
            // Maps the pointer so the thumb's centre follows it; Math.max(1, ...) avoids dividing
            // by zero when the thumb fills the track.
            float t = Mth.clamp((float) (mouseY - top - th / 2f) / Math.max(1, listHeight - th), 0f, 1f);
            scrollTarget = t * maxScroll;
            // Jumps without easing, so the thumb does not lag behind the cursor while dragging.
            scroll = scrollTarget;
        }

        @Override
        public boolean mouseScrolled(double mx, double my, double scrollX, double scrollY) {
            // With nothing to scroll, the wheel event goes to the default handling.
            if (maxScroll <= 0) return super.mouseScrolled(mx, my, scrollX, scrollY);
            // One wheel notch moves one row; a positive scrollY (wheel up) lowers the offset.
            scrollTarget = Mth.clamp(scrollTarget - (float) scrollY * STEP, 0, maxScroll);
            return true;
        }

        @Override
        public boolean mouseClicked(double mx, double my, int button) {
            // Left click within the 3 px bar plus a 3 px margin on each side, only across the
            // viewport's height.
            if (maxScroll > 0 && button == 0 && mx >= barX - 3 && mx <= barX + 6
                    && my >= top && my <= top + listHeight) {
                draggingBar = true;
                dragTo(my);
                return true;
            }
            // Ignore clicks in the list column above or below the viewport, so partly clipped
            // rows can't be clicked outside it.
            if (mx >= listX - 18 && mx <= listX + listW + 4 && (my < top || my > top + listHeight)) {
                // The x range matches the scissor rectangle used in render, so hidden parts of
                // rows cannot be clicked.
                return false;
            }
            // Passes the click on to the visible row buttons and the confirm button.
            return super.mouseClicked(mx, my, button);
        }

        @Override
        public boolean mouseDragged(double mx, double my, int button, double dx, double dy) {
            // Once a drag has started on the bar, it keeps control even if the pointer leaves the
            // bar.
            if (draggingBar) { dragTo(my); return true; }
            return super.mouseDragged(mx, my, button, dx, dy);
        }

        @Override
        public boolean mouseReleased(double mx, double my, int button) {
            // Releasing any mouse button ends a bar drag.
            draggingBar = false;
            return super.mouseReleased(mx, my, button);
        }

        @Override
        public boolean keyPressed(int key, int scan, int mods) {
            if (key == InputConstants.KEY_DOWN || key == InputConstants.KEY_UP) {
                // Clamped, so arrow keys stop at the first and last entries instead of wrapping.
                selected = Mth.clamp(selected + (key == InputConstants.KEY_DOWN ? 1 : -1), 0, entries.size() - 1);
                // Only the target moves here; render eases the list to the newly selected row.
                ensureVisible(selected);
                refresh();
                return true;
            }
            if (key == InputConstants.KEY_RETURN || key == InputConstants.KEY_NUMPADENTER) {
                // Enter confirms the highlighted entry whether or not the confirm button has
                // focus.
                onConfirm(entries.get(selected));
                return true;
            }
            return super.keyPressed(key, scan, mods);
        }

        /**
         * Ease-out cubic from 0 to 1 over 0.5 s, starting after the delay: with delay 0.1 at t =
         * 0.35, x = 0.5 gives 0.875.
         */
        private float fade(float delaySeconds) {
            float t = (Util.getMillis() - openMillis) / 1000f;
            float x = Mth.clamp((t - delaySeconds) / 0.5f, 0f, 1f);
            return 1f - (1f - x) * (1f - x) * (1f - x);
        }

        private static void text(GuiGraphics g, Font font, FormattedCharSequence s, int x, int y,
                                 int color, float alpha) {
            int c = Theme.mulAlpha(color, alpha);
            // Alpha under 8 counts as invisible; Font would draw a colour with alpha below 4 as
            // fully opaque.
            if ((c >>> 24) >= 8) g.drawString(font, s, x, y, c, false);
        }

        @Override
        public void render(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
            long now = Util.getMillis();
            // Capped at 0.1 s, so after a stall the easing does not jump in one frame.
            float dt = Math.min(0.1f, (now - lastFrame) / 1000f);
            lastFrame = now;

            // Exponential easing that does not depend on frame rate: at 60 fps, dt is about 0.0167
            // and the step covers about 23% of the remaining distance.
            scroll += (scrollTarget - scroll) * (1f - (float) Math.exp(-dt * 16f));
            // Snaps to the target once it is close, ending the endless approach.
            if (Math.abs(scrollTarget - scroll) < 0.05f) scroll = scrollTarget;
            int scrollPx = Math.round(scroll);

            float panelP = fade(0f);
            float titleP = fade(0.05f);
            float previewP = fade(0.15f);
            float textP = fade(0.22f);
            // The panel and description start 16 px to the right and slide in as panelP reaches 1.
            int slideX = Math.round((1f - panelP) * 16f);

            // Position and stagger the option buttons; rows outside the viewport are hidden.
            for (int i = 0; i < buttons.size(); i++) {
                // Each row starts 0.06 s after the one before; the delay stops growing at row 6
                // (0.46 s), so long lists don't wait.
                float bp = fade(0.10f + Math.min(i, 6) * 0.06f);
                StyledButton b = buttons.get(i);
                int y = top + i * STEP - scrollPx;
                b.alphaMul = bp;
                // Rows slide in from 14 px to the left as they fade.
                b.setX(listX - Math.round((1f - bp) * 14f));
                b.setY(y);
                // Only rows at least partly inside the viewport are visible; hidden buttons are
                // neither drawn nor clickable.
                b.visible = y + BTN_H > top && y < top + listHeight;
            }
            // The confirm button fades in after the last row: with 3 entries its delay is 0.14 +
            // 0.18 = 0.32 s.
            confirm.alphaMul = fade(0.14f + Math.min(entries.size(), 7) * 0.06f);

            // One panel behind the right column (description + confirm button).
            Theme.box(g, panelX - 10 + slideX, top - 8, panelW + 20, this.height - 48 - top + 8,
                    Theme.mulAlpha(0xCC0D1220, panelP), Theme.mulAlpha(0xFF2E3B58, panelP));

            // Title, fading in.
            int titleColor = Theme.mulAlpha(0xFFFFFFFF, titleP);
            if ((titleColor >>> 24) >= 8) {
                g.drawCenteredString(font, title, contentX + contentW / 2, top - 26, titleColor);
            }

            // Player preview on the left, with a ground shadow, eases in from the side.
            if (previewX >= 0 && previewP > 0.25f) {
                // Height 480 gives 141 and contentX 408 gives 204, so the scale clamps to 100.
                int scale = Mth.clamp(Math.min((int) (this.height / 3.4f), (int) (contentX * 0.50f)),
                        28, 100);
                int feetY = (int) (this.height * 0.80f);
                int half = (int) (scale * 0.7f);
                // The mannequin slides in from 40 px to the left.
                int px = previewX - Math.round((1f - previewP) * 40f);
                // Two gold strips under the feet form the ground shadow, the lower one half as
                // wide and fainter.
                g.fill(px - half, feetY + 1, px + half, feetY + 2, Theme.withAlpha(0xE8B84A, 0.55f * previewP));
                g.fill(px - half / 2, feetY + 3, px + half / 2, feetY + 4, Theme.withAlpha(0xE8B84A, 0.25f * previewP));
                preview.render(g, px, feetY, scale, mouseX, mouseY);
            }

            // Scrollable option list drawn ourselves so rows can never paint outside the viewport.
            g.enableScissor(listX - 18, top - 2, listX + listW + 4, top + listHeight + 2);
            // The rows are drawn only here, inside the scissor, since they were added without
            // rendering.
            for (StyledButton b : buttons) b.render(g, mouseX, mouseY, partialTick);
            // Item icons above the buttons, clipped identically so they vanish with their row.
            for (int i = 0; i < buttons.size(); i++) {
                StyledButton b = buttons.get(i);
                // Icons are skipped for hidden rows so they match the buttons.
                if (!b.visible) continue;
                float bp = b.alphaMul;
                int ix = b.getX() + 7, iy = b.getY() + 3;
                g.renderItem(entries.get(i).icon(), ix, iy);
                // Fade icons in by covering them with a fading dark square.
                if (bp < 1f) g.fill(ix, iy, ix + 16, iy + 16, Theme.withAlpha(0x161C2B, 1f - bp));
            }
            // Must pair with enableScissor, or all later drawing would be clipped to the list.
            g.disableScissor();

            // Scroll bar (only shown when the option list overflows the viewport).
            if (maxScroll > 0) {
                // The track and thumb fade in together from 0.20 s.
                float a = fade(0.20f);
                g.fill(barX, top, barX + 3, top + listHeight, Theme.withAlpha(0xFFFFFF, 0.08f * a));
                int th = thumbHeight();
                // Placed from the eased scroll, not scrollTarget, so the thumb moves with the
                // list.
                int ty = top + Math.round((listHeight - th) * (scroll / maxScroll));
                g.fill(barX, ty, barX + 3, ty + th, Theme.mulAlpha(0xFFE8B84A, (draggingBar ? 1f : 0.8f) * a));
            }

            super.render(g, mouseX, mouseY, partialTick); // renderable widgets (confirm button)

            // Description panel — header in pale gold, body in light grey, bullets dimmed.
            Entry e = entries.get(selected);
            // The description slides with the panel box.
            int tx = panelX + slideX;
            int y = top;
            int nameColor = Theme.mulAlpha(0xFFFFE08A, textP);
            if ((nameColor >>> 24) >= 8) g.drawString(font, e.name(), tx, y, nameColor, false);
            // The name gets a 14 px line; wrapped description and bullet lines take 10 px each.
            y += 14;
            for (FormattedCharSequence l : font.split(e.desc(), panelW)) {
                // Stops before the bottom margin so text does not run into the confirm button.
                if (y > this.height - 56) break;
                text(g, font, l, tx, y, 0xFFDDE3F0, textP);
                y += 10;
            }
            y += 6;
            for (Component line : e.lines()) {
                for (FormattedCharSequence l : font.split(
                        Component.literal("\u2022 ").append(line), panelW)) {
                    if (y > this.height - 56) break;
                    text(g, font, l, tx, y, 0xFFA9B4CC, textP);
                    y += 10;
                }
            }
        }

        @Override
        public void renderBackground(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
            // Intentionally empty: this screen draws no background.
        }

        @Override
        public void removed() {
            // Releases the mannequin when the screen closes.
            preview.dispose();
        }

        @Override
        public boolean shouldCloseOnEsc() {
            // Escape does not close the screen; leaving it means confirming an entry.
            return false;
        }

        @Override
        public boolean isPauseScreen() {
            return false;
        }
    }

    /** Difficulty tier picker. */
    public static class DifficultyScreen extends ChoiceScreen {

        public DifficultyScreen() {
            // The options come from ClientIntro's tier list when the screen is built.
            super(Component.translatable("screen.introjourney.difficulty"), tierEntries());
        }

        private static List<Entry> tierEntries() {
            List<Entry> out = new ArrayList<>();
            for (ModNetwork.TierInfo t : ClientIntro.tiers()) {
                out.add(new Entry(t.id(), IntroScreens.text(t.name()), IntroScreens.text(t.description()), t.lines(),
                        IntroScreens.icon(t.icon()), List.of()));
            }
            return out;
        }

        @Override
        protected void onSelectionChanged(Entry entry, PlayerPreview preview) {
            // Tiers carry no kit, so the mannequin is cleared to show the bare player.
            preview.setKit(List.of());
        }

        @Override
        protected void onConfirm(Entry entry) {
            // Hands the chosen tier id back to ClientIntro.
            ClientIntro.onTierChosen(entry.id());
        }
    }

    /** Preset-kit picker; the preview shows the highlighted kit on the player. */
    public static class GearScreen extends ChoiceScreen {
        /**
         * The tier chosen on the previous screen, sent along with the kit on confirm.
         */
        private final String tierId;

        public GearScreen(String tierId) {
            super(Component.translatable("screen.introjourney.gear"), kitEntries(tierId));
            this.tierId = tierId;
        }

        private static List<Entry> kitEntries(String tierId) {
            List<Entry> out = new ArrayList<>();
            // Only the kits that ClientIntro lists for this tier are offered.
            for (ModNetwork.KitInfo k : ClientIntro.kitsFor(tierId)) {
                out.add(new Entry(k.id(), IntroScreens.text(k.name()), IntroScreens.text(k.description()), k.lines(),
                        IntroScreens.icon(k.icon()), k.preview()));
            }
            return out;
        }

        @Override
        protected void onSelectionChanged(Entry entry, PlayerPreview preview) {
            // Dresses the mannequin in the highlighted kit's preview items.
            preview.setKit(entry.preview());
        }

        @Override
        protected void onConfirm(Entry entry) {
            // Submits the tier and kit ids together.
            ClientIntro.submit(tierId, entry.id());
        }
    }
}
