/*
 * Runs MediaLoader against a fake MediaStore provider that Robolectric registers under the
 * MediaStore authority, so album grouping and paging are checked on fixed rows. Robolectric
 * creates the provider object itself, so the rows live in the companion's image and video lists,
 * which each @Before fills and the provider reads on every query. The tests check the album list,
 * with image and video counts added up per bucket, and pages cut from the merged newest-first
 * list.
 */
package live.vync.core.media

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class MediaLoaderTest {

    /** One MediaStore row: id, bucket id and name, date added. */
    private data class Row(val id: Long, val bucketId: String?, val bucketName: String?, val date: Long)

    /** Answers MediaStore queries from two in-memory tables, newest first, with the bucket-id selection applied. */
    class FakeMediaStore : ContentProvider() {
        override fun onCreate() = true
        /**
         * Picks the table by whether the URI holds /video/, keeps only rows whose bucket id equals
         * the first argument when the selection has a placeholder, and sorts newest first whatever
         * sort the caller passes. A null selection, or one with no placeholder, keeps every row.
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor {
            val rows = (if (uri.toString().contains("/video/")) videos else images)
                .filter { selection == null || !selection.contains("= ?") || it.bucketId == args!![0] }
                .sortedByDescending { it.date }
            val cursor = MatrixCursor(projection)
            for (r in rows) {
                // Fills the requested columns in projection order, and any other column gets 0.
                // DISPLAY_NAME is built from the id, so row 4 yields m4.
                cursor.addRow(projection!!.map { col ->
                    when (col) {
                        MediaStore.MediaColumns._ID -> r.id
                        MediaStore.MediaColumns.BUCKET_ID -> r.bucketId
                        MediaStore.MediaColumns.BUCKET_DISPLAY_NAME -> r.bucketName
                        MediaStore.MediaColumns.DATE_ADDED -> r.date
                        MediaStore.MediaColumns.DISPLAY_NAME -> "m${r.id}"
                        else -> 0
                    }
                })
            }
            return cursor
        }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    /**
     * A getter, so each use builds a new loader over the application's resolver.
     */
    private val loader get() = MediaLoader(ApplicationProvider.getApplicationContext<Context>().contentResolver)

    @Before
    fun register() {
        Robolectric.setupContentProvider(FakeMediaStore::class.java, MediaStore.AUTHORITY)
        // Row 3 has no bucket, so it falls in neither b1 nor b2.
        images = listOf(Row(1, "b1", "Camera", 10), Row(2, "b1", "Camera", 30), Row(3, null, null, 50))
        // Videos 5 to 8 get dates 45 to 48, so the merged newest-first order is 3 (50), 8, 7, 6,
        // 5, 2 (30), 4 (20), 1 (10).
        videos = listOf(Row(4, "b1", "Camera", 20)) + (5L..8L).map { Row(it, "b2", "Downloads", 40 + it) }
    }

    @Test
    fun albumsStartWithRecentsThenBucketsByCountWithImagesAndVideosAddedUp() = runBlocking {
        // Recents counts all 8 rows. Downloads has 4 videos and Camera has 2 images plus 1 video,
        // so Downloads comes first, and the bucketless image makes the last album.
        val albums = loader.loadAlbums(includeImages = true, includeVideos = true)
        assertEquals(
            listOf(
                MediaAlbum("Recents", MediaListState, 8),
                MediaAlbum("Downloads", Bucket("b2"), 4),
                MediaAlbum("Camera", Bucket("b1"), 3),
                MediaAlbum("Other", PermissionAccess, 1),
            ),
            albums,
        )
        // Images only: the video buckets are not counted.
        assertEquals(listOf(3, 2, 1), loader.loadAlbums(includeImages = true, includeVideos = false).map { it.count })
    }

    @Test
    fun mediaPagesCutTheMergedListNewestFirst() = runBlocking {
        // Offset 2 and limit 3 over the merged order 3, 8, 7, 6, 5 skip 3 and 8 and return 7, 6,
        // 5, all of them videos.
        val page = loader.loadMedia(offset = 2, limit = 3, includeImages = true, includeVideos = true, album = MediaListState)
        assertEquals(listOf(7L, 6L, 5L), page.map { it.id })
        assertEquals(MediaType.VIDEO, page.first().type)

        // Bucket b1 holds images 2 (date 30) and 1 (date 10) and video 4 (date 20), which merge by
        // date into 2, 4, 1.
        val camera = loader.loadMedia(offset = 0, limit = 10, includeImages = true, includeVideos = true, album = Bucket("b1"))
        assertEquals(listOf(2L, 4L, 1L), camera.map { it.id })
        assertEquals(listOf(MediaType.IMAGE, MediaType.VIDEO, MediaType.IMAGE), camera.map { it.type })
        // With both media types turned off, the result is an empty list.
        assertEquals(emptyList<MediaFile>(), loader.loadMedia(0, 10, includeImages = false, includeVideos = false, album = MediaListState))
    }

    private companion object {
        var images: List<Row> = emptyList()
        var videos: List<Row> = emptyList()
    }
}
