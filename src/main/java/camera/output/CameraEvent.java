/*
 * Wraps one surface output as an event value: two events are equal exactly when their outputs are
 * equal, the hash comes from the output's hash, and the text form always reports event code 0.
 */
package camera.output;

import processing.SurfaceOutput;

public final class CameraEvent {
    public final SurfaceOutput surfaceOutput;

    public CameraEvent(SurfaceOutput surfaceOutput) {
        this.surfaceOutput = surfaceOutput;
    }

    @Override
    public final boolean equals(Object other) {
        boolean equal;
        if (other == this) {
            equal = true;
        } else {
            if (other instanceof CameraEvent) {
                if (this.surfaceOutput.equals(((CameraEvent) other).surfaceOutput)) {
                    equal = true;
                    return equal;
                }
            }

            equal = false;
        }

        return equal;
    }

    @Override
    public final int hashCode() {
        // XORing with a fixed constant still gives equal hashes for equal outputs, as equals
        // requires.
        return this.surfaceOutput.hashCode() ^ 0xd5009d89;
    }

    @Override
    public final String toString() {
        SurfaceOutput output = this.surfaceOutput;
        return "Event{eventCode=0, surfaceOutput=" + String.valueOf(output) + "}";
    }
}
