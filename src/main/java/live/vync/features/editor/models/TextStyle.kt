/*
 * Lists the visual treatments a TextOverlay's style field can select.
 */
package live.vync.features.editor.models

// ── TEXT STYLE ──────────────────────────────────────────────────────────────

enum class TextStyle {
    PLAIN, NEON, SHADOW, OUTLINE, GRADIENT
}
