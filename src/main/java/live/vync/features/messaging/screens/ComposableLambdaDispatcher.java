/*
 * Adapts a Function3 call (scope, composer, change mask) to one of thirty static composable
 * content methods. These are spread across the chat settings, conversation list, moderation,
 * invite, report dialog, notification, post gift and profile classes. The kind fixed at
 * construction picks the target on every invoke. The three untyped arguments are cast to the scope
 * type that target expects, the Composer and an Integer mask, and the target's return value is
 * handed back as is.
 */
package live.vync.features.messaging.screens;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.foundation.lazy.grid.LazyGridItemScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

import live.vync.features.notifications.components.NotificationCardLambdasKt;
import live.vync.features.notifications.components.NotificationListSingletons;
import live.vync.features.postgifts.PostGiftSheetLambdas;
import live.vync.features.profile.components.ProfileFeedListSingletonsKt;
import live.vync.features.profile.components.ProfileHeaderKt;
import live.vync.features.profile.components.ProfileMediaGridSingletonsKt;
import live.vync.features.profile.components.ProfileStatsKt;

// Routes a composable lambda invocation to the body selected by kind.
public final class ComposableLambdaDispatcher implements Function3 {
    /**
     * Selects the target. Values 0 to 28 have explicit cases; any other value, negatives included,
     * falls to the profile media grid progress item.
     */
    public final int kind;

    public ComposableLambdaDispatcher(int i) {
        this.kind = i;
    }

    /**
     * The scope cast depends on kind: RowScope, LazyItemScope, BoxScope for 20, or
     * LazyGridItemScope for the default. Pairing a kind with the wrong scope type throws
     * ClassCastException at the cast, before the target runs.
     */
    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object scope, Object composer, Object changed) {
        switch (this.kind) {
            // Kinds 0 to 8 go to ChatSettingsScreenLambdas. Kinds 0 and 1 take a RowScope and the
            // rest take a LazyItemScope.
            case 0:
                return ChatSettingsScreenLambdas.saveLabelContent((RowScope) scope, (Composer) composer, (Integer) changed);
            case 1:
                return ChatSettingsScreenLambdas.cancelLabelContent((RowScope) scope, (Composer) composer, (Integer) changed);
            case 2:
                return ChatSettingsScreenLambdas.pollsSettingsTitleContent((LazyItemScope) scope, (Composer) composer, (Integer) changed);
            case 3:
                return ChatSettingsScreenLambdas.spacerContent((LazyItemScope) scope, (Composer) composer, (Integer) changed);
            case 4:
                return ChatSettingsScreenLambdas.notificationsTitleContent((LazyItemScope) scope, (Composer) composer, (Integer) changed);
            case 5:
                return ChatSettingsScreenLambdas.privacyTitleContent((LazyItemScope) scope, (Composer) composer, (Integer) changed);
            case 6:
                return ChatSettingsScreenLambdas.groupSettingsTitleContent((LazyItemScope) scope, (Composer) composer, (Integer) changed);
            case 7:
                return ChatSettingsScreenLambdas.chatRulesSectionContent((LazyItemScope) scope, (Composer) composer, (Integer) changed);
            case 8:
                return ChatSettingsScreenLambdas.organizationTitleContent((LazyItemScope) scope, (Composer) composer, (Integer) changed);
            // Kinds 9 to 13 go to ConversationListSingletons: two RowScope labels, then three
            // LazyItemScope headers.
            case 9:
                return ConversationListSingletons.deleteLabelContent((RowScope) scope, (Composer) composer, (Integer) changed);
            case 10:
                return ConversationListSingletons.cancelLabelContent((RowScope) scope, (Composer) composer, (Integer) changed);
            case 11:
                return ConversationListSingletons.pinnedHeaderContent((LazyItemScope) scope, (Composer) composer, (Integer) changed);
            case 12:
                return ConversationListSingletons.communitiesHeaderContent((LazyItemScope) scope, (Composer) composer, (Integer) changed);
            case 13:
                return ConversationListSingletons.recentHeaderContent((LazyItemScope) scope, (Composer) composer, (Integer) changed);
            // Kinds 14 to 17 each go to a single method in a moderation, invite or report class.
            // Only 17 takes a RowScope.
            case 14:
                return ModerationSettingsRowsLambdas.moderationSectionTitleContent((LazyItemScope) scope, (Composer) composer, (Integer) changed);
            case 15:
                return ModeratorPermissionsComposables.moderatorHeader((LazyItemScope) scope, (Composer) composer, (Integer) changed);
            case 16:
                return PendingInvitesSectionSingletons.content((LazyItemScope) scope, (Composer) composer, (Integer) changed);
            case 17:
                return ReportDialogContentKt.dialogButtonContent((RowScope) scope, (Composer) composer, (Integer) changed);
            // Kinds 18 to 21 go to notification classes. Kind 20 is the only BoxScope target in
            // the switch.
            case 18:
                return NotificationCardLambdasKt.joinLabel((RowScope) scope, (Composer) composer, (Integer) changed);
            case 19:
                return NotificationCardLambdasKt.declineLabel((RowScope) scope, (Composer) composer, (Integer) changed);
            case 20:
                return NotificationListSingletons.emptyState((BoxScope) scope, (Composer) composer, (Integer) changed);
            case 21:
                return NotificationListSingletons.footer((LazyItemScope) scope, (Composer) composer, (Integer) changed);
            case 22:
                return PostGiftSheetLambdas.walletCoinsContent((RowScope) scope, (Composer) composer, (Integer) changed);
            // Kinds 23 to 28 go to profile components. All take a RowScope except the
            // LazyItemScope loading item at 28.
            case 23:
                return ProfileHeaderKt.headerNameContent((RowScope) scope, (Composer) composer, (Integer) changed);
            case 24:
                return ProfileHeaderKt.headerActionContent((RowScope) scope, (Composer) composer, (Integer) changed);
            case 25:
                return ProfileHeaderKt.headerAvatarContent((RowScope) scope, (Composer) composer, (Integer) changed);
            case 26:
                return ProfileStatsKt.statsCountContent((RowScope) scope, (Composer) composer, (Integer) changed);
            case 27:
                return ProfileStatsKt.statsLabelContent((RowScope) scope, (Composer) composer, (Integer) changed);
            case 28:
                return ProfileFeedListSingletonsKt.loadingItem((LazyItemScope) scope, (Composer) composer, (Integer) changed);
            // This catch-all always casts to LazyGridItemScope, whatever the kind value is.
            default:
                return ProfileMediaGridSingletonsKt.progressItem((LazyGridItemScope) scope, (Composer) composer, (Integer) changed);
        }
    }
}
