/*
 * Reads images and videos from the device's MediaStore on the IO dispatcher, either as album
 * summaries or as a page of files. loadAlbums tallies rows per bucket id and name through
 * queryBuckets, folds rows with a blank bucket into one "Other" album, and puts a "Recents" total
 * first. loadMedia queries each enabled collection through queryMedia, whose filter is chosen from
 * the album value, then merges, deduplicates and pages the results in memory. Query failures are
 * printed and yield whatever was read before them instead of throwing.
 */
package live.vync.core.media

import android.content.ContentResolver
import android.content.ContentUris
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads media and albums from device storage via MediaStore.
 **/
class MediaLoader(private val resolver: ContentResolver) {

    suspend fun loadAlbums(includeImages: Boolean, includeVideos: Boolean): List<MediaAlbum> = withContext(Dispatchers.IO) {
        val counts = buildList {
            if (includeImages) addAll(queryBuckets(resolver, MediaStore.Images.Media.EXTERNAL_CONTENT_URI))
            if (includeVideos) addAll(queryBuckets(resolver, MediaStore.Video.Media.EXTERNAL_CONTENT_URI))
        }
        // The Recents count is the sum of the raw rows before any merging: for example, 3 images
        // and 2 videos give 5, however the buckets later merge.
        val totalCount = counts.sumOf { it.count }
        val buckets = counts
            .map { bucket ->
                if (bucket.id.isNullOrBlank() || bucket.name.isNullOrBlank()) {
                    // Every row with a missing or blank id or name gets the PermissionAccess
                    // filter, so the groupBy below folds all of them into a single "Other" entry.
                    MediaAlbum(label = "Other", filter = PermissionAccess, count = bucket.count)
                } else {
                    MediaAlbum(
                        label = bucket.name.trim(),
                        filter = Bucket(bucket.id.trim()),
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
        // Recents is always first, even when its count is 0. When both flags are false, the result
        // is just Recents with 0.
        buildList {
            add(
                MediaAlbum(
                    label = "Recents",
                    filter = MediaListState,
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
        if (!includeImages && !includeVideos) {
            return@withContext emptyList()
        }

        // Each collection fetches offset + limit rows, because the page's position in the merged
        // order can't be known per collection. For example, offset 40 and limit 20 fetch up to 60
        // images and 60 videos, sort up to 120 together, drop 40 and keep 20. If the sum overflows
        // to a negative value, queryMedia returns an empty list.
        val fetchLimit = offset + limit
        val images = if (includeImages) queryMedia(resolver, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaType.IMAGE, fetchLimit, album) else emptyList()
        // The combined rows are sorted newest first by dateAdded and deduplicated by uri before
        // the offset and limit are applied.
        val videos = if (includeVideos) queryMedia(resolver, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, MediaType.VIDEO, fetchLimit, album) else emptyList()

        (images + videos)
            .sortedByDescending { it.dateAdded }
            .distinctBy { it.uri }
            .drop(offset)
            .take(limit)
    }
}

/**
 * Counts every row of the collection in one pass, with no limit. A missing column makes that part
 * of the key null, a null cursor gives an empty list, and an exception keeps the counts gathered
 * up to that point.
 */
private fun queryBuckets(
    resolver: ContentResolver,
    uri: Uri
): List<RawBucket> {
    val projection = arrayOf(
        MediaStore.MediaColumns.BUCKET_ID,
        MediaStore.MediaColumns.BUCKET_DISPLAY_NAME
    )
    // One bucket id seen with two different names yields two RawBucket entries; loadAlbums merges
    // them again by filter.
    val counts = mutableMapOf<Pair<String?, String?>, Int>()
    try {
        resolver.query(uri, projection, null, null, null)?.use { cursor ->
            val idCol =
                cursor.getColumnIndex(MediaStore.MediaColumns.BUCKET_ID)
            val nameCol = cursor.getColumnIndex(
                MediaStore.MediaColumns.BUCKET_DISPLAY_NAME
            )
            while (cursor.moveToNext()) {
                val id = if (idCol == -1) null else cursor.getString(idCol)
                val name =
                    if (nameCol == -1) null else cursor.getString(nameCol)
                val key = id to name
                counts[key] = (counts[key] ?: 0) + 1
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return counts.map { (key, count) -> RawBucket(key.first, key.second, count) }
}

private fun queryMedia(
    resolver: ContentResolver,
    uri: Uri,
    type: MediaType2,
    limit: Int,
    album: MediaPlaybackHook
): List<MediaFile> {
    // A limit of 0 or less skips the query entirely.
    if (limit <= 0) return emptyList()

    val projection = buildList {
        add(MediaStore.MediaColumns._ID)
        add(MediaStore.MediaColumns.DISPLAY_NAME)
        add(MediaStore.MediaColumns.SIZE)
        add(MediaStore.MediaColumns.DATE_ADDED)
        add(MediaStore.MediaColumns.WIDTH)
        add(MediaStore.MediaColumns.HEIGHT)
        add(MediaStore.MediaColumns.BUCKET_ID)
        add(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME)
        // For images the duration column is never requested, so readMediaItem finds no such column
        // and leaves duration null.
        if (type == MediaType2.VIDEO) {
            add(MediaStore.Video.VideoColumns.DURATION)
        }
    }.toTypedArray()

    val selection: String?
    val selectionArgs: Array<String>?
    when (album) {
        MediaListState -> {
            selection = null
            selectionArgs = null
        }
        PermissionAccess -> {
            // Matches the same blank-bucket rows that loadAlbums maps to the "Other" album.
            selection =
                "${MediaStore.MediaColumns.BUCKET_ID} IS NULL OR TRIM(${MediaStore.MediaColumns.BUCKET_ID}) = '' " +
                        "OR ${MediaStore.MediaColumns.BUCKET_DISPLAY_NAME} IS NULL OR TRIM(${MediaStore.MediaColumns.BUCKET_DISPLAY_NAME}) = ''"
            selectionArgs = null
        }
        is Bucket -> {
            selection = "${MediaStore.MediaColumns.BUCKET_ID} = ?"
            selectionArgs = arrayOf(album.id)
        }
        else -> {
            // Any other album value reads the whole collection, as MediaListState does.
            selection = null
            selectionArgs = null
        }
    }

    val sortOrder =
        "${MediaStore.MediaColumns.DATE_ADDED} DESC"
    val items = mutableListOf<MediaFile>()

    try {
        // A null cursor returns the still-empty list.
        val cursor = resolver.query(
            uri,
            projection,
            selection,
            selectionArgs,
            sortOrder
        ) ?: return items

        // The loop stops once limit items are collected. Rows that readMediaItem rejects don't
        // count toward it, so more than limit rows may be read.
        cursor.use { c ->
            while (items.size < limit && c.moveToNext()) {
                val mediaItem = readMediaItem(c, uri, type)
                if (mediaItem != null) items += mediaItem
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }

    return items
}

/**
 * Only _ID is required: getColumnIndexOrThrow throws when it is absent, and the catch turns that
 * row into null. Every other column falls back to a default when missing.
 */
private fun readMediaItem(
    cursor: Cursor,
    contentUri: Uri,
    type: MediaType2
): MediaFile? {
    return try {
        val id = cursor.getLong(
            cursor.getColumnIndexOrThrow(
                MediaStore.MediaColumns._ID
            )
        )
        val nameCol = cursor.getColumnIndex(
            MediaStore.MediaColumns.DISPLAY_NAME
        )
        val sizeCol = cursor.getColumnIndex(MediaStore.MediaColumns.SIZE)
        val dateCol =
            cursor.getColumnIndex(MediaStore.MediaColumns.DATE_ADDED)
        val widthCol =
            cursor.getColumnIndex(MediaStore.MediaColumns.WIDTH)
        val heightCol =
            cursor.getColumnIndex(MediaStore.MediaColumns.HEIGHT)
        val durationCol =
            cursor.getColumnIndex(MediaStore.Video.VideoColumns.DURATION)
        val bucketIdCol =
            cursor.getColumnIndex(MediaStore.MediaColumns.BUCKET_ID)
        val bucketNameCol = cursor.getColumnIndex(
            MediaStore.MediaColumns.BUCKET_DISPLAY_NAME
        )

        val contentUriWithId = ContentUris.withAppendedId(contentUri, id)
        val name = (if (nameCol != -1) cursor.getString(nameCol) else null)
            ?: "Unknown"
        // A missing size or date column gives 0, so such rows sort last in loadMedia.
        val size = if (sizeCol != -1) cursor.getLong(sizeCol) else 0L
        val dateAdded = if (dateCol != -1) cursor.getLong(dateCol) else 0L
        val duration =
            if (durationCol != -1) cursor.getLong(durationCol) else null
        // A width or height of 0 or less is reported as null rather than kept.
        val width =
            if (widthCol != -1) cursor.getInt(widthCol).takeIf { it > 0 } else null
        val height =
            if (heightCol != -1) cursor.getInt(heightCol).takeIf { it > 0 } else null
        val bucketId = if (bucketIdCol != -1) cursor.getString(
            bucketIdCol
        ) else null
        val bucketName = if (bucketNameCol != -1) cursor.getString(
            bucketNameCol
        ) else null

        MediaFile(
            id = id,
            uri = contentUriWithId,
            type = type,
            displayName = name,
            size = size,
            dateAdded = dateAdded,
            duration = duration,
            width = width,
            height = height,
            bucketId = bucketId,
            bucketName = bucketName
        )
    } catch (_: Exception) {
        // A failure while reading one row drops only that row; queryMedia keeps reading the rows
        // after it.
        null
    }
}
