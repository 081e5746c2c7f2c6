/*
 * Enumerates the five drawing tools, one of which is ERASER.
 */
package live.vync.features.editor.models

enum class DrawingTool {
    PEN,
    MARKER,
    PENCIL,
    ERASER,
    FOUNTAIN_PEN,
}
