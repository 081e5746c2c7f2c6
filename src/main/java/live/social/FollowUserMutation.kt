/*
 * Describes the FollowUser GraphQL mutation for the Apollo client. The constructor fields become
 * request variables, OPERATION_DOCUMENT is the text sent with them, and the companion adapter
 * reads the followUser result. serializeVariables writes userId, and writes source only when it is
 * present. rootField gives the selection tree under the root data field. equals and hashCode cover
 * both fields, so two mutations with the same user and source are interchangeable as keys.
 */
package live.social

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType

import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter

import app.api.adapters.FollowUserAdapter
import type.MutationType
import selections.FollowUserSelections

class FollowUserMutation(
  val userId: String,
  val source: Optional<String?>,
) : Mutation<FollowUserData> {
  /**
   * Builds the mutation with Optional.Absent as source. c() writes source only when it is a Optional.Present.
   */
  constructor(userId: String) : this(userId, Optional.Absent)

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = OPERATION_NAME

  /**
   * userId is always written. The source key appears only for a Optional.Present, so any other value sends
   * no source variable at all.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    writer.name("userId")
    writer.value(this.userId)

    // Optional.Present(null) still writes "source": null, while Optional.Absent writes nothing, so
    // these two values produce different requests.
    if (source is Optional.Present) {
      writer.name("source")
      NullableStringAdapter.toJson(writer, customScalarAdapters, source.value)
    }
  }

  public override fun adapter(): Adapter<FollowUserData> = document

  override fun rootField(): CompiledField = CompiledField.Builder("data", MutationType.type).selections(FollowUserSelections.root).build()

  /**
   * This is a fixed literal, so it does not change when OPERATION_DOCUMENT is edited.
   */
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
    public val document: ObjectAdapter<FollowUserData> = ObjectAdapter(FollowUserAdapter.INSTANCE as Adapter<FollowUserData>, false)

    init {
      // Loads the root type and the selections of this operation.
      MutationType.Companion.javaClass
      emptyList<Any>()
      emptyList<Any>()
      emptyList<Any>()
      FollowUserSelections.root
    }

    /**
     * Declares userId as ID! and source as a nullable String, and asks only for success, message
     * and status.
     */
    public val OPERATION_DOCUMENT: String =
        "mutation FollowUser(\$userId: ID!, \$source: String) { followUser(userId: \$userId, source: \$source) { success message status } }"

    public const val OPERATION_NAME: String = "FollowUser"
  }
}
