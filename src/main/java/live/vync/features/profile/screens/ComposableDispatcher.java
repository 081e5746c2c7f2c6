/*
 * Routes a two-argument call to one of many fixed bodies, chosen by an integer set at
 * construction. Modes 0, 2 and 3 only cast their arguments and return Unit.INSTANCE. Every other
 * mode treats the arguments as a Composer and a boxed Integer, forwards both to a static content
 * function in another feature package, and returns that function's result. The mode is the only
 * state, so one instance can be invoked any number of times with the same effect.
 */
package live.vync.features.profile.screens;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import live.vync.features.qr.QrScanActivityComposables;
import live.social.features.rewards.models.LeaderboardEntry;
import live.social.features.rewards.models.RewardItemDto;
import live.vync.features.rewards.v2.home.RewardsHomeComposables;
import live.vync.features.rewards.v2.promote.PromoteScreenSingletons;
import live.vync.features.rewards.v2.streak.StreakComposables;
import live.vync.features.search.screens.SearchComposables;
import live.vync.features.settings.components.organisms.TextSizeCardPreview;
import live.vync.features.settings.screens.ChatActionCallback;
import live.vync.features.settings.screens.DeleteAccountComposables;
import live.vync.features.settings.screens.FeedListComposableSingletons;
import live.vync.features.settings.screens.LazyItemContent;
import live.vync.features.settings.screens.ProfileRowContent;
import live.vync.features.settings.screens.SettingsComposables;
import live.vync.features.settings.screens.SettingsScreenContent;

// Shared two-argument lambda: the mode picks a no-op callback or a composable content body to run.
public final class ComposableDispatcher implements Function2 {
    /**
     * Final and set only by the constructor, so an instance always runs the same branch; values 0
     * to 28 pick a listed case, and any other value, including a negative one, falls to the
     * default branch.
     */
    public final int mode;
    public ComposableDispatcher(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The number is the only link between an instance and its content, so renumbering a case
        // changes what every instance built with that number does.
        switch (mode) {
            // The casts still check types: a non-String argument throws ClassCastException, while
            // null passes and the call returns Unit.INSTANCE with no other effect.
            case 0: {
                String provider = (String) obj;
                String str = (String) obj2;
                return Unit.INSTANCE;
            }
            // From this case on, the arguments must be a Composer and an Integer, or the casts
            // throw ClassCastException before the content function runs.
            case 1:
                return QrScanActivityComposables.closeIconContent((Composer) obj, (Integer) obj2);
            // The entry only has to pass its cast, so a null entry is accepted, but unboxing makes
            // a null Integer throw NullPointerException; unlike mode 0, the second argument is
            // checked this way.
            case 2: {
                LeaderboardEntry entry = (LeaderboardEntry) obj;
                ((Integer) obj2).intValue();
                return Unit.INSTANCE;
            }
            // Same contract as mode 2 with a reward item first: any RewardItemDto or null passes,
            // and the index must be a non-null Integer.
            case 3: {
                RewardItemDto item = (RewardItemDto) obj;
                ((Integer) obj2).intValue();
                return Unit.INSTANCE;
            }
            case 4:
                return RewardsHomeComposables.guideIcon((Composer) obj, (Integer) obj2);
            case 5:
                return PromoteScreenSingletons.removeImageIcon((Composer) obj, (Integer) obj2);
            case 6:
                return StreakComposables.headerContent((Composer) obj, (Integer) obj2);
            case 7:
                return StreakComposables.bodyContent((Composer) obj, (Integer) obj2);
            case 8:
                return SearchComposables.iconContent((Composer) obj, (Integer) obj2);
            case 9:
                return TextSizeCardPreview.preview((Composer) obj, (Integer) obj2);
            case 10:
                return ChatActionCallback.titleContent((Composer) obj, (Integer) obj2);
            case 11:
                return ChatActionCallback.iconContent((Composer) obj, (Integer) obj2);
            case 12:
                return ChatActionCallback.labelContent((Composer) obj, (Integer) obj2);
            case 13:
                return ChatActionCallback.leadingContent((Composer) obj, (Integer) obj2);
            case 14:
                return ChatActionCallback.trailingContent((Composer) obj, (Integer) obj2);
            case 15:
                return ChatActionCallback.actionContent((Composer) obj, (Integer) obj2);
            case 16:
                return ChatActionCallback.dividerContent((Composer) obj, (Integer) obj2);
            case 17:
                return ProfileRowContent.leadingContent((Composer) obj, (Integer) obj2);
            case 18:
                return ProfileRowContent.trailingContent((Composer) obj, (Integer) obj2);
            case 19:
                return SettingsComposables.titleContent((Composer) obj, (Integer) obj2);
            case 20:
                return SettingsComposables.iconContent((Composer) obj, (Integer) obj2);
            case 21:
                return SettingsComposables.actionContent((Composer) obj, (Integer) obj2);
            case 22:
                return LazyItemContent.itemContent((Composer) obj, (Integer) obj2);
            case 23:
                return DeleteAccountComposables.titleContent((Composer) obj, (Integer) obj2);
            case 24:
                return DeleteAccountComposables.iconContent((Composer) obj, (Integer) obj2);
            case 25:
                return DeleteAccountComposables.messageContent((Composer) obj, (Integer) obj2);
            case 26:
                return DeleteAccountComposables.actionContent((Composer) obj, (Integer) obj2);
            case 27:
                return FeedListComposableSingletons.itemContent((Composer) obj, (Integer) obj2);
            case 28:
                return SettingsScreenContent.titleContent((Composer) obj, (Integer) obj2);
            // Catches mode 29 and every value outside 0 to 28, so an unexpected mode draws this
            // content instead of failing.
            default:
                return SettingsScreenContent.iconContent((Composer) obj, (Integer) obj2);
        }
    }
}
