/*
 * Builds the callbacks for two sheets, participant kick and leave confirmation, as one function
 * object. Its private constructor stores slots whose meaning depends on the mode. The public
 * constructors fix the mode and map arguments to slots; for leave, the scope slot holds the gift
 * busy flag and the context slot holds the panel busy flag. Kick mode consumes the pending sid and
 * calls kickUser with three callbacks. Leave mode clears the pending flag and starts a room leave
 * when nothing is busy.
 */
package live.vync.features.livestream.components.organisms

import timber.log.Timber
import reporting.ErrorReporter
import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.util.UUID
import live.vync.features.livestream.gift.combo.GiftPlayer
import live.vync.features.livestream.models.ParticipantInfo
import live.vync.features.livestream.panel.LivestreamPanelSession
import live.vync.features.livestream.panel.PanelIdle
import live.vync.features.livestream.viewmodel.LivestreamViewModel
class LivestreamSheetAction private constructor(
 private val mode: Int,
 private val participants: Any?,
 private val viewModel: LivestreamViewModel,
 private val scope: Any?,
 private val pendingState: MutableState<*>,
 private val context: Any?,
 private val closingState: Any?
) : () -> Any {

 // Leave confirmation action.
 constructor(
  pendingState: MutableState<*>,
  closingState: MutableState<*>,
  giftBusy: State<*>,
  panelBusy: State<*>,
  giftPlayer: GiftPlayer?,
  viewModel: LivestreamViewModel
 ) : this(1, giftPlayer, viewModel, giftBusy, pendingState, panelBusy, closingState)

 // Participant kick action.
 constructor(
  context: Context,
  pendingState: MutableState<*>,
  participants: List<*>,
  panel: LivestreamPanelSession?,
  viewModel: LivestreamViewModel,
  scope: CoroutineScope
 ) : this(0, participants, viewModel, scope, pendingState, context, panel)

 override fun invoke(): Any {
  if (mode == 0) {
   @Suppress("UNCHECKED_CAST")
   val participants = participants as List<ParticipantInfo>
   val scope = scope as CoroutineScope
   val context = context as Context
   val panel = closingState as LivestreamPanelSession?
   @Suppress("UNCHECKED_CAST")
   val pendingState = pendingState as MutableState<String?>
   // The stored sid is read and cleared before the lookup, so the selection is consumed whatever
   // the outcome.
   val sid = pendingState.value
   pendingState.value = null
   val participant = participants.firstOrNull { it.sid == sid }
   val participantIdentity = participant?.participantId
   // With no matching participant or a null participantId, nothing is kicked and
   // participantFallback is launched on the main dispatcher.
   if (participantIdentity != null) {
    viewModel.kickUser(
     participantIdentity,
     { scope.launch(Dispatchers.Main, block = participantSheet(context, participant)) },
     { scope.launch(Dispatchers.Main, block = participantError(context)) },
     {
      // Same reset as kind 2 in LivestreamActionTask: the panel goes idle and reloads, or a
      // context-based reset runs when there is no panel.
      if (panel != null) {
       panel.uiState.update {
        it.copy(page = PanelIdle, selectedIndex = 0, scrollOffset = 0, isLoading = false)
       }
       panel.reload()
      } else {
       scope.launch(Dispatchers.Main, block = participantReset(context))
      }
     }
    )
   } else {
    scope.launch(Dispatchers.Main, block = participantFallback(context))
   }
  } else {
   @Suppress("UNCHECKED_CAST")
   val open = closingState as MutableState<Boolean>
   @Suppress("UNCHECKED_CAST")
   (pendingState as MutableState<Boolean>).value = false
   @Suppress("UNCHECKED_CAST")
   val giftBusy = scope as State<Boolean>
   @Suppress("UNCHECKED_CAST")
   val panelBusy = context as State<Boolean>
   // While a gift or panel operation is busy, only the pending flag changes.
   if (!giftBusy.value && !panelBusy.value) {
    open.value = true
    val comboController = (participants as GiftPlayer?)?.controller
    val onLeave = onLeaveRequested(comboController)
    // Only one leave request may be in flight at a time.
    if (viewModel.leaveState.request.value == null) {
     // A fresh UUID tags this request. It is stored in savedState under livestream_leave_id after
     // leaveRoom is called.
     val leaveId = UUID.randomUUID().toString()
     Timber.tag("LivestreamViewModel")
     ErrorReporter.logLeaveRequest(viewModel.roomId, viewModel.userId)
     viewModel.repository.leaveRoom(onLeave, leaveId, viewModel.roomId, viewModel.userId)
     viewModel.savedState.put("livestream_leave_id", leaveId)
    }
   }
  }
  return Unit
 }
}
