/*
 * Compiled root for paging the followers' feeds: a followersFeeds field of type Feed, taking limit
 * and offset.
 */
package selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.ObjectType

/**
 * The compiled selections of the operation's root: the followersFeeds field with the variables it takes.
 */
object FollowersFeedsSelections {
  /**
   * The field is declared as a single Feed object, with no list or non-null wrapper. Its limit and
   * offset values come from the variables of the same names.
   */
  @JvmField
  val root: List<CompiledSelection> = listOf(
    CompiledField.Builder("followersFeeds", ObjectType.Builder("Feed").build()).arguments(listOf(
        CompiledArgument.Builder(CompiledArgumentDefinition.Builder("limit").build()).value(CompiledVariable("limit")).build(),
        CompiledArgument.Builder(CompiledArgumentDefinition.Builder("offset").build()).value(CompiledVariable("offset")).build(),
    )).build(),
  )
}
