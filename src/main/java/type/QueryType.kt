package type

import com.apollographql.apollo.api.ObjectType

/**
 * The schema's root Query type, as the generated operations name it.
 */
class QueryType {
    companion object {
        @JvmField val type: ObjectType = ObjectType.Builder("Query").build()
    }
}
