/*
 * Compose UI tests, run under Robolectric, for ChatMessageRow and for the GIF tab of
 * ChatStickerGifTray. row builds a ChatMessageItem around a Message. Each test renders with
 * setContent, finds nodes by their text, clicks them, and records every callback into a list that
 * is compared at the end. The host activity rule wraps the compose rule.
 */
package live.vync.features.messaging.components.molecules

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.core.view.children
import androidx.test.core.app.ApplicationProvider
import chatui.BubbleKind
import chatui.BubblePosition
import chatui.ChatMessageItem
import chatui.ReplyPreview
import chatui.ShareTarget
import chatui.TextPreview
import com.giphy.sdk.core.models.Image
import com.giphy.sdk.core.models.Images
import com.giphy.sdk.core.models.Media
import com.giphy.sdk.ui.views.GiphyGridView
import live.social.R
import live.social.features.messaging.models.Message
import live.social.features.messaging.models.MessageReaction
import live.social.features.messaging.models.MessageSender
import live.social.features.messaging.models.MessageStatus
import live.vync.core.ComposeHostActivity
import live.vync.features.messaging.components.organisms.ChatStickerGifTray
import live.vync.features.messaging.components.organisms.ChatStickerTrayState
import live.vync.features.messaging.stickers.StickerPicker
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The chat screen's row: a reply shows the quote it answers and jumps to it; reactions count per emoji; a failed own message offers a retry. The input's GIF tray hands a pick's URL to its latest handler. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class ChatMessageRowTest {
    /**
     * Order 0 makes this the outer rule, so it is set up before the compose rule and torn down
     * after it.
     */
    @get:Rule(order = 0)
    val hostActivity = ComposeHostActivity()

    @get:Rule(order = 1)
    val compose = createComposeRule()

    /**
     * mine picks the sender id "me" or "ana". Passing a reply sets replyToId to "m0", and that id
     * is what a tap on the quote must report.
     */
    private fun row(
        kind: BubbleKind,
        text: String,
        mine: Boolean = false,
        status: MessageStatus? = null,
        reactions: List<MessageReaction> = emptyList(),
        reply: ReplyPreview? = null,
    ): ChatMessageItem {
        val message = Message(
            id = "m1", conversationId = "c1", senderId = if (mine) "me" else "ana", content = text,
            createdAt = "2026-01-01T10:00:00Z", sender = MessageSender(if (mine) "me" else "ana", if (mine) "me" else "ana"),
            reactions = reactions, status = status, replyToId = reply?.let { "m0" },
        )
        // The item repeats the message's reactions, status, createdAt and replyToId, and sets
        // BubblePosition.SINGLE. The remaining positional arguments are fixed.
        return ChatMessageItem(
            "m1", message, mine, false, false, null, kind, reactions, text, null, false, null, message.createdAt, status,
            message.replyToId, ShareTarget(), emptyList(), null, reply, null, null, null, false, BubblePosition.SINGLE, 0,
        )
    }

    @Test
    fun aReplyShowsTheQuoteAndATapOnItJumpsToTheAnsweredMessage() {
        val jumped = mutableListOf<String>()
        val item = row(BubbleKind.REPLY, "sounds good", reply = ReplyPreview("Bea", null, TextPreview("lunch at one?"), null, null))
        // "me" is passed as the current user's id.
        compose.setContent { ChatMessageRow(item, "me", onReplyClick = { jumped += it }) }

        compose.onNodeWithText("sounds good").assertExists()
        compose.onNodeWithText("Bea").assertExists()
        // Tapping the quoted text must report the answered message's id, "m0", not the row's own
        // "m1".
        compose.onNodeWithText("lunch at one?").performClick()
        assertEquals(listOf("m0"), jumped)
    }

    @Test
    fun reactionsAreCountedPerEmojiAndAFailedOwnMessageOffersRetry() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val reacted = mutableListOf<Pair<String, String>>()
        val retried = mutableListOf<String>()
        // Two users react with 👍 and one with 😂, so the row should show a chip "👍 2" and a chip
        // "😂" with no count.
        val reactions = listOf(
            MessageReaction(id = "r1", user = MessageSender("ana", "ana"), reactionType = "👍"),
            MessageReaction(id = "r2", user = MessageSender("me", "me"), reactionType = "👍"),
            MessageReaction(id = "r3", user = MessageSender("ana", "ana"), reactionType = "😂"),
        )
        val item = row(BubbleKind.TEXT, "on my way", mine = true, status = MessageStatus.FAILED, reactions = reactions)
        compose.setContent {
            ChatMessageRow(item, "me", onRetry = { retried += it }, onReactionClick = { id, emoji -> reacted += id to emoji })
        }

        // Clicking a chip reports the row's message id together with that chip's emoji.
        compose.onNodeWithText("👍 2").performClick()
        compose.onNodeWithText("😂").assertExists()
        // A FAILED message sent by "me" shows the not-delivered text, and clicking it retries with
        // the message id.
        compose.onNodeWithText(context.getString(R.string.messaging_not_delivered)).performClick()
        assertEquals(listOf("m1" to "👍"), reacted)
        assertEquals(listOf("m1"), retried)
    }

    @Test
    fun aGifPickedInTheTrayGoesAsItsUrlToTheLatestHandler() {
        val picked = mutableListOf<String>()
        // Held in compose state so that replacing the handler recomposes the tray with the new
        // lambda.
        val handler = mutableStateOf<(String) -> Unit>({ picked += "old $it" })
        lateinit var root: View
        compose.setContent {
            root = LocalView.current.rootView
            ChatStickerGifTray(false, ChatStickerTrayState.GIF, {}, StickerPicker.FACES, {}, {}, handler.value)
        }
        // The handler is swapped after the first composition. The "new" prefix expected below
        // shows the tray calls the current handler and not the one it first received.
        compose.runOnIdle { handler.value = { picked += "new $it" } }
        compose.waitForIdle()
        // Walks the view tree recursively and collects every GiphyGridView, so single() below also
        // checks that exactly one grid is on screen.
        fun View.grids(): List<GiphyGridView> =
            if (this is GiphyGridView) listOf(this) else (this as? ViewGroup)?.children?.flatMap { it.grids() }?.toList().orEmpty()

        // Calls the grid's callback directly, as a user's pick would. The handler must receive the
        // URL of the media's fixed-height image.
        root.grids().single().callback!!.didSelectMedia(Media("g1", Images(fixedHeight = Image("https://media.giphy.com/g1.gif"))))
        assertEquals(listOf("new https://media.giphy.com/g1.gif"), picked)
    }
}
