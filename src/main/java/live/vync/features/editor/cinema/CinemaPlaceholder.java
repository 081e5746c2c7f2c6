/*
 * Empty class with no fields or methods.
 */
package live.vync.features.editor.cinema;

public final class CinemaPlaceholder {
}
