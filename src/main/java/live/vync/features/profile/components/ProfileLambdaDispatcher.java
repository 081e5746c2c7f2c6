/*
 * Packs many single-argument lambdas into one class, picked by the variant given at construction.
 * Most variants cast the argument to a String, Float, Boolean or activity target and return Unit
 * with no other effect. The rest return a value: an entity id, a media cell key, a boxed grid span
 * or a lazy sequence of feeds. The cast in each branch is the only check on the argument, so the
 * wrong type throws ClassCastException.
 */
package live.vync.features.profile.components;

import androidx.compose.foundation.lazy.grid.GridItemSpan;
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope;
import androidx.compose.foundation.lazy.grid.LazyGridSpanKt;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import live.social.features.home.models.FeedActivityTarget;
import live.vync.features.profile.models.Community;
import live.vync.features.profile.models.FollowUser;
import live.vync.features.profile.viewmodel.FeedsSuccess;

/** Single-argument callbacks, keys and span providers, selected by variant. */
public final class ProfileLambdaDispatcher implements Function1 {
    /**
     * Fixed per instance. Values 0 to 28 have their own branch, and every other value, negative
     * ones included, takes the feed-sequence branch.
     */
    public final int variant;

    public ProfileLambdaDispatcher(int i) {
        this.variant = i;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (this.variant) {
            // String callbacks like this one ignore the value. A null argument passes the cast and
            // also returns Unit.
            case 0:
                {
                    String s = (String) p0;
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    ((Float) p0).floatValue();
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    String s = (String) p0;
                    return Unit.INSTANCE;
                }
            case 3:
                // Variants 3 and 4 both map a community to its id.
                return ((Community) p0).getId();
            case 4:
                return ((Community) p0).getId();
            case 5:
                {
                    String s = (String) p0;
                    return Unit.INSTANCE;
                }
            case 6:
                {
                    String s = (String) p0;
                    return Unit.INSTANCE;
                }
            case 7:
                {
                    String s = (String) p0;
                    return Unit.INSTANCE;
                }
            case 8:
                {
                    ((Float) p0).floatValue();
                    return Unit.INSTANCE;
                }
            case 9:
                {
                    String s = (String) p0;
                    return Unit.INSTANCE;
                }
            case 10:
                {
                    String s = (String) p0;
                    return Unit.INSTANCE;
                }
            case 11:
                {
                    String s = (String) p0;
                    return Unit.INSTANCE;
                }
            case 12:
                {
                    String s = (String) p0;
                    return Unit.INSTANCE;
                }
            case 13:
                {
                    String s = (String) p0;
                    return Unit.INSTANCE;
                }
            case 14:
                {
                    String s = (String) p0;
                    return Unit.INSTANCE;
                }
            case 15:
                {
                    LazyGridItemSpanScope $this$GridItemSpan = (LazyGridItemSpanScope) p0;
                    // GridItemSpan is an inline value class, so the span of 3 cells is boxed in
                    // order to be returned as Object. Variants 15, 16 and 18 build the same span.
                    return GridItemSpan.box_impl(LazyGridSpanKt.GridItemSpan(3));
                }
            case 16:
                {
                    LazyGridItemSpanScope $this$GridItemSpan2 = (LazyGridItemSpanScope) p0;
                    return GridItemSpan.box_impl(LazyGridSpanKt.GridItemSpan(3));
                }
            case 17:
                // Returns the key field stored on the media cell.
                return ((ProfileMediaCell) p0).key;
            case 18:
                {
                    LazyGridItemSpanScope $this$GridItemSpan3 = (LazyGridItemSpanScope) p0;
                    return GridItemSpan.box_impl(LazyGridSpanKt.GridItemSpan(3));
                }
            case 19:
                {
                    String s = (String) p0;
                    return Unit.INSTANCE;
                }
            case 20:
                {
                    ((Float) p0).floatValue();
                    return Unit.INSTANCE;
                }
            case 21:
                {
                    String s = (String) p0;
                    return Unit.INSTANCE;
                }
            case 22:
                // Maps a follow user to its id.
                return ((FollowUser) p0).getId();
            case 23:
                {
                    String s = (String) p0;
                    return Unit.INSTANCE;
                }
            case 24:
                {
                    String s = (String) p0;
                    return Unit.INSTANCE;
                }
            case 25:
                {
                    String s = (String) p0;
                    return Unit.INSTANCE;
                }
            case 26:
                {
                    // Accepts a FeedActivityTarget and returns Unit without using it.
                    FeedActivityTarget target = (FeedActivityTarget) p0;
                    return Unit.INSTANCE;
                }
            case 27:
                {
                    String s = (String) p0;
                    return Unit.INSTANCE;
                }
            // Unboxes the Boolean and returns Unit. A null argument throws NullPointerException.
            case 28:
                {
                    ((Boolean) p0).booleanValue();
                    return Unit.INSTANCE;
                }
            default:
                // asSequence wraps the feeds list without copying it, so later sequence steps read
                // the list as it is when they run.
                return CollectionsKt.asSequence((Iterable) ((FeedsSuccess) p0).feeds);
        }
    }
}
