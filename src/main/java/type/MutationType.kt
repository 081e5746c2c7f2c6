package type

import com.apollographql.apollo.api.ObjectType

/**
 * The schema's root mutation type, as Apollo's codegen writes a schema type: its compiled [type] is
 * what the mutations' root fields are declared with.
 */
class MutationType {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "Mutation").build()
  }
}
