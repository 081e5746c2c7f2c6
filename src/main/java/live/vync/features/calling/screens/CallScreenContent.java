/*
 * Renders the call room from the captured room, participant list, title, action callback and video
 * flag. Mode picks the function: 0 calls roomContent, 1 calls roomLayout, and any other value
 * calls roomView. invoke returns whatever that function returns.
 */
package live.vync.features.calling.screens;

import androidx.compose.runtime.Composer;

import io.livekit.android.room.Room;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CallScreenContent implements Function2 {
    public final int mode;
    public final Room room;
    public final List participants;
    public final String title;
    public final Function1 onAction;
    public final boolean isVideo;
    /**
     * Passed on exactly as captured, with no bit forced and no updateChangedFlags call.
     */
    public final int changedFlags;

    /**
     * The constructor takes changedFlags before mode, the reverse of the field order.
     */
    public CallScreenContent(Room room, List list, String str, Function1 function1, boolean z, int i, int i2) {
        this.mode = i2;
        this.room = room;
        this.participants = list;
        this.title = str;
        this.onAction = function1;
        this.isVideo = z;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.mode;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                return CallScreenKt.roomContent(this.room, this.participants, this.title, this.onAction, this.isVideo, composer, this.changedFlags);
            case 1:
                return CallScreenKt.roomLayout(this.room, this.participants, this.title, this.onAction, this.isVideo, composer, this.changedFlags);
            default:
                return CallScreenKt.roomView(this.room, this.participants, this.title, this.onAction, this.isVideo, composer, this.changedFlags);
        }
    }
}
