package live.vync.features.editor.utils

/** What a Media3 composition is built for: the in-editor preview (speed changes left out) or the export. */
enum class CompositionMode {
    PREVIEW,
    EXPORT,
}
