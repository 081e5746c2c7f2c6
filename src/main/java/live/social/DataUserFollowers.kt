package live.social

/**
 * Data wrapper for the userFollowers response
 */

data class DataUserFollowers(
    val userFollowers: UserFollowers2
) : b8.w_2 {
    /**
     * Prints as Data rather than the class name.
     */
    override fun toString(): String = "Data(userFollowers=$userFollowers)"
}
