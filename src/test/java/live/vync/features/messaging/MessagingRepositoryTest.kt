/*
 * Exercises MessagingRepository, ModerationLogViewModel and ChatNotificationStore under
 * Robolectric, with a MockWebServer whose base URL is published through a system property and a
 * Room database held in memory. setUp starts the server and sets that property before the
 * repository is built from the database, and tearDown undoes all three. The server answers queued
 * responses in the order they were enqueued, so each test enqueues bodies in the order the code
 * under test makes its requests. Tests that drive the view model use settle to let its work
 * finish.
 */
package live.vync.features.messaging

import android.content.Context
import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import live.vync.core.TestAccounts
import live.vync.core.database.VyncDatabase
import live.vync.core.network.ServerAddress
import live.vync.features.messaging.repository.MessagingRepository
import live.vync.features.messaging.viewmodel.ModerationLogViewModel
import live.vync.features.notifications.chat.ChatNotificationStore
import live.vync.features.notifications.chat.ChatPushMessage
import live.social.R
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Opening a chat, drafts and the moderation log, against a server on localhost and an in-memory cache. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class MessagingRepositoryTest {
    /**
     * JUnit builds a new test instance for each test, so every test gets its own server and its
     * own queue of responses.
     */
    private val server = MockWebServer()
    private lateinit var db: VyncDatabase
    private lateinit var repository: MessagingRepository

    /**
     * Builds one message object in conversation c1 from sender u2 whose content is "hi " plus the
     * id, so tests can check order and text by id.
     */
    private fun message(id: String, at: String) = """{"id":"$id","conversation_id":"c1","sender_id":"u2",
        "content":"hi $id","message_type":"text","created_at":"$at","sender":{"id":"u2","username":"bob"}}"""

    @Before
    fun setUp() {
        // Started first so that the URL read on the next line carries the port the server is
        // listening on.
        server.start()
        System.setProperty(ServerAddress.PROPERTY, server.url("/").toString())
        FakeAndroidKeyStore.install()
        val context = ApplicationProvider.getApplicationContext<Context>()
        // allowMainThreadQueries lets runBlocking tests, which run on the Robolectric main thread,
        // call Room directly without Room rejecting the query.
        db = Room.inMemoryDatabaseBuilder(context, VyncDatabase::class.java).allowMainThreadQueries().build()
        repository = TestAccounts(db).messaging()
    }

    @After
    fun tearDown() {
        // Clearing the property keeps this server's address from leaking into tests that run later
        // in the same process.
        db.close()
        System.clearProperty(ServerAddress.PROPERTY)
        server.shutdown()
    }

    @Test
    fun openingAChatFetchesMessagesAndServesThemFromTheCacheNextTime() = runBlocking {
        // The page lists m2 before m1, newest first, and it is queued twice because each
        // getMessages call below makes a network request.
        val page = """{"results":[${message("m2", "2024-01-01T00:00:02Z")},${message("m1", "2024-01-01T00:00:01Z")}]}"""
        server.enqueue(MockResponse().setBody(page))
        server.enqueue(MockResponse().setBody(page))

        // toList collects every emission; with an empty cache the first call emits only the
        // network page, requested with limit=50.
        val first = repository.getMessages("c1").toList()
        assertEquals("/api/v1/messaging/conversations/c1/messages?limit=50", server.takeRequest().path)
        assertEquals(1, first.size)
        assertEquals(listOf("m2", "m1"), first.single().results.map { it.id })

        // The second call emits the cached page first and then a fresh network page, which gives
        // two emissions.
        val second = repository.getMessages("c1").toList()
        assertEquals(2, second.size)
        assertTrue(second[0].fromCache)
        // The cached page is ordered oldest first and keeps the text.
        assertEquals(listOf("m1", "m2"), second[0].results.map { it.id })
        assertEquals("hi m1", second[0].results[0].content)
        assertFalse(second[1].fromCache)
    }

    @Test
    fun aBlankDraftClearsTheSavedOne() = runBlocking {
        repository.saveDraft("c1", "half a thought")
        assertEquals("half a thought", repository.getDraft("c1"))

        // A draft made only of spaces counts as blank, so the saved draft is removed and getDraft
        // then returns null rather than the spaces.
        repository.saveDraft("c1", "  ")
        assertNull(repository.getDraft("c1"))
    }

    @Test
    fun aPinnedChatStaysPinnedInTheCache() = runBlocking {
        // Fetching the conversation first puts a row in the cache; the settings response that
        // follows only carries is_pinned, and the cached row must take it up.
        server.enqueue(MockResponse().setBody("""{"id":"c1","conversation_type":"individual"}"""))
        repository.getConversation("c1")
        server.enqueue(MockResponse().setBody("""{"is_pinned":true}"""))

        repository.updateConversationSettings("c1", isPinned = true)

        assertTrue(repository.getCachedConversation("c1")!!.isPinned)
    }

    /**
     * Drains the main looper, where the view model's results arrive, then sleeps so the network
     * call can finish. It gives up silently after 2000 rounds of 10 ms, about 20 seconds, and the
     * assertions that follow then report the failure.
     */
    private fun settle(done: () -> Boolean) {
        repeat(2000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
    }

    @Test
    fun moderationLogPagesDropEntriesAlreadyListed() {
        server.enqueue(MockResponse().setBody("""{"items":[{"id":1,"action":"ban"},{"id":2,"action":"mute"}],"next_cursor":"p2"}"""))
        // The second page repeats id 2 and has an empty next_cursor.
        server.enqueue(MockResponse().setBody("""{"items":[{"id":2,"action":"mute"},{"id":3,"action":"unban"}],"next_cursor":""}"""))
        val vm = ModerationLogViewModel(repository)

        vm.load("c1")
        settle { !vm.uiState.value.isLoading }
        // Called only after the first load has settled, so the cursor p2 from the first page is
        // already known.
        vm.loadMore("c1")
        // Three items means 2 from the first page plus only id 3 from the second, since the
        // repeated id 2 is dropped.
        settle { vm.uiState.value.items.size == 3 }

        assertEquals("/api/v1/messaging/conversations/c1/moderation-log?limit=30", server.takeRequest().path)
        assertEquals("/api/v1/messaging/conversations/c1/moderation-log?cursor=p2&limit=30", server.takeRequest().path)
        assertEquals(listOf(1L, 2L, 3L), vm.uiState.value.items.map { it.id })
        // A blank cursor ends paging.
        assertNull(vm.uiState.value.nextCursor)
    }

    @Test
    fun ownerOnlyModerationLogCannotBeRetried() {
        // A 403 answer must map to the owner-only message instead of a general error that could be
        // retried.
        server.enqueue(MockResponse().setResponseCode(403).setBody("{}"))
        val vm = ModerationLogViewModel(repository)

        vm.load("c1")
        settle { !vm.uiState.value.isLoading }

        assertEquals(R.string.moderation_log_owner_only, vm.uiState.value.errorRes)
        assertFalse(vm.uiState.value.canRetry)
    }

    @Test
    fun chatNotificationsKeepTheTenNewestInSendingOrder() = runBlocking {
        val store = ChatNotificationStore(ApplicationProvider.getApplicationContext())
        fun push(id: Int, sentAt: Long) = ChatPushMessage("m$id", "c9", "u2", "Bob", body = "b$id", sentAt = sentAt)

        // Message 3 gets sentAt 1 and every other message gets 100 + i, so m1 has 101 and m12 has
        // 112. At twelve messages the two lowest, 1 and 101, are past the limit of ten.
        for (i in 1..12) store.append(push(i, if (i == 3) 1L else 100L + i))
        // A second copy of m12 replaces the first.
        val kept = store.append(push(12, 5L))

        // m3 (oldest) and then m1 fell off; the re-sent m12 is now the oldest kept.
        assertEquals(listOf("m12", "m2", "m4", "m5", "m6", "m7", "m8", "m9", "m10", "m11"), kept.map { it.messageId })
        // The list that append returns must match what the store reads back for c9.
        assertEquals(kept, store.messages("c9"))
    }
}
