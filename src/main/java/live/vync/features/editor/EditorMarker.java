/*
 * Declares an empty final class with no members or behaviour of its own.
 */
package live.vync.features.editor;

public final class EditorMarker {}
