/*
 * Holds a paging offset and limit for one message id, overwritten only by updates naming that id
 * with a non-null offset.
 */
package live.social.features.cylara.chat

class CursorState(
    @JvmField val messageId: String,
    @Volatile @JvmField var offset: Int?,
    @Volatile @JvmField var limit: Int?,
) {
    @Volatile
    @JvmField
    var pinned: Boolean? = null

    fun updateIfMatch(id: String, offset: Int?, limit: Int?, pinned: Boolean?) {
        // An empty messageId ignores every update.
        if (messageId.length == 0) {
            return
        }
        if (id != messageId || offset == null) {
            return
        }
        this.offset = offset
        this.limit = limit
        this.pinned = pinned
    }
}
