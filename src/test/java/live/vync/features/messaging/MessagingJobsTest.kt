/*
 * Drives messaging features through MainActivity against the in-process server. The server is
 * started once for the class, so all tests share its store, and each test registers users under
 * its own emails. A test seeds users, follows and conversations through the server's endpoints or
 * store, signs a user in, then launches the activity. Helpers open the inbox, a chat, its settings
 * and a settings row by semantics, and results are read back from AppServer.store. Some steps call
 * the running app's send coordinator or build view models on its repositories. Documents serves a
 * picked file, and KeptInfoListener exposes the recorder's info listener to the tests.
 */
package live.vync.features.messaging

import android.Manifest
import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.graphics.Canvas
import android.media.MediaRecorder
import android.net.Uri
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.provider.OpenableColumns
import androidx.compose.runtime.Recomposer
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performCustomAccessibilityActionWithLabel
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeRight
import androidx.lifecycle.ViewModelStore
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import java.io.File
import java.time.Instant
import live.social.MainActivity
import live.social.R
import live.social.features.messaging.models.ConversationType
import live.social.features.messaging.models.MessageType
import live.vync.core.AppServer
import live.vync.core.answerPicker
import live.vync.core.media.MediaFile
import live.vync.core.media.MediaType
import live.vync.core.waitUntil
import live.vync.features.main.navigation.TabItem
import live.vync.features.messaging.events.EventsViewModel
import live.vync.features.messaging.pinned.PinnedViewModel
import live.vync.features.messaging.send.SingleSend
import live.vync.features.messaging.viewmodel.AddGroupMembersViewModel
import live.vync.features.messaging.viewmodel.GroupMembersViewModel
import live.vync.features.notifications.inapp.InAppNotificationManager
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowMediaRecorder
import vync.server.AssistantState
import vync.server.MediaState
import vync.server.messaging

/**
 * Messaging from the app's start, signed in, on the server replacement: each job launches MainActivity once and opens
 * the Messages tab. Users act through the endpoints the app calls; each test has its own pair of users.
 */
@RunWith(RobolectricTestRunner::class)
class MessagingJobsTest {
    /**
     * Empty rule: each test launches MainActivity itself through ActivityScenario, and the rule
     * only finds and drives its composition.
     */
    @get:Rule val compose = createEmptyComposeRule()

    /**
     * Substring match, so a longer text containing the given one also ends the wait. The clicks
     * that follow still use exact matching.
     */
    private fun waitForText(text: String) =
        compose.waitUntil(WAIT) { compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }


    /**
     * Every message of the conversation, from either side, in the order the store yields them. The
     * first test's equality check depends on that order.
     */
    private fun sent(conversation: String) =
        AppServer.store.messaging.messages.values.filter { it.conversationId == conversation }.map { it.content }

    /**
     * Registers [me] and Bo ([boName]: his name), has Bo start a chat with [me] saying [text] ([follows]: [me] follows Bo, so it
     * is no request), signs [me] in.
     */
    private fun chatFromBo(me: String, text: String, follows: Boolean = true, boName: String = "Bo Reyes"): Triple<AppServer.Client, AppServer.Client, String> {
        // Ana keeps the name "Ana Lima" whatever me is; only the emails change, so tests never
        // collide on a registered address.
        val ana = AppServer.register("$me@vync.test", "Ana Lima")
        val bo = AppServer.register("bo.$me@vync.test", boName)
        // The follow is written into the store directly rather than through an endpoint. Without
        // it, the chat arrives as a message request.
        if (follows) AppServer.store.following(ana.id) += bo.id
        // Bo creates the individual conversation, and its id comes back in the response map as a
        // String.
        val id = bo.post("messaging/conversations", mapOf("conversation_type" to "individual", "participant_ids" to listOf(ana.id)))["id"] as String
        bo.post("messaging/conversations/$id/messages", mapOf("content" to text, "message_type" to "text"))
        // Signing in last leaves Ana's session stored when the activity launches.
        AppServer.signIn("$me@vync.test")
        return Triple(ana, bo, id)
    }

    private fun openInbox() {
        // The Messages tab's content description is its route. Waiting for it also covers the
        // app's start-up.
        compose.waitUntil(WAIT) { compose.onAllNodesWithContentDescription(TabItem.Messages.route).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithContentDescription(TabItem.Messages.route).performClick()
    }

    private fun openChat(row: String, firstMessage: String) {
        // Waits for the row, then for the chat's first message, so callers continue only once the
        // chat has loaded.
        waitForText(row)
        compose.onNodeWithText(row).performClick()
        waitForText(firstMessage)
    }

    private fun openChatSettings() {
        // Waits for the header button, as the chat may still be opening.
        compose.waitUntil(WAIT) { compose.onAllNodesWithContentDescription("Chat settings").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithContentDescription("Chat settings").performClick()
    }

    /** Taps the chat settings' row [title]: the list is long, so the row is scrolled to once the list is there. */
    private fun settingsRow(title: String) {
        compose.waitUntil(WAIT) {
            // Each poll first runs pending main-looper work, so a screen just navigated to has a
            // chance to appear.
            shadowOf(Looper.getMainLooper()).idle()
            // The attempt fails while no scrollable list exists or the row is not in it. That
            // returns false and keeps the wait going.
            runCatching { compose.onAllNodes(hasScrollToNodeAction()).onFirst().performScrollToNode(hasText(title)) }.isSuccess
        }
        // Exact-text match on the row, now scrolled into view.
        compose.onNodeWithText(title).performClick()
    }

    @Test
    fun aChatFromTheInboxSendsAndReceivesLiveAndShowsTheOtherSideTyping() {
        val (_, bo, id) = chatFromBo("ana", "hi there")
        ActivityScenario.launch(MainActivity::class.java).use {
            openInbox()
            openChat("Bo Reyes", "hi there")
            // onNode requires exactly one text field on the chat screen.
            val composer = compose.onNode(hasSetTextAction())
            // Three spaces and nothing else.
            composer.performTextInput("   ")
            // A blank message is not sent: its button, where shown, does nothing.
            compose.onAllNodesWithContentDescription("Send").apply { if (fetchSemanticsNodes().isNotEmpty()) onFirst().performClick() }
            // Replacing rather than appending clears the spaces first.
            composer.performTextReplacement("hello Bo")
            compose.onNodeWithContentDescription("Send").performClick()
            compose.waitUntil(WAIT) { "hello Bo" in sent(id) }
            // Exactly two messages, Bo's opener and Ana's, shows the blank one was never posted.
            assertEquals(listOf("hi there", "hello Bo"), sent(id))

            // Bo answers Ana's message: his reply quotes its text.
            val hello = AppServer.store.messaging.messages.values.single { it.content == "hello Bo" }.id
            bo.post("messaging/conversations/$id/messages", mapOf("content" to "are you there?", "message_type" to "text", "reply_to_id" to hello))
            waitForText("are you there?")
            // Two nodes: Ana's own bubble and the quote inside Bo's reply.
            compose.waitUntil(WAIT) { compose.onAllNodesWithText("hello Bo").fetchSemanticsNodes().size == 2 }

            // Bo's typing shows under the newest message until Bo stops.
            val typing = { compose.onAllNodesWithContentDescription("Typing indicator").fetchSemanticsNodes().size }
            // Typing is signalled through the server's typing endpoint, and the open chat has to
            // receive it live.
            bo.post("messaging/conversations/$id/typing", mapOf("is_typing" to true))
            compose.waitUntil(WAIT) { typing() == 1 }
            bo.post("messaging/conversations/$id/typing", mapOf("is_typing" to false))
            compose.waitUntil(WAIT) { typing() == 0 }
        }
    }

    @Test
    fun aChatReadAndLeftShowsNoUnreadCountInTheInboxAndTheServerHoldsTheReads() {
        // chatFromBo posts the first message; say sends each later one as Bo.
        val (ana, bo, id) = chatFromBo("eli", "are you coming?", boName = "Bo Eli")
        val say = { text: String -> bo.post("messaging/conversations/$id/messages", mapOf("content" to text, "message_type" to "text")) }
        // Sent before launch, so two unread messages are waiting for Ana.
        say("the bus leaves at 8")
        // True when any node's text is exactly the count.
        val badge = { count: String -> compose.onAllNodesWithText(count).fetchSemanticsNodes().isNotEmpty() }
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            openInbox()
            // The inbox shows 2 for the two unread messages before the chat is opened.
            compose.waitUntil(WAIT) { badge("2") }
            openChat("Bo Eli", "the bus leaves at 8")
            // A third message comes while the chat is open: the server holds all three read before the chat is left.
            say("I saved you a seat")
            waitForText("I saved you a seat")
            // The wait ends only once every message in the conversation, the third included, lists
            // Ana among its readers.
            compose.waitUntil(WAIT) { AppServer.store.messaging.messages.values.filter { it.conversationId == id }.all { ana.id in it.readBy } }
            // Back goes through the activity's dispatcher, as a system back press would.
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            // The row must be visible and no 1, 2 or 3 shown anywhere, so no unread badge remains
            // for any of the three messages.
            compose.waitUntil(WAIT) { compose.onAllNodesWithText("Bo Eli").fetchSemanticsNodes().isNotEmpty() && listOf("1", "2", "3").none(badge) }
        }
    }

    @Test
    fun aChatLeftWithADraftShowsTheDraftOnItsInboxRow() {
        chatFromBo("flo", "lunch tomorrow?", boName = "Bo Flo")
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            openInbox()
            openChat("Bo Flo", "lunch tomorrow?")
            // Typed but never sent.
            compose.onNode(hasSetTextAction()).performTextInput("maybe at noon")
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            // Back in the inbox, the chat's row shows the unsent draft where the last message stood.
            compose.waitUntil(WAIT) {
                // Both must hold: the draft is shown and Bo's last message is not.
                compose.onAllNodesWithText("maybe at noon").fetchSemanticsNodes().isNotEmpty() &&
                    compose.onAllNodesWithText("lunch tomorrow?").fetchSemanticsNodes().isEmpty()
            }
        }
    }

    @Test
    fun aRequestOpenedFromMessageRequestsIsAccepted() {
        // With follows = false, Ana does not follow Bo, so his chat is a request.
        val (_, _, id) = chatFromBo("cy", "hello, we met at the fair", follows = false)
        ActivityScenario.launch(MainActivity::class.java).use {
            openInbox()
            waitForText("Message requests (1)")
            // Before it is accepted, Bo's chat stays out of the main inbox list.
            assertEquals(0, compose.onAllNodesWithText("Bo Reyes").fetchSemanticsNodes().size)
            compose.onNodeWithText("Message requests (1)").performClick()
            // Opened from the request list, not from the inbox.
            openChat("Bo Reyes", "hello, we met at the fair")
            waitForText("Accept")
            compose.onNodeWithText("Accept").performClick()
            // The ?. keeps the wait polling while the conversation is missing.
            compose.waitUntil(WAIT) { AppServer.store.messaging.conversations[id]?.requestState == "accepted" }
        }
    }

    @Test
    fun aChatIsMutedFromItsMenuThenArchivedBySwipingRight() {
        val (ana, bo, id) = chatFromBo("di", "see you at six")
        // Ana's per-user settings map for the conversation, read fresh on each call and empty when
        // she has none.
        val settings = { AppServer.store.messaging.conversations[id]!!.settings[ana.id].orEmpty() }
        ActivityScenario.launch(MainActivity::class.java).use {
            openInbox()
            waitForText("Bo Reyes")
            // A long press opens the row's menu.
            compose.onNodeWithText("Bo Reyes").performTouchInput { longClick() }
            waitForText("Mute")
            compose.onNodeWithText("Mute").performClick()
            compose.waitUntil(WAIT) { settings()["is_muted"] == true }
            // A right swipe on the row archives it.
            compose.onNodeWithText("Bo Reyes").performTouchInput { swipeRight() }
            compose.waitUntil(WAIT) { settings()["is_archived"] == true }
            // Once archived, the row leaves the inbox.
            compose.waitUntil(WAIT) { compose.onAllNodesWithText("Bo Reyes").fetchSemanticsNodes().isEmpty() }
            // Bo's own view of the chat is untouched.
            assertEquals(null, AppServer.store.messaging.conversations[id]!!.settings[bo.id])
        }
    }

    @Test
    fun aPhotoAVoiceNoteAndADocumentAreUploadedAndPostedInTheChatAndTheDocumentOpensFromTheChatAndItsDocs() {
        // The gallery and the recorder hand the chat a MediaFile, which the app's send coordinator takes from there; the
        // document is picked with the chat's Files.
        // Bo has a name of his own here: the inbox may still show an earlier test's "Bo Reyes" from its cache.
        val (ana, bo, id) = chatFromBo("gus", "send me the files", boName = "Bo Gus")
        val context = ApplicationProvider.getApplicationContext<Context>()
        // Each file holds "bytes of " plus its name. For "Crew roster.txt" that is 9 + 15 = 24
        // bytes, the "24 B" checked in the docs list.
        fun file(name: String) = File(context.cacheDir, name).apply { writeText("bytes of $name") }
        // The MediaFile's size is read from the file just written, and dateAdded is 0.
        fun media(name: String, type: MediaType, mime: String) = file(name)
            .let { MediaFile(uri = Uri.fromFile(it), type = type, displayName = name, size = it.length(), dateAdded = 0, mimeType = mime) }
        // The running app's coordinator, so these sends go as the signed-in Ana to the same
        // server.
        val coordinator = AppServer.app.chatSendCoordinatorProvider.get()
        coordinator.launchSend(SingleSend(id, ana.id, media("sea.jpg", MediaType.IMAGE, "image/jpeg"), null, null, null, null, null), null)
        coordinator.launchSend(SingleSend(id, ana.id, media("note.m4a", MediaType.AUDIO, "audio/mp4"), null, null, listOf(10, 80, 30), MessageType.AUDIO, null), null)
        // Three messages: Bo's opener plus the photo and the voice note. This waitUntil is the
        // package helper, not the compose rule's, since no activity is running yet.
        waitUntil(WAIT) { sent(id).size == 3 }
        // The picker's provider names the document; its uri ends in the document's number.
        file(Documents.NAME)
        // Registers the provider under the authority the roster uri names.
        Robolectric.setupContentProvider(Documents::class.java, "picked.documents")
        // query and openFile ignore the uri, so any path under this authority yields the same
        // document.
        val roster = Uri.parse("content://picked.documents/document/4821")
        // (An earlier test's message banner, which the app keeps process-wide, would lie over the chat's header.)
        InAppNotificationManager.from(context).currentNotification.value = null
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            openInbox()
            openChat("Bo Gus", "send me the files")
            // The attach button is found through its string resource.
            compose.onNodeWithContentDescription(context.getString(R.string.messaging_attach)).performClick()
            // Files is the tray's last action, scrolled to in its row.
            val files = context.getString(R.string.messaging_attach_files)
            compose.waitUntil(WAIT) {
                val rows = compose.onAllNodes(hasScrollToNodeAction())
                // Tries every scrollable node in turn, since no fixed one is known to hold Files.
                // The wait ends on the first scroll that succeeds.
                rows.fetchSemanticsNodes().indices.any { runCatching { rows[it].performScrollToNode(hasText(files)) }.isSuccess }
            }
            compose.onNodeWithText(files).performClick()
            // Lets the Files click start the picker before the scenario answers it.
            compose.waitForIdle()
            // The pending pick is answered with the roster uri.
            scenario.answerPicker(roster)
            // Four: the document joins the earlier three.
            waitUntil(WAIT) { sent(id).size == 4 }

            // Bo reads them as the app posted them, each with its uploaded file.
            @Suppress("UNCHECKED_CAST")
            val received = (bo.get("messaging/conversations/$id/messages")["results"] as List<Map<String, Any?>>).associateBy { it["message_type"] }
            assertEquals("Voice message", received["audio"]!!["content"])
            // The file message's text is the display name the provider reported.
            assertEquals("Crew roster.txt", received["file"]!!["content"])
            val uploads = AppServer.store.area("media") { MediaState() }.files.values
            // Stored filenames carry a prefix up to the first underscore, so a stored
            // "<prefix>_sea.jpg" maps to "sea.jpg".
            assertEquals(setOf("sea.jpg", "note.m4a", "Crew roster.txt"), uploads.map { it.filename.substringAfter('_') }.toSet())
            val photo = uploads.single { it.filename.endsWith("_sea.jpg") }
            // The image message's content ends in the photo's upload key.
            assertTrue(received["image"]!!["content"].toString().endsWith(photo.key))
            // The photo goes as the app re-encodes it; the document as it is.
            assertEquals("bytes of Crew roster.txt", String(uploads.single { it.filename.endsWith("_Crew roster.txt") }.bytes!!))
            assertEquals("file", uploads.single { it.filename.endsWith("_Crew roster.txt") }.fileType)

            // The sent document takes its sending row's place: one bubble, named on its card and in its text. Tapped, it opens
            // in the viewer, which reads it from the server.
            compose.waitUntil(WAIT) { compose.onAllNodesWithText("Sending file...").fetchSemanticsNodes().isEmpty() }
            // Two nodes name the document: its card and its message text.
            compose.onAllNodesWithText("Crew roster.txt").assertCountEquals(2)
            compose.onAllNodesWithText("Crew roster.txt").onFirst().performClick()
            // The viewer shows the file's text as fetched from the server.
            waitForText("bytes of Crew roster.txt")
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }

            // The chat's shared docs show the document with its tile and its size, and it opens in the viewer.
            openChatSettings()
            settingsRow("Media, links and docs")
            waitForText("Docs")
            compose.onNodeWithText("Docs").performClick()
            waitForText("Crew roster.txt")
            // The docs list shows an extension tile for the .txt document.
            compose.onNodeWithText("TXT").assertExists()
            // One node holds both the name and the size of the 24 bytes written earlier.
            compose.onNode(hasText("Crew roster.txt") and hasText("24 B")).assertExists()
            compose.onNodeWithText("Crew roster.txt").performClick()
            waitForText("bytes of Crew roster.txt")
        }
    }

    @Test
    fun aGroupOfTwoFollowedPeopleIsCreatedFromTheInbox() {
        val ivy = AppServer.register("ivy@vync.test", "Ivy Cole")
        val people = listOf(AppServer.register("bo.ivy@vync.test", "Bo Reyes"), AppServer.register("cy.ivy@vync.test", "Cy Park"))
        // Ivy follows both before launch, and the group form lists them by name.
        people.forEach { AppServer.store.following(ivy.id) += it.id }
        AppServer.signIn("ivy@vync.test")
        ActivityScenario.launch(MainActivity::class.java).use {
            openInbox()
            waitForText("New group")
            compose.onNodeWithText("New group").performClick()
            waitForText("Cy Park")
            // The first text field is the group's name.
            compose.onAllNodes(hasSetTextAction()).onFirst().performTextInput("Road trip")
            compose.onNodeWithText("Bo Reyes").performClick()
            compose.onNodeWithText("Cy Park").performClick()
            // The button counts the two selected people.
            compose.onNodeWithText("Create (2)").performClick()
            compose.waitUntil(WAIT) { AppServer.store.messaging.conversations.values.any { it.name == "Road trip" } }
            val group = AppServer.store.messaging.conversations.values.single { it.name == "Road trip" }
            // The members are the creator plus the two chosen.
            assertEquals(setOf(ivy.id) + people.map { it.id }, group.members.keys)
            // The new group's chat opens in place of the form.
            compose.waitUntil(WAIT) { compose.onAllNodesWithText("Create (2)").fetchSemanticsNodes().isEmpty() && compose.onAllNodesWithText("Road trip").fetchSemanticsNodes().isNotEmpty() }
        }
    }

    // A phone's height, which the poll form's Create button needs.
    @Config(qualifiers = "w411dp-h891dp")
    @Test
    fun inAGroupPeopleAreInvitedAndRemovedAMessagePinnedAnEventMadeAndFromChatSettingsAPollMadeAndVoted() {
        // Through the view models the group's screens use, built on the running app's repositories; then from the
        // group's chat settings.
        val hal = AppServer.register("hal@vync.test", "Hal Ito")
        // Three clients named "BO", "CY" and "DEE" by uppercasing each prefix.
        val (bo, cy, dee) = listOf("bo", "cy", "dee").map { AppServer.register("$it.hal@vync.test", it.uppercase()) }
        listOf(bo, cy, dee).forEach { AppServer.store.following(hal.id) += it.id }
        // Of the three, only Cy follows Hal back.
        AppServer.store.following(cy.id) += hal.id
        // Hal creates "Trip" with Bo alone, which leaves Hal with the owner role asserted later.
        val id = hal.post("messaging/conversations", mapOf("conversation_type" to "group", "name" to "Trip", "participant_ids" to listOf(bo.id)))["id"] as String
        // Bo's message id, pinned and unpinned below.
        val said = bo.post("messaging/conversations/$id/messages", mapOf("content" to "meet at nine", "message_type" to "text"))["id"] as String
        // Signed in before the view models are built, so their repository calls act as Hal.
        AppServer.signIn("hal@vync.test")
        val app = AppServer.app
        val messaging = app.messagingRepositoryProvider.get()
        val profiles = app.profileRepositoryProvider.get()
        val banners = app.dismissedBannerStoreProvider.get()
        // Read afresh on each call, since the waits below poll for server-side changes.
        val group = { AppServer.store.messaging.conversations[id]!! }
        // Holds the view models so that one clear() later disposes of all of them together.
        val models = ViewModelStore()

        // Cy follows Hal and joins at once; Dee is invited.
        val add = AddGroupMembersViewModel(profiles, messaging).also { models.put("add", it) }
        // Loads the candidates to add; the wait below makes sure Cy and Dee are both offered
        // before they are selected.
        add.bootstrap(id)
        waitUntil(WAIT) { add.uiState.value.users.map { it.id }.containsAll(listOf(cy.id, dee.id)) }
        add.toggleUserSelection(cy.id)
        add.toggleUserSelection(dee.id)
        // One addMembers call with both selected.
        add.addMembers(id)
        // Cy ends up a member and Dee only invited.
        waitUntil(WAIT) { cy.id in group().members && dee.id in group().invited }

        val members = GroupMembersViewModel(messaging, profiles, ApplicationProvider.getApplicationContext()).also { models.put("members", it) }
        members.loadParticipants(id, canAdd = true)
        // Participants are matched on actualUserId, the server's user id.
        waitUntil(WAIT) { members.state.value.participants.any { it.actualUserId == bo.id } }
        assertEquals("owner", members.state.value.currentUserRole)
        members.removeMember(id, bo.id)
        // The removal must show both on the server and in the view model's list.
        waitUntil(WAIT) { bo.id !in group().members && members.state.value.participants.none { it.actualUserId == bo.id } }

        // A pin made in the chat reaches the pinned banner's list too, and so does its unpin.
        val (chat, banner) = List(2) { PinnedViewModel(messaging, app.pinnedMessageServiceProvider.get()).also { models.put("pins$it", it) } }
        // Both load the group as its owner.
        listOf(chat, banner).forEach { it.load(id, ConversationType.GROUP, "owner") }
        waitUntil(WAIT) { listOf(chat, banner).none { it.state.value.isLoading } }
        chat.pin(said)
        // Pins are stored as pairs whose first value is the message id. The banner's model must
        // see a pin it did not make.
        waitUntil(WAIT) { group().pins.any { it.first == said } && banner.state.value.pins.any { it.messageId == said } }
        banner.unpin(said)
        // An unpin made through the banner's model empties the chat's list too.
        waitUntil(WAIT) { group().pins.isEmpty() && chat.state.value.pins.isEmpty() }
        // Pinned again so that the chat settings' pinned list shows it, pinned by Hal.
        chat.pin(said)
        waitUntil(WAIT) { group().pins.any { it.first == said } }

        // The chat settings' rows open the group's pinned list, its events (none, then one made) and its polls (one is
        // made and voted).
        val context = ApplicationProvider.getApplicationContext<Context>()
        InAppNotificationManager.from(context).currentNotification.value = null
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            val back = { scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() } }
            openInbox()
            openChat("Trip", "meet at nine")
            openChatSettings()
            settingsRow(context.getString(R.string.pinned_settings_row))
            // Waits for the pinned-by line formatted with Hal's name.
            waitForText(context.getString(R.string.pinned_pinned_by, "Hal Ito"))
            back()
            settingsRow(context.getString(R.string.events_settings_row))
            // No event exists yet, so the empty text shows.
            waitForText(context.getString(R.string.events_empty))
            back()
            val events = EventsViewModel(messaging, profiles, banners).also { models.put("events", it) }
            // The title is padded with spaces; the store holds it trimmed as "Picnic".
            events.create(id, " Picnic ", "bring food", Instant.parse("2027-06-01T12:00:00Z"))
            // A createdEventId marks the create as finished.
            waitUntil(WAIT) { events.uiState.value.createdEventId != null }
            assertEquals("Picnic", AppServer.store.messaging.events[events.uiState.value.createdEventId]!!["title"])
            // Clears every view model held, which ends their work before the polls part.
            models.clear()

            settingsRow(context.getString(R.string.polls_settings_row))
            waitForText(context.getString(R.string.polls_empty))
            compose.onNodeWithText(context.getString(R.string.polls_new)).performClick()
            val field = { label: String -> compose.onNode(hasSetTextAction() and hasText(label)) }
            // Three fields: the question and two options.
            compose.waitUntil(WAIT) { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().size == 3 }
            // Padded input is stored trimmed: "  Where to? " becomes "Where to?" and " Lake "
            // becomes "Lake".
            field(context.getString(R.string.polls_question_hint)).performTextInput("  Where to? ")
            field(context.getString(R.string.polls_option_hint, 1)).performTextInput(" Lake ")
            field(context.getString(R.string.polls_option_hint, 2)).performTextInput("Hills")
            compose.onNodeWithText(context.getString(R.string.polls_create)).performClick()
            // No text field left means the form has closed.
            compose.waitUntil(WAIT) { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isEmpty() }
            // single() requires exactly one poll in this conversation.
            val poll = AppServer.store.messaging.polls.values.single { it["conversation_id"] == id }
            @Suppress("UNCHECKED_CAST")
            val options = poll["options"] as List<Map<String, Any?>>
            assertEquals("Where to?" to listOf("Lake", "Hills"), poll["question"] to options.map { it["text"] })
            waitForText("Hills")
            compose.onNodeWithText("Hills").performClick()
            // Tapping "Hills" must record Hal's vote for the last option, whose id is
            // options.last().
            compose.waitUntil(WAIT) { AppServer.store.messaging.votes[poll["id"]]?.get(hal.id) == options.last()["id"] }
            back()

            settingsRow(context.getString(R.string.events_settings_row))
            // The event made through the view model now appears in the events list.
            waitForText("Picnic")
        }
    }

    @Test
    fun aCommunityRoomsOpenCommunityRowOpensItsCommunity() {
        val kim = AppServer.register("kim@vync.test", "Kim Soto")
        // Kim creates a community, then its room, and the inbox row carries the community's name.
        val community = kim.post("community/communities/", mapOf("name" to "Tide Pools", "description" to "Rock pools at low tide"))["id"] as String
        kim.post("messaging/communities/$community/room", emptyMap<String, Any?>())
        AppServer.signIn("kim@vync.test")
        val context = ApplicationProvider.getApplicationContext<Context>()
        InAppNotificationManager.from(context).currentNotification.value = null
        ActivityScenario.launch(MainActivity::class.java).use {
            openInbox()
            waitForText("Tide Pools")
            compose.onNodeWithText("Tide Pools").performClick()
            openChatSettings()
            // The room's settings row opens the community, and its description confirms which one.
            settingsRow(context.getString(R.string.room_settings_open_community))
            waitForText("Rock pools at low tide")
        }
    }

    // Drawn as on a device: a message's long press snapshots the bubble it drew.
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Test
    fun aGroupsOwnerPinsAMessageFromItsMenuAndItShowsPinned() {
        val jo = AppServer.register("jo@vync.test", "Jo Park")
        val bo = AppServer.register("bo.jo@vync.test", "Bo Reyes")
        // Jo creates the group, which makes Jo its owner.
        val id = jo.post("messaging/conversations", mapOf("conversation_type" to "group", "name" to "Kayaks", "participant_ids" to listOf(bo.id)))["id"] as String
        val said = bo.post("messaging/conversations/$id/messages", mapOf("content" to "launch at noon", "message_type" to "text"))["id"] as String
        AppServer.signIn("jo@vync.test")
        val context = ApplicationProvider.getApplicationContext<Context>()
        ActivityScenario.launch(MainActivity::class.java).use {
            openInbox()
            openChat("Kayaks", "launch at noon")
            // The composer appearing marks the chat as loaded.
            compose.waitUntil(WAIT) { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
            // The chat is drawn once, as a screen would draw it: a long press snapshots the bubble it drew.
            it.onActivity { activity -> activity.window.decorView.run { draw(Canvas(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888))) } }
            // onLast picks the last node with that text when it shows more than once.
            compose.onAllNodesWithText("launch at noon").onLast().performTouchInput { longClick() }
            val pin = context.getString(R.string.pinned_action_pin)
            waitForText(pin)
            compose.onNodeWithText(pin).performClick()
            // The server's pin list must hold Bo's message id.
            compose.waitUntil(WAIT) { AppServer.store.messaging.conversations[id]!!.pins.any { it.first == said } }
            // The chat's pinned list, shown in its bar, holds it.
            waitForText(context.getString(R.string.pinned_banner_label))
        }
    }

    @Test
    fun theAssistantAnswersAQuestionAfterConsentAndItsChatIsRenamed() {
        val fay = AppServer.register("fay@vync.test", "Fay Ng")
        // The assistant chat titled "Ideas" exists before launch, so the drawer lists it.
        val id = fay.post("llm/conversations", mapOf("title" to "Ideas"))["id"] as String
        AppServer.signIn("fay@vync.test")
        val question = "What should I post today?"
        ActivityScenario.launch(MainActivity::class.java).use {
            // The AI tab is found by its route.
            compose.waitUntil(WAIT) { compose.onAllNodesWithContentDescription(TabItem.AI.route).fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithContentDescription(TabItem.AI.route).performClick()
            compose.waitUntil(WAIT) { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
            val composer = compose.onNode(hasSetTextAction())
            // The first question asks for consent; once given, the question goes.
            composer.performTextInput(question)
            compose.onNodeWithContentDescription("Send").performClick()
            waitForText("I agree")
            compose.onNodeWithText("I agree").performClick()
            composer.performTextInput(question)
            compose.onNodeWithContentDescription("Send").performClick()
            // The reply quotes the question in this form.
            waitForText("You said: \"$question\"")
            // Consent is recorded on the server as accepted for Fay.
            assertEquals(true, AppServer.store.area("assistant") { AssistantState() }.consents[fay.id]?.get("accepted"))

            // A long press on the chat in the drawer renames it.
            compose.onNodeWithContentDescription("Menu").performClick()
            waitForText("Ideas")
            // Limited to a clickable node, so the drawer row is pressed and not another "Ideas"
            // text.
            compose.onNode(hasText("Ideas") and hasClickAction()).performTouchInput { longClick() }
            waitForText("Rename")
            // The rename field starts out holding the current title.
            compose.onNode(hasSetTextAction() and hasText("Ideas")).performTextReplacement("Post ideas")
            compose.onNodeWithText("Save").performClick()
            compose.waitUntil(WAIT) { AppServer.store.area("assistant") { AssistantState() }.conversations[id]!!.title == "Post ideas" }
        }
    }

    @Test
    @Config(shadows = [KeptInfoListener::class])
    @OptIn(ExperimentalTestApi::class)
    fun aVoiceNoteStoppedAtItsTimeLimitStopsReadingTheRecorder() {
        // chatFromBo gives Ana a chat with Bo Lia and signs her in.
        chatFromBo("lia", "say it out loud", boName = "Bo Lia")
        val context = ApplicationProvider.getApplicationContext<Application>()
        // Granted up front so recording starts without a permission prompt.
        shadowOf(context).grantPermissions(Manifest.permission.RECORD_AUDIO)
        InAppNotificationManager.from(context).currentNotification.value = null
        ActivityScenario.launch(MainActivity::class.java).use {
            openInbox()
            openChat("Bo Lia", "say it out loud")
            // Recording starts through the button's custom accessibility action.
            compose.onNodeWithContentDescription(context.getString(R.string.a11y_messaging_record_voice))
                .performCustomAccessibilityActionWithLabel(context.getString(R.string.a11y_messaging_start_recording))
            compose.waitForIdle()
            // The recorder reports its 10-minute limit (800); afterwards the screen recomposes no more, as no level is read.
            KeptInfoListener.last!!.onInfo(null, 800, 0)
            compose.waitForIdle()
            // The sum of the changes counted by every running recomposer; any further
            // recomposition raises it.
            fun changes() = Recomposer.runningRecomposers.value.sumOf { it.changeCount }
            val settled = changes()
            // One second of the test clock, within which a screen still reading recorder levels
            // would recompose.
            compose.mainClock.advanceTimeBy(1_000)
            assertEquals(settled, changes())
        }
    }

    /** The document picker's source: its document 4821, which it names "Crew roster.txt". */
    class Documents : ContentProvider() {
        /**
         * The file the test writes under NAME in the cache before the provider is used.
         */
        private val file get() = File(context!!.cacheDir, NAME)
        override fun onCreate() = true
        /**
         * Every uri is reported as plain text.
         */
        override fun getType(uri: Uri) = "text/plain"
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, order: String?) =
            MatrixCursor(projection).apply {
                // One row, with the display name and the file's length for those columns and null
                // for any other.
                addRow(projection!!.map { when (it) { OpenableColumns.DISPLAY_NAME -> NAME; OpenableColumns.SIZE -> file.length(); else -> null } })
            }
        /**
         * Opened read-only whatever mode is asked for.
         */
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
        /**
         * Nothing can be written: insert returns null, and delete and update report 0 rows.
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
        companion object { const val NAME = "Crew roster.txt" }
    }

    companion object {
        /** A server round trip, however loaded the machine. */
        private const val WAIT = 30_000L

        /**
         * Started once for the class and stopped after it, so the tests share the server's store.
         */
        @JvmStatic @BeforeClass fun beforeTheApp() { AppServer.start() }
        @JvmStatic @AfterClass fun clearServer() { AppServer.stop() }
    }
}

/** The recorder's shadow, keeping the info listener that the app hands it. */
@Implements(MediaRecorder::class)
class KeptInfoListener : ShadowMediaRecorder() {
    /**
     * Records each listener set on a recorder, so a test can raise recorder events itself.
     */
    @Implementation
    override fun setOnInfoListener(listener: MediaRecorder.OnInfoListener) {
        super.setOnInfoListener(listener)
        // Overwritten by every recorder, so last holds the most recent one's listener.
        last = listener
    }

    companion object {
        /**
         * Static and shared by every test; nothing here resets it.
         */
        var last: MediaRecorder.OnInfoListener? = null
    }
}
