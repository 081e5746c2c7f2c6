/*
 * Replays one of four composable calls whose first argument is a receiver-style value, with
 * classId picking the target. label and selected are the two captured values. The three invoke
 * arguments, a scope or Boolean, then the Composer, then the Integer flags, are handed on in that
 * order. Each branch casts the captured values to the types its target expects, so a classId that
 * does not match them fails with a ClassCastException.
 */
package live.vync.features.home.components;

import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.material3.pulltorefresh.PullToRefreshState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import live.vync.features.auth.models.User;
import live.vync.features.home.viewmodel.FeedLoaded;

public final class ComposeDelegate3 implements Function3 {
    /**
     * 0 is the card header, 1 the pull-to-refresh indicator, 2 the trending rooms item, and any
     * other value the animated overlay.
     */
    public final int classId;
    public final Object label;
    public final Object selected;

    public ComposeDelegate3(int classId, Object label, Object selected) {
        this.classId = classId;
        this.label = label;
        this.selected = selected;
    }

    @Override
    public final Object invoke(Object object, Object object2, Object object3) {
        switch (this.classId) {
            case 0:
                // In this branch the first invoke argument is a Boolean, not a scope.
                return FeedCardComponents.feedCardHeader((User)this.label, (Function0)this.selected, (Boolean)object, (Composer)object2, (Integer)object3);
            case 1:
                return FeedListKt.feedPullToRefreshIndicator((PullToRefreshState)this.label, (FeedLoaded)this.selected, (BoxScope)object, (Composer)object2, (Integer)object3);
            case 2:
                return FeedListKt.trendingRoomsItem((Function1)this.label, (Function0)this.selected, (LazyItemScope)object, (Composer)object2, (Integer)object3);
            default:
                return FeedYouTubeViewKt.animatedOverlayContent((String)this.label, (MutableState)this.selected, (AnimatedVisibilityScope)object, (Composer)object2, (Integer)object3);
        }
    }
}
