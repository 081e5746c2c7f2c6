/*
 * Carries a feed id as a ProfileCoroutineScope value, printed as Delete(feedId=...).
 */
package live.vync.features.profile.screens

data class DeleteAction(val feedId: String) : ProfileCoroutineScope {
    override fun toString() = "Delete(feedId=$feedId)"
}
