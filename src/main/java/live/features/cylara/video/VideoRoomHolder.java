/*
 * Empty final class with no fields or methods, so instances hold nothing.
 */
package live.features.cylara.video;

public final class VideoRoomHolder {
}
