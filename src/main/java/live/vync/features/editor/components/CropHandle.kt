package live.vync.features.editor.components

/** The part of the crop frame a drag holds: a corner, or the centre (which moves the whole frame). */
enum class CropHandle {
    TOP_LEFT,
    TOP_RIGHT,
    BOTTOM_LEFT,
    BOTTOM_RIGHT,
    CENTER,
}
