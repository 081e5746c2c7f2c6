/*
 * Serves two uses, chosen by variant. Variant 0 is a video size callback: it stores the reported
 * (int, int) pair only when the reporting track is the current remote primary track. Any other
 * variant repeats PortraitLivestreamScreenKt.SpacingLarge with the captured config, action and
 * modifier.
 */
package live.vync.features.livestream.components.organisms;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;

import io.livekit.android.room.track.VideoTrack;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import live.vync.features.livestream.panel.PanelConfig;

public final class TrackSizeCallback implements Function2 {

    public final int variant;
    public final Object first;
    public final Object second;
    public final Object third;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                int intValue = ((Integer) obj).intValue();
                int intValue2 = ((Integer) obj2).intValue();
                VideoTrack track = (VideoTrack) this.first;
                State remotePrimaryTrack = (State) this.second;
                MutableState onSizeChanged = (MutableState) this.third;
                // This compares references, not equals. A size report from any other track, such
                // as one that has since been replaced, is ignored and cannot overwrite the current
                // pair.
                if (((VideoTrack) remotePrimaryTrack.getValue()) == track) {
                    // The pair is stored in argument order, so a callback with (720, 1280) stores
                    // Pair(720, 1280).
                    onSizeChanged.setValue(TuplesKt.to(Integer.valueOf(intValue), Integer.valueOf(intValue2)));
                }
                return Unit.INSTANCE;
            default:
                Composer composer = (Composer) obj;
                // The Integer change flag is passed as received, without the updateChangedFlags
                // step that BattleColumnRegionContent applies.
                return PortraitLivestreamScreenKt.SpacingLarge((PanelConfig) this.first, (Function0) this.second, (Modifier) this.third, composer, (Integer) obj2);
        }
    }

    /**
     * The last argument selects the variant; the three objects fill the slots in order.
     */
    public TrackSizeCallback(Object obj, Object obj2, Object obj3, int i) {
        this.variant = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }
}
