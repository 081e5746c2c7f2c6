/*
 * Checks that one in-memory Room database keeps separate community lists for the account "me".
 * Rows are inserted under the userIds "trending", "recommended" and "u2", and each getter is read
 * once through first(). The test then clears the trending list and shows that the recommended row
 * is still there.
 */
package live.vync.features.profile.database

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import live.vync.core.database.VyncDatabase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The cached community lists of one account, stored under the userIds the repositories write them with. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class CommunityCacheTest {
    @Test
    fun trendingAndRecommendedListsHoldOnlyTheirOwnRows() = runBlocking {
        val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), VyncDatabase::class.java)
            .allowMainThreadQueries().build()
        val dao = db.communityDao()
        // c3 belongs to neither list, so each getter returning exactly one name also shows that
        // rows stored under other userIds are left out.
        dao.insertCommunities(listOf(
            CommunityEntity("c1", "trending", "me", "Tea"),
            CommunityEntity("c2", "recommended", "me", "Bakers"),
            CommunityEntity("c3", "u2", "me", "Chess"),
        ))
        assertEquals(listOf("Tea"), dao.getTrendingCommunities("me").first().map { it.name })
        assertEquals(listOf("Bakers"), dao.getRecommendedCommunities("me").first().map { it.name })
        // The trending clear empties only the trending list.
        dao.clearTrendingCommunities("me")
        assertEquals(emptyList<String>(), dao.getTrendingCommunities("me").first().map { it.name })
        assertEquals(listOf("Bakers"), dao.getRecommendedCommunities("me").first().map { it.name })
        db.close()
    }
}
