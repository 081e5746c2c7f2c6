package live.social

import app.api.adapters.FollowedByYouFollowAdapter
import app.context.elements.a0_2
import app.context.elements.c_2
import app.context.elements.j_2
import app.context.elements.u_2
import com.apollographql.apollo.api.json.JsonWriter

data class FollowedByYouFollowQuery(
  val userId: String,
) : a0_2 {
  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  override fun b(): String = OPERATION_DOCUMENT

  override fun a(): u_2 = adapterFactory

  /**
   * userId is the only variable and is required, so nothing is optional to skip.
   */
  override fun c(writer: JsonWriter, customScalarAdapters: j_2) {
    writer.a0("userId")
    writer.n0(userId)
  }

  companion object {
    const val OPERATION_ID: String = "a5e2aa664745f694c0da153cefb8cba7a57a0d89bdc072b4de35117afee3dfb6"

    const val OPERATION_NAME: String = "FollowedByYouFollow"

    /**
     * Variable names in this document must match the keys written by c().
     */
    val OPERATION_DOCUMENT: String
      get() = "query FollowedByYouFollow(${'$'}userId: ID!) { followedByYouFollow(userId: ${'$'}userId) { count users { id username fullName avatarUrl } } }"

    @JvmField
    val adapterFactory: u_2 = c_2.a(FollowedByYouFollowAdapter)
  }
}
