/*
 * Declares an empty final class with no members.
 */
package live.vync.features.editor.utils;

public final class PreviewPlayerCompanion {
}
