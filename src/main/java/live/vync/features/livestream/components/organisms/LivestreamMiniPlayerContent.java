/*
 * Stores every argument of one LivestreamMiniPlayer_VUNtLto call and replays that call when
 * invoked with a Composer and an Integer. This lets the mini player be composed again with the
 * same room, track, callbacks, offset, label and flags. Both classId branches make the identical
 * call, so the value of classId does not alter the result. The Integer passed at invoke time is
 * unboxed and discarded; the flag ints stored at construction are used instead.
 */
package live.vync.features.livestream.components.organisms;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.geometry.Offset;

import io.livekit.android.room.Room;
import io.livekit.android.room.track.VideoTrack;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LivestreamMiniPlayerContent implements Function2 {
    public final int $$changed;
    public final int $$changed1;
    public final Function0 $onLongPress;
    public final Function0 $onTap;
    public final Modifier $modifier;
    public final int classId;
    public final boolean $isEnabled;
    public final Function1 $onDrag;
    public final boolean $isMirrored;
    public final VideoTrack $videoTrack;
    public final Offset $offset;
    public final String $label;
    public final Room $room;

    public LivestreamMiniPlayerContent(Room room, VideoTrack videoTrack, Function0 function0, Function0 function02, Function1 function1, Offset offset, boolean z, String str, boolean z2, Modifier modifier, int i, int i2, int i3) {
        this.classId = i3;
        this.$room = room;
        this.$videoTrack = videoTrack;
        this.$onTap = function0;
        this.$onLongPress = function02;
        this.$onDrag = function1;
        this.$offset = offset;
        this.$isMirrored = z;
        this.$label = str;
        this.$isEnabled = z2;
        this.$modifier = modifier;
        // The two flag ints are stored at construction and used on every replay, so a replay sees
        // the same flags as the first call apart from the bit set below.
        this.$$changed = i;
        this.$$changed1 = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // The lowest bit is OR-ed into $$changed before updateChangedFlags, while
                // $$changed1 is passed exactly as stored.
                LivestreamMiniPlayerKt.LivestreamMiniPlayer_VUNtLto(this.$room, this.$videoTrack, this.$onTap, this.$onLongPress, this.$onDrag, this.$offset, this.$isMirrored, this.$label, this.$isEnabled, this.$modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$changed1);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Identical to case 0, so any classId gives the same call.
                LivestreamMiniPlayerKt.LivestreamMiniPlayer_VUNtLto(this.$room, this.$videoTrack, this.$onTap, this.$onLongPress, this.$onDrag, this.$offset, this.$isMirrored, this.$label, this.$isEnabled, this.$modifier, composer2, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$changed1);
                return Unit.INSTANCE;
        }
    }
}
