/*
 * Id and nullable name pair, compared field by field like Community.
 */
package app.feed

data class CommunityAlt(
    @JvmField val id: String,
    @JvmField val name: String?
) {
    /**
     * Prints exactly what Community's generated toString would, so logs can't distinguish them.
     */
    override fun toString(): String = "Community(id=$id, name=$name)"
}
