/*
 * Routes a two-argument Kotlin function call to one of many fixed targets, picked by the kind
 * given at construction. Most kinds treat the arguments as a Composer and an Integer and return
 * whatever the named content function returns. Kinds 14 and 20 return the id of a Notification or
 * a Feed. The remaining string kinds only cast their arguments and return Unit. No state is kept
 * between calls beyond kind, so one instance can be invoked any number of times.
 */
package live.vync.features.messaging.screens;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import live.social.features.home.models.Feed;
import live.vync.features.notifications.models.Notification;
import live.vync.features.notifications.screens.NotificationsScreenSingletons;
import live.vync.features.profile.screens.ProfileListComposables;
import live.vync.features.profile.screens.ProfileMenuComposables;
import live.vync.features.profile.screens.ProfileScreenComposables;
import live.vync.features.profile.screens.FollowScreenComposablesKt;
import live.vync.features.profile.components.ProfileStatsKt;

/**
 * Dispatcher handling
 */
public final class ComposableDispatcher implements Function2 {
    /**
     * Fixed per instance. Kinds 0 to 28 each have a case, and every other value, negative ones
     * too, reaches the default branch.
     */
    public final int kind;

    public ComposableDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.kind) {
            // Kinds 0, 1, 15, 16 and 18 only cast their arguments, so a wrong type throws
            // ClassCastException. Otherwise they break out of the switch and invoke returns Unit.
            case 0:
                String action = (String) first;
                ((Boolean) second).booleanValue();
                break;
            case 1:
                String type = (String) first;
                String id = (String) second;
                break;
            case 2:
                // The Composer kinds pass first as the Composer and second as an Integer straight
                // to the target, and return its result rather than Unit.
                return ChatScreenComposables.headerContent((Composer) first, (Integer) second);
            case 3:
                return ChatScreenComposables.footerContent((Composer) first, (Integer) second);
            case 4:
                return MessageRequestLambdas.requestBannerContent((Composer) first, (Integer) second);
            case 5:
                return MenuItemLambdas.menuItemContent((Composer) first, (Integer) second);
            case 6:
                return MenuItemLambdas.menuItemIconContent((Composer) first, (Integer) second);
            case 7:
                return ChatScreenSingletonsKt.deleteTitleContent((Composer) first, (Integer) second);
            case 8:
                return ChatSettingsScreenLambdas.renameLabelContent((Composer) first, (Integer) second);
            case 9:
                return ChatSettingsScreenLambdas.groupNameLabelContent((Composer) first, (Integer) second);
            case 10:
                return ConversationListSingletons.deleteConfirmTitleContent((Composer) first, (Integer) second);
            case 11:
                return ConversationListSingletons.deleteConfirmMessageContent((Composer) first, (Integer) second);
            case 12:
                return ConversationListSingletons.clearIconContent((Composer) first, (Integer) second);
            case 13:
                return ReportDialogContentKt.reportDialogContent((Composer) first, (Integer) second);
            case 14:
                ((Integer) first).intValue();
                // first must be an Integer. It is unboxed only as a type check and is otherwise
                // ignored; the result is the id of the Notification in second.
                return ((Notification) second).getId();
            case 15:
                String tabId = (String) first;
                String title = (String) second;
                break;
            case 16:
                String filterKey = (String) first;
                String title2 = (String) second;
                break;
            case 17:
                return NotificationsScreenSingletons.renderMarkAllReadIcon((Composer) first, (Integer) second);
            case 18:
                String filterKey2 = (String) first;
                String name = (String) second;
                break;
            case 19:
                return ProfileStatsKt.profileStatsContent((Composer) first, (Integer) second);
            case 20:
                ((Integer) first).intValue();
                // Same shape as kind 14, but second is a Feed.
                return ((Feed) second).getId();
            case 21:
                return ProfileScreenComposables.profileHeaderContent((Composer) first, (Integer) second);
            case 22:
                return ProfileScreenComposables.profileTabsContent((Composer) first, (Integer) second);
            case 23:
                return ProfileScreenComposables.profileEmptyContent((Composer) first, (Integer) second);
            case 24:
                return FollowScreenComposablesKt.divider((Composer) first, (Integer) second);
            case 25:
                return FollowScreenComposablesKt.searchPlaceholder((Composer) first, (Integer) second);
            case 26:
                return FollowScreenComposablesKt.searchIcon((Composer) first, (Integer) second);
            case 27:
                return ProfileMenuComposables.profileMenuContent((Composer) first, (Integer) second);
            case 28:
                return ProfileListComposables.profileListItemContent((Composer) first, (Integer) second);
            // Kind 29 and every kind outside 0 to 28 render the empty profile list content.
            default:
                return ProfileListComposables.profileListEmptyContent((Composer) first, (Integer) second);
        }
        // Reached only by the casting-only kinds that break out of the switch.
        return Unit.INSTANCE;
    }
}
