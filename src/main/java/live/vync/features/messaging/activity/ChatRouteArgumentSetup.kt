package live.vync.features.messaging.activity

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

/**
 * Sets up the arguments of the chat host's routes; [kind] picks the argument. Path arguments are
 * strings; the optional query arguments are nullable with a null default, and a document's size
 * is a long that is 0 when unknown.
 */
class ChatRouteArgumentSetup(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val argument = p1 as NavArgumentBuilder
        when (kind) {
            // The document's url: required, but a blank one shows nothing.
            6 -> {
                argument.type = NavType.StringType
                argument.defaultValue = ""
            }
            // The document's name and mime type, and the pinned list's conversation type.
            7, 8, 11 -> {
                argument.type = NavType.StringType
                argument.nullable = true
                argument.defaultValue = null
            }
            9 -> {
                argument.type = NavType.LongType
                argument.defaultValue = 0L
            }
            // 0 to 5 and 10: a conversation id, or a restriction's kind.
            else -> argument.type = NavType.StringType
        }
        return Unit
    }
}
