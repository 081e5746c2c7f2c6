/*
 * Immutable pair of flags for the local camera, with value equality, copy helpers driven by bit
 * masks, and componentN accessors for destructuring.
 */
package live.features.cylara.video;

/**
 * Local camera state: whether the camera is on and whether it is busy.
 */
public final class LocalCameraState {
    public final boolean isOn;
    public final boolean isBusy;
    
    public LocalCameraState(boolean isOn, boolean isBusy) {
        super();
        this.isOn = isOn;
        this.isBusy = isBusy;
    }

    // Bit 1 of defaultMask makes isOn false; isBusy is always false.
    public LocalCameraState(boolean isOn, int defaultMask) {
        // Example: defaultMask 1 with isOn true yields (false, false), while defaultMask 0 keeps
        // isOn true; bits other than 1 are ignored.
        this((defaultMask & 1) != 0 ? false : isOn, false);
    }

    // Bits of defaultMask keep the state's own isOn (1) and isBusy (2).
    public static LocalCameraState copy(LocalCameraState state, boolean isOn, boolean isBusy, int defaultMask) {
        // Example: copy(state(true, false), false, true, 1) keeps isOn true from state and takes
        // isBusy true from the argument, while mask 3 returns a copy equal to state.
        boolean newIsOn = (defaultMask & 1) != 0 ? state.isOn : isOn;
        boolean newIsBusy = (defaultMask & 2) != 0 ? state.isBusy : isBusy;
        return new LocalCameraState(newIsOn, newIsBusy);
    }
    
    public final boolean component1() {
        return isOn;
    }
    
    public final boolean component2() {
        return isBusy;
    }
    
    @java.lang.Override()
    public final boolean equals(java.lang.Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LocalCameraState)) {
            return false;
        }
        LocalCameraState state = (LocalCameraState) other;
        if (isOn != state.isOn) {
            return false;
        }
        return isBusy == state.isBusy;
    }

    @java.lang.Override()
    public final int hashCode() {
        // The first field is multiplied by 31 before the second is added, so (true, false) and
        // (false, true) hash differently, in step with equals.
        int result = Boolean.hashCode(isOn) * 31;
        return Boolean.hashCode(isBusy) + result;
    }

    @java.lang.Override()
    public final String toString() {
        return "LocalCameraState(isOn=" + isOn + ", isBusy=" + isBusy + ")";
    }
}
