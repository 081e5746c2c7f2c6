package live.social

import app.api.adapters.UnfollowUserResponseAdapter
import app.context.elements.c_2
import app.context.elements.j_2
import app.context.elements.s_2
import app.context.elements.u_2
import com.apollographql.apollo.api.json.JsonWriter

data class UnfollowUserMutation(
  val userId: String
) : s_2 {
  /**
   * Responses are parsed through ADAPTER, which wraps UnfollowUserResponseAdapter.
   */
  override fun a(): u_2 = ADAPTER

  override fun b(): String = DOCUMENT
  override fun id(): String = OPERATION_ID
  override fun name(): String = OPERATION_NAME

  /**
   * userId is declared ID! in DOCUMENT, so it is always written.
   */
  override fun c(writer: JsonWriter, customScalarAdapters: j_2) {
    writer.a0("userId")
    writer.n0(userId)
  }
  companion object {
    const val OPERATION_NAME: String = "UnfollowUser"
    /**
     * Returned by id(). Editing DOCUMENT does not change this value.
     */
    const val OPERATION_ID: String =
        "6969f545594e734d2b17602e82723f0bbbd8ddee3337998c183d3349c876af63"
    /**
     * ${'$'} keeps Kotlin from interpolating the GraphQL variables, and trimMargin drops the
     * leading "|".
     */
    val DOCUMENT: String = """
        |mutation UnfollowUser(${'$'}userId: ID!) { unfollowUser(userId: ${'$'}userId) { success message status } }
        """.trimMargin()

    val ADAPTER: u_2 = c_2.a(UnfollowUserResponseAdapter)
  }
}
