/*
 * Mutable holder for a title, a description and start and end times.
 */
package live.social.features.cylara;

public final class SpeakerSpotlightTracker {
    public String description;
    public long endTime;
    public long startTime;
    public String title;
}
