/*
 * Handles a send request from the panel, given two flags and a CameraFacing. It records a
 * PanelPendingMedia for the current panel key and then dismisses the active PanelSession. Calls
 * are ignored while busyState is true, or when there is no panel state with a non-null target.
 */
package live.vync.features.livestream.components.organisms;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import live.features.cylara.video.CameraFacing;
import live.vync.features.livestream.panel.LivestreamPanelState;
import live.vync.features.livestream.panel.PanelPendingMedia;
import live.vync.features.livestream.panel.PanelSession;

public final class PanelSendAction implements Function3 {
    public final State panelState;
    public final MutableState busyState;
    public final MutableState pendingMediaState;
    public final MutableState panelSessionState;

    public PanelSendAction(State state, MutableState mutableState, MutableState mutableState2, MutableState mutableState3) {
        this.panelState = state;
        this.busyState = mutableState;
        this.pendingMediaState = mutableState2;
        this.panelSessionState = mutableState3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        boolean z = ((Boolean) obj).booleanValue();
        boolean z2 = ((Boolean) obj2).booleanValue();
        CameraFacing cameraFacing = (CameraFacing) obj3;
        LivestreamPanelState value = (LivestreamPanelState) this.panelState.getValue();
        MutableState mutableState = this.busyState;
        // Two conditions must both hold: the busy guard must be false and a target must be
        // present. A null panel state counts as having no target.
        if (!((Boolean) mutableState.getValue()).booleanValue() && (value != null ? value.target : null) != null) {
            // Busy is set before anything else, so repeated taps are ignored until some other code
            // resets it.
            mutableState.setValue(true);
            // The key comes from the panel state as read at this moment. The two booleans keep the
            // order they arrived in: calling with (true, false, facing) stores
            // PanelPendingMedia(key, true, false, facing).
            this.pendingMediaState.setValue(new PanelPendingMedia(value.key, z, z2, cameraFacing));
            PanelSession panelSession = (PanelSession) this.panelSessionState.getValue();
            // If no session is open, the dismiss step is skipped, but the pending media and the
            // busy flag are still set.
            if (panelSession != null) {
                panelSession.dismiss();
            }
        }
        return Unit.INSTANCE;
    }
}
