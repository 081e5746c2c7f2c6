/*
 * Replays a FeedVideoView call when Compose reruns it. The call uses the captured liked and
 * playing states, a muted flag and a click handler.
 */
package live.vync.features.home.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class FeedVideoComposable implements Function2 {
    public final State likedState;
    public final State playingState;
    public final boolean muted;
    public final Function0 onClick;
    public final int changed;

    public FeedVideoComposable(State likedState, State playingState, boolean muted, Function0 onClick, int changed) {
        this.likedState = likedState;
        this.playingState = playingState;
        this.muted = muted;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        // Passes changed exactly as captured, without updateChangedFlags or a force bit. It
        // ignores the flags argument entirely and returns FeedVideoView's result rather than Unit.
        return FeedVideoViewKt.FeedVideoView(this.likedState, this.playingState, this.muted, this.onClick, (Composer) composer, this.changed);
    }
}
