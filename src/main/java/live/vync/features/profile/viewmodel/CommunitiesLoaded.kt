/*
 * Loaded case of CommunitiesState holding the community list; two instances are equal when their
 * lists hold equal elements in the same order.
 */
package live.vync.features.profile.viewmodel

import live.vync.features.profile.models.Community

class CommunitiesLoaded(
    public val communities: List<Community>
) : CommunitiesState() {
    /**
     * Prints under the label Success.
     */
    public override fun toString(): String {
        return "Success(communities=" + this.communities + ")"
    }

    public override fun hashCode(): Int {
        return this.communities.hashCode()
    }

    public override operator fun equals(other: Any?): Boolean {
        if (this === other) return true
        if ((other !is CommunitiesLoaded)) return false
        return (this.communities == other.communities)
    }
}
