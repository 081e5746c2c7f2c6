/*
 * Forwards a composable item callback to one of four screen functions chosen by kind. The two
 * stored objects are passed first, followed by the scope, Composer and changed value that Compose
 * supplies. Kinds 0 to 2 cast p1 to LazyItemScope, and any other kind casts it to ColumnScope and
 * treats both stored objects as MutableState.
 */
package live.vync.features.communities.screens;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

import app.feed.reports.CommunityRole;
import live.vync.features.communities.viewmodel.CommunityModerationViewModel;
import live.vync.features.communities.viewmodel.CommunityPeopleState;
import live.vync.features.profile.models.Community;

public final class CommunityItemContent implements Function3 {
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * Here p1 and p2 are the stored objects, not the invoke arguments; their runtime types must
     * match the casts of the kind chosen, or invoke throws ClassCastException.
     */
    public CommunityItemContent(int i2, Object p1, Object p2) {
        kind = i2;
        first = p1;
        second = p2;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        switch (kind) {
            case 0:
                return ReportsUi.showReportRow((String) first, (CommunityModerationViewModel) second, (LazyItemScope) p1, (Composer) p2, (Integer) p3);
            case 1:
                return CommunityPeopleScreenKt.communityHeroBackdrop((CommunityPeopleState) first, (Function0) second, (LazyItemScope) p1, (Composer) p2, (Integer) p3);
            case 2:
                return CommunitySettingsScreenKt.showCommunityBanner((Community) first, (CommunityRole) second, (LazyItemScope) p1, (Composer) p2, (Integer) p3);
            // Every kind of 3 or more lands here.
            default:
                return EditCommunityOverviewScreenKt.overviewSection((MutableState) first, (MutableState) second, (ColumnScope) p1, (Composer) p2, (Integer) p3);
        }
    }
}
