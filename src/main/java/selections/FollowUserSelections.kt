/*
 * Compiled root of the follow mutation: a followUser field returning FollowUserResult, with userId
 * and source arguments.
 */
package selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.ObjectType

/**
 * The compiled selections of the operation's root: the followUser field with the variables it takes.
 */
object FollowUserSelections {
  /**
   * Both arguments take their values from the operation's variables of the same names when the
   * request runs, so the strings must match those variables.
   */
  @JvmField
  val root: List<CompiledSelection> = listOf(
    CompiledField.Builder("followUser", ObjectType.Builder("FollowUserResult").build()).arguments(listOf(
        CompiledArgument.Builder(CompiledArgumentDefinition.Builder("userId").build()).value(CompiledVariable("userId")).build(),
        CompiledArgument.Builder(CompiledArgumentDefinition.Builder("source").build()).value(CompiledVariable("source")).build(),
    )).build(),
  )
}
