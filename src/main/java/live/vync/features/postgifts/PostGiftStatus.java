/*
 * Marker type for gift status values such as TooMany; it declares no members.
 */
package live.vync.features.postgifts;

public interface PostGiftStatus {
}
