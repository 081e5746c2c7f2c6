/*
 * Holds one CameraFlags, made at class initialization, in the static Companion field.
 */
package app.config;

public abstract class CameraFlagsHolder {
    public static final CameraFlags Companion;

    static {
        CameraFlags cameraFlags = new CameraFlags();
        Companion = cameraFlags;
    }
}
