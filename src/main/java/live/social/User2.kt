package live.social

data class User2(
    @JvmField val id: String,
    @JvmField val username: String,
    @JvmField val fullName: String,
    @JvmField val avatarUrl: String?,
) {
  /**
   * Label drops the 2 suffix; only avatarUrl may be null.
   */
  override fun toString(): String =
      "User(id=$id, username=$username, fullName=$fullName, avatarUrl=$avatarUrl)"
}
