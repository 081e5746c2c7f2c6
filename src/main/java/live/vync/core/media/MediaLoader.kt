package live.vync.core.media

import android.provider.MediaStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MediaLoader {

    suspend fun loadAlbums(includeImages: Boolean, includeVideos: Boolean): List<MediaAlbum> = withContext(Dispatchers.IO) {
        val counts = buildList {
            if (includeImages) addAll(countBuckets(MediaStore.Images.Media.EXTERNAL_CONTENT_URI))
            if (includeVideos) addAll(countBuckets(MediaStore.Video.Media.EXTERNAL_CONTENT_URI))
        }
        // Summed before grouping, so the Recents count equals the total of all album counts.
        val totalCount = counts.sumOf { it.count }
        val buckets = counts
            .map { bucket ->
                if (bucket.bucketId.isNullOrBlank() || bucket.bucketName.isNullOrBlank()) {
                    MediaAlbum(label = "Other", filter = OtherBucketFilter, count = bucket.count)
                } else {
                    MediaAlbum(
                        label = bucket.bucketName.trim(),
                        filter = Bucket(bucket.bucketId.trim()),
                        count = bucket.count
                    )
                }
            }
            // Entries of the same bucket keep the first label seen and add up their counts
            .groupBy { album -> album.filter }
            .map { (_, albums) ->
                MediaAlbum(
                    label = albums.first().label,
                    filter = albums.first().filter,
                    count = albums.sumOf { value -> value.count }
                )
            }
            .sortedByDescending { album -> album.count }
        // Recents always comes first, even with no buckets, followed by albums in descending count
        // order.
        buildList {
            add(
                MediaAlbum(
                    label = "Recents",
                    filter = AllBucketsFilter,
                    count = totalCount
                )
            )
            addAll(buckets)
        }
    }

    suspend fun loadMedia(
        offset: Int,
        limit: Int,
        includeImages: Boolean,
        includeVideos: Boolean,
        album: MediaPlaybackHook
    ): List<MediaFile> = withContext(Dispatchers.IO) {
        // With both types excluded, no query runs.
        if (!includeImages && !includeVideos) {
            return@withContext emptyList()
        }

        // Each source fetches offset + limit rows because any page can draw from either. For
        // offset 40 and limit 20, it fetches 60 of each, merges them, then drops 40.
        val fetchLimit = offset + limit
        val images = if (includeImages) queryMedia(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaType.IMAGE, fetchLimit, album) else emptyList()
        val videos = if (includeVideos) queryMedia(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, MediaType.VIDEO, fetchLimit, album) else emptyList()

        (images + videos)
            .sortedByDescending { it.dateAdded }
            .distinctBy { it.uri }
            .drop(offset)
            .take(limit)
    }
}
