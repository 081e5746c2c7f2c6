/*
 * Compiled root of the feed-quotes operation: one feedQuotes field of type FeedQuotes, taking
 * feedId, limit and cursor arguments.
 */
package selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.ObjectType

/**
 * The compiled selections of the operation's root: the feedQuotes field with the variables it takes.
 */
object FeedQuotesSelections {
  /**
   * Each argument's value is a CompiledVariable naming an operation variable. Renaming a variable
   * in the operation means changing the matching string here too.
   */
  @JvmField
  val root: List<CompiledSelection> = listOf(
    CompiledField.Builder("feedQuotes", ObjectType.Builder("FeedQuotes").build()).arguments(listOf(
        CompiledArgument.Builder(CompiledArgumentDefinition.Builder("feedId").build()).value(CompiledVariable("feedId")).build(),
        CompiledArgument.Builder(CompiledArgumentDefinition.Builder("limit").build()).value(CompiledVariable("limit")).build(),
        CompiledArgument.Builder(CompiledArgumentDefinition.Builder("cursor").build()).value(CompiledVariable("cursor")).build(),
    )).build(),
  )
}
