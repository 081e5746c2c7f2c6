package live.vync.core.utils

/**
 * A selectable gender option with its display label and value.
 */
data class GenderOption(
    val label: String,
    val value: String
)
