package live.social

import app.api.adapters.FollowUserAdapter
import schema.MutationType
import selections.FollowUserSelections

class FollowUserMutation(
  val userId: String,
  val source: com.apollographql.apollo.api.Optional<String?>,
) : b8.s_2<FollowUserData> {
  /**
   * Builds the mutation with com.apollographql.apollo.api.Optional.Absent as source. c() writes source only when it is a com.apollographql.apollo.api.Optional.Present.
   */
  constructor(userId: String) : this(userId, com.apollographql.apollo.api.Optional.Absent)

  public override fun b(): String = OPERATION_DOCUMENT

  public override fun name(): String = OPERATION_NAME

  /**
   * userId is always written. The source key appears only for a com.apollographql.apollo.api.Optional.Present, so any other value sends
   * no source variable at all.
   */
  override fun c(writer: f8.f_2, customScalarAdapters: b8.j_2) {
    writer.a0("userId")
    writer.n0(this.userId)

    if (source is com.apollographql.apollo.api.Optional.Present) {
      writer.a0("source")
      b8.c_2.d.n(writer, customScalarAdapters, source.b)
    }
  }

  public override fun a(): b8.u_2<FollowUserData> = document

  override fun id(): String = "951e440e2ca73903216511affd52afd9ca532d5a04346e34e9c276e35012ece3"

  public override fun equals(other: kotlin.Any?): kotlin.Boolean {
    if (this === other) return true
    if (other !is FollowUserMutation) return false
    if (!userId.equals(other.userId)) return false
    if (!source.equals(other.source)) return false
    return true
  }

  public override fun hashCode(): kotlin.Int {
    var result = userId.hashCode()
    result = 31 * result + source.hashCode()
    return result
  }

  public override fun toString(): String = "FollowUserMutation(userId=${userId}, source=${source})"

  public companion object {
    public val document: b8.u_2<FollowUserData> = b8.c_2.a(FollowUserAdapter)

    init {
      // Loads the root type and the selections of this operation.
      MutationType.Companion.javaClass
      emptyList<Any>()
      emptyList<Any>()
      emptyList<Any>()
      FollowUserSelections.root
    }

    /**
     * userId is declared ID! here, while GetUserFeeds declares it String!. The same string is sent
     * either way, under different declared types.
     */
    public val OPERATION_DOCUMENT: String =
        "mutation FollowUser(\$userId: ID!, \$source: String) { followUser(userId: \$userId, source: \$source) { success message status } }"

    public const val OPERATION_NAME: String = "FollowUser"
  }
}
