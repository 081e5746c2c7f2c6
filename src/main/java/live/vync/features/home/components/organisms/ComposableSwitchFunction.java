package live.vync.features.home.components.organisms;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import live.vync.features.livestream.models.LivestreamMessage;

import live.vync.features.home.edit.EditPostLambdas;
import live.vync.features.home.screens.FeedActivityScreenSingletons;
import live.vync.features.home.screens.HomeScreenComposables;
import live.vync.features.home.screens.FeedViewScreenSingletons;
import live.vync.features.home.screens.FeedListComposables;
import live.vync.features.home.screens.FeedDetailSingletons;
import live.vync.features.home.screens.ImageViewerIcons;
import live.vync.features.home.screens.ThreadScreenComposables;
import live.vync.features.livestream.battle.ui.BattleUiComposables;
import live.vync.features.livestream.components.molecules.RailCallbacks;
import live.vync.features.livestream.components.molecules.RowMenuComposables;
import live.vync.features.livestream.components.molecules.SettingsSheetLambdas;
import live.vync.features.livestream.components.molecules.ChatBubbleComposables;
import live.vync.features.livestream.components.molecules.ParticipantsBottomSheetSingletons;
import live.vync.features.livestream.components.molecules.RoomInfoDialogSingletons;
import live.vync.features.livestream.components.organisms.MiniPlayerComposables;
import live.vync.features.livestream.components.organisms.LiveRoomOrganismComposables;

/** Dispatches to one of several composable lambdas selected by {@code variant}. */
public final class ComposableSwitchFunction implements Function2 {
    /**
     * Selects the target in invoke. Values 0 to 28 map to fixed lambdas. Any other value,
     * negatives included, falls to the default branch.
     */
    public final int variant;

    public ComposableSwitchFunction(int variant) {
        this.variant = variant;
    }

    /**
     * Every branch except 27 casts p1 to Composer and p2 to Integer, so other argument types throw
     * ClassCastException. The result is whatever the chosen lambda returns.
     */
    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (variant) {
            // Callers construct instances with these numbers, so renumbering a case silently
            // retargets every existing caller.
            case 0:
                return OrganismCardComponents.cardContent((Composer) p1, (Integer) p2);
            case 1:
                return EditPostLambdas.titleContent((Composer) p1, (Integer) p2);
            case 2:
                return EditPostLambdas.iconContent((Composer) p1, (Integer) p2);
            case 3:
                return EditPostLambdas.actionContent((Composer) p1, (Integer) p2);
            case 4:
                return EditPostLambdas.placeholderContent((Composer) p1, (Integer) p2);
            case 5:
                return FeedActivityScreenSingletons.activityContent((Composer) p1, (Integer) p2);
            case 6:
                return HomeScreenComposables.homeContent((Composer) p1, (Integer) p2);
            case 7:
                return FeedViewScreenSingletons.titleContent((Composer) p1, (Integer) p2);
            case 8:
                return FeedViewScreenSingletons.emptyContent((Composer) p1, (Integer) p2);
            case 9:
                return FeedListComposables.listContent((Composer) p1, (Integer) p2);
            case 10:
                return FeedDetailSingletons.titleContent((Composer) p1, (Integer) p2);
            case 11:
                return FeedDetailSingletons.navigationIcon((Composer) p1, (Integer) p2);
            case 12:
                return ImageViewerIcons.closeIcon((Composer) p1, (Integer) p2);
            case 13:
                return ImageViewerIcons.shareIcon((Composer) p1, (Integer) p2);
            case 14:
                return ThreadScreenComposables.threadContent((Composer) p1, (Integer) p2);
            case 15:
                return BattleUiComposables.leadingContent((Composer) p1, (Integer) p2);
            case 16:
                return BattleUiComposables.trailingContent((Composer) p1, (Integer) p2);
            case 17:
                return RailCallbacks.railContent((Composer) p1, (Integer) p2);
            case 18:
                return RowMenuComposables.leadingIcon((Composer) p1, (Integer) p2);
            case 19:
                return RowMenuComposables.trailingIcon((Composer) p1, (Integer) p2);
            case 20:
                return RowMenuComposables.labelContent((Composer) p1, (Integer) p2);
            case 21:
                return RowMenuComposables.dividerContent((Composer) p1, (Integer) p2);
            case 22:
                return SettingsSheetLambdas.sheetContent((Composer) p1, (Integer) p2);
            case 23:
                return ChatBubbleComposables.bubbleContent((Composer) p1, (Integer) p2);
            case 24:
                return ChatBubbleComposables.avatarContent((Composer) p1, (Integer) p2);
            case 25:
                return ParticipantsBottomSheetSingletons.sheetContent((Composer) p1, (Integer) p2);
            case 26:
                return RoomInfoDialogSingletons.dialogContent((Composer) p1, (Integer) p2);
            // Here the roles are reversed: p1 is the list index and p2 the message. The index is
            // only unboxed, so a null or non-Integer p1 throws. The message's id is returned and
            // the index is otherwise ignored.
            case 27:
                {
                    // Item key for a message list: (index, message) -> message id
                    ((Integer) p1).intValue();
                    return ((LivestreamMessage) p2).getId();
                }
            case 28:
                return MiniPlayerComposables.playerContent((Composer) p1, (Integer) p2);
            // Catches 29 and every out-of-range value, so a mistyped variant renders the live room
            // content instead of failing.
            default:
                return LiveRoomOrganismComposables.roomContent((Composer) p1, (Integer) p2);
        }
    }
}
