/*
 * Describes a GraphQL query with one required user ID for the Apollo runtime to send and parse.
 * The companion object supplies the operation id, name and text returned by id, name and document.
 * The adapter method returns a single shared ObjectAdapter built around
 * FollowedByYouFollowAdapter.
 */
package live.social

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType


import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter

import app.api.adapters.FollowedByYouFollowAdapter

data class FollowedByYouFollowQuery(
  @JvmField val userId: String,
) : Query<FollowedByYouResult> {
  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME
  override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

  override fun document(): String = OPERATION_DOCUMENT

  override fun adapter(): Adapter<FollowedByYouResult> = adapterFactory

  /**
   * Writes only userId; withDefaultValues and customScalarAdapters go unused because the single
   * variable is a plain non-null string.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    writer.name("userId")
    writer.value(userId)
  }

  companion object {
    const val OPERATION_ID: String = "a5e2aa664745f694c0da153cefb8cba7a57a0d89bdc072b4de35117afee3dfb6"

    const val OPERATION_NAME: String = "FollowedByYouFollow"

    val OPERATION_DOCUMENT: String
      get() = "query FollowedByYouFollow(${'$'}userId: ID!) { followedByYouFollow(userId: ${'$'}userId) { count users { id username fullName avatarUrl } } }"

    @JvmField
    val adapterFactory: ObjectAdapter<FollowedByYouResult> = ObjectAdapter(FollowedByYouFollowAdapter.INSTANCE as Adapter<FollowedByYouResult>, false)
  }
}
