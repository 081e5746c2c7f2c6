/*
 * One callback class shared by several screens: the mode chosen at construction decides how invoke
 * reads its three stored objects and its argument. Modes 0, 1 and 4 fill a lazy list or grid. Mode
 * 2 removes an upload job from a view model's map. Mode 3 animates a graphics layer between two
 * rectangles by progress. Mode 5 adds a back-stack entry to a visible list. The default mode
 * handles a Giphy grid click. Every branch except 5 returns Unit.
 */
package live.vync.features.settings.components.organisms;

import kotlinx.coroutines.Job;
import androidx.compose.animation.core.Animatable;
import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.foundation.lazy.grid.LazyGridScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.graphics.GraphicsLayerScope;

import com.giphy.sdk.analytics.models.enums.ActionType;
import com.giphy.sdk.core.models.Media;
import com.giphy.sdk.ui.views.GiphyGridView;

import app.common.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import live.vync.features.cylara.components.molecules.ListItemAccessor;
import live.vync.features.livestream.gift.GiftColors;
import live.vync.features.messaging.components.organisms.IndexedLambda;
import live.vync.features.scheduled.screens.ScheduledPostsLambdaDispatch;
import live.vync.features.search.screens.ItemContentTypeProvider;
import live.vync.features.verification.screens.VerificationTypeItemContent;
import live.vync.features.verification.viewmodel.VerificationUiState;
import live.vync.features.verification.viewmodel.VerificationViewModel;
import live.vync.features.video.components.ValueMapperLambda;
import live.vync.features.wallet.gifts.GiftGridItemContent;
import live.vync.features.wallet.gifts.GiftsUi;

import androidx.navigation.NavBackStackEntry;


import androidx.navigation.compose.DialogNavigator;

import sb.o;

public final class SettingsItemsLambda implements Function1 {
    /**
     * source, first and second are untyped and are cast per mode in invoke, so objects of the
     * wrong types fail only there, with a ClassCastException.
     */
    public SettingsItemsLambda(Object source, Object first, Object second, int mode) {
        this.mode = mode;
        this.source = source;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (mode) {
            case 0:
                LazyListScope LazyColumn = (LazyListScope) obj;
                List users = (List) source;
                Function1 onUnblock = (Function1) first;
                Function1 onOpenProfile = (Function1) second;
                // Mode 0 adds one item per blocked user with no explicit key, so items are
                // identified by position. The same list is passed as both users and allUsers.
                LazyColumn.items(users.size(), null, new ItemContentTypeProvider(users, 6), ComposableLambdaKt.composableLambdaInstance(2039820996, true, new BlockedUsersListItem(users, onUnblock, onOpenProfile, users)));
                break;
            case 1:
                LazyListScope LazyColumn2 = (LazyListScope) obj;
                State uiState = (State) source;
                VerificationViewModel viewModel = (VerificationViewModel) first;
                androidx.navigation.NavController navigator = (androidx.navigation.NavController) second;
                // Mode 1 rebuilds the list from the current verification state on every invoke.
                // Keys, content types and item content all read this one filtered list, so their
                // indices line up.
                ArrayList filteredTypes = CommonUtils.filterVerificationTypes((VerificationUiState) uiState.getValue());
                final Function1 keyProvider = new IndexedLambda(15, new ScheduledPostsLambdaDispatch(20), filteredTypes);
                final Function1 contentTypeProvider = new ListItemAccessor(20, filteredTypes);
                final VerificationTypeItemContent itemContent = new VerificationTypeItemContent(filteredTypes, viewModel, navigator);
                LazyColumn2.items(filteredTypes.size(), keyProvider, contentTypeProvider, ComposableLambdaKt.composableLambdaInstance(802480018, true, itemContent));
                break;
            case 2:
                ((VerificationViewModel) source).uploadJobs.remove((String) first, (Job) second);
                break;
            case 3:
                GraphicsLayerScope graphicsLayerScope = (GraphicsLayerScope) obj;
                Rect rect = (Rect) source;
                Animatable progress = (Animatable) first;
                State finalBounds = (MutableState) second;
                // Mode 3: progress 0 places the layer at the start rectangle and progress 1 at the
                // final one. The final rectangle is read from state on each call, so bounds that
                // change mid-animation are picked up.
                Rect rect2 = (Rect) finalBounds.getValue();
                float floatValue = ((Number) progress.getValue()).floatValue();
                if (rect != null && rect2 != null) {
                    float targetWidth = rect2.getRight() - rect2.getLeft();
                    float targetHeight = rect2.getBottom() - rect2.getTop();
                    // A zero or negative target size skips scaling and translation, which avoids
                    // division by zero; alpha is still set below.
                    if (targetWidth > 0.0f && targetHeight > 0.0f) {
                        float startWidth = rect.getRight() - rect.getLeft();
                        float divisor = targetWidth;
                        float startScale = startWidth / divisor;
                        // Example: start width 100 and target width 400 give startScale 0.25, so
                        // progress 0.5 gives 0.625 and progress 1 gives 1. Width alone sets both
                        // axes.
                        float scale = startScale + (floatValue * (1.0f - startScale));
                        graphicsLayerScope.setScaleX(scale);
                        graphicsLayerScope.setScaleY(scale);
                        // Packed Offset: x in the high 32 bits, y in the low 32 bits
                        float offsetX = Float.intBitsToFloat((int) (rect.getCenter_F1C5BW0() >> 32)) - Float.intBitsToFloat((int) (rect2.getCenter_F1C5BW0() >> 32));
                        float remaining = 1.0f - floatValue;
                        // The offset shrinks linearly: at progress 0 the layer is shifted by the
                        // full difference between centres, and at progress 1 by zero.
                        graphicsLayerScope.setTranslationX(offsetX * remaining);
                        // The same interpolation for y, using the low 32 bits of each packed
                        // centre.
                        graphicsLayerScope.setTranslationY((Float.intBitsToFloat((int) (rect.getCenter_F1C5BW0() & 0xffffffffL)) - Float.intBitsToFloat((int) (rect2.getCenter_F1C5BW0() & 0xffffffffL))) * remaining);
                    }
                }
                // Alpha follows progress even when either rectangle is null.
                graphicsLayerScope.setAlpha(floatValue);
                break;
            case 4:
                LazyGridScope LazyVerticalGrid = (LazyGridScope) obj;
                GiftsUi gifts = (GiftsUi) source;
                Function1 onSelect = (Function1) first;
                GiftColors colors = (GiftColors) second;
                List tiles = gifts.tiles;
                ValueMapperLambda valueMapper = new ValueMapperLambda(18);
                // Mode 4 adds one grid cell per gift tile. The key and content type are computed
                // from the same tiles list, and the span argument is null.
                LazyVerticalGrid.items(tiles.size(), new ItemContentTypeProvider(tiles, 20, valueMapper), null, new ItemContentTypeProvider(tiles, 21), ComposableLambdaKt.composableLambdaInstance(-1117249557, true, new GiftGridItemContent(tiles, gifts, onSelect, colors)));
                break;
            case 5:
                SnapshotStateList visibleEntries = (SnapshotStateList) source;
                NavBackStackEntry entry = (NavBackStackEntry) first;
                DialogNavigator transitionState = (DialogNavigator) second;
                // Mode 5 adds the entry before building the result, and the returned object takes
                // the place of Unit.
                visibleEntries.add(entry);
                return new f5.k_2(transitionState, entry, visibleEntries, 4);
            default:
                GiphyGridView giphyGridView = (GiphyGridView) source;
                Media gif = (Media) first;
                o selection = (o) second;
                // The default mode reports the gif with ActionType.CLICK before handing the
                // selection to the grid view.
                giphyGridView.a.getGifTrackingManager$giphy_ui_2_5_1_release().b(gif, ActionType.CLICK);
                giphyGridView.b(selection);
                break;
        }
        return Unit.INSTANCE;
    }

    public SettingsItemsLambda(GiphyGridView giphyGridView, Media media, o giphySelection, int mode) {
        // Fixes mode at 6, so instances made through this constructor always run the default Giphy
        // branch.
        this.mode = 6;
        this.source = giphyGridView;
        this.first = media;
        this.second = giphySelection;
    }

    public final Object source;
    public final Object first;
    public final Object second;
    /**
     * Final and set only by a constructor, so each instance keeps one behaviour.
     */
    public final int mode;
}
