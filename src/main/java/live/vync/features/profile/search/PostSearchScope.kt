/*
 * Value holder pairing an author ID with a SearchCategory, compared by both fields.
 */
package live.vync.features.profile.search

data class PostSearchScope(
    val authorId: String,
    val kind: SearchCategory
)
