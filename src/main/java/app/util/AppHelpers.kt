/*
 * Standalone helpers for a social app: feed ownership and profile state updates, room ladder perks
 * and join decisions, paging and conversation merging, media permission results, typeface weight
 * adjustment, exact number conversions, and temporary font files. No function keeps state between
 * calls, and only the file helpers touch storage. A font file is made by calling
 * createTempFontFile first and then filling it with copyRawResourceToFile, which hands the opened
 * resource to copyStreamToFile.
 */
package app.util

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Process
import android.os.StrictMode
import android.util.Log
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.snap
import androidx.compose.animation.core.spring
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.URLDecoder
import java.nio.MappedByteBuffer
import java.nio.channels.FileChannel
import live.social.features.cylara.CylaRaJoinAction
import live.vync.features.cylara.level.BackgroundUnlock
import live.vync.features.cylara.level.BadgeUnlock
import live.vync.features.cylara.level.CohostsLimitEvent
import live.vync.features.cylara.level.RoomLadderStep
import live.vync.features.cylara.level.RoomLevelLadder
import live.vync.features.cylara.level.TrendingUnlock
import live.vync.features.cylara.models.CylaRaRole
import live.vync.features.home.components.mediapicker.MediaAccessLevel
import live.social.features.home.models.Feed
import live.social.features.messaging.models.Conversation
import live.vync.features.messaging.viewmodel.ConversationListState
import live.vync.features.messaging.viewmodel.ConversationListSuccess
import live.vync.features.profile.viewmodel.FeedsError
import live.vync.features.profile.viewmodel.FeedsSuccess
import live.vync.features.profile.viewmodel.LoadStatus
import live.vync.features.profile.viewmodel.ProfileState
import live.vync.features.profile.viewmodel.ProfileSuccess

/**
 * A null userId gives false even when the feed has no user, so two nulls never count as a match.
 */
fun isFeedByUser(feed: Feed, userId: String?): Boolean {
    return userId != null && feed.user?.id == userId
}

/**
 * Maps each unlock string to a perk in the order given and skips unknown strings. For example,
 * unlocks ["badge", "cohosts", "x"] with maxCohosts 4 give [BadgeUnlock, CohostsLimitEvent(4)],
 * and a repeated string adds its perk twice.
 */
fun resolveStepPerks(step: RoomLadderStep): ArrayList<Any> {
    val perks = ArrayList<Any>()
    for (unlock in step.unlocks) {
        when (unlock) {
            "background" -> perks.add(BackgroundUnlock)
            "badge" -> perks.add(BadgeUnlock)
            "cohosts" -> step.maxCohosts?.let { perks.add(CohostsLimitEvent(it)) }
            "trending" -> perks.add(TrendingUnlock)
        }
    }
    return perks
}

/**
 * Returns a new typeface only when the system font weight adjustment is set and nonzero; null
 * means there is nothing to change.
 */
fun adjustTypefaceWeight(
    configuration: Configuration,
    typeface: Typeface?,
): Typeface? {
    // Configuration.fontWeightAdjustment exists only from API 31 (S).
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
        return null
    }

    if (configuration.fontWeightAdjustment != Configuration.FONT_WEIGHT_ADJUSTMENT_UNDEFINED &&
        configuration.fontWeightAdjustment != 0
    ) {
        if (typeface == null) return null // can't adjust null Typeface

        // Example: weight 400 with adjustment 300 gives 700, while 900 with 300 gives 1200, which
        // is cut to 1000.
        val initialWeight = typeface.weight
        // clamped to the 1..1000 weight range
        val targetWeight = (configuration.fontWeightAdjustment + initialWeight).coerceIn(1, 1000)
        return Typeface.create(typeface, targetWeight, typeface.isItalic)
    }
    return null
}

/**
 * The camera result is left out. Any other granted permission gives FULL, a grant of only
 * READ_MEDIA_VISUAL_USER_SELECTED gives PARTIAL, and a map holding only CAMERA gives NONE.
 */
fun resolveMediaPermission(permissions: Map<String, Boolean>): MediaAccessLevel {
    val mediaPermissions = permissions.filterKeys { it != android.Manifest.permission.CAMERA }
    if (mediaPermissions.isEmpty()) return MediaAccessLevel.NONE
    if (mediaPermissions.any { it.value && it.key != android.Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED }) return MediaAccessLevel.FULL
    if (mediaPermissions[android.Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED] == true) return MediaAccessLevel.PARTIAL
    return MediaAccessLevel.NONE
}

/**
 * Maps the whole content of the uri read-only, from offset 0 to the channel size. It returns null
 * when no descriptor is returned or an IOException occurs; other exceptions propagate.
 */
fun Context.mapUriToByteBuffer(uri: Uri): MappedByteBuffer? {
    return try {
        contentResolver.openFileDescriptor(uri, "r", null)
            ?.use { parcelFileDescriptor ->
                FileInputStream(parcelFileDescriptor.getFileDescriptor()).use { inputStream ->
                    val fileChannel = inputStream.channel
                    val startOffset = 0L
                    val declaredLength = fileChannel.size()
                    // This non-local return leaves the function from inside both use blocks, which
                    // still close the stream and descriptor. The mapping stays valid after its
                    // channel is closed.
                    return fileChannel.map(FileChannel.MapMode.READ_ONLY, startOffset, declaredLength)
                }
            }
    } catch (ioException: IOException) {
        null
    }
}

/**
 * Declares the three members that subclasses must supply; it has no behavior or state of its own.
 */
abstract class AppHelpers {

    abstract fun dispose()

    abstract fun setProgress(target: Any?, value: Float)

    abstract fun getProgress(target: Any?): Float

}

/**
 * The URL-decoded `cursor` value of this query string, or null when it is missing or empty.
 */
val String?.nextCursor: String?
    get() = this?.takeIf { it.contains("cursor=") }
        ?.substringAfter("cursor=")?.substringBefore("&")?.ifEmpty { null }?.let { URLDecoder.decode(it, Charsets.UTF_8.name()) }

// gets the value at the specified path in a nested map structure
fun Map<*, *>.getNestedValue(path: List<Any?>): Any? {
    // Each key indexes a list, cast to Int, or looks up a map, and an empty path returns the map
    // itself. For example, ["users", 0, "name"] on {"users": [{"name": "A"}]} gives "A". A null or
    // other value part way down makes the cast throw.
    var current: Any? = this
    for (key in path) {
        current = if (current is List<*>) {
            current[key as Int]
        } else {
            (current as Map<*, *>)[key]
        }
    }
    return current
}

/**
 * Example: with no new items, no refresh and a server cursor, the result is false; with no cursor
 * and previousLastPage 2, it is true.
 */
fun hasMorePages(
    newItemCount: Int,
    previousLastPage: Int,
    isRefresh: Boolean,
    hasServerCursor: Boolean,
): Boolean =
    newItemCount > 0 ||
        isRefresh ||
        (!hasServerCursor && previousLastPage > 0)

/**
 * Replaces current conversations by id with the incoming ones and drops any current conversation
 * timed at or after the oldest incoming one. Kept conversations come first, in their old order,
 * followed by the incoming list.
 */
fun mergeConversations(
    current: List<Conversation>,
    incoming: List<Conversation>,
): List<Conversation> {
    // An empty incoming list gives an empty result, so the current list is dropped too.
    if (incoming.isEmpty()) return emptyList()
    val oldestIncomingTimestamp =
        incoming
            .mapNotNull { (it.lastMessage?.createdAt ?: it.createdAt)?.takeIf { timestamp -> timestamp.isNotEmpty() } }
            .minOrNull()
    val incomingIds = incoming.map { it.id }.toSet()

    // With no usable incoming timestamp, only the replacement by id takes place.
    return if (oldestIncomingTimestamp == null) {
        current.filterNot { it.id in incomingIds } + incoming
    } else {
        current.filter { conversation ->
            if (conversation.id in incomingIds) {
                return@filter false
            }
            val timestamp = (conversation.lastMessage?.createdAt ?: conversation.createdAt)
                ?.takeIf { it.isNotEmpty() }
            // Timestamps are compared as strings. Example: oldest incoming "t5" keeps a current
            // "t3" and drops "t6", and a conversation with no timestamp is always kept.
            timestamp == null || timestamp < oldestIncomingTimestamp
        } + incoming
    }
}

/**
 * The checks run in order. With active room "r1", participants present, role HOST and request
 * "r1", the result is REOPEN, because the room match is tested before the role. A null request
 * never reopens.
 */
fun resolveJoinAction(
    activeRoomId: String?,
    hasParticipants: Boolean,
    activeRole: CylaRaRole,
    requestedRoomId: String?,
): CylaRaJoinAction =
    when {
        activeRoomId.isNullOrBlank() -> CylaRaJoinAction.JOIN
        !hasParticipants -> CylaRaJoinAction.JOIN
        requestedRoomId != null && requestedRoomId == activeRoomId -> CylaRaJoinAction.REOPEN
        activeRole == CylaRaRole.HOST -> CylaRaJoinAction.CONFIRM_END_THEN_JOIN
        else -> CylaRaJoinAction.LEAVE_THEN_JOIN
    }


/**
 * Add a feed to the front of the profile feeds if it doesn't exist
 * @param feed The feed to add
 */
fun ProfileState.addFeedToState(feed: Feed): ProfileState =
    when (this) {
        is FeedsSuccess -> {
            // A duplicate id returns the same instance, and a new feed is put first.
            if (feeds.none { it.id == feed.id }) {
                this.copy(
                    feeds = listOf(feed) + feeds
                )
            } else this
        }
        else -> this
    }

/**
 * A null posts_count stays null and is not started at 1; a count of 4 becomes 5.
 */
fun LoadStatus.incrementPostsCount(): LoadStatus = when (this) {
    is ProfileSuccess -> {
        this.user.posts_count?.let {
            ProfileSuccess(user.copy(posts_count = it + 1))
        } ?: this
    }
    else -> this
}

/**
 * Converts, then converts back, and throws if the value changed. For example, 2.5 becomes 2, and
 * 2.0 is not 2.5. NaN becomes 0, which also fails the check.
 */
fun Double.doubleToIntExact(): Int {
    val result = toInt()
    if (result.toDouble() != this) {
        throw IllegalStateException("$this cannot be converted to Int")
    }
    return result
}

fun Double.doubleToLongExact(): Long {
    val result = toLong()
    if (result.toDouble() != this) {
        throw IllegalStateException("$this cannot be converted to Long")
    }
    return result
}

/**
 * Example: 9007199254740993 rounds to the double 9007199254740992, which no longer matches, so it
 * throws.
 */
fun Long.longToDoubleExact(): Double {
    val result = toDouble()
    if (result.toLong() != this) {
        throw IllegalStateException("$this cannot be converted to Double")
    }
    return result
}

/**
 * Example: 2147483648 wraps to -2147483648, so it throws.
 */
fun Long.longToIntExact(): Int {
    val result = toInt()
    if (result.toLong() != this) {
        throw IllegalStateException("$this cannot be converted to Int")
    }
    return result
}

/**
 * Loaded feeds are kept and only the refresh flag is cleared, so the message is dropped; any other
 * state becomes FeedsError(message).
 */
fun ProfileState.setProfileError(message: String): ProfileState = when (this) {
    is FeedsSuccess -> this.copy(isRefreshing = false)
    else -> FeedsError(message)
}

/**
 * snap jumps straight to the target; otherwise a low-bounce spring with stiffness 273 is used.
 */
fun buildTransitionSpec(skipAnimation: Boolean): FiniteAnimationSpec<Float> =
    if (skipAnimation) {
        snap()
    } else {
        spring(
            dampingRatio = Spring.DampingRatioLowBouncy,
            stiffness = 273f,
        )
    }

/**
 * Keeps levels strictly above the given one, sorted ascending, and takes at most three. For
 * example, levels [2, 4, 5, 7, 9] above 3 give [4, 5, 7].
 */
fun RoomLevelLadder.stepsAbove(level: Int): List<RoomLadderStep> =
    ladder.filter { it.level > level }
        .sortedBy { it.level }
        .take(3)

/**
 * The stream is closed in finally whatever the copy returns, and errors while closing are
 * swallowed so they cannot replace that result. Errors from openRawResource are not caught here.
 */
fun copyRawResourceToFile(file: File, resources: Resources, res: Int): Boolean {
    var inputStream: InputStream? = null
    try {
        inputStream = resources.openRawResource(res)
        return copyStreamToFile(file, inputStream)
    } finally {
        try {
            inputStream?.close()
        } catch (e: IOException) {
            // ignore
        }
    }
}

/**
 * Overwrites the file and returns false on any IOException while opening or copying. The caller's
 * stream is not closed here.
 */
fun copyStreamToFile(file: File, inputStream: InputStream): Boolean {
    val tag = "TypefaceCompatUtil"
    // Allows disk writes on this thread and keeps the old policy, which finally puts back on every
    // path.
    val callerThreadMode = StrictMode.allowThreadDiskWrites()
    try {
        val out = FileOutputStream(file, false)
        try {
            val buffer = ByteArray(1024)
            var readLen: Int
            // Only readLen bytes are written, so the last short chunk is not padded with stale
            // buffer bytes.
            while (inputStream.read(buffer).also { readLen = it } != -1) {
                out.write(buffer, 0, readLen)
            }
            return true
        } catch (e: IOException) {
            Log.e(tag, "Error copying resource contents to temp file: " + e.message)
            return false
        } finally {
            try {
                out.close()
            } catch (e: IOException) {
                // ignore
            }
        }
    } catch (e: IOException) {
        Log.e(tag, "Error copying resource contents to temp file: " + e.message)
        return false
    } finally {
        StrictMode.setThreadPolicy(callerThreadMode)
    }
}

/**
 * Names come from the process id, the thread id and a counter from 0 to 99. createNewFile returns
 * false when a name is taken, so the first free name wins. The result is null when there is no
 * cache directory or all 100 attempts fail.
 */
fun Context.createTempFontFile(): File? {
    val cacheDir = cacheDir ?: return null
    val prefix = ".font" + Process.myPid() + "-" + Process.myTid() + "-"
    var i = 0
    while (i < 100) {
        val file = File(cacheDir, prefix + i)
        try {
            if (file.createNewFile()) return file
        } catch (e: IOException) {
            // try next
        }
        i++
    }
    return null
}

fun ConversationListState.withDraftMessage(message: String): ConversationListState = when (this) {
    is ConversationListSuccess -> this.copy(isRefreshing = true, currentUserId = message)
    else -> this
}
