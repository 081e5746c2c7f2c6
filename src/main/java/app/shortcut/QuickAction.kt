package app.shortcut

/**
 * One quick action of the launcher shortcuts and the home-screen widget: its [id], short and long
 * labels, the intent action that MainActivity handles, and its icon.
 */
data class QuickAction(
    @JvmField val id: String,
    @JvmField val shortLabelRes: Int,
    @JvmField val longLabelRes: Int,
    @JvmField val intentAction: String,
    @JvmField val iconRes: Int,
)
