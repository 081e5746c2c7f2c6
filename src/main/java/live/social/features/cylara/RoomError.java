/*
 * Marker interface for room error values; SeatsFull implements it.
 */
package live.social.features.cylara;

public interface RoomError {
}
