package selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.ObjectType

/**
 * The compiled selections of the GetMe query's root: the me field, which takes no arguments.
 */
object MeSelections {
  @JvmField
  val root: List<CompiledSelection> = listOf(
    CompiledField.Builder("me", ObjectType.Builder("User").build()).build(),
  )
}
