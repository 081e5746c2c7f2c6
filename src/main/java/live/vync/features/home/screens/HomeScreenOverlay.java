/*
 * Declares a type with no members, so it serves only as a common type for whatever implements it.
 */
package live.vync.features.home.screens;

public interface HomeScreenOverlay {
}
