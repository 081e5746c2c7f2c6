/*
 * Empty companion held as SelectionState.Companion; it has no members.
 */
package live.vync.features.editor.cinema;

public final class SelectionStateCompanion {
}
