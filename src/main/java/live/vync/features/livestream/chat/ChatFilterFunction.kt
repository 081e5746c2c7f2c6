/*
 * Packs several unrelated one-argument callbacks into one class, each chosen by an integer mode
 * and all sharing one captured string. Depending on the mode, the string is compared with a chat
 * message id, handed with a SQLite connection to a DAO helper, joined to a conversation id, used
 * to drop feeds by id or author, or set as accessibility semantics.
 */
package live.vync.features.livestream.chat

import androidx.sqlite.SQLiteConnection
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import live.social.features.home.models.Feed
import live.vync.features.livestream.models.LivestreamMessage
import live.vync.features.messaging.database.ConversationDao_Impl
import live.vync.features.messaging.database.MessageDao_Impl
import live.social.features.messaging.models.Conversation
import live.vync.features.profile.database.CommunityDao_Impl
import live.vync.features.profile.database.UserDao_Impl

/**
 * Single-argument function whose behaviour is selected by [mode]; every mode uses the captured [text].
 */
class ChatFilterFunction(
    private val text: String,
    private val mode: Int,
) : Function1<Any?, Any?> {

    override fun invoke(arg: Any?): Any? {
        // Each branch casts arg to the type it expects, so a mode paired with the wrong argument
        // type throws ClassCastException.
        return when (mode) {
            0 -> {
                val msg = arg as LivestreamMessage
                return msg.id == text
            }
            16 -> {
                // Modes 16 to 22, apart from 19, pass the string and the connection to a DAO
                // helper and return whatever that helper returns.
                return ConversationDao_Impl.runQuery(text, arg as SQLiteConnection)
            }
            17 -> {
                return ConversationDao_Impl.runStatement(text, arg as SQLiteConnection)
            }
            18 -> {
                return MessageDao_Impl.runQuery(text, arg as SQLiteConnection)
            }
            19 -> {
                val conv = arg as Conversation
                // For example, text "chat" and conversation id "42" give "chat_42".
                return text + "_" + conv.id
            }
            20 -> {
                return CommunityDao_Impl.runQuery(text, arg as SQLiteConnection)
            }
            21 -> {
                return CommunityDao_Impl.runStatement(text, arg as SQLiteConnection)
            }
            22 -> {
                return UserDao_Impl.runQuery(text, arg as SQLiteConnection)
            }
            23 -> {
                val feeds = arg as List<*>
                // Keeps every feed whose id differs from text, and an empty list stays empty.
                return feeds.filter { (it as Feed).id != text }
            }
            24 -> {
                val feeds = arg as List<*>
                // A feed with no user has a null author id, which never equals the non-null text,
                // so that feed is kept.
                return feeds.filter { (it as Feed).user?.id != text }
            }
            25 -> {
                val feeds = arg as List<*>
                return feeds.filter { (it as Feed).user?.id != text }
            }
            26 -> {
                val feeds = arg as List<*>
                return feeds.filter { (it as Feed).user?.id != text }
            }
            27 -> {
                val semantics = arg as SemanticsPropertyReceiver
                semantics.heading()
                semantics.contentDescription = text
                return Unit
            }
            else -> {
                // Any mode not listed above, including 1 to 15, only sets the content description.
                val semantics = arg as SemanticsPropertyReceiver
                semantics.contentDescription = text
                return Unit
            }
        }
    }
}
