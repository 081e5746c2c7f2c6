/*
 * Declares an empty interface with no members, usable only as a type marker.
 */
package live.vync.features.profile.screens;

public interface ProfileScreenMarker {
}
