package live.vync.features.livestream.components.organisms

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType
import kotlinx.serialization.json.JsonBuilder

/**
 * Single-argument lambdas shared by several call sites; [kind] selects the body. The kinds that no
 * built file constructs are in LivestreamLambdaFunctionInternals.kt (left out, README).
 */
class LivestreamLambdaFunction(val kind: Int) :
    Function1<Any?, Any?> {
  /**
   * Unknown kinds fall to the string navigation-argument branch.
   */
  override fun invoke(p1: Any?): Any? =
      when (kind) {
          10 -> {
              val builder = p1 as JsonBuilder
              builder.ignoreUnknownKeys = true
              builder.isLenient = true
              Unit
          }
          20, 21, 22, 26, 27 -> {
              (p1 as NavArgumentBuilder).type = NavType.StringType
              Unit
          }
          // These arguments are nullable strings with a null default, so the route may omit them.
          23, 24, 25 -> {
              val navArgument = p1 as NavArgumentBuilder
              navArgument.type = NavType.StringType
              navArgument.nullable = true
              navArgument.defaultValue = null
              Unit
          }
          // This is a boolean argument that defaults to false when absent.
          28 -> {
              val navArgument = p1 as NavArgumentBuilder
              navArgument.type = NavType.BoolType
              navArgument.defaultValue = false
              Unit
          }
          else -> {
              (p1 as NavArgumentBuilder).type = NavType.StringType
              Unit
          }
      }
}
