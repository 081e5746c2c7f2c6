/*
 * Gathers small standalone helpers: a view gravity check, coroutine job joining, a
 * byte-pair-to-char conversion, OpenGL ES 2.0 shader and program building, nested-scroll dispatch
 * shims, index spacing, feed field merging, HTTPS URL checking, class loader resolution, a char
 * search, a SQL insert string builder, account data removal and an exception rethrow.
 * createProgram builds on compileShader, and both tag their failure logging with the file-private
 * TAG. Each nested-scroll shim picks the richest interface the parent implements. A parent with
 * none of them gets the legacy ViewParent call, and only for touch scrolls.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:JvmName("AppHelpers")
@file:JvmMultifileClass

package app.chat.merge

import kotlinx.coroutines.Job
import timber.log.Timber
import reporting.ErrorReporter
import android.net.Uri
import android.opengl.GLES20
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewParent
import android.widget.FrameLayout
import androidx.core.view.NestedScrollingParent2
import androidx.core.view.NestedScrollingParent3
import androidx.core.view.ViewCompat
import live.vync.core.account.AccountRosterStore
import live.vync.core.account.AccountSessionStore
import live.social.features.home.models.Feed

/** Returns `true` if the view's gravity resolves to the right edge. */
fun View.isViewGravityEnd(): Boolean {
    // Non-FrameLayout params, or an unspecified gravity, fall back to END, so such a view counts
    // as end-aligned.
    val rawGravity = (layoutParams as? FrameLayout.LayoutParams)?.gravity
        ?.takeIf { it != FrameLayout.LayoutParams.UNSPECIFIED_GRAVITY }
        ?: Gravity.END
    // END and START resolve against the layout direction, so START in a right-to-left layout
    // becomes RIGHT and the function returns true.
    return (Gravity.getAbsoluteGravity(rawGravity, layoutDirection) and Gravity.HORIZONTAL_GRAVITY_MASK) ==
        Gravity.RIGHT
}

/**
 * Waits for each of the given jobs to complete before continuing.
 */
suspend fun joinAll(vararg jobs: Job) {
    // Jobs are joined one after another, so this returns once the slowest job finishes, whatever
    // order they complete in.
    jobs.forEach { it.join() }
}

/**
 * An empty collection returns at once.
 */
suspend fun Collection<Job>.joinAll() =
    forEach { it.join() }

/**
 * lo is masked because a negative byte would sign-extend and overwrite the high bits. For example,
 * hi = 1 and lo = -1 give 0x100 or 0xFF = 0x1FF. toChar keeps only the low 16 bits, so sign
 * extension of hi does no harm.
 */
fun bytesToChar(hi: Byte, lo: Byte): Char = ((hi.toInt() shl 8) or (lo.toInt() and 0xFF)).toChar()

/**
 * Compiles a GLSL shader of the supplied [type] (vertex or fragment)
 * from [source]. Returns the shader handle, or `0` on failure.
 */
fun compileShader(type: Int, source: String): Int {
    // Every GLES20 call needs a current GL context on the calling thread.
    val handle = GLES20.glCreateShader(type)
    GLES20.glShaderSource(handle, source)
    GLES20.glCompileShader(handle)
    val status = IntArray(1)
    GLES20.glGetShaderiv(handle, GLES20.GL_COMPILE_STATUS, status, 0)
    if (status[0] == 0) {
        val logger = Timber.Forest
        logger.tag(TAG)
        ErrorReporter.logError()
        logger.tag(TAG)
        GLES20.glGetShaderInfoLog(handle)
        ErrorReporter.logError()
        // The failed shader is deleted so that no handle is left behind when 0 is returned.
        GLES20.glDeleteShader(handle)
        return 0
    }
    return handle
}

/**
 * Shared by compileShader and createProgram.
 */
private const val TAG = "ShaderUtils"

// Shims over the ViewParent nested-scroll callbacks. Each one swallows the
// AbstractMethodError thrown by parents that don't implement the method.
fun dispatchNestedFling(
    self: ViewParent,
    target: View,
    velocityX: Float,
    velocityY: Float,
    consumed: Boolean
): Boolean = try {
    self.onNestedFling(target, velocityX, velocityY, consumed)
} catch (e: AbstractMethodError) {
    Log.e("ViewParentCompat", "ViewParent $self does not implement interface method onNestedFling", e)
    // Returning false makes the fling count as not consumed by this parent.
    false
}

fun dispatchNestedPreFling(
    self: ViewParent,
    target: View,
    velocityX: Float,
    velocityY: Float
): Boolean = try {
    self.onNestedPreFling(target, velocityX, velocityY)
} catch (e: AbstractMethodError) {
    Log.e(
        "ViewParentCompat",
        "ViewParent $self does not implement interface method onNestedPreFling",
        e
    )
    false
}

/**
 * Routes to [NestedScrollingParent2] when the parent implements it; otherwise
 * only touch scrolls reach the legacy overload.
 */
fun dispatchNestedPreScroll(
    parent: ViewParent,
    target: View,
    dx: Int,
    dy: Int,
    consumed: IntArray,
    type: Int
) {
    // NestedScrollingParent2 receives every scroll type, including non-touch ones.
    if (parent is NestedScrollingParent2) {
        parent.onNestedPreScroll(target, dx, dy, consumed, type)
        return
    }
    // For legacy parents, non-touch scrolls are dropped and consumed stays unchanged.
    if (type == ViewCompat.TYPE_TOUCH) {
        try {
            parent.onNestedPreScroll(target, dx, dy, consumed)
        } catch (e: AbstractMethodError) {
            Log.e("ViewParentCompat", "ViewParent $parent does not implement interface method onNestedPreScroll", e)
        }
    }
}

/**
 * Tries [NestedScrollingParent3], then [NestedScrollingParent2] (after marking the
 * unconsumed distance as consumed), then the legacy touch-only overload.
 */
fun dispatchNestedScroll(
    parent: ViewParent,
    target: View,
    dxConsumed: Int,
    dyConsumed: Int,
    dxUnconsumed: Int,
    dyUnconsumed: Int,
    type: Int,
    consumed: IntArray
) {
    if (parent is NestedScrollingParent3) {
        parent.onNestedScroll(
            target,
            dxConsumed,
            dyConsumed,
            dxUnconsumed,
            dyUnconsumed,
            type,
            consumed
        )
        return
    }
    // Parents below NestedScrollingParent3 cannot report consumption, so the remaining distance is
    // added to consumed before they are called. For example, consumed = [0, 0] with dyUnconsumed =
    // 30 becomes [0, 30]. This also happens when a legacy parent then receives nothing.
    consumed[0] += dxUnconsumed
    consumed[1] += dyUnconsumed
    if (parent is NestedScrollingParent2) {
        parent.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type)
        return
    }
    if (type == ViewCompat.TYPE_TOUCH) {
        try {
            parent.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed)
        } catch (e: AbstractMethodError) {
            Log.e("ViewParentCompat", "ViewParent $parent does not implement interface method onNestedScroll", e)
        }
    }
}

fun dispatchNestedScrollAccepted(
    parent: ViewParent,
    child: View,
    target: View,
    axes: Int,
    type: Int
) {
    // The first matching branch wins. A non-touch type sent to a legacy parent does nothing.
    when {
        parent is NestedScrollingParent2 -> parent.onNestedScrollAccepted(child, target, axes, type)
        type == ViewCompat.TYPE_TOUCH -> {
            try {
                parent.onNestedScrollAccepted(child, target, axes)
            } catch (e: AbstractMethodError) {
                Log.e("ViewParentCompat", "ViewParent $parent does not implement interface method onNestedScrollAccepted", e)
            }
        }
    }
}

fun startNestedScrollCompat(
    parent: ViewParent,
    child: View,
    target: View,
    axes: Int,
    type: Int
): Boolean = when {
    parent is NestedScrollingParent2 -> parent.onStartNestedScroll(child, target, axes, type)
    type == ViewCompat.TYPE_TOUCH -> {
        try {
            parent.onStartNestedScroll(child, target, axes)
        } catch (e: AbstractMethodError) {
            Log.e("ViewParentCompat", "ViewParent $parent does not implement interface method onStartNestedScroll", e)
            // When the method is missing, false is returned and the nested scroll is not started
            // with this parent.
            false
        }
    }
    else -> false
}

fun stopNestedScrollCompat(parent: ViewParent, target: View, type: Int) {
    when {
        parent is NestedScrollingParent2 -> parent.onStopNestedScroll(target, type)
        type == ViewCompat.TYPE_TOUCH -> {
            try {
                parent.onStopNestedScroll(target)
            } catch (e: AbstractMethodError) {
                Log.e("ViewParentCompat", "ViewParent $parent does not implement interface method onStopNestedScroll", e)
            }
        }
    }
}

/**
 * Integer division floors each position. For example, count = 4 and budget = 10 give 0, 2, 5, 7. A
 * count of zero or less gives an empty list.
 */
fun accentEvenlySpacedIndices(count: Int, budget: Int): List<Int> {
    if (count <= 0) return emptyList()
    return List(count) { it * budget / count }
}

/**
 * Merges the user-editable fields of [server] onto [this] feed, leaving every
 * other field untouched.
 */
fun Feed.mergeFeedFields(server: Feed): Feed = copy(
    content = server.content,
    title = server.title,
    summary = server.summary,
    tags = server.tags,
    category = server.category,
    allowComments = server.allowComments,
    nsfw = server.nsfw,
    isUserAnonymous = server.isUserAnonymous,
    isEdited = server.isEdited
)

/**
 * Validates that [value] is a well-formed, HTTPS-scheme URL with a non-empty
 * host. Returns `false` on blank input or any parse failure.
 */
fun isValidHttpsUrl(value: String): Boolean {
    // Surrounding whitespace is ignored, so padded input can still pass.
    val trimmed = value.trim()
    if (trimmed.isEmpty()) return false
    val parsed = runCatching { Uri.parse(trimmed) }.getOrNull() ?: return false
    // The scheme is compared ignoring case, so an upper-case HTTPS scheme passes. A null scheme
    // compares as not equal. An https string that parses with no host fails.
    return parsed.scheme.equals("https", ignoreCase = true) && !parsed.host.isNullOrBlank()
}

// Falls back to the thread's context loader, then to the system loader.
fun ClassLoader?.resolveClassLoader(): ClassLoader {
    // A non-null receiver is returned as it is. The fallbacks apply only to a null receiver.
    if (this != null) return this

    val currentThread = Thread.currentThread()
    val contextClassLoader = currentThread.contextClassLoader
    return contextClassLoader ?: ClassLoader.getSystemClassLoader()
}

/**
 * This is a linear scan that stops at the first match. An empty array returns false.
 */
fun charArrayContains(array: CharArray, target: Char): Boolean {
    for (c in array) {
        if (c == target) {
            return true
        }
    }
    return false
}

/**
 * The receiver is placed verbatim between single quotes. INSERT OR REPLACE with the fixed ROOM_ID
 * means each call overwrites the same single row.
 */
fun String.buildRoomMasterInsert(): String = "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES($ROOM_ID, '$this')"

/**
 * This fixed key keeps room_master_table at one row.
 */
private const val ROOM_ID = 42

/**
 * Links a program from [vertexSource] and [fragmentSource]. Returns the program
 * handle, or `0` on failure.
 */
fun createProgram(vertexSource: String, fragmentSource: String): Int {
    val vertexShader = compileShader(GLES20.GL_VERTEX_SHADER, vertexSource)
    // If the vertex shader fails, the function stops before any fragment work or program creation.
    if (vertexShader == 0) return 0
    val fragmentShader = compileShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource)
    if (fragmentShader == 0) {
        // The vertex shader already compiled, so it is deleted here to avoid leaving it behind
        // when the fragment shader fails.
        GLES20.glDeleteShader(vertexShader)
        return 0
    }
    val program = GLES20.glCreateProgram()
    GLES20.glAttachShader(program, vertexShader)
    GLES20.glAttachShader(program, fragmentShader)
    GLES20.glLinkProgram(program)
    val linkStatus = IntArray(1)
    GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linkStatus, 0)
    // On link failure the program is deleted and 0 is returned, the same convention compileShader
    // uses.
    if (linkStatus[0] == 0) {
        val logger = Timber.Forest
        logger.tag(TAG)
        ErrorReporter.logError()
        logger.tag(TAG)
        GLES20.glGetProgramInfoLog(program)
        ErrorReporter.logError()
        GLES20.glDeleteProgram(program)
        return 0
    }
    return program
}

fun removeAccountData(
    accountId: String,
    roster: AccountRosterStore,
    sessions: AccountSessionStore,
    keepData: Boolean
) {
    // With keepData set, nothing is removed from either store.
    if (keepData) {
        return
    }
    // The session is cleared before the account leaves the roster.
    sessions.clearSession(accountId)
    roster.removeAccount(accountId)
}

/**
 * The function always throws, after writing the message and stack trace to standard error, so it
 * never returns normally despite its Unit return type.
 */
fun cannotRestoreUnexpectedException(e: Exception) {
    System.err.println("Unexpected internal error  " + e.message)
    e.printStackTrace()
    throw RuntimeException("Unexpected internal error  " + e.message, e)
}
