/*
 * Empty companion held as CanvasGestureSet.Companion; it has no members or state.
 */
package live.vync.features.editor.cinema;

public final class CanvasGestureSetCompanion {
}
