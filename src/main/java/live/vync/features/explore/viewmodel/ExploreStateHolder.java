/*
 * Declares a final class with no fields or methods.
 */
package live.vync.features.explore.viewmodel;

public final class ExploreStateHolder {
}
