/*
 * Defines the Apollo UnfollowUser mutation, which sends one required userId variable and returns
 * the success, message and status fields through a response adapter.
 */
package live.social

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType


import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.json.JsonWriter

import app.api.adapters.UnfollowUserResponseAdapter

data class UnfollowUserMutation(
  @JvmField val userId: String
) : Mutation<UnfollowUserData> {
  override fun adapter(): Adapter<UnfollowUserData> = ADAPTER

  override fun document(): String = DOCUMENT
  override fun id(): String = OPERATION_ID
  override fun name(): String = OPERATION_NAME
  override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    // Only userId is written, as a plain string matching the required ID! type; withDefaultValues
    // and the scalar adapters play no part here.
    writer.name("userId")
    writer.value(userId)
  }
  companion object {
    const val OPERATION_NAME: String = "UnfollowUser"
    const val OPERATION_ID: String =
        "6969f545594e734d2b17602e82723f0bbbd8ddee3337998c183d3349c876af63"
    /**
     * ${'$'} yields a literal dollar sign, so the text sent reads $userId instead of being treated
     * as a Kotlin string template.
     */
    val DOCUMENT: String = """
        |mutation UnfollowUser(${'$'}userId: ID!) { unfollowUser(userId: ${'$'}userId) { success message status } }
        """.trimMargin()

    val ADAPTER: ObjectAdapter<UnfollowUserData> = ObjectAdapter(UnfollowUserResponseAdapter.INSTANCE as Adapter<UnfollowUserData>, false)
  }
}
