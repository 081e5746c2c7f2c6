/*
 * Help category with its icon, title and description resource IDs and its FAQs.
 */
package live.vync.features.settings.utils

data class HelpCategory(
    val id: String,
    val iconRes: Int,
    val titleRes: Int,
    val descriptionRes: Int,
    val faqs: List<FAQ>
)
