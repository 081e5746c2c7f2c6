package live.features.cylara.video;

/**
 * Access to the default camera seats.
 */
public final class VideoDefaults {

    /**
     * Returns CameraSeats.DEFAULT itself on each call, so all callers share one instance.
     */
    public static CameraSeats getDefault() {
        return CameraSeats.DEFAULT;
    }
}
