package selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.ObjectType

/**
 * The compiled selections of the operation's root: the updateProfile field with the variables it takes.
 */
object UpdateProfileSelections {
  @JvmField
  val root: List<CompiledSelection> = listOf(
    CompiledField.Builder("updateProfile", ObjectType.Builder("UpdateProfileResult").build()).arguments(listOf(
        CompiledArgument.Builder(CompiledArgumentDefinition.Builder("input").build()).value(CompiledVariable("input")).build(),
    )).build(),
  )
}
