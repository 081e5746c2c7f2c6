package type

import com.apollographql.apollo.api.ObjectType

/**
 * The schema's root query type, as Apollo's codegen writes a schema type: its compiled [type] is
 * what the operations' root fields are declared with.
 */
class QueryType {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "Query").build()
  }
}
