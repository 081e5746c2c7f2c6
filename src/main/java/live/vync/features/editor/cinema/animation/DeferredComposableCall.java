/*
 * Holds the arguments of one of two composable calls so the call can run later with a Composer:
 * kind 1 draws DiamondPolicySheetKt.DiamondPolicySheet and kind 0 draws
 * StudioTrackRowKt.LaneContent. Each constructor sets kind and fills the shared fields with its
 * own values, so subject, extra, formatter and action hold different types per kind, and the casts
 * in invoke depend on kind being right.
 */
package live.vync.features.editor.cinema.animation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.text.NumberFormat;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import live.vync.features.wallet.ConversionPolicy;
import live.vync.features.wallet.DiamondPolicy;
import live.vync.features.wallet.DiamondPolicySheetKt;

public final class DeferredComposableCall implements Function2 {
    /**
     * Only the policy constructor sets 1 and only the keyframe-track constructor sets 0, and
     * invoke treats any value other than 1 as the lane.
     */
    public final int kind;
    public final Object subject;
    public final long timeMs;
    public final Object extra;
    public final long duration;
    public final Object formatter;
    public final Function action;
    public final int changeFlags;

    public DeferredComposableCall(DiamondPolicy diamondPolicy, ConversionPolicy conversionPolicy, long timeMs, long duration, NumberFormat numberFormat, Function0 onDismiss, int changeFlags) {
        this.kind = 1;
        this.subject = diamondPolicy;
        this.extra = conversionPolicy;
        this.timeMs = timeMs;
        this.duration = duration;
        this.formatter = numberFormat;
        this.action = onDismiss;
        this.changeFlags = changeFlags;
    }

    public DeferredComposableCall(KeyframeTrack keyframeTrack, long timeMs, Long selectedId, long duration, Function1 onKeyframeChange, Function2 keyframeEditor, int changeFlags) {
        this.kind = 0;
        this.subject = keyframeTrack;
        this.timeMs = timeMs;
        this.extra = selectedId;
        this.duration = duration;
        // For kind 0, formatter holds the keyframe change callback and not a number format.
        this.formatter = onKeyframeChange;
        this.action = keyframeEditor;
        this.changeFlags = changeFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        switch (i) {
            case 1:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Bit 1 is added to the stored flags, which then go through updateChangedFlags
                // before the sheet call.
                int $changed = RecomposeScopeImplKt.updateChangedFlags(this.changeFlags | 1);
                DiamondPolicySheetKt.DiamondPolicySheet((DiamondPolicy) this.subject, (ConversionPolicy) this.extra, this.timeMs, this.duration, (NumberFormat) this.formatter, (Function0) this.action, composer, $changed);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                // Kind 0 passes changeFlags as stored and returns whatever LaneContent returns.
                return StudioTrackRowKt.LaneContent((KeyframeTrack) this.subject, this.timeMs, (Long) this.extra, this.duration, (Function1) this.formatter, (Function2) this.action, composer2, this.changeFlags);
        }
    }
}
