/*
 * Packs several livestream screen callbacks into one function object whose three untyped slots are
 * cast according to the integer kind on every invoke. Each kind expects its own argument types,
 * and a mismatch shows up as a ClassCastException only at call time. Most branches launch
 * coroutines from helper builders or update shared Compose state. Kind 5 is the only branch
 * returning a value, a participant id or null; the rest return Unit.
 */
package live.vync.features.livestream.components.organisms

import app.compose.ActivityCallback
import android.content.Context
import android.media.projection.MediaProjectionManager
import androidx.compose.animation.core.Animatable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import io.livekit.android.room.Room
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import live.vync.features.livestream.battle.ui.BattleLayoutMode
import live.vync.features.livestream.gift.GiftController
import live.vync.features.livestream.gift.GiftSelection
import live.vync.features.livestream.models.ParticipantInfo
import live.vync.features.livestream.panel.LivestreamPanelSession
import live.vync.features.livestream.panel.PanelIdle
import util.ContextActivityResolver

// Screen actions, selected by kind.
class LivestreamActionTask(
 private val ctx: Any?,
 private val arg1: Any?,
 private val arg2: Any?,
 private val _kind: Int
) : () -> Any? {

 /**
  * Takes the scope as its second argument and stores it in ctx, so call sites can pass arguments
  * in this order.
  */
 constructor(arg1: Any?, scope: CoroutineScope, arg2: Any?, kind: Int) : this(scope, arg1, arg2, kind)

 override fun invoke(): Any? {
  return when (_kind) {
   0 -> {
    val scope = ctx as CoroutineScope
    scope.launch(block = giftSend(arg1 as GiftController, arg2 as GiftSelection))
    Unit
   }
   1 -> {
    val scope = ctx as CoroutineScope
    scope.launch(Dispatchers.Main, block = participantSheet(arg1 as Context, arg2 as ParticipantInfo))
    Unit
   }
   2 -> {
    val panel = arg1 as LivestreamPanelSession?
    val scope = ctx as CoroutineScope
    val context = arg2 as Context
    // With a panel, its state is reset to the idle page at index 0 with no scroll or loading
    // before reload. Without one, a context-based reset runs on the main dispatcher.
    if (panel != null) {
     panel.uiState.update {
      it.copy(page = PanelIdle, selectedIndex = 0, scrollOffset = 0, isLoading = false)
     }
     panel.reload()
    } else {
     scope.launch(Dispatchers.Main, block = participantReset(context))
    }
    Unit
   }
   3 -> {
    @Suppress("UNCHECKED_CAST")
    val onClick = arg1 as () -> Unit
    val scope = ctx as CoroutineScope
    @Suppress("UNCHECKED_CAST")
    val animatable = arg2 as Animatable<Float, *>
    onClick()
    scope.launch(block = battleLikeAnimation(animatable))
    Unit
   }
   4 -> {
    val context = ctx as Context
    val onPermission = arg1 as ActivityCallback
    val projectionManager = arg2 as MediaProjectionManager
    // Schedules a picture-in-picture update 3000 ms ahead, before the screen-capture permission
    // prompt is launched.
    ContextActivityResolver.findMainActivity(context)?.schedulePipUpdate(3000L)
    onPermission.launch(projectionManager.createScreenCaptureIntent()) // create permission intent
    Unit
   }
   5 -> {
    @Suppress("UNCHECKED_CAST")
    val roomState = ctx as MutableState<Room?>
    @Suppress("UNCHECKED_CAST")
    val participants = arg1 as MutableState<List<ParticipantInfo>>
    val identity = arg2 as String
    // Match by local session id first, then by identity.
    val sid = roomState.value?.localParticipant?.sid?.value
    val participant = participants.value.firstOrNull { it.sid == sid }
     ?: participants.value.firstOrNull { it.identity == identity }
    // A matched participant whose id is blank yields null, the same as no match.
    participant?.participantId?.takeIf { it.isNotBlank() }
   }
   else -> {
    // This fallback kind reads ctx as the layout mode, with arg1 holding the battle snapshot state
    // and arg2 the chat list.
    @Suppress("UNCHECKED_CAST")
    updateBattleState(arg1 as MutableState<State<BattleSessionSnapshot?>?>, arg2 as MutableState<List<ChatMessage>>, ctx as BattleLayoutMode)
    Unit
   }
  }
 }
}
