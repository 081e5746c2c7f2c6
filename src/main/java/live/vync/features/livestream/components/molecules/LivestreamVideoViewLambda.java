/*
 * Captures every argument of LivestreamVideoView and replays the call when invoked with a
 * Composer. The arguments are the renderer initializer, LiveKit video track, modifier, mirror
 * flag, label, primary flag, scaling type, content slot and label visibility. Both branches of
 * invoke are identical, so the value of $type does not change the result. Either way, the same
 * composable runs with bit 0 of $changed set and passed through updateChangedFlags, and Unit is
 * returned.
 */
package live.vync.features.livestream.components.molecules;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import io.livekit.android.room.track.VideoTrack;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import livekit.org.webrtc.RendererCommon;

public final class LivestreamVideoViewLambda implements Function2 {
    /**
     * Chosen by the caller; every value leads to the same call.
     */
    public final int $type;
    public final VideoTrack $track;
    public final String $label;
    /**
     * A WebRTC scaling type, stored under the name $overlay and passed in the seventh argument
     * slot.
     */
    public final RendererCommon.ScalingType $overlay;
    /**
     * Passed through unchanged as the first argument; VideoRendererInitializer is one
     * implementation of this interface.
     */
    public final RendererInitializer $renderer;
    public final int $changed;
    public final Modifier $modifier;
    public final boolean $mirror;
    public final boolean $primary;
    /**
     * A content slot, itself a two-argument function, passed through unchanged.
     */
    public final Function2 $content;
    public final int $variantCount;
    public final boolean $showLabel;

    public LivestreamVideoViewLambda(RendererInitializer renderer, VideoTrack track, Modifier modifier, boolean mirror, String label, boolean primary, RendererCommon.ScalingType overlay, Function2 content, boolean showLabel, int changed, int variantCount, int type) {
        this.$type = type;
        this.$renderer = renderer;
        this.$track = track;
        this.$modifier = modifier;
        this.$mirror = mirror;
        this.$label = label;
        this.$primary = primary;
        this.$overlay = overlay;
        this.$content = content;
        this.$showLabel = showLabel;
        this.$changed = changed;
        this.$variantCount = variantCount;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.$type) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // For example, a stored $changed of 8 enters updateChangedFlags as 9.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                LivestreamVideoViewKt.LivestreamVideoView(this.$renderer, this.$track, this.$modifier, this.$mirror, this.$label, this.$primary, this.$overlay, this.$content, this.$showLabel, composer, updateChangedFlags, this.$variantCount);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                LivestreamVideoViewKt.LivestreamVideoView(this.$renderer, this.$track, this.$modifier, this.$mirror, this.$label, this.$primary, this.$overlay, this.$content, this.$showLabel, composer, updateChangedFlags, this.$variantCount);
                return Unit.INSTANCE;
            }
        }
    }
}
