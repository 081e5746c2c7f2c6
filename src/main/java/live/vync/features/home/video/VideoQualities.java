package live.vync.features.home.video;

import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;

/**
 * Quality tiers and resolution calculations for video playback.
 *
 * The track itself is chosen by the player's track selector; this only sets
 * its size cap (setMaxVideoSize) and bitrate ceiling (setMaxVideoBitrate).
 */
public final class VideoQualities {

    /** Standard tier heights, highest first. */
    public static final List<Integer> resolutionHeights = CollectionsKt.listOf(1080, 720, 480, 360, 240);


    /**
     * Caps video track selection by maxHeight; without one, falls back to a
     * 1080p size cap and a 5 Mbps bitrate ceiling.
     */
    public static void applyDefaultConstraints(DefaultTrackSelector.Parameters.Builder builder, int maxHeight) {
        // With maxHeight <= 0 this caps size at 1920x1920, since ceil(1080 * 16 / 9) = 1920, and
        // bitrate at 5 Mbps.
        applyVideoConstraints(builder, maxHeight, 1080, 5_000_000);
    }

    /**
     * Both size limits use the 16:9 width of the height, so a portrait or
     * landscape track of that tier fits.
     */
    public static void applyVideoConstraints(TrackSelectionParameters.Builder builder, int maxHeight, int fallbackHeight, int fallbackBitrate) {
        // Zero or negative maxHeight means no explicit cap and selects the fallback branch.
        if (maxHeight > 0) {
            int width = widthForHeight(maxHeight);
            // The cap is square, e.g. 720 gives 1280x1280, so both 1280x720 and 720x1280 pass.
            builder.setMaxVideoSize(width, width);
            // An explicit cap limits size only, not bitrate
            builder.setMaxVideoBitrate(Integer.MAX_VALUE);
        } else {
            int width = widthForHeight(fallbackHeight);
            builder.setMaxVideoSize(width, width);
            builder.setMaxVideoBitrate(fallbackBitrate);
        }
    }

    /** Width of a 16:9 frame with the given height, rounded up. */
    public static int widthForHeight(int height) {
        // Double math keeps the fraction: 480 gives 853.33, rounded up to 854; 240 gives 427.
        return (int) Math.ceil(height * 16.0 / 9.0);
    }

    /**
     * Snaps a pixel resolution to the smallest tier whose 16:9 width (plus 4 px
     * slack) covers the longer side; anything larger maps to the top tier.
     * Returns null for non-positive sizes.
     */
    public static Integer nearestResolution(int width, int height) {
        if (width <= 0 || height <= 0) return null;
        // Using the longer side makes portrait and landscape frames snap to the same tier.
        int dim = Math.max(width, height);
        // Walks 240 up to 1080, so the first match is the smallest covering tier.
        for (int y : CollectionsKt.asReversed(resolutionHeights)) {
            int snappedWidth = widthForHeight(y);
            // Example: 1284 still maps to 720 (1280 + 4), while 1285 maps to 1080.
            if (dim <= snappedWidth + 4) return y;
        }
        // Anything over 1924 px, such as 3840, lands on the top tier.
        return CollectionsKt.first(resolutionHeights);
    }

    /** Distinct resolution tiers available across the player's current video track groups. */
    public static Set<Integer> collectResolutions(Tracks tracks) {
        Set<Integer> resolutions = SetsKt.<Integer>createSetBuilder();
        // Audio, text and other group types never contribute a tier.
        for (Tracks.Group group : CollectionsKt.filter(tracks.getGroups(), g -> g.getType() == C.TRACK_TYPE_VIDEO)) {
            for (int i = 0; i < group.length; i++) {
                Format f = group.getTrackFormat(i);
                Integer nearest = nearestResolution(f.width, f.height);
                // Tracks with non-positive width or height are skipped; duplicates collapse, and
                // no video tracks gives an empty set.
                if (nearest != null) resolutions.add(nearest);
            }
        }
        return SetsKt.build(resolutions);
    }
}
