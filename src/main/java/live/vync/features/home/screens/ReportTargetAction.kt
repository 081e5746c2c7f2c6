package live.vync.features.home.screens

/**
 * Selectable item wrapping a screen marker, printed as Report(target=...).
 */
data class ReportTargetAction(val target: ScreenMarker) : SelectableItem {
    override fun toString(): String = "Report(target=$target)"
}
