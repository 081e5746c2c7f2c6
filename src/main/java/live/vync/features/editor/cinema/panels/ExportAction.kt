package live.vync.features.editor.cinema.panels

/** Where an exported video goes: back into the app's composer, or into the device's gallery. */
enum class ExportAction {
    USE_IN_VYNC,
    SAVE_TO_DEVICE,
}
