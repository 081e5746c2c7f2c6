/*
 * Picks one of three horizontal placements for text.
 */
package live.vync.features.editor.models

enum class TextAlignment {
    LEFT,
    CENTER,
    RIGHT,
}
