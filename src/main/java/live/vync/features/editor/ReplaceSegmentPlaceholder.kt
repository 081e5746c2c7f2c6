/*
 * Throws a NullPointerException on every call and never returns normally.
 */
package live.vync.features.editor

suspend fun replaceSegmentPlaceholder() {
    throw NullPointerException()
}
