/*
 * Immutable contact option: icon and text resource IDs, an action string and an enabled flag.
 */
package live.vync.features.settings.utils

data class ContactMethod(
    val id: String,
    val iconRes: Int,
    val titleRes: Int,
    val subtitleRes: Int,
    val action: String,
    val enabled: Boolean = true
)
