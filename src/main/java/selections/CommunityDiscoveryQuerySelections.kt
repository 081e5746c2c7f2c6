/*
 * The root of a compiled Apollo query: two fields, each a non-null list of non-null Community
 * objects.
 */
package selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull

/**
 * The root selections of the CommunityDiscovery query: the two community lists.
 */
object CommunityDiscoveryQuerySelections {
    /**
     * One Community type serves both fields. No nested selections are given, so only each field's
     * name and type are recorded.
     */
    private val community = ObjectType.Builder("Community").build()

    @JvmField
    val root: List<CompiledSelection> = listOf(
        CompiledField.Builder("trendingCommunities", community.notNull().list().notNull()).build(),
        CompiledField.Builder("recommendedCommunities", community.notNull().list().notNull()).build(),
    )
}
