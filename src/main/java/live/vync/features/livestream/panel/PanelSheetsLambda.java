/*
 * Composable restart lambda for PanelSheets. It captures all ten arguments of one PanelSheets call
 * plus that call's changed flags. When invoked with a Composer, it repeats the call with the same
 * arguments in the same order and returns Unit.
 */
package live.vync.features.livestream.panel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import io.livekit.android.room.Room;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import live.vync.features.cylara.models.AudioParticipantInfo;

public final class PanelSheetsLambda implements Function2 {
    public final PanelSession session;
    public final LivestreamPanelState sheetState;
    public final Room room;
    public final boolean sheetEnabled;
    public final Function3 sheetContent;
    public final boolean sheetVisible;
    public final Function0 onDismiss;
    public final AudioParticipantInfo speaker;
    public final Function0 onAction;
    public final ChatAttachment callbacks;
    /**
     * Holds the changed bitmask from the captured call, and invoke sets the force bit on it before
     * reuse.
     */
    public final int changed;

    public PanelSheetsLambda(PanelSession session, LivestreamPanelState sheetState, Room room, boolean sheetEnabled,
            Function3 sheetContent, boolean sheetVisible, Function0 onDismiss, AudioParticipantInfo speaker,
            Function0 onAction, ChatAttachment callbacks, int changed) {
        this.session = session;
        this.sheetState = sheetState;
        this.room = room;
        this.sheetEnabled = sheetEnabled;
        this.sheetContent = sheetContent;
        this.sheetVisible = sheetVisible;
        this.onDismiss = onDismiss;
        this.speaker = speaker;
        this.onAction = onAction;
        this.callbacks = callbacks;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // ORing in 1 forces the repeated PanelSheets call to run its body, and the result passes
        // through updateChangedFlags before it is handed on.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        PanelSheetsKt.PanelSheets(session, sheetState, room, sheetEnabled, sheetContent, sheetVisible, onDismiss, speaker, onAction, callbacks, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
