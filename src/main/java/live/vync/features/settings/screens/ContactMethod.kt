/*
 * Holds one contact option as four strings: id, title, description and action.
 */
package live.vync.features.settings.screens

data class ContactMethod(
    val id: String,
    val title: String,
    val description: String,
    val action: String
)
