package live.vync.features.editor.cinema

/**
 * The transition played between two clips. The declaration order is read by ordinal
 * (TransitionTypeSwitchMap, effect.TransitionSwitchMap, AppUtils.needsDuration).
 */
enum class TransitionType {
    NONE,
    FADE,
    DISSOLVE,
    WIPE_LEFT,
    WIPE_RIGHT,
    WIPE_UP,
    WIPE_DOWN,
}
