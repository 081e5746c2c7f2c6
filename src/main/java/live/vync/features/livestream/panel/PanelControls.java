/*
 * Immutable value that holds five boolean flags for the panel controls. equals, hashCode and
 * toString all cover the five fields in declaration order.
 */
package live.vync.features.livestream.panel;



public final class PanelControls {
    public final boolean raiseHand;
    public final boolean handUp;
    public final boolean micAndCamera;
    public final boolean leavePanel;
    public final boolean handsQueue;

    public PanelControls(boolean raiseHand, boolean handUp, boolean micAndCamera, boolean leavePanel, boolean handsQueue) {
        this.raiseHand = raiseHand;
        this.handUp = handUp;
        this.micAndCamera = micAndCamera;
        this.leavePanel = leavePanel;
        this.handsQueue = handsQueue;
    }

    /**
     * handsQueue is the only flag with a getter, so the other flags are read through their public
     * fields.
     */
    public final boolean getHandsQueue() {
        return handsQueue;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // instanceof also rejects null, so equals(null) returns false.
        if (!(other instanceof PanelControls)) {
            return false;
        }
        PanelControls panelControls = (PanelControls) other;
        // Fields are compared in declaration order, and the first mismatch returns false.
        if (raiseHand != panelControls.raiseHand) {
            return false;
        }
        if (handUp != panelControls.handUp) {
            return false;
        }
        if (micAndCamera != panelControls.micAndCamera) {
            return false;
        }
        if (leavePanel != panelControls.leavePanel) {
            return false;
        }
        return handsQueue == panelControls.handsQueue;
    }

    @Override
    public final int hashCode() {
        // Folds the five fields with the usual multiplier of 31. Boolean.hashCode gives 1231 for
        // true and 1237 for false. For example, with all five flags true, the fold gives 1231,
        // 39392, 1222383, 37895104, then 1174748224 before the last add, for a final value of
        // 1174749455.
        int hash = ((((((Boolean.hashCode(raiseHand) * 31) + Boolean.hashCode(handUp)) * 31) + Boolean.hashCode(micAndCamera)) * 31) + Boolean.hashCode(leavePanel)) * 31;
        return Boolean.hashCode(handsQueue) + hash;
    }

    @Override
    public final String toString() {
        // Produces text such as PanelControls(raiseHand=true, handUp=false, micAndCamera=true,
        // leavePanel=false, handsQueue=true).
        StringBuilder builder = new StringBuilder("PanelControls(raiseHand=").append(raiseHand).append(", handUp=").append(handUp).append(", micAndCamera=");
        builder.append(micAndCamera).append(", leavePanel=").append(leavePanel).append(", handsQueue=");
        return builder.append(handsQueue).append(")").toString();
    }
}
