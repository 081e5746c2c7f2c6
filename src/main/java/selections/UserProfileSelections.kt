package selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.ObjectType

/**
 * The compiled selections of the operation's root: the userProfile field with the variables it takes.
 */
object UserProfileSelections {
  @JvmField
  val root: List<CompiledSelection> = listOf(
    CompiledField.Builder("userProfile", ObjectType.Builder("UserProfile").build()).arguments(listOf(
        CompiledArgument.Builder(CompiledArgumentDefinition.Builder("username").build()).value(CompiledVariable("username")).build(),
    )).build(),
  )
}
