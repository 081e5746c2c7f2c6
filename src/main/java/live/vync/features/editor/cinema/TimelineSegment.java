/*
 * Abstract base with no members. GapMs is the subtype shown here.
 */
package live.vync.features.editor.cinema;

public abstract class TimelineSegment {
}
