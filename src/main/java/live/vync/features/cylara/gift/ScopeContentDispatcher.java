/*
 * Forwards a composable content lambda's three arguments, plus one captured string, to a target
 * chosen by classId. The first argument's type depends on the target. It is a Modifier for the
 * gift anchor (0) and a Function2 for targets 5, 7 and 9. Every other target takes a RowScope,
 * ColumnScope or LazyItemScope receiver. The changed Integer is unboxed and passed on as is, and
 * the target's result is returned unchanged.
 */
package live.vync.features.cylara.gift;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import live.vync.features.auth.screens.LoginScreenKt;
import live.vync.features.communities.components.CommunityOverviewTabKt;
import live.vync.features.communities.screens.CommunityModerationScreenKt;
import live.vync.features.home.components.AIComposeSheetKt;
import live.vync.features.home.components.organisms.FeedContentCreatorKt;
import live.vync.features.home.screens.FeedViewScreenKt;
import live.vync.features.livestream.components.molecules.LivestreamTheatreKt;
import live.vync.features.livestream.components.organisms.LivestreamScreenKt;
import live.vync.features.messaging.components.organisms.ChatMediaReviewKt;
import live.vync.features.profile.components.ProfileGroupListKt;
import live.vync.features.settings.screens.ActiveSessionsScreenKt;
import statepane.StatePaneKt;

// Composable content lambda taking a single captured string; classId selects the target.
public final class ScopeContentDispatcher implements Function3 {
    /**
     * Must match the first argument the caller supplies. A value of the wrong type for the chosen
     * id fails its cast with ClassCastException before the target runs.
     */
    public final int classId;
    /**
     * The only captured value; each target gets it as its first argument.
     */
    public final String text;

    public ScopeContentDispatcher(String text, int classId) {
        this.classId = classId;
        this.text = text;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        switch (this.classId) {
            case 0:
                // Unlike the other branches, this one casts the first argument to Modifier, so its
                // receiver is a Modifier rather than a layout scope.
                return GiftFlightsKt.giftAnchorContent(this.text, (Modifier) scopeArg, (Composer) composerArg, ((Integer) changedArg).intValue());
            case 1:
                return LoginScreenKt.renderPhonePrefixLabel(this.text, (RowScope) scopeArg, (Composer) composerArg, ((Integer) changedArg).intValue());
            case 2:
                return CommunityOverviewTabKt.purposeText(this.text, (ColumnScope) scopeArg, (Composer) composerArg, ((Integer) changedArg).intValue());
            case 3:
                return CommunityModerationScreenKt.showDecisionLabel(this.text, (RowScope) scopeArg, (Composer) composerArg, ((Integer) changedArg).intValue());
            case 4:
                return AIComposeSheetKt.actionLabel(this.text, (RowScope) scopeArg, (Composer) composerArg, ((Integer) changedArg).intValue());
            case 5:
                // Here the first argument is a composable Function2 rather than a scope, as in
                // branches 7 and 9.
                return FeedContentCreatorKt.contentPlaceholderText(this.text, (Function2) scopeArg, (Composer) composerArg, ((Integer) changedArg).intValue());
            case 6:
                return FeedViewScreenKt.renderSectionTitle(this.text, (LazyItemScope) scopeArg, (Composer) composerArg, ((Integer) changedArg).intValue());
            case 7:
                return LivestreamTheatreKt.showChatPlaceholder(this.text, (Function2) scopeArg, (Composer) composerArg, ((Integer) changedArg).intValue());
            case 8:
                return LivestreamScreenKt.actionLabel(this.text, (RowScope) scopeArg, (Composer) composerArg, ((Integer) changedArg).intValue());
            case 9:
                return ChatMediaReviewKt.CaptionBar(this.text, (Function2) scopeArg, (Composer) composerArg, ((Integer) changedArg).intValue());
            case 10:
                return ProfileGroupListKt.renderNoMatch(this.text, (LazyItemScope) scopeArg, (Composer) composerArg, ((Integer) changedArg).intValue());
            case 11:
                return ActiveSessionsScreenKt.logoutAllLabel(this.text, (RowScope) scopeArg, (Composer) composerArg, ((Integer) changedArg).intValue());
            case 12:
                // Branches 12, 13 and the default each call a different state-pane helper with a
                // RowScope receiver.
                return StatePaneKt.illustratedEmptyContent(this.text, (RowScope) scopeArg, (Composer) composerArg, ((Integer) changedArg).intValue());
            case 13:
                return StatePaneKt.errorStateContent(this.text, (RowScope) scopeArg, (Composer) composerArg, ((Integer) changedArg).intValue());
            // Takes every id above 13 and any negative id, so an unknown id renders the
            // append-state content instead of failing.
            default:
                return StatePaneKt.appendStateContent(this.text, (RowScope) scopeArg, (Composer) composerArg, ((Integer) changedArg).intValue());
        }
    }
}
