package live.social

data class UserFollowingData(
    val userFollowing: UserFollowing,
) : b8.w_2 {
    /**
     * Prints as Data, like the other operation result classes.
     */
    override fun toString(): String = "Data(userFollowing=$userFollowing)"
}
