/*
 * Compiled root of the user-feeds query: a userFeeds field of type UserFeeds, taking five
 * arguments.
 */
package selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.ObjectType

/**
 * The compiled selections of the operation's root: the userFeeds field with the variables it takes.
 */
object GetUserFeedsSelections {
  /**
   * Each argument (userId, limit, offset, feedType, excludeType) reads the operation variable of
   * the same name when the request runs. Renaming a variable means changing its string here too,
   * or the argument no longer matches.
   */
  @JvmField
  val root: List<CompiledSelection> = listOf(
    CompiledField.Builder("userFeeds", ObjectType.Builder("UserFeeds").build()).arguments(listOf(
        CompiledArgument.Builder(CompiledArgumentDefinition.Builder("userId").build()).value(CompiledVariable("userId")).build(),
        CompiledArgument.Builder(CompiledArgumentDefinition.Builder("limit").build()).value(CompiledVariable("limit")).build(),
        CompiledArgument.Builder(CompiledArgumentDefinition.Builder("offset").build()).value(CompiledVariable("offset")).build(),
        CompiledArgument.Builder(CompiledArgumentDefinition.Builder("feedType").build()).value(CompiledVariable("feedType")).build(),
        CompiledArgument.Builder(CompiledArgumentDefinition.Builder("excludeType").build()).value(CompiledVariable("excludeType")).build(),
    )).build(),
  )
}
