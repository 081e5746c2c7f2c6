/*
 * Declares an empty final class that has no fields or methods.
 */
package live.vync.features.messaging.stickers;

public final class StickerConstants {
}
