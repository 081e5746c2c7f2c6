/*
 * Three optional string filters, each defaulting to null, so ProfileSearchFilters() leaves all
 * unset.
 */
package live.vync.features.profile.search

data class ProfileSearchFilters(
    val type: String? = null,
    val excludeType: String? = null,
    val types: String? = null
)
