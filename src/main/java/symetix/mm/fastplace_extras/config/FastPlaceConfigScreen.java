/*
 * Builds a three-tab settings screen that edits the shared FastPlaceConfig object in place; within
 * the screen, save is called only when it closes. Every tab change, list click or popup choice
 * goes through clearAndRebuild, which clears the widgets and creates those of the active tab anew.
 * Widget fields such as searchField and the two lists are therefore replaced each time. The
 * Filters tab lists every registry item id in a whitelist column and a blacklist column. Clicking
 * an entry toggles it in that column's set, and adding an entry that is already in the other set
 * opens a popup whose buttons resolve the overlap.
 */
package symetix.mm.fastplace_extras.config;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_342;
import net.minecraft.class_357;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_6382;
import net.minecraft.class_7842;
import net.minecraft.class_7923;

public class FastPlaceConfigScreen extends class_437 {

    private static final int TAB_H       = 20;
    private static final int MARGIN      = 8;
    private static final int BUTTON_H    = 20;
    private static final int SLIDER_W    = 150;
    private static final int FILTER_COL_W = 180;

    private final class_437 parent;
    private final FastPlaceConfig config;
    /**
     * Index of the General, FastHit or Filters tab; it is set only by the tab buttons and read by
     * buildTabContent.
     */
    private int activeTab = 0;

    private class_342 searchField;
    private ScrollableListWidget whitelistScroll;
    private ScrollableListWidget blacklistScroll;
    private List<String> allItemIds;
    /**
     * Id of the item shown in the conflict popup; null means there is no popup, and both
     * method_25394 and clearAndRebuild test for that.
     */
    private String conflictItem = null;
    /** The popup's three buttons, drawn over its box by method_25394. */
    private final List<class_4185> popupButtons = new ArrayList<>();

    public FastPlaceConfigScreen(class_437 parent, FastPlaceConfig config) {
        super(class_2561.method_43470("FastPlace Extras Config"));
        this.parent = parent;
        this.config = config;
    }

    public static class_437 create(class_437 parent, FastPlaceConfig config) {
        return new FastPlaceConfigScreen(parent, config);
    }

    @Override
    protected void method_25426() {
        // Recomputed on every init as each registry id turned into a string and sorted as strings,
        // which is the order both filter lists display.
        allItemIds = class_7923.field_41178.method_10220()
                .map(item -> class_7923.field_41178.method_10221(item).toString())
                .sorted()
                .collect(Collectors.toList());

        // A resize runs this again, and clearAndRebuild keeps a pending popup's buttons.
        clearAndRebuild();
    }

    @Override
    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        super.method_25394(ctx, mouseX, mouseY, delta);
        ctx.method_27534(field_22793, field_22785, field_22789 / 2, MARGIN, 0xFFFFFF);

        // The popup is drawn after every widget so that it covers the lists, and its buttons
        // after its box.
        if (conflictItem != null) {
            renderConflictPopup(ctx);
            for (class_4185 button : popupButtons) button.method_25394(ctx, mouseX, mouseY, delta);
        }
    }

    @Override
    public void method_25419() {
        // Saving happens before leaving, so toggles and slider moves made on any tab are persisted
        // from this screen only through this call.
        config.save();
        field_22787.method_1507(parent);
    }

    private void buildTabButtons() {
        // Splits the width between the margins into three equal tabs, each drawn 2 px narrower to
        // leave a gap: at width 400, tabW is 128, the tabs start at x 8, 136 and 264, and each is
        // 126 wide.
        int tabW = (field_22789 - MARGIN * 2) / 3;
        String[] labels = {"General", "FastHit", "Filters"};
        for (int i = 0; i < 3; i++) {
            final int idx = i;
            method_37063(class_4185.method_46430(class_2561.method_43470(labels[i]), b -> {
                activeTab = idx;
                clearAndRebuild();
            }).method_46434(MARGIN + i * tabW, 18, tabW - 2, TAB_H).method_46431());
        }
    }

    private void clearAndRebuild() {
        method_37067();
        // Keep the conflict popup's buttons alive across rebuilds, ahead of the lists so they get the clicks
        if (conflictItem != null) {
            showConflictPopup(conflictItem);
        }
        buildTabButtons();
        buildTabContent();
    }

    private void buildTabContent() {
        // Only indices 0 to 2 have content; the Done button below is added on every tab.
        switch (activeTab) {
            case 0 -> buildGeneralTab();
            case 1 -> buildFastHitTab();
            case 2 -> buildFiltersTab();
        }
        method_37063(
                class_4185.method_46430(class_2561.method_43470("Done"), b -> method_25419())
                        .method_46434(field_22789 / 2 - 75, field_22790 - MARGIN - BUTTON_H, 150, BUTTON_H)
                        .method_46431());
    }

    private void buildGeneralTab() {
        int y = MARGIN + TAB_H + 18;
        int cx = field_22789 / 2;

        // Flips the flag and relabels the clicked button in place without a rebuild; every toggle
        // button on these tabs follows the same pattern.
        method_37063(class_4185.method_46430(
                        class_2561.method_43470("FastPlace: " + (config.enabled ? "§aON" : "§cOFF")),
                        b -> {
                            config.enabled = !config.enabled;
                            b.method_25355(class_2561.method_43470("FastPlace: " + (config.enabled ? "§aON" : "§cOFF")));
                        })
                .method_46434(cx - 100, y, 200, BUTTON_H).method_46431());
        y += BUTTON_H + 4;

        // The slider value is placeDelay divided by 10, so its 0 to 1 range covers delays 0 to 10;
        // a value of 0.34 shows and stores round(3.4) = 3.
        method_37063(new class_357(cx - SLIDER_W / 2, y, SLIDER_W, BUTTON_H,
                class_2561.method_43470("Place Delay: " + config.placeDelay),
                config.placeDelay / 10.0) {
            @Override
            protected void method_25346() {
                method_25355(class_2561.method_43470("Place Delay: " + (int) Math.round(field_22753 * 10)));
            }
            @Override
            protected void method_25344() {
                // Stores the same rounded number the label shows, so the label and the config
                // agree.
                config.placeDelay = (int) Math.round(field_22753 * 10);
            }
        });
    }

    private void buildFastHitTab() {
        int y = MARGIN + TAB_H + 18;
        int cx = field_22789 / 2;

        method_37063(class_4185.method_46430(
                        class_2561.method_43470("FastHit: " + (config.fastHitEnabled ? "§aON" : "§cOFF")),
                        b -> {
                            config.fastHitEnabled = !config.fastHitEnabled;
                            b.method_25355(class_2561.method_43470("FastHit: " + (config.fastHitEnabled ? "§aON" : "§cOFF")));
                        })
                .method_46434(cx - 100, y, 200, BUTTON_H).method_46431());
        y += BUTTON_H + 8;

        method_37063(class_4185.method_46430(
                        class_2561.method_43470("Mode: " + (config.fastHitSpamMode ? "§eSpam" : "§bOptimal")),
                        b -> {
                            config.fastHitSpamMode = !config.fastHitSpamMode;
                            b.method_25355(class_2561.method_43470("Mode: " + (config.fastHitSpamMode ? "§eSpam" : "§bOptimal")));
                        })
                .method_46434(cx - 100, y, 200, BUTTON_H).method_46431());
        y += BUTTON_H + 8;

        method_37060(new class_7842(cx - 150, y, 300, TAB_H,
                class_2561.method_43470("§7Optimal: fires the exact tick your weapon reaches full charge."),
                field_22793));
        y += TAB_H;
        method_37060(new class_7842(cx - 150, y, 300, TAB_H,
                class_2561.method_43470("§7Spam: fires every tick while holding left-click."),
                field_22793));
    }

    private void buildFiltersTab() {
        int y = MARGIN + TAB_H + 18;
        int cx = field_22789 / 2;

        method_37063(class_4185.method_46430(
                        class_2561.method_43470("Whitelist: " + (config.whitelistEnabled ? "§aON" : "§cOFF")),
                        b -> {
                            config.whitelistEnabled = !config.whitelistEnabled;
                            b.method_25355(class_2561.method_43470("Whitelist: " + (config.whitelistEnabled ? "§aON" : "§cOFF")));
                        })
                .method_46434(MARGIN, y, FILTER_COL_W, BUTTON_H).method_46431());

        method_37063(class_4185.method_46430(
                        class_2561.method_43470("Blacklist: " + (config.blacklistEnabled ? "§aON" : "§cOFF")),
                        b -> {
                            config.blacklistEnabled = !config.blacklistEnabled;
                            b.method_25355(class_2561.method_43470("Blacklist: " + (config.blacklistEnabled ? "§aON" : "§cOFF")));
                        })
                .method_46434(cx + MARGIN, y, FILTER_COL_W, BUTTON_H).method_46431());
        y += BUTTON_H + 8;

        // A new field is made on every rebuild, so after a list click or popup choice the search
        // text starts empty and both lists show all ids again.
        searchField = new class_342(field_22793, cx - 100, y, 200, BUTTON_H, class_2561.method_43470("Search..."));
        searchField.method_47404(class_2561.method_43470("Search items..."));
        // Each edit refilters both lists through rebuildFilterLists without a full rebuild.
        searchField.method_1863(this::rebuildFilterLists);
        method_37063(searchField);
        y += BUTTON_H + 8;

        method_37060(new class_7842(MARGIN, y, FILTER_COL_W, 10,
                class_2561.method_43470("§aWhitelist §7(click to add/remove)"), field_22793));
        method_37060(new class_7842(cx + MARGIN, y, FILTER_COL_W, 10,
                class_2561.method_43470("§cBlacklist §7(click to add/remove)"), field_22793));
        y += 12;

        // The lists fill the height left above the Done button: at height 240, y here is 114, so
        // listH is 240 - 114 - 20 - 16 = 90.
        int listH = field_22790 - y - BUTTON_H - MARGIN * 2;

        // Each list edits the config set it is given directly; the boolean chooses the highlight
        // colour and which other set is checked for conflicts.
        whitelistScroll = new ScrollableListWidget(MARGIN, y, FILTER_COL_W, listH,
                filteredItems(""), config.whitelist, true);
        blacklistScroll = new ScrollableListWidget(cx + MARGIN, y, FILTER_COL_W, listH,
                filteredItems(""), config.blacklist, false);

        method_37063(whitelistScroll);
        method_37063(blacklistScroll);
    }

    private void rebuildFilterLists(String query) {
        // The null checks cover a call made before buildFiltersTab has assigned the lists.
        if (whitelistScroll != null) whitelistScroll.updateItems(filteredItems(query));
        if (blacklistScroll != null) blacklistScroll.updateItems(filteredItems(query));
    }

    private List<String> filteredItems(String query) {
        // The query is lowercased but ids are compared as they are; an empty query keeps every id,
        // and because ids include their namespace, "mine" matches every minecraft: id.
        String q = query.toLowerCase(Locale.ROOT);
        return allItemIds.stream()
                .filter(id -> q.isEmpty() || id.contains(q))
                .collect(Collectors.toList());
    }

    /**
     * Called from a list click; it records the item and registers three buttons with method_25429.
     * The click then calls clearAndRebuild, which runs this method again so the buttons are
     * registered in the rebuilt screen.
     */
    void showConflictPopup(String itemId) {
        conflictItem = itemId;
        popupButtons.clear();
        // The geometry must match renderConflictPopup: a 260 by 100 box centred on the screen,
        // with buttons at py + 28, 52 and 76, so the last ends at py + 96, inside the box.
        int pw = 260, ph = 100;
        int px = (field_22789 - pw) / 2;
        int py = (field_22790 - ph) / 2;
        popupButtons.add(method_25429(class_4185.method_46430(class_2561.method_43470("Remove from Whitelist"), b -> {
                    config.whitelist.remove(conflictItem);
                    // Cleared before clearAndRebuild so that the rebuild does not create the popup
                    // again.
                    conflictItem = null;
                    clearAndRebuild();
                }).method_46434(px + 4, py + 28, pw - 8, BUTTON_H).method_46431()));
        popupButtons.add(method_25429(class_4185.method_46430(class_2561.method_43470("Remove from Blacklist"), b -> {
                    config.blacklist.remove(conflictItem);
                    conflictItem = null;
                    clearAndRebuild();
                }).method_46434(px + 4, py + 52, pw - 8, BUTTON_H).method_46431()));
        popupButtons.add(method_25429(class_4185.method_46430(class_2561.method_43470("Remove from Both"), b -> {
                    config.whitelist.remove(conflictItem);
                    config.blacklist.remove(conflictItem);
                    conflictItem = null;
                    clearAndRebuild();
                }).method_46434(px + 4, py + 76, pw - 8, BUTTON_H).method_46431()));
    }

    private void renderConflictPopup(class_332 ctx) {
        int pw = 260, ph = 100;
        int px = (field_22789 - pw) / 2;
        int py = (field_22790 - ph) / 2;
        // Uses the same centred 260 by 100 box as showConflictPopup, drawn before the buttons that
        // method_25394 paints over it.
        ctx.method_25294(px, py, px + pw, py + ph, 0xDD000000);
        ctx.method_49601(px, py, pw, ph, 0xFFFFAA00);
        ctx.method_27534(field_22793, class_2561.method_43470("§eConflict detected!"), field_22789 / 2, py + 6, 0xFFFFFF);
        ctx.method_27534(field_22793, class_2561.method_43470("§f" + conflictItem), field_22789 / 2, py + 16, 0xFFFFFF);
        ctx.method_27534(field_22793, class_2561.method_43470("§7is on both lists. Remove from:"), field_22789 / 2, py + 26, 0xAAAAAA);
    }

    /**
     * As an inner class it reads config and calls the screen's showConflictPopup and
     * clearAndRebuild directly.
     */
    private class ScrollableListWidget extends class_339 {
        /**
         * Replaced by updateItems when the search changes, never edited.
         */
        private List<String> items;
        private final Set<String> targetSet;
        private final boolean isWhitelist;
        /**
         * Pixels scrolled from the top, kept between 0 and maxScroll by the scroll handler and
         * reset to 0 with each new item list.
         */
        private double scrollY = 0;
        private static final int ENTRY_H = 18;

        ScrollableListWidget(int x, int y, int width, int height, List<String> items, Set<String> targetSet, boolean isWhitelist) {
            super(x, y, width, height, class_2561.method_43473());
            this.items = items;
            this.targetSet = targetSet;
            this.isWhitelist = isWhitelist;
        }

        void updateItems(List<String> newItems) {
            this.items = newItems;
            this.scrollY = 0;
        }

        private int maxScroll() {
            // Content height minus visible height, floored at 0: 50 items give 900 px, so a 90 px
            // list can scroll 810; an empty or short list gives 0.
            return Math.max(0, items.size() * ENTRY_H - method_25364());
        }

        @Override
        public void method_48579(class_332 ctx, int mouseX, int mouseY, float delta) {
            ctx.method_25294(method_46426(), method_46427(), method_46426() + method_25368(), method_46427() + method_25364(), 0xAA000000);
            ctx.method_49601(method_46426(), method_46427(), method_25368(), method_25364(), 0xFF555555);
            // Every item is drawn, even those scrolled out of view, between this call with the
            // widget's bounds and method_44380 below.
            ctx.method_44379(method_46426(), method_46427(), method_46426() + method_25368(), method_46427() + method_25364());

            int drawY = method_46427() - (int) scrollY;
            for (String id : items) {
                boolean selected = isWhitelist
                        ? config.whitelist.contains(id)
                        : config.blacklist.contains(id);
                int color = selected ? (isWhitelist ? 0x55FF55 : 0xFF5555) : 0xDDDDDD;
                // Drops the 10-character minecraft: prefix, so minecraft:stone shows as stone; ids
                // in other namespaces keep their full form.
                String display = id.startsWith("minecraft:") ? id.substring(10) : id;
                ctx.method_27535(field_22793, class_2561.method_43470(display), method_46426() + 4, drawY + 3, color);
                drawY += ENTRY_H;
            }
            ctx.method_44380();

            // A maxScroll above 0 implies at least one item, so the division below is never by
            // zero.
            if (maxScroll() > 0) {
                int trackH = method_25364();
                // The thumb is the visible share of the track, at least 10 px: a 90 px list over
                // 900 px gives 9, raised to 10, and at scrollY 405 of 810 the thumb sits (90 - 10)
                // * 0.5 = 40 px down.
                int thumbH = Math.max(10, trackH * method_25364() / (items.size() * ENTRY_H));
                int thumbY = method_46427() + (int) ((trackH - thumbH) * (scrollY / maxScroll()));
                int sbX = method_46426() + method_25368() - 4;
                ctx.method_25294(sbX, method_46427(), sbX + 4, method_46427() + trackH, 0xFF333333);
                ctx.method_25294(sbX, thumbY, sbX + 4, thumbY + thumbH, 0xFFAAAAAA);
            }
        }

        @Override
        public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
            if (!method_25405(mouseX, mouseY)) return false;
            // A verticalAmount of 1 lowers scrollY by one entry height of 18 px, and the result is
            // then clamped to 0..maxScroll.
            scrollY = Math.max(0, Math.min(maxScroll(), scrollY - verticalAmount * ENTRY_H));
            return true;
        }

        @Override
        public boolean method_25402(double mouseX, double mouseY, int button) {
            if (!method_25405(mouseX, mouseY)) return false;
            // Converts the click to an index in the full list: a click 40 px below the top with
            // scrollY 20 gives relY 60 and index 3.
            int relY = (int) (mouseY - method_46427() + scrollY);
            int idx = relY / ENTRY_H;
            // Clicks below the last entry fall through and return false.
            if (idx >= 0 && idx < items.size()) {
                String clicked = items.get(idx);
                // Removing never opens the popup; adding keeps the item in this set even when it
                // is also in the other set, and the popup decides which set to drop it from.
                if (targetSet.contains(clicked)) {
                    targetSet.remove(clicked);
                } else {
                    targetSet.add(clicked);
                    boolean conflict = isWhitelist ? config.blacklist.contains(clicked) : config.whitelist.contains(clicked);
                    if (conflict) {
                        showConflictPopup(clicked);
                    }
                }
                // Rebuilds the whole screen, replacing both lists with new widgets.
                clearAndRebuild();
                return true;
            }
            return false;
        }

        @Override
        public void method_47399(class_6382 builder) {}
    }
}
