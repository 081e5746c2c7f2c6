package live.social

data class User2(
    val id: String,
    val username: String,
    val fullName: String,
    val avatarUrl: String?,
) {
  /**
   * Label drops the 2 suffix; only avatarUrl may be null.
   */
  override fun toString(): String =
      "User(id=$id, username=$username, fullName=$fullName, avatarUrl=$avatarUrl)"
}
