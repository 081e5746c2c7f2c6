/*
 * Id and nullable name pair, compared field by field like Community1.
 */
package app.feed

data class CommunityLite(
    @JvmField val id: String,
    @JvmField val name: String?
) {
    /**
     * Output matches Community1's generated toString, label included.
     */
    override fun toString(): String = "Community1(id=$id, name=$name)"
}
