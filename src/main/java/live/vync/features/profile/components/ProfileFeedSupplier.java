/*
 * Bundles four small no-argument functions used by the profile feed list, chosen by a variant and
 * two untyped captured values. Variant 0 starts a coroutine, variant 1 passes a gender option's
 * value to a callback, and variant 2 pairs a rectangle with a scroll float. Every other variant
 * collects the ids of feeds visible in the list. The types of primary and secondary depend on the
 * variant, and invoke casts them to match, so a mismatch throws ClassCastException when called.
 */
package live.vync.features.profile.components;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import androidx.compose.foundation.lazy.LazyListItemInfo;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.FloatState;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.geometry.Rect;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import live.vync.core.utils.GenderOption;
import live.social.features.home.models.Feed;
import live.vync.features.profile.viewmodel.FeedsSuccess;
import live.vync.features.profile.viewmodel.ProfileState;

/** Profile feed suppliers and actions, selected by variant. */
public final class ProfileFeedSupplier implements Function0 {
    public final int variant;
    /**
     * Untyped first capture: a coroutine scope, callback, rect state or profile state, depending
     * on the variant.
     */
    public final Object primary;
    public final Object secondary;

    public ProfileFeedSupplier(int i, Object o, Object o1) {
        this.variant = i;
        this.primary = o;
        this.secondary = o1;
    }

    /**
     * The list state comes first but is stored as secondary, and the variant is fixed at 3.
     */
    public ProfileFeedSupplier(LazyListState secondary, State primary) {
        this.variant = 3;
        this.secondary = secondary;
        this.primary = primary;
    }

    @Override
    public final Object invoke() {
        int variant = this.variant;
        Object primary = this.primary;
        Object secondary = this.secondary;
        switch (variant) {
            case 0:
                {
                    CoroutineScope scope = (CoroutineScope) primary;
                    LazyListState state = (LazyListState) secondary;
                    // The Job from launch is dropped, and invoke returns Unit without waiting for
                    // the coroutine to finish.
                    BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ProfileFeedListKt$ProfileFeedList$21$2$1$1$1(state, null));
                    return Unit.INSTANCE;
                }
            // The option's value field is passed to the callback, not the GenderOption itself.
            case 1:
                {
                    ((Function1) primary).invoke(((GenderOption) secondary).value);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    State fabRect = (MutableState) primary;
                    FloatState scrollY = (MutableFloatState) secondary;
                    float spacing = ProfileFeedListKt.itemSpacing;
                    // Reads both states on every call, so the returned Pair holds their current
                    // values: the stored Rect and, say, 120f when the scroll state holds 120.
                    return TuplesKt.to((Rect) fabRect.getValue(), scrollY.getFloatValue());
                }
            default:
                {
                    LazyListState state = (LazyListState) secondary;
                    State profileState = (State) primary;
                    float spacing = ProfileFeedListKt.itemSpacing;
                    ProfileState value = (ProfileState) profileState.getValue();
                    FeedsSuccess success;
                    // Any state other than FeedsSuccess leaves feeds null, so no ids are added and
                    // an empty set is returned.
                    if (value instanceof FeedsSuccess) {
                        success = (FeedsSuccess) value;
                    } else {
                        success = null;
                    }
                    List feeds;
                    if (success != null) {
                        feeds = success.feeds;
                    } else {
                        feeds = null;
                    }
                    // Collect the ids of the feeds currently visible in the list.
                    List<LazyListItemInfo> visibleItemsInfo;
                    List list = visibleItemsInfo = state.getLayoutInfo().getVisibleItemsInfo();
                    Iterable<LazyListItemInfo> iterable = (Iterable) visibleItemsInfo;
                    // LinkedHashSet keeps ids in on-screen order and drops repeats. It is presized
                    // to the number of visible items.
                    Collection collection = new LinkedHashSet<>(list.size());
                    for (LazyListItemInfo info : iterable) {
                        Feed orNull;
                        String id;
                        // Items are matched to feeds by list index, and getOrNull returns null
                        // past the end. With visible indices 4, 5 and 6 and six feeds, only the
                        // feeds at 4 and 5 contribute ids, and index 6 is skipped.
                        if (feeds != null && (orNull = (Feed) CollectionsKt.getOrNull(feeds, info.getIndex())) != null) {
                            id = orNull.getId();
                        } else {
                            id = null;
                        }
                        // Feeds whose id is null are left out as well.
                        if (id != null) {
                            collection.add(id);
                        }
                    }
                    return collection;
                }
        }
    }
}
