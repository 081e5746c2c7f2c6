/*
 * Bundles many screen callbacks into one Function1 whose [kind] picks the body, with [first] and
 * [second] holding values captured when the callback was built and p the value passed at call
 * time. Most kinds push p into captured state or forward it to a captured callback. Others build
 * an Android view, lazy list or grid items, a draw cache or a disposable action from the captured
 * values. The values are cast again on every call, so a kind paired with the wrong captures fails
 * with ClassCastException.
 */
package live.vync.features.auth.screens

// The kinds of ScreenActionLambda that nothing constructs (phone country picker, chat, community, editor, livestream gift and combo callbacks of other versions); left out of the build (README). ScreenActionLambda.kt keeps kinds 7 and 9, which the editor builds, and the stacking layout.

import android.content.Context
import android.graphics.Bitmap
import android.opengl.GLSurfaceView
import android.view.LayoutInflater
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.boundsInParent
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LifecycleOwner
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import anim.AnimScaleType
import app.chat.model.ChatMessage2
import com.tencent.qgame.animplayer.AnimView
import ui.state.CommunityDetailDisposeAction
import ui.state.DisposeAction
import java.time.Instant
import live.vync.features.auth.AddPhoneViewModel
import live.vync.features.auth.models.Country
import live.vync.features.chat.models.Conversation
import live.vync.features.communities.viewmodel.CommunityPeopleState
import live.vync.features.editor.ImageEditorLifecycleObserver
import live.vync.features.editor.ImageEditorState
import live.vync.features.editor.ImageEditorViewModel
import live.vync.features.editor.VideoEditorViewModel
import live.vync.features.editor.cinema.CinemaTool
import live.vync.features.editor.cinema.animation.Easings
import live.vync.features.editor.cinema.animation.Keyframe
import live.vync.features.editor.cinema.animation.KeyframeTrack
import live.vync.features.editor.cinema.animation.isSameEasingType
import live.vync.features.editor.cinema.panels.AspectRatioItemContent
import live.vync.features.editor.cinema.panels.TextStyleItem
import live.vync.features.editor.cinema.panels.textStylePresets
import live.vync.features.editor.components.DrawingPath
import live.vync.features.editor.models.AspectRatio
import live.vync.features.editor.models.ImageEditorConfig
import live.vync.features.editor.models.TextStyle
import live.social.features.home.models.FeedLocation
import live.vync.features.livestream.components.organisms.LivestreamLambdaFunctionInternals
import live.vync.features.livestream.gift.GiftGridItemContent
import live.vync.features.livestream.gift.GiftOverlayHolderListener
import live.vync.features.livestream.gift.GiftPickerUiState
import live.vync.features.livestream.gift.GiftPlayback
import live.vync.features.livestream.gift.combo.BorderWidth
import live.vync.features.livestream.gift.combo.ComboRingDrawer
import live.vync.features.messaging.activity.ChatRouteArgumentSetup
import live.vync.features.messaging.components.molecules.FilterTabItem
import live.social.features.messaging.models.Message
import live.vync.features.messaging.viewmodel.ChatReportHandler
import render.filter.FilterRenderer
import app.feed.reports.CommunityRole
import app.voice.VoiceRecorder

/** Runs one of several screen callbacks, selected by [kind], with two captured values. */
class ScreenActionLambdaInternals(val kind: Int, val first: Any?, val second: Any?)
    : Function1<Any?, Any?> {
    /**
     * The result is whatever the chosen branch ends with: Unit for state updates, or a built view,
     * item emission or action.
     */
    override fun invoke(p: Any?): Any? = when (kind) {
        // The dial code and the region are copied together, so fullNumber picks up the new prefix
        // at once; the captured flag is then cleared.
        0 -> { val v = first as AddPhoneViewModel; val s = second as MutableState<Boolean>; val c = p as Country; v.countryCode.value = c.dialCode; v.regionCode.value = c.code; s.value = false; Unit }
        // The conversation's id goes to the callback first, and the string passed in goes second.
        1 -> { val r = first as (String, String) -> Unit; val c = second as Conversation; r(c.id, p as String) }
        // The action is built from the captured recorder and flag with kind 8.
        2 -> { CommunityDetailDisposeAction(8, first as VoiceRecorder, second as MutableState<Boolean>) }
        // Sending happens only when the captured text is not blank, so input of only spaces does
        // nothing.
        3 -> { val send = first as () -> Unit; val t = second as State<String>; if (t.value.isNotBlank()) send(); Unit }
        // This returns a copy of the state in which only the member whose id equals the captured
        // uid takes the role's name in lower case; every other member keeps its role.
        4 -> { val uid = first as String; val me = second as CommunityRole; (p as CommunityPeopleState).copy(members = p.members.map { if (it.id == uid) it.copy(role = me.name.lowercase()) else it }) }
        // The observer is added to the owner's lifecycle immediately, and the DisposeAction
        // returned (kind 2) holds the owner, observer and view model together.
        5 -> { val o = first as LifecycleOwner; val vm = second as ImageEditorViewModel; ImageEditorLifecycleObserver(vm).also { o.lifecycle.addObserver(it) }.let { DisposeAction(o, it, vm, 2) } }
        // GLSurfaceView needs the EGL client version set before setRenderer. Render mode 0 is
        // RENDERMODE_WHEN_DIRTY, so frames are drawn only on request. The view is stored in the
        // captured state as well as returned.
        6 -> { val r = first as FilterRenderer; val st = second as MutableState<GLSurfaceView?>; GLSurfaceView(p as Context).apply { setEGLContextClientVersion(2); setRenderer(r); renderMode = 0; st.value = this } }
        // The tool's bounds in its parent's coordinates are written to the shared map under that
        // tool, replacing any earlier bounds for it.
        8 -> { @Suppress("UNCHECKED_CAST") (first as SnapshotStateMap<CinemaTool, Rect>)[second as CinemaTool] = (p as LayoutCoordinates).boundsInParent(); Unit }
        // A non-null time is paired with the track's property in the shared state; null clears the
        // state.
        10 -> { val kf = first as KeyframeTrack; val ref = second as MutableState<Pair<String, Long>?>; val nt = p as Long?; ref.value = if (nt != null) kf.property to nt else null; Unit }
        // The value is clamped into the captured range before it is stored, e.g. 3.2 with a range
        // of 0.5..3.0 is stored as 3.0.
        11 -> { val range = first as ClosedFloatingPointRange<Float>; val scale = second as MutableState<Float>; scale.value = (p as Float).coerceIn(range.start, range.endInclusive); Unit }
        // onSelect runs only when the picked easing differs in type from the keyframe's current
        // one, so picking the same type again does nothing.
        12 -> { val kf = first as Keyframe; val onSelect = second as (Easings) -> Unit; val newEasing = p as Easings; if (!isSameEasingType(newEasing, kf.easing)) onSelect(newEasing); Unit }
        // One item is emitted for each text style preset, each given the current style and the
        // select callback; without keys, items are tracked by position.
        13 -> { val currentStyle = first as TextStyle; val onSelect = second as (TextStyle) -> Unit; val scope = p as LazyListScope; val e = textStylePresets; scope.items(e) { item -> TextStyleItem(item, currentStyle, onSelect) } }
        // Every AspectRatio value is listed in declaration order, each given the current ratio and
        // the select callback.
        14 -> { val current = first as AspectRatio; val onSelect = second as (AspectRatio) -> Unit; val scope = p as LazyListScope; val e = AspectRatio.values().toList(); scope.items(e) { item -> AspectRatioItemContent(item, current, onSelect) } }
        // The haptic tick comes before the seek, which moves the editor to the given position and
        // clears the scrub.
        15 -> { val hf = first as HapticFeedback; val vm = second as VideoEditorViewModel; val position = p as Long; hf.performHapticFeedback(HapticFeedbackType.TextHandleMove); vm.seekAndClearScrub(position); Unit }
        // Finished paths are drawn in list order and the in-progress one last, so the stroke being
        // drawn lies above the rest; every path uses round caps and joins with its own color,
        // alpha, width and blend mode.
        16 -> { val ap = first as List<DrawingPath>; val inProgress = second as DrawingPath?; p as DrawScope; for (path in ap) p.drawPath(path.path, color = path.color, alpha = path.alpha, style = Stroke(width = path.strokeWidth, cap = StrokeCap.Round, join = StrokeJoin.Round), blendMode = path.blendMode); inProgress?.let { p.drawPath(it.path, color = it.color, alpha = it.alpha, style = Stroke(width = it.strokeWidth, cap = StrokeCap.Round, join = StrokeJoin.Round), blendMode = it.blendMode) }; Unit }
        // The tap's x and the input area's width are passed in pixels, e.g. 270 and 1080 for a tap
        // a quarter of the way across.
        17 -> { val cb = first as (Float, Float) -> Unit; val pi = second as PointerInputScope; cb((p as Offset).x, pi.size.width.toFloat()) }
        // The layout is inflated without a parent, and the captured player is set on the view
        // before the view is returned.
        18 -> { val ctx = first as Context; val player = second as ExoPlayer; (LayoutInflater.from(ctx).inflate(live.social.R.layout.editor_player_view, null) as PlayerView).apply { this.player = player; setOnTouchListener(com.google.android.material.search.i_2(1)) } }
        // The first placeable goes at the origin and the optional second sits to its right,
        // centred vertically with integer division: heights 40 and 20 put it at y = 10.
        19 -> { with(p as Placeable.PlacementScope) { val ph = first as Placeable; val pt = second as Placeable?; ph.place(0, 0); pt?.place(ph.width, (ph.height - pt.height) / 2) }; Unit }
        // The hour count is stored and the instant that many hours ahead is reported as an
        // ISO-8601 string; 24 adds 86400 seconds to now.
        20 -> { val cb = first as (String) -> Unit; val sel = second as MutableIntState; val h = p as Int; sel.intValue = h; cb(Instant.now().plusSeconds(h * 3600L).toString()) }
        // The ten-argument callback gets the location in its eighth slot and null everywhere else,
        // and then the open flag is cleared.
        21 -> { @Suppress("UNCHECKED_CAST") val sub = first as Function10<Any?, Any?, Any?, Any?, Any?, Any?, Any?, FeedLocation?, Any?, Any?, Any?>; val open = second as MutableState<Boolean>; sub(null, null, null, null, null, null, null, p as FeedLocation?, null, null); open.value = false; Unit }
        // The transition's target is set to false before the string is forwarded, so the callback
        // runs while the transition heads to hidden.
        22 -> { val v = first as MutableTransitionState<Boolean>; val r = second as (String) -> Unit; v.targetState = false; r(p as String) }
        // The view takes no clicks or focus and scales to fit centred; the fetch-resource provider
        // and the listener both receive the gift callbacks, and the listener also gets onFinished.
        23 -> { val callbacks = first as GiftPlayback; val onFinished = second as () -> Unit; val c = p as Context; AnimView(c).apply { isClickable = false; isFocusable = false; setScaleType(AnimScaleType.FIT_CENTER); setFetchResource(io.sentry.internal.debugmeta.c_2(29, c, false, callbacks)); setAnimListener(GiftOverlayHolderListener(0, onFinished, callbacks)) } }
        // One cell is emitted per tile, keyed by LivestreamLambdaFunctionInternals kind 7, each
        // given the picker state and the pick callback.
        24 -> { val s = first as GiftPickerUiState; val onPick = second as (Any?) -> Unit; val scope = p as LazyGridScope; val tiles = s.tiles; scope.items(tiles, key = LivestreamLambdaFunctionInternals(7)) { item -> GiftGridItemContent(item, s, onPick) } }
        // The inset is 1.5 dp plus half the stroke width, which keeps the ring's outer edge inside
        // the bounds; at density 2 with a 4 dp border the inset is 3 + 4 = 7 px, so a 100 px box
        // gets an 86 px ring.
        25 -> { val primaryBrush = first as MutableFloatState; val breath = second as Animatable<Float, *>; val cs = p as CacheDrawScope; with(cs) { val strokeStyle = Stroke(width = BorderWidth.toPx(), cap = StrokeCap.Round); val bw = BorderWidth.toPx() / 2f; val inset = 1.5.dp.toPx() + bw; val off = Offset(inset, inset); val sz = Size(size.width - inset * 2f, size.height - inset * 2f); onDrawBehind(ComboRingDrawer(off, sz, strokeStyle, primaryBrush, breath)) } }
        // Nothing happens when no target callback was captured; otherwise the message id and the
        // picked emoji are reported.
        26 -> { val target = first as ((Any?, String) -> Unit)?; val msg = second as ChatMessage2; val emoji = p as String; target?.invoke(msg.id, emoji); Unit }
        // The long-press haptic fires before the message is handed to the callback.
        27 -> { val hf = first as HapticFeedback; val cb = second as (Message) -> Unit; val msg = p as Message; hf.performHapticFeedback(HapticFeedbackType.LongPress); cb(msg) }
        // One filter tab is emitted per ChatReportHandler entry, keyed by ChatRouteArgumentSetup
        // kind 18, each with the captured handler and click callback.
        28 -> { val handler = first as ChatReportHandler; val onClick = second as (Any?) -> Unit; val scope = p as LazyListScope; val cats = ChatReportHandler.entries.toList(); scope.items(cats, key = ChatRouteArgumentSetup(18)) { item -> FilterTabItem(item, handler, onClick) } }
    }
}
