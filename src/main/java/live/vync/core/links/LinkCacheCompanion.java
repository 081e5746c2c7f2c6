/*
 * Empty final class holding no state; LinkPreviewCache keeps one static instance of it.
 */
package live.vync.core.links;

public final class LinkCacheCompanion {
}
