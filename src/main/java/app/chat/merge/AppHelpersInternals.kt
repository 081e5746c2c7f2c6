/*
 * Top-level helpers that share no state. createRoundedPolygon turns a flat x,y array into one cut
 * record per vertex, shrinks the cuts where a side is too short for both neighbouring corners,
 * builds cubics for each corner and straight edge, and packs them with a center.
 * createRegularPolygon places points around the origin and hands them to createRoundedPolygon.
 * linkProgram compiles both shaders through compileShaderLogged before linking, and
 * onSearchQueryChanged may call hideSearchKeyboard. threadInvoke runs a suspend block under a
 * saved and restored thread state, and defaultInvoke supplies its thread value.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.chat.merge

// Copies of library internals (shape building, flow context collectors, GIPHY dialog search, LaTeX delimiters,
// Sentry replay config ...) that nothing in the app calls; left out of the build (README).

import kotlinx.coroutines.Job
import timber.log.Timber
import reporting.ErrorReporter
import android.app.PendingIntent
import android.app.PictureInPictureParams
import android.app.RemoteAction
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Icon
import android.net.Uri
import android.opengl.GLES20
import android.os.Build
import android.os.Handler
import android.util.Log
import android.util.Rational
import android.view.Gravity
import android.view.View
import android.view.ViewParent
import android.widget.FrameLayout
import androidx.core.view.NestedScrollingParent2
import androidx.core.view.NestedScrollingParent3
import androidx.core.view.ViewCompat
import b5.o
import b5.p_2
import com.giphy.sdk.ui.GPHContentType
import com.giphy.sdk.ui.views.dialogview.GiphyDialogView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import he.u_2
import io.sentry.q6_2
import java.io.ObjectOutputStream
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.math.sqrt
import live.social.MainActivity
import live.social.R
import live.vync.core.account.AccountRosterStore
import live.vync.core.account.AccountSessionStore
import live.vync.core.media.components.ComposeHelpers
import live.vync.core.network.ExceptionThrower
import live.vync.core.storage.ActionCollector
import live.vync.features.cylara.pip.RoomPipActionReceiver
import live.features.cylara.video.PipAction
import live.vync.features.editor.cinema.CropNdc
import live.vync.features.editor.cinema.SegmentReframe
import live.vync.features.home.api.UpdateFeedRequest
import live.vync.features.home.api.applyFeedUpdate
import live.vync.features.home.edit.FeedEditDraft
import live.social.features.home.models.Feed
import live.vync.features.livestream.chat.MessageSortComparator
import live.vync.features.livestream.gift.combo.ComboGift
import live.vync.features.livestream.gift.combo.ComboLane
import live.social.features.messaging.models.Message
import live.social.features.messaging.models.MessageStatus
import live.vync.features.messaging.viewmodel.ChatState
import m4.q_2
import kotlinx.coroutines.flow.FlowCollector
import app.util.i2_2
import app.util.r_2
import app.util.v2_2
import app.util.y0_2
import vh.y_2

/** Hands the entries of this map to [block] in chunks of at most 999. */
fun <K, V> a1.f_2<K, V>.forEachKeyChunk(block: (a1.f_2<K, V>) -> Unit) {
    // One chunk object is reused for every call of block and cleared right after each call, so
    // block must copy anything it needs to keep.
    val chunk = a1.f_2<K, V>(999)
    val size = this.c
    var count = 0
    for (index in 0 until size) {
        chunk.put(this.f(index), this.i(index))
        // Example: 2000 entries give calls with 999 and 999 inside the loop and the last 2 after
        // it. Exactly 999 entries give one call inside the loop and none after, since count is
        // reset to 0. An empty map never calls block.
        if (++count == 999) {
            block(chunk)
            chunk.clear()
            count = 0
        }
    }
    if (count > 0) block(chunk)
}

/**
 * Matching is exact and case-sensitive: only host and opponent pick their own lanes, and every
 * other value lands on COLUMN.
 */
fun ComboGift.toComboLane(): ComboLane = when (side) {
    "host" -> ComboLane.HOST
    "opponent" -> ComboLane.OPPONENT
    else -> ComboLane.COLUMN
}


fun onSearchQueryChanged(view: GiphyDialogView, query: String?, forceSearch: Boolean) {
    val isEmpty = query.isNullOrEmpty()
    // The back button is visible for any non-empty query and gone for a null or empty one.
    view.searchBackButton?.visibility = if (!isEmpty) View.VISIBLE else View.GONE
    // A non-empty query typed on the emoji tab switches the content type to gif before the text
    // check below runs.
    if (view.contentType == GPHContentType.emoji && (query?.length ?: 0) > 0) {
        view.contentType = GPHContentType.gif
        r6.h_2.M(view)
    }
    // g_2.f is skipped only when all four of these hold: content type text, text state Create, a
    // non-empty query and forceSearch false. forceSearch alone is enough to run it.
    if (view.contentType != GPHContentType.text ||
        view.textState != ub.w_2.Create ||
        query.isNullOrEmpty() ||
        forceSearch
    ) {
        g_2.f(view, query)
    }
    // For a null or empty query, the keyboard is hidden only when it was OPEN. pKeyboardState is
    // read again after that call, before it is passed to the media selector.
    if (query.isNullOrEmpty()) {
        val open = ub.x_2.OPEN
        if (view.pKeyboardState == open) {
            hideSearchKeyboard(view)
        }
        view.mediaSelectorView?.n(view.pKeyboardState == open)
    }
}

/**
 * Runs [block] on [receiver] with the thread context of [context] installed,
 * without dispatching.
 */
suspend fun <T, R> threadInvoke(
    context: CoroutineContext,
    receiver: T,
    threadValue: Any?,
    block: suspend (T) -> R
): R {
    // The state returned by y_2.c is restored in finally, even when block throws. If block
    // suspends, the call returns at that moment, so the restore runs then and not when block later
    // completes.
    val oldState = y_2.c(context, threadValue)
    try {
        // block starts on the current thread with no dispatch, and its continuation is first
        // wrapped by th.b0_2 together with context.
        return suspendCoroutineUninterceptedOrReturn { continuation ->
            block.startCoroutineUninterceptedOrReturn(receiver, th.b0_2(continuation, context))
        }
    } finally {
        y_2.a(context, oldState)
    }
}

suspend fun <T, R> defaultInvoke(
    context: CoroutineContext,
    receiver: FlowCollector<T>,
    block: suspend (FlowCollector<T>) -> R
): R = threadInvoke(context, receiver, y_2.b(context), block)

/**
 * Collectors that are th.a0_2 or th.w_2 come back as they are. Any other collector gets a new
 * ActionCollector bound to context on each call.
 */
fun <T> FlowCollector<T>.wrapForStorage(context: CoroutineContext): FlowCollector<T> = when (this) {
    is th.a0_2<*> -> this
    is th.w_2 -> this
    else -> ActionCollector(this, context)
}

/**
 * The stream layout is the entry count, then for each entry its key, its value count and its
 * values; a reader must follow the same order. A value that is not a Collection throws
 * ClassCastException after part of the stream is already written.
 */
fun writeFlags(map: u_2<*, *>, destination: ObjectOutputStream) {
    destination.writeInt(map.b().size)
    for (entry in map.b().entries) {
        destination.writeObject(entry.key)
        val values = entry.value as Collection<*>
        destination.writeInt(values.size)
        for (value in values) {
            destination.writeObject(value)
        }
    }
}

/**
 * Builds a regular polygon centered at the origin.
 *
 * @param vertices Number of vertices for the polygon.
 * @param circumRadius Radius of the polygon.
 * @param rounding Default rounding strategy for all vertices.
 * @param perVertexRounding Optional list for specific vertex rounding.
 */
fun createRegularPolygon(vertices: Int, circumRadius: Float, rounding: b5.b_2, perVertexRounding: List<b5.b_2?>?): o? {
    // Flat layout of x then y per vertex, the form createRoundedPolygon expects.
    val vertexCoordinates = FloatArray(vertices * 2)
    val step = p_2.b / vertices
    for (i in 0 until vertices) {
        // Vertex i sits at angle 2 · i · step, where step is p_2.b divided by the vertex count.
        val theta = step * 2 * i
        val vertex = b_2.M(p_2.e(circumRadius, theta), a1.l_2.a(0f, 0f))
        vertexCoordinates[i * 2] = b_2.x(vertex)
        vertexCoordinates[i * 2 + 1] = b_2.y(vertex)
    }
    // The center is passed as 0, 0, so createRoundedPolygon uses it as given instead of averaging
    // the vertices.
    return createRoundedPolygon(
        vertexCoordinates,
        rounding,
        perVertexRounding,
        0f,
        0f
    )
}

fun createRoundedPolygon(
    vertices: FloatArray,
    rounding: b5.b_2,
    perVertexRounding: List<b5.b_2?>?,
    centerX: Float,
    centerY: Float
): o? {
    // The checks run in this order: fewer than six floats, an odd length, then a per-vertex list
    // whose size is not half the array length. Each throws IllegalArgumentException. A 7-float
    // array passes the first check and fails the second.
    if (vertices.size < 6) {
        throw IllegalArgumentException("Polygons must have at least 3 vertices")
        return null
    }
    if (vertices.size % 2 == 1) {
        throw IllegalArgumentException("The vertices array should have even size")
        return null
    }
    if (perVertexRounding != null && perVertexRounding.size * 2 != vertices.size) {
        throw IllegalArgumentException(
            "perVertexRounding list should be " +
                "either null or the same size as the number of vertices (vertices.size / 2)"
        )
        return null
    }
    val corners = mutableListOf<List<b5.c_2>>()
    val vertexCount = vertices.size / 2
    val cuts = mutableListOf<b5.n_2>()

    for (index in 0 until vertexCount) {
        // A null entry in perVertexRounding falls back to rounding, so overrides and defaults can
        // be mixed.
        val vertexRounding = perVertexRounding?.get(index) ?: rounding
        // Here prevIndex and nextIndex already point at an x float and wrap around: with 4
        // vertices, vertex 0 gets prevIndex 6 and vertex 3 gets nextIndex 0.
        val prevIndex = (index + vertexCount - 1) % vertexCount * 2
        val nextIndex = (index + 1) % vertexCount * 2
        val prevVertex = a1.l_2.a(vertices[prevIndex], vertices[prevIndex + 1])
        val currVertex = a1.l_2.a(vertices[index * 2], vertices[index * 2 + 1])
        val nextVertex = a1.l_2.a(vertices[nextIndex], vertices[nextIndex + 1])
        cuts.add(b5.n_2(prevVertex, currVertex, nextVertex, vertexRounding))
    }

    // For each side, check if we have enough space to do the cuts that are needed,
    // and if not split the available space for each rounded corner proportionally to
    // its size.
    val roundedCorners = (0 until vertexCount).map { ix ->
        val next = (ix + 1) % vertexCount
        // Side ix is shared by vertex ix and the next vertex, so both corners' needs are added up
        // against its single length.
        val expectedRoundCut = cuts[ix].h + cuts[next].h
        val expectedCut = cuts[ix].c() + cuts[next].c()
        val dx = vertices[ix * 2] - vertices[next * 2]
        val dy = vertices[ix * 2 + 1] - vertices[next * 2 + 1]
        val sideSize = sqrt(dy * dy + dx * dx)
        // Example: side 10 with round cuts summing 12 gives a ratio of 10 / 12 ≈ 0.83 and no
        // smoothing. Side 10 with round cuts 6 and full cuts 14 keeps round at 1 and gives
        // smoothing (10 − 6) / (14 − 6) = 0.5.
        if (expectedRoundCut > sideSize) {
            // Not enough room for round; no smoothing.
            (sideSize / expectedRoundCut) to 0f
        } else if (expectedCut > sideSize) {
            // Enough for round only; smoothing gets the space left.
            1f to (sideSize - expectedRoundCut) / (expectedCut - expectedRoundCut)
        } else {
            // We have enough room for both round and smoothing.
            1f to 1f
        }
    }

    // Create and cut the actual corners.
    for (i in 0 until vertexCount) {
        val allowedCuts = FloatArray(2)
        for (delta in 0..1) {
            // Corner i touches side i − 1 (delta 0) and side i (delta 1), so it gets one allowed
            // cut per side. Adding vertexCount keeps the index non-negative when i is 0.
            val (roundCutRatio, cutRatio) = roundedCorners[(i + vertexCount - 1 + delta) % vertexCount]
            allowedCuts[delta] = ComposeHelpers.addScaledDifference(
                cuts[i].c(),
                cuts[i].h,
                cutRatio,
                cuts[i].h * roundCutRatio
            )
        }
        val corner = cuts[i]
        val cut0 = allowedCuts[0]
        val cut1 = allowedCuts[1]
        val minCut = min(cut0, cut1)
        val currentSides: List<b5.c_2>
        // A corner.h, minCut or corner.f below 1e-4 counts as zero and takes the else branch,
        // which leaves a single zero-length cubic at the vertex.
        if (!(corner.h < 1.0E-4f) && !(minCut < 1.0E-4f) && !(corner.f < 1.0E-4f)) {
            // The round cut never exceeds either side's allowance or the corner's own h.
            val actualRoundCut = min(minCut, corner.h)
            val actualSmoothing0 = corner.a(cut0)
            val actualSmoothing1 = corner.a(cut1)
            // actualR shrinks corner.f by the same factor as the round cut: f = 6 and h = 8 with a
            // round cut of 4 gives 3.
            val actualR = corner.f * actualRoundCut / corner.h
            // corner is cuts[i] itself. The i set here is read back as cuts[index].i when the
            // features are built, so this loop must finish first.
            corner.i = b_2.M(
                corner.b,
                b_2.W(
                    sqrt(actualRoundCut * actualRoundCut + actualR * actualR),
                    b_2.s(b_2.k(2.0f, b_2.M(corner.d, corner.e)))
                )
            )
            val circleIntersection0 = b_2.M(corner.b, b_2.W(actualRoundCut, corner.d))
            val circleIntersection2 = b_2.M(corner.b, b_2.W(actualRoundCut, corner.e))
            val flanking0 = b5.n_2.b(
                actualRoundCut,
                actualSmoothing0,
                corner.b,
                corner.a,
                circleIntersection0,
                circleIntersection2,
                corner.i,
                actualR
            )
            val flanking1 = b5.n_2.b(
                actualRoundCut,
                actualSmoothing1,
                corner.b,
                corner.c,
                circleIntersection2,
                circleIntersection0,
                corner.i,
                actualR
            )
            // The second flanking curve, reversed.
            val flanking1Points = flanking1.a
            val flanking2 = m0.f_2.a(
                flanking1.a(),
                flanking1.b(),
                flanking1Points[4],
                flanking1Points[5],
                flanking1Points[2],
                flanking1Points[3],
                flanking1Points[0],
                flanking1Points[1]
            )
            val circleX = b_2.x(corner.i)
            val circleY = b_2.y(corner.i)
            val startX = flanking0.a()
            val startY = flanking0.b()
            val endPoints = flanking2.a
            val endX = endPoints[0]
            val endY = endPoints[1]
            val startDx = startX - circleX
            val startDy = startY - circleY
            val startDirection = p_2.b(startDx, startDy)
            val endDx = endX - circleX
            val endDy = endY - circleY
            val endDirection = p_2.b(endDx, endDy)
            val startNormal = a1.l_2.a(-b_2.y(startDirection), b_2.x(startDirection))
            val endNormal = a1.l_2.a(-b_2.y(endDirection), b_2.x(endDirection))
            // The dot product of startNormal with the offset to the end point picks the arc
            // direction; exactly zero counts as clockwise.
            val clockwise = b_2.y(startNormal) * endDy + b_2.x(startNormal) * endDx >= 0f
            val dotProduct = b_2.l(startDirection, endDirection)
            // Above 0.999, the else branch would divide by 1 − dotProduct close to zero.
            val middle = if (dotProduct > 0.999f) {
                // Nearly straight: use a line between the two flanking curves.
                m0.f_2.a(
                    startX,
                    startY,
                    p_2.c(startX, endX, 0.33333334f),
                    p_2.c(startY, endY, 0.33333334f),
                    p_2.c(startX, endX, 0.6666667f),
                    p_2.c(startY, endY, 0.6666667f),
                    endX,
                    endY
                )
            } else {
                // Circular arc approximated by a cubic.
                val controlScale = sqrt(startDy * startDy + startDx * startDx) * 4f / 3f
                val oneMinusDot = 1f - dotProduct
                // For a quarter turn (dot 0) and a start offset of length r, controlScale is 4r /
                // 3 and handle is (√2 − 1) · 4r / 3 ≈ 0.552 r, negated when not clockwise.
                val handle = (sqrt(2 * oneMinusDot) - sqrt(1f - dotProduct * dotProduct)) * controlScale /
                    oneMinusDot * (if (clockwise) 1.0f else -1.0f)
                m0.f_2.a(
                    startX,
                    startY,
                    b_2.x(startNormal) * handle + startX,
                    b_2.y(startNormal) * handle + startY,
                    endX - b_2.x(endNormal) * handle,
                    endY - b_2.y(endNormal) * handle,
                    endX,
                    endY
                )
            }
            currentSides = listOf(flanking0, middle, flanking2)
        } else {
            // No rounding: a degenerate cubic at the vertex.
            corner.i = corner.b
            val x0 = b_2.x(corner.b)
            val y0 = b_2.y(corner.b)
            val x1 = b_2.x(corner.b)
            val y1 = b_2.y(corner.b)
            currentSides = listOf(
                m0.f_2.a(
                    x0,
                    y0,
                    p_2.c(x0, x1, 0.33333334f),
                    p_2.c(y0, y1, 0.33333334f),
                    p_2.c(x0, x1, 0.6666667f),
                    p_2.c(y0, y1, 0.6666667f),
                    x1,
                    y1
                )
            )
        }
        // corners[i] holds three cubics for a rounded corner and one for a plain one; the edge
        // pass reads its first and last.
        corners.add(currentSides)
    }

    // Each vertex contributes a corner feature followed by the edge to the next vertex.
    val features = (0 until vertexCount).flatMap { index ->
        val prevIndex = (index + vertexCount - 1) % vertexCount
        // In this pass prevIndex and nextIndex are vertex numbers, doubled where the floats are
        // read, unlike the first loop.
        val nextIndex = (index + 1) % vertexCount
        val currVertex = a1.l_2.a(vertices[index * 2], vertices[index * 2 + 1])
        val prevVertex = a1.l_2.a(vertices[prevIndex * 2], vertices[prevIndex * 2 + 1])
        val nextVertex = a1.l_2.a(vertices[nextIndex * 2], vertices[nextIndex * 2 + 1])
        val prevToCurr = b_2.K(currVertex, prevVertex)
        val currToNext = b_2.K(nextVertex, currVertex)
        // A positive cross product of prevToCurr and currToNext marks the corner as convex. Zero,
        // as for collinear points, or a negative value gives false.
        val isConvex = b_2.y(currToNext) * b_2.x(prevToCurr) - b_2.x(currToNext) * b_2.y(prevToCurr) > 0f
        val cornerFeature = b5.e_2(corners[index], currVertex, cuts[index].i, isConvex)

        val edgeStartX = corners[index].last().a()
        val edgeStartY = corners[index].last().b()
        val edgeEndX = corners[nextIndex].first().a[0]
        val edgeEndY = corners[nextIndex].first().a[1]
        val edgeFeature = b5.f_2(
            listOf(
                m0.f_2.a(
                    edgeStartX,
                    edgeStartY,
                    p_2.c(edgeStartX, edgeEndX, 0.33333334f),
                    p_2.c(edgeStartY, edgeEndY, 0.33333334f),
                    p_2.c(edgeStartX, edgeEndX, 0.6666667f),
                    p_2.c(edgeStartY, edgeEndY, 0.6666667f),
                    edgeEndX,
                    edgeEndY
                )
            )
        )
        // Corner and edge features alternate, so n vertices give 2n features, starting with vertex
        // 0's corner.
        listOf(cornerFeature, edgeFeature)
    }

    // Float.MIN_VALUE in either coordinate requests the vertex average: (0, 0), (4, 0), (4, 2) and
    // (0, 2) give (2, 1). Any other pair is used as given.
    val center = if (centerX == Float.MIN_VALUE || centerY == Float.MIN_VALUE) {
        var cx = 0f
        var cy = 0f
        var i = 0
        while (i < vertices.size) {
            cx += vertices[i]
            cy += vertices[i + 1]
            i += 2
        }
        a1.l_2.a(cx / (vertices.size / 2f), cy / (vertices.size / 2f))
    } else {
        a1.l_2.a(centerX, centerY)
    }
    // The packed center is split back into float bits: the high 32 bits give x and the low 32 bits
    // give y.
    return o(
        Float.fromBits((center shr 32).toInt()),
        Float.fromBits((center and 0xffffffffL).toInt()),
        features
    )
}

fun checkedChar(value: Long): Char {
    // toChar keeps the low 16 bits: 65 gives 'A' and passes. 70000 gives code 4464 and -1 gives
    // 65535, so for those the condition handed to a.a_2.L is false.
    val result = value.toInt().toChar()
    // Make sure no precision was lost in casting to char.
    a.a_2.L("Out of range: %s", value, result.code.toLong() == value)
    return result
}

/**
 * Picks [smallIcon] or [defaultIcon] by this size class; `null` for any other size.
 */
fun xa.c_2.pickBySizeClass(
    smallIcon: ma.c_2,
    defaultIcon: ma.c_2,
    @Suppress("UNUSED_PARAMETER") extra: x8.e_2
): ma.c_2? {
    val size = this.a
    // Only SMALL and DEFAULT map to an icon; every other value of a gives null.
    return when (size) {
        xa.a_2.SMALL -> smallIcon
        xa.a_2.DEFAULT -> defaultIcon
        else -> null
    }
}

fun createPipParams(): PictureInPictureParams {
    val builder = PictureInPictureParams.Builder()
        .setActions(emptyList<RemoteAction>())
    // On API 31 (S) and later, two more builder calls run through a_2 before build; below that,
    // only the empty action list is set.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        androidx.media3.exoplayer.mediacodec.a_2.B(builder)
        androidx.media3.exoplayer.mediacodec.a_2.D(builder)
    }
    return builder.build()
}

/**
 * Compiles a single OpenGL shader from its source [shaderCode] under the specified [shaderType].
 * Failures are reported through [ExceptionThrower].
 */
fun compileShaderLogged(shaderType: Int, shaderCode: String): Int {
    var shader = GLES20.glCreateShader(shaderType)
    if (shader != 0) {
        GLES20.glShaderSource(shader, shaderCode)
        GLES20.glCompileShader(shader)

        val compileStatus = IntArray(1)
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compileStatus, 0)

        // A failed compile deletes the shader and zeroes the handle, so creation and compile
        // failures reach the same error call, with 0 as the failure value.
        if (compileStatus[0] == 0) {
            GLES20.glGetShaderInfoLog(shader)
            GLES20.glDeleteShader(shader)
            shader = 0
        }
    }
    if (shader != 0) {
        return shader
    }
    // Reached only with a 0 handle; if raise returns, the caller gets 0.
    ExceptionThrower.raise("Error creating shader.")
    return 0
}

fun q_2.applyFloatEffect(cornerRadius: Float) =
    a(o4.d0_2(z4.c_2(cornerRadius)))

fun createHandlerExecutor(handler: Handler): androidx.recyclerview.widget.c_2 =
    androidx.recyclerview.widget.c_2(handler)

/**
 * Builds a glyph for [symbol] at least [minHeight] tall: larger variants are tried
 * first, then an extensible glyph is assembled from its parts.
 */
fun createDelimiter(symbol: String, env: i2_2, minHeight: Float): un.h_2 {
    val fontInfo = env.d
    val style = env.c
    var glyph = fontInfo.d(style, symbol)
    var metrics = glyph.c
    var height = metrics.b
    var depth = metrics.c
    var total = height + depth
    var ch = glyph.a
    var fontId = glyph.d
    // The loop stops once height plus depth reach minHeight or r_2.q(glyph) is false; ch and
    // fontId follow the last glyph tried.
    while (total < minHeight && r_2.q(glyph)) {
        glyph = r_2.k(glyph, style)
        metrics = glyph.c
        height = metrics.b
        depth = metrics.c
        total = height + depth
        ch = glyph.a
        fontId = glyph.d
    }
    // A variant that is tall enough is returned on its own; otherwise the extension table of the
    // last glyph's font decides.
    if (total >= minHeight) {
        return un.l_2(glyph)
    }
    val fontMetrics = r_2.j[fontId]
    val charMap = fontMetrics.j
    val extensions = fontMetrics.i
    // With a character map, ch is translated through it before indexing; without one, its own code
    // is the index. Part codes and part metrics use the same lookup.
    val extension = if (charMap == null) extensions[ch.code] else extensions[(charMap[ch] as Char).code]
    if (extension != null) {
        val box = v2_2()
        val glyphFont = glyph.b
        val scale = r_2.m(style)
        val partMetrics = r_2.j[fontId]
        val partMap = partMetrics.j
        val partTable = partMetrics.i
        val partCodes = if (partMap == null) partTable[ch.code] else partTable[(partMap[ch] as Char).code]
        val parts = arrayOfNulls<un.j_2>(partCodes.size)
        for (index in partCodes.indices) {
            val code = partCodes[index]
            // A -1 in the part table marks an absent piece, which is kept as null.
            if (code == -1) {
                parts[index] = null
            } else {
                val partChar = code.toChar()
                val charMetrics = r_2.j[fontId]
                val metricsMap = charMetrics.j
                val metricsTable = charMetrics.g
                val values = if (metricsMap == null) {
                    metricsTable[partChar.code]
                } else {
                    metricsTable[(metricsMap[partChar] as Char).code]
                }
                val partBox = y0_2(values[0], values[1], values[2], values[3], 1.0f * scale, scale)
                parts[index] = un.j_2(partChar, glyphFont, fontId, partBox)
            }
        }
        // The slots are fixed: 0 top, 1 middle, 2 repeat, 3 bottom.
        val top = parts[0]
        val middle = parts[1]
        val repeat = parts[2]
        val bottom = parts[3]
        if (top != null) {
            box.b(un.l_2(top))
        }
        val hasMiddle = middle != null
        if (hasMiddle) {
            box.b(un.l_2(middle!!))
        }
        if (bottom != null) {
            box.b(un.l_2(bottom))
        }
        val repeatBox = un.l_2(repeat)
        // Insert repeat pieces until the glyph is tall enough.
        while (box.e + box.f <= minHeight) {
            if (top != null && bottom != null) {
                box.a(1, repeatBox)
                if (hasMiddle) {
                    box.a(box.i.size - 1, repeatBox)
                }
                continue
            }
            if (bottom != null) {
                box.a(0, repeatBox)
                continue
            }
            box.b(repeatBox)
        }
        return box
    }
    // With no extension entry, the last variant tried is returned even though it is shorter than
    // minHeight.
    return un.l_2(glyph)
}

/**
 * Links a program with the supplied [vertexShader] and [fragmentShader] strings.
 * Failures are reported through [ExceptionThrower].
 */
fun linkProgram(vertexShader: String, fragmentShader: String): Int {
    val vertex = compileShaderLogged(GLES20.GL_VERTEX_SHADER, vertexShader)
    val fragment = compileShaderLogged(GLES20.GL_FRAGMENT_SHADER, fragmentShader)
    var program = GLES20.glCreateProgram()
    if (program != 0) {
        GLES20.glAttachShader(program, vertex)
        GLES20.glAttachShader(program, fragment)
        GLES20.glLinkProgram(program)

        val linkStatus = IntArray(1)
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linkStatus, 0)

        // A failed link deletes the program and zeroes the handle, the same pattern as a failed
        // compile.
        if (linkStatus[0] == 0) {
            GLES20.glGetProgramInfoLog(program)
            GLES20.glDeleteProgram(program)
            program = 0
        }
    }
    // The shaders are deleted whether or not the link worked; GL keeps attached shaders alive
    // until their program is deleted.
    GLES20.glDeleteShader(vertex)
    GLES20.glDeleteShader(fragment)
    if (program != 0) {
        return program
    }
    ExceptionThrower.raise("Error creating program.")
    return 0
}

fun hideSearchKeyboard(view: GiphyDialogView) {
    val logger = Timber.Forest
    ErrorReporter.logDebug()
    val listener = view.listener
    if (listener != null) {
        // The listener is cast to a fixed type and its a field to ub.z_2; a listener of any other
        // type throws ClassCastException.
        val dialog = (listener as io.sentry.android.core.internal.threaddump.a_2).a as ub.z_2
        ErrorReporter.logDebug()
        val animator = dialog.w
        // Runs the dialog's animator w from its current d value down to 0.
        animator.setFloatValues(dialog.d, 0.0f)
        animator.start()
    }
    view.mediaSelectorView?.l(true)
}

/**
 * Scales the screen size by density and quality, rounding each side to a multiple of 16.
 */
fun createRecorderConfig(context: Context, replayOptions: q6_2, width: Int, height: Int): io.sentry.android.replay.z_2 {
    val heightF = height.toFloat()
    // Example: height 2400 px at density 3 and sizeScale 1 gives 800, a multiple of 16, kept as
    // is. 810 has remainder 10 and rounds up to 816; 804 has remainder 4 and rounds down to 800.
    val scaledHeight = (heightF / context.resources.displayMetrics.density * replayOptions.f.sizeScale).roundToInt()
    val heightRemainder = scaledHeight % 16
    val recordingHeight = if (heightRemainder <= 8) {
        // max keeps at least 16: a scaled value of 5 rounds down to 0 and becomes 16.
        max(16, scaledHeight - heightRemainder)
    } else {
        scaledHeight + (16 - heightRemainder)
    }
    val widthF = width.toFloat()
    val quality = replayOptions.f
    val scaledWidth = (widthF / context.resources.displayMetrics.density * quality.sizeScale).roundToInt()
    val widthRemainder = scaledWidth % 16
    val recordingWidth = if (widthRemainder <= 8) {
        max(16, scaledWidth - widthRemainder)
    } else {
        scaledWidth + (16 - widthRemainder)
    }
    // Width is passed first even though height is computed first. The scale factors are the
    // rounded size over the raw pixel size, for example 800 / 2400 ≈ 0.33.
    return io.sentry.android.replay.z_2(
        recordingWidth,
        recordingHeight,
        recordingWidth / widthF,
        recordingHeight / heightF,
        replayOptions.g,
        quality.bitRate
    )
}
