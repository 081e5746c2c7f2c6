package live.social

data class FollowedByYouUser(
    @JvmField val id: String,
    @JvmField val username: String,
    @JvmField val fullName: String,
    @JvmField val avatarUrl: String?,
) {
  /**
   * Label reads User; only avatarUrl may be null.
   */
  override fun toString(): String =
      "User(id=$id, username=$username, fullName=$fullName, avatarUrl=$avatarUrl)"
}
