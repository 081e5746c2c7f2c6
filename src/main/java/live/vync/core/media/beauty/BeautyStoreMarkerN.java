/*
 * Empty final class with no fields or methods.
 */
package live.vync.core.media.beauty;

public final class BeautyStoreMarkerN {
}
