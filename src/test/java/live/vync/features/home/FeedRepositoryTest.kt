/*
 * Runs FeedRepository against a MockWebServer for both its GraphQL queries and its REST calls,
 * with an in-memory Room database as its cache. The tests check how server answers map to Feed
 * objects, and how cache writes keep hidden flags, row order and fetch timestamps. Each test
 * queues its answers, then inspects what the server recorded, what the repository returned and
 * which rows the DAO holds. A report helper drives the report sheet's submit function with the
 * repository's reportFeed as its sender, so the sheet's state can be checked after the server
 * refuses a report.
 */
package live.vync.features.home

import android.content.Context
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import live.social.features.home.models.Feed
import live.vync.core.account.AccountRosterStore
import live.vync.core.database.OwnerScope
import live.vync.core.database.VyncDatabase
import live.vync.core.di.ApolloModule
import live.vync.core.network.NetworkResult
import live.vync.core.network.ServerAddress
import live.vync.core.network.testRetrofit
import live.vync.core.storage.StorageManager
import live.vync.features.messaging.FakeAndroidKeyStore
import live.vync.features.home.api.FeedApi
import live.vync.features.home.components.organisms.HomeSectionAction
import live.vync.features.home.components.organisms.HomeSectionType
import live.vync.features.home.components.organisms.ReportFollowUpOption
import live.vync.features.home.components.organisms.reportOptionsFor
import live.vync.features.home.components.organisms.submitReport
import live.vync.features.home.repository.FeedRepository
import live.vync.features.profile.api.ProfileApi
import okhttp3.OkHttpClient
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
import org.robolectric.annotation.Config

/**
 * The home feed's repository as the app joins it: GraphQL and REST answered by a server on
 * localhost that the server-address setting names, the cache in an in-memory database.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class FeedRepositoryTest {
    /**
     * Each test queues the exact answers its repository calls consume, in call order.
     */
    private val server = MockWebServer()
    private lateinit var db: VyncDatabase
    private lateinit var repository: FeedRepository

    @Before
    fun setUp() {
        FakeAndroidKeyStore.install()
        server.start()
        // Set before the Retrofit and Apollo clients are built below, so they address this server.
        System.setProperty(ServerAddress.PROPERTY, server.url("/").toString())
        val context = ApplicationProvider.getApplicationContext<Context>()
        db = Room.inMemoryDatabaseBuilder(context, VyncDatabase::class.java).build()
        val retrofit = testRetrofit()
        // Both Apollo clients get a plain OkHttpClient, yet their GraphQL requests still land on
        // this server at /query, as the first test checks.
        repository = FeedRepository(
            retrofit.create(FeedApi::class.java),
            db.feedDao(),
            OwnerScope(AccountRosterStore(StorageManager(context))),
            retrofit.create(ProfileApi::class.java),
            ApolloModule.provideDiscoveryApolloClient(OkHttpClient()),
            ApolloModule.provideMonolithApolloClient(OkHttpClient()),
        )
    }

    @After
    fun tearDown() {
        db.close()
        System.clearProperty(ServerAddress.PROPERTY)
        server.shutdown()
    }

    /**
     * A discovery user with one CREATOR badge, which the first test expects to map to is_verified
     * true. The parent feed reuses it, so both users parse from the same shape.
     */
    private val user = """{"id":"u1","username":"ana","fullName":"Ana B","avatarUrl":null,
        "verificationBadges":[{"id":"b1","badgeType":"CREATOR","icon":null}],"isFollowed":true}"""

    @Test
    fun discoveryPageIsMappedToFeedsAndTheOffsetAdvancesByWhatCameBack() = runBlocking {
        // One result packs the edge cases: an empty media url, a poll, a parent feed, a community
        // with a null name, and a pagination limit of 2.
        server.enqueue(
            MockResponse().setHeader("Content-Type", "application/json").setBody(
                """{"data":{"discoveryFeed":{"results":[{"__typename":"Feed","id":"f1","type":"quote",
                "title":null,"content":"hello","createdAt":"2024-05-01T10:00:00Z","likes":3,"comments":1,
                "views":9,"isLiked":true,"isReposted":false,"isSaved":false,"saves":2,"reposts":4,
                "user":$user,
                "poll":{"id":"p1","question":"Tea?","options":[{"id":"o1","text":"Yes","voteCount":5,"imageUrl":null,"order":0}],
                  "totalVotes":5},
                "media":[{"url":"","type":"image"},{"url":"https://cdn/a.jpg","type":"image","thumbnailUrl":null}],
                "parentFeed":{"__typename":"Feed","id":"f0","type":"post","content":"original","user":$user},
                "language":"en","community":{"id":"c1","name":null}}],
                "pagination":{"limit":2}}}}"""
            )
        )

        // An ApiError is rethrown as an AssertionError carrying its message and cause, so a
        // failure shows the server or parse error rather than a ClassCastException.
        val result = when (val r = repository.getDiscoveryFeed(offset = 40, limit = 2)) {
            is NetworkResult.ApiError -> throw AssertionError(r.message, r.cause)
            else -> r as NetworkResult.Success
        }

        val request = server.takeRequest()
        assertEquals("/query", request.path)
        // Apollo posts each operation as JSON with a variables object, and the paging arguments
        // must arrive exactly as given.
        val variables = Json.parseToJsonElement(request.body.readUtf8()).jsonObject["variables"]!!.jsonObject
        // jsonPrimitive.content returns a number's text, which is why these comparisons use
        // strings.
        assertEquals("2", variables["limit"]!!.jsonPrimitive.content)
        assertEquals("40", variables["offset"]!!.jsonPrimitive.content)
        val feed = result.data.results.single()
        assertEquals("hello", feed.content)
        assertEquals(true, feed.hasLiked)
        assertEquals(4, feed.reposts)
        assertEquals("Ana B", feed.user!!.full_name)
        assertEquals(true, feed.user!!.is_verified)
        // The media item without a url is dropped; an image without a thumbnail shows itself.
        assertEquals(listOf("https://cdn/a.jpg"), feed.media!!.map { it.thumbnailUrl })
        assertEquals(0, feed.poll!!.options!!.single().order)
        assertEquals("original", feed.parentFeed!!.content)
        assertEquals("c1", feed.communityId)
        // The community id is kept on the feed, while a community whose name is null yields no
        // details object.
        assertNull(feed.communityDetails)
        // Worked: the request started at offset 40 and one result came back, so the next offset is
        // 40 + 1 = 41, not 40 plus the limit of 2.
        assertEquals(41, result.data.pagination.offset)
        // One result against a limit of 2 is a short page, and the test expects that page to end
        // paging.
        assertFalse(result.data.pagination.hasMore)
    }

    @Test
    fun discoveryItemWithNullCountsAndMediaSizeIsRead() = runBlocking {
        // Nulls in the counts, the flags and the media size fields must parse as null without
        // failing the whole page.
        server.enqueue(
            MockResponse().setHeader("Content-Type", "application/json").setBody(
                """{"data":{"discoveryFeed":{"results":[{"__typename":"Feed","id":"f1","type":"post","likes":null,
                "isLiked":null,"user":$user,"media":[{"url":"https://cdn/v.mp4","type":"video","duration":null,"width":null}]}],
                "pagination":{"limit":20}}}}"""
            )
        )

        // Uses the default arguments; the cast fails the test if the answer was an error.
        val feed = (repository.getDiscoveryFeed() as NetworkResult.Success).data.results.single()

        // The null like count stays null instead of becoming zero.
        assertNull(feed.likes)
        assertNull(feed.media!!.single().width)
    }

    @Test
    fun emptyRelationObjectsOfARestFeedReadAsAbsent() = runBlocking {
        // A REST trending answer whose nested objects are each empty.
        server.enqueue(
            MockResponse().setHeader("Content-Type", "application/json").setBody(
                """{"results":[{"id":"f1","user":{},"poll":{},"community_details":{},"user_speculation":{}}]}"""
            )
        )

        val feed = (repository.getTrendingFeeds() as NetworkResult.Success).data.results!!.single()

        // Each empty object is expected to read as null, so screens see no user, poll, community
        // or speculation at all rather than one with blank fields.
        assertNull(feed.user)
        assertNull(feed.poll)
        assertNull(feed.communityDetails)
        assertNull(feed.userSpeculation)
    }

    @Test
    fun graphQlErrorBecomesAnErrorResultWithItsMessage() = runBlocking {
        // A GraphQL answer with an errors array and null data, sent with the default 200 status.
        server.enqueue(
            MockResponse().setHeader("Content-Type", "application/json")
                .setBody("""{"errors":[{"message":"feed down"}],"data":null}""")
        )

        val result = repository.getDiscoveryFeed()

        // The cause of the ApiError carries the GraphQL error message unchanged.
        assertEquals("feed down", (result as NetworkResult.ApiError).cause.message)
    }

    @Test
    fun savedPageKeepsALocallyHiddenFeedHiddenAndNumbersTheRows() = runBlocking {
        // The DAO reads below use OwnerScope.LEGACY, the owner under which the test expects the
        // repository's rows to be stored.
        val owner = OwnerScope.LEGACY
        repository.saveFeedsToCache(listOf(Feed(id = "a"), Feed(id = "b")), "discover")
        // Hides b directly in the DAO, as a local hide would, without going through the
        // repository.
        db.feedDao().updateFeedHiddenStatus(owner, "b", true)

        // A later page brings b back with isHidden false, and saving that page must not unhide the
        // row.
        repository.saveFeedsToCache(listOf(Feed(id = "b", isHidden = false), Feed(id = "c")), "discover", startOrder = 20)

        assertEquals(listOf("b"), db.feedDao().getHiddenFeedIds(owner, "discover"))
        // Worked: rows are numbered from startOrder in list order, so b gets 20 and c gets 21.
        assertEquals(21, db.feedDao().getFeedById(owner, "c")!!.displayOrder)
        // No fetch has been recorded for discover yet, so the cache counts as stale until
        // recordFetchTimestamp runs.
        assertTrue(repository.isCacheStale("discover"))
        repository.recordFetchTimestamp("discover")
        assertFalse(repository.isCacheStale("discover"))
    }

    @Test
    fun openingACachedFollowingPostKeepsItInTheFollowingCache() = runBlocking {
        // a gets display order 4 and f1 gets 5.
        repository.saveFeedsToCache(listOf(Feed(id = "a"), Feed(id = "f1")), "following", startOrder = 4)
        // The detail answer carries new content for f1 and no feed type.
        server.enqueue(MockResponse().setHeader("Content-Type", "application/json").setBody("""{"id":"f1","content":"new"}"""))

        // toList collects the flow to its end, so every emission and cache write has finished
        // before the checks.
        repository.getFeedDetails("f1").toList()

        val row = db.feedDao().getFeedById(OwnerScope.LEGACY, "f1")!!
        assertEquals("new", row.content)
        // Refreshing from the detail answer changes only the content: f1 keeps its "following" tab
        // and its order of 5.
        assertEquals("following", row.feedType)
        assertEquals(5, row.displayOrder)
    }

    @Test
    fun notInterestedWithoutAReasonIsSentAndSucceeds() = runBlocking {
        // A bare 200 with no body must still count as success.
        server.enqueue(MockResponse().setResponseCode(200))

        assertTrue(repository.markNotInterested("f1") is NetworkResult.Success)
        // Only the tail of the path is checked, so the assertion holds whatever API prefix the
        // client adds.
        assertTrue(server.takeRequest().path!!.endsWith("feed/feeds/f1/not-interested/"))
    }

    /** The report sheet's submit step, wired as the home screen wires it to the repository. */
    private suspend fun report(
        section: HomeSectionAction,
        option: ReportFollowUpOption?,
        note: String,
        step: androidx.compose.runtime.MutableState<HomeSectionType>,
        error: androidx.compose.runtime.MutableState<String?>,
    ) = submitReport(
        { reason, category, description -> repository.reportFeed("f1", reason, description, category) },
        section, null, null, "not sent", mutableStateOf(option), mutableStateOf(note), mutableStateOf(true),
        mutableStateOf(true), mutableStateOf(false), mutableIntStateOf(0), step, error,
    )

    @Test
    fun refusedReportStaysOnTheDetailsAndDropsAnOptionOfAnotherReason() = runBlocking {
        // The server refuses the report with a 400 and no body.
        server.enqueue(MockResponse().setResponseCode(400))
        val step = mutableStateOf(HomeSectionType.DETAILS)
        val error = mutableStateOf<String?>(null)
        // Takes an option from the SPAM reason's list, which is then submitted under OTHER.
        val spamOption = reportOptionsFor(HomeSectionAction.SPAM)!!.options.first()

        // A note made of one space counts as no note.
        report(HomeSectionAction.OTHER, spamOption, " ", step, error)

        val body = Json.parseToJsonElement(server.takeRequest().body.readUtf8()).jsonObject
        // The reason sent follows the section (OTHER), not the reason of the SPAM option.
        assertEquals("other", body["reason"]!!.jsonPrimitive.content)
        // takeIf treats an explicit JSON null the same as a missing key, so either form passes,
        // while a blank string would fail.
        assertNull(body["description"]?.takeIf { it !is kotlinx.serialization.json.JsonNull })
        // The sheet stays on its details step, so the user can retry.
        assertEquals(HomeSectionType.DETAILS, step.value)
        // The error shown is the text passed to submitReport, "not sent", and not anything taken
        // from the server.
        assertEquals("not sent", error.value)
    }
}
