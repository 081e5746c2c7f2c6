/*
 * Holds every argument of RoomBottomSheetKt.roomVideoContent except the composer and int. It
 * supplies those two when it is called as a two-argument function. The constructor accepts
 * ComposableLambda for the main and overlay content and keeps them in Function2 fields. Nothing is
 * changed here, and each invoke reads the final fields and returns whatever the target returns.
 */
package live.vync.features.cylara.components.organisms;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambda;

import io.livekit.android.room.Room;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

import live.features.cylara.video.DiscussionVideoState;

public final class RoomAudioLambda implements Function2 {
    public final Function4 header;
    public final Function2 mainContent;
    public final Function2 overlayContent;
    /**
     * The same MutableState instance is handed over on every invocation, so values written through
     * it persist from one call to the next.
     */
    public final MutableState expandedState;
    public final DiscussionVideoState videoState;
    public final List participants;
    public final Room room;
    public final Function1 onParticipantClick;
    public final String currentUserId;
    public final Function0 onVideoToggle;
    public final boolean pipEnabled;

    /**
     * Fields are set in parameter order, and none are checked for null.
     */
    public RoomAudioLambda(Function4 header, ComposableLambda mainContent, ComposableLambda overlayContent,
            MutableState expandedState, DiscussionVideoState videoState, List participants, Room room,
            Function1 onParticipantClick, String currentUserId, Function0 onVideoToggle, boolean pipEnabled) {
        this.header = header;
        this.mainContent = mainContent;
        this.overlayContent = overlayContent;
        this.expandedState = expandedState;
        this.videoState = videoState;
        this.participants = participants;
        this.room = room;
        this.onParticipantClick = onParticipantClick;
        this.currentUserId = currentUserId;
        this.onVideoToggle = onVideoToggle;
        this.pipEnabled = pipEnabled;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // A non-Integer obj2 throws ClassCastException and a null one throws NullPointerException,
        // both before roomVideoContent runs.
        int intValue = (Integer) obj2;
        return RoomBottomSheetKt.roomVideoContent(this.header, this.mainContent, this.overlayContent,
                this.expandedState, this.videoState, this.participants, this.room, this.onParticipantClick,
                this.currentUserId, this.onVideoToggle, this.pipEnabled, composer, intValue);
    }
}
