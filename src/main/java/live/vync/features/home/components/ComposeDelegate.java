/*
 * Holds the arguments of one of four composable calls and replays it when invoked with a Composer.
 * classId picks the call: 0 is the reposted-by line, 1 the avatar, 2 the autoplay visibility
 * wrapper, and any other value the tab pill. label, loading and selected hold different types for
 * each call, so the casts in invoke must match what the constructor was given.
 */
package live.vync.features.home.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import live.vync.features.auth.models.User;

public final class ComposeDelegate implements Function2 {
    public final Object label;
    public final Object loading;
    /**
     * Selects the branch in invoke. Any value other than 0, 1 and 2 falls through to the tab pill
     * branch.
     */
    public final int classId;
    public final boolean selected;
    /**
     * Passed on unchanged as the changed flags of the target call.
     */
    public final int changed;

    public ComposeDelegate(Object label, boolean selected, Object loading, int changed, int classId) {
        this.classId = classId;
        this.label = label;
        this.selected = selected;
        this.loading = loading;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer)object;
        switch (this.classId) {
            case 0:
                return FeedCardComponents.repostedByLine((String)this.label, (String)this.loading, this.selected, composer, this.changed);
            case 1:
                return FeedCardComponents.feedAvatar((User)this.label, (Function0)this.loading, this.selected, composer, this.changed);
            case 2:
                return FeedCardComponents.withAutoplayVisibility((State)this.label, this.selected, (Function3)this.loading, composer, this.changed);
            default:
                return FeedTabPagerKt.updateFeedTabPill((FeedTab)this.label, this.selected, (Function0)this.loading, composer, this.changed);
        }
    }

    /**
     * Fixes classId to 1, so this instance always renders the avatar with the given user and click
     * handler.
     */
    public ComposeDelegate(boolean selected, User label, Function0 loading, int changed) {
        this.classId = 1;
        this.selected = selected;
        this.label = label;
        this.loading = loading;
        this.changed = changed;
    }
}
