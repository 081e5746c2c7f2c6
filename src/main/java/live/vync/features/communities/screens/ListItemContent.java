/*
 * Forwards one stored list to one of seventeen list-rendering composables, chosen by the kind set
 * at construction. Each branch casts p1 to the scope its target takes (LazyItemScope, ColumnScope,
 * FlowRowScope or w_2) and passes p2 and p3 on as the Composer and changed value. Because the cast
 * depends on kind, each kind must be paired with the scope that the host layout actually supplies;
 * a mismatch throws ClassCastException when the lambda is invoked. The list is handed on as the
 * same reference, with no filtering here.
 */
package live.vync.features.communities.screens;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.FlowRowScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.jvm.functions.Function3;

import live.vync.features.profile.components.ProfileGroupListKt;
import live.vync.features.profile.components.ProfileStatCardsKt;
import live.vync.features.rewards.v2.home.RewardsHomeScreenKt;
import live.vync.features.settings.screens.AboutScreenKt;
import live.vync.features.settings.screens.SettingsScreenKt;
import live.vync.features.widget.QuickActionsWidget;

import u4.w_2;

public final class ListItemContent implements Function3 {
    public final int kind;
    public final List items;

    /**
     * The parameter order is list then kind, the reverse of the field order.
     */
    public ListItemContent(List list, int i2) {
        this.items = list;
        this.kind = i2;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        switch (kind) {
            case 0:
                // Kinds 0 and 1 both hand the list to ReportsUi inside a lazy item.
                return ReportsUi.showCaughtUp(items, (LazyItemScope) p1, (Composer) p2, (Integer) p3);
            case 1:
                return ReportsUi.showCaughtUpList(items, (LazyItemScope) p1, (Composer) p2, (Integer) p3);
            // Kinds 2 and 5 expect a ColumnScope and kind 4 a FlowRowScope; the other kinds up to
            // 12 expect a LazyItemScope.
            case 2:
                return CommunitySettingsScreenKt.showSettingsValueRows(items, (ColumnScope) p1, (Composer) p2, (Integer) p3);
            case 3:
                return ProfileGroupListKt.groupItems(items, (LazyItemScope) p1, (Composer) p2, (Integer) p3);
            case 4:
                // With a FlowRowScope, the cards are laid out in wrapping rows rather than in a
                // lazy list.
                return ProfileStatCardsKt.statCards(items, (FlowRowScope) p1, (Composer) p2, (Integer) p3);
            case 5:
                return RewardsHomeScreenKt.goalRows(items, (ColumnScope) p1, (Composer) p2, (Integer) p3);
            case 6:
                return AboutScreenKt.aboutItems(items, (LazyItemScope) p1, (Composer) p2, (Integer) p3);
            case 7:
                // Kinds 7 to 12 all route to different SettingsScreenKt builders with the same
                // argument shape.
                return SettingsScreenKt.sectionItems(items, (LazyItemScope) p1, (Composer) p2, (Integer) p3);
            case 8:
                return SettingsScreenKt.optionItems(items, (LazyItemScope) p1, (Composer) p2, (Integer) p3);
            case 9:
                return SettingsScreenKt.listItems(items, (LazyItemScope) p1, (Composer) p2, (Integer) p3);
            case 10:
                return SettingsScreenKt.linkItems(items, (LazyItemScope) p1, (Composer) p2, (Integer) p3);
            case 11:
                return SettingsScreenKt.entryItems(items, (LazyItemScope) p1, (Composer) p2, (Integer) p3);
            case 12:
                return SettingsScreenKt.rowItems(items, (LazyItemScope) p1, (Composer) p2, (Integer) p3);
            case 13:
                // Kinds 13 to 15 and the default pass a w_2 scope to the widget layouts.
                return QuickActionsWidget.actionsColumn(items, (w_2) p1, (Composer) p2, (Integer) p3);
            case 14:
                return QuickActionsWidget.actionsRow(items, (w_2) p1, (Composer) p2, (Integer) p3);
            case 15:
                return QuickActionsWidget.actionsGrid(items, (w_2) p1, (Composer) p2, (Integer) p3);
            // Every kind of 16 or more, and any negative kind, falls through to actionsList.
            default:
                return QuickActionsWidget.actionsList(items, (w_2) p1, (Composer) p2, (Integer) p3);
        }
    }
}
