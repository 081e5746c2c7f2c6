/*
 * Holds one nullable Int for each of website, email and purpose, with generated equality and
 * `copy`.
 */
package live.vync.features.communities.viewmodel

data class DetailsErrors(
    val website: Int?,
    val email: Int?,
    val purpose: Int?,
)
