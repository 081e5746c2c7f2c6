/*
 * Immutable bundle of what a livestream panel needs: the viewer's role, the seat controls, the
 * seat count, two mute flags and seven no-argument callbacks for seat, mic, camera and dismiss
 * actions. Every field is public and final and is set once by the constructor, and the getters
 * only return fields.
 */
package live.vync.features.livestream.panel;

import kotlin.jvm.functions.Function0;

public final class PanelConfig {
    public final PanelRole role;
    public final PanelControls seat;
    public final int seatCount;
    public final boolean muted;
    public final boolean canMute;
    /**
     * Callbacks are raw Function0 values stored exactly as passed, and the constructor checks none
     * of them for null.
     */
    public final Function0 onRequestSeat;
    public final Function0 onCancelRequest;
    public final Function0 onLeaveSeat;
    public final Function0 onToggleMic;
    public final Function0 onToggleCamera;
    public final Function0 onFlipCamera;
    public final Function0 onDismiss;

    public PanelConfig(PanelRole role, PanelControls seat, int seatCount, boolean muted, boolean canMute,
            Function0 onRequestSeat, Function0 onCancelRequest, Function0 onLeaveSeat, Function0 onToggleMic,
            Function0 onToggleCamera, Function0 onFlipCamera, Function0 onDismiss) {
        this.role = role;
        this.seat = seat;
        this.seatCount = seatCount;
        this.muted = muted;
        this.canMute = canMute;
        this.onRequestSeat = onRequestSeat;
        this.onCancelRequest = onCancelRequest;
        this.onLeaveSeat = onLeaveSeat;
        this.onToggleMic = onToggleMic;
        this.onToggleCamera = onToggleCamera;
        this.onFlipCamera = onFlipCamera;
        this.onDismiss = onDismiss;
    }

    /**
     * Returns canMute, so switching counts as allowed exactly when muting is allowed.
     */
    public final boolean getAllowedToSwitch() {
        return canMute;
    }

    public final PanelControls getSeat() {
        return seat;
    }

    public final Function0 getOnToggleMic() {
        return onToggleMic;
    }

    public final Function0 getOnFlipCamera() {
        return onFlipCamera;
    }

    public final Function0 getOnDismiss() {
        return onDismiss;
    }
}
