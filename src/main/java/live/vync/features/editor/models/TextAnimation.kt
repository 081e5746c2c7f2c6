/*
 * Offers six choices, with NONE meaning no animation.
 */
package live.vync.features.editor.models

/**
 * Text animation types
 */
enum class TextAnimation {
    NONE,
    FADE,
    TYPEWRITER,
    BOUNCE,
    SLIDE,
    SCALE,
}
