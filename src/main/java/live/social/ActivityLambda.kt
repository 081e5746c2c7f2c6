/*
 * Acts as a no-argument callback whose action is chosen by an integer tag fixed at construction,
 * with two untyped slots holding the objects that action needs. Tags 0 to 2 read the slots as an
 * AddAccountMode and a MutableState<Screen>, move between the Home and Auth screens, and manage a
 * pending add-account session through the activity's coordinator. Any other tag reads a pending
 * update response and opens its store link. Each branch casts the slots back, so the constructor
 * used must store objects of the kind its tag expects.
 */
package live.social

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import live.vync.core.account.AccountRecord
import live.vync.core.account.AddAccountCoordinator
import live.vync.core.account.AddAccountSession
import live.vync.core.account.AddAccountSessionStore
import live.vync.core.appupdate.UpdateCheckResponse
import live.vync.features.account.AddAccountMode

/** Callbacks used by [MainActivity]; [tag] selects which action runs. */
class ActivityLambda private constructor(
  private val tag: Int,
  private val activity: MainActivity,
  private val primary: Any?,
  private val secondary: Any?,
) : () -> Unit {
  /**
   * This is the only constructor that takes an explicit tag; the other two fix it at 0 and 3.
   */
  constructor(activity: MainActivity, mode: AddAccountMode, addMode: MutableState<Screen>, tag: Int) :
      this(tag, activity, mode, addMode)

  constructor(mode: AddAccountMode, activity: MainActivity, addMode: MutableState<Screen>) :
      this(0, activity, mode, addMode)

  constructor(pendingUpdate: State<UpdateCheckResponse?>, box: BoxScopeInstance, activity: MainActivity) :
      this(3, activity, pendingUpdate, box)

  override fun invoke(): Unit {
    when (tag) {
      0 -> {
        val mode: AddAccountMode = primary as AddAccountMode
        val addMode: MutableState<Screen> = secondary as MutableState<Screen>
        // When the flag is true, a coroutine starts on the activity's lifecycle scope, so it is
        // cancelled when the activity is destroyed; otherwise the screen simply returns to Home.
        if (mode.modeState.value as Boolean) {
          val scope = activity.lifecycleScope
          scope.launch(block = onCreateLaunchBlock(activity, mode, addMode) as suspend CoroutineScope.() -> Unit)
        } else {
          addMode.value = Screen.Home
        }
      }
      1 -> {
        val mode: AddAccountMode = primary as AddAccountMode
        val addMode: MutableState<Screen> = secondary as MutableState<Screen>
        val coordinator: AddAccountCoordinator = activity.addAccountCoordinator
        coordinator.addSessionStore.clearPendingSession()
        mode.modeState.value = false
        addMode.value = Screen.Home
      }
      2 -> {
        val mode: AddAccountMode = primary as AddAccountMode
        val addMode: MutableState<Screen> = secondary as MutableState<Screen>
        val coordinator: AddAccountCoordinator = activity.addAccountCoordinator
        val activeUserId: String? = coordinator.rosterStore.loadActiveId()
        // Shows a short toast when no account is active or preserveSession fails (duration 0 is
        // Toast.LENGTH_SHORT); nothing is stored and the mode and screen keep their values.
        if (activeUserId == null || !coordinator.sessionStore.preserveSession(activeUserId)) {
          Toast.makeText(activity, activity.getString(R.string.account_switcher_add_account_failed), 0).show()
        } else {
          val addSessionStore: AddAccountSessionStore = coordinator.addSessionStore
          val inputExpiry: Long = (coordinator.clock.invoke() as Number).toLong()
          val existingRoster: List<AccountRecord> = coordinator.rosterStore.loadRoster()
          // Snapshot of the roster's user ids before any account is added, e.g. a roster holding
          // users u1 and u2 gives [u1, u2].
          val originalIds: ArrayList<String> = arrayListOf()
          for (item in existingRoster) {
            originalIds.add(item.userId)
          }
          val session: AddAccountSession = AddAccountSession(originalUserId = activeUserId, expiryMs = inputExpiry, originalRosterIds = originalIds)
          // The session is written as JSON under the key add_account_session, and the flag and
          // screen change only after this write.
          addSessionStore.storage.putString(
            "add_account_session",
            AddAccountSessionStore.json.encodeToString(AddAccountSession.serializer(), session),
          )
          mode.modeState.value = true
          addMode.value = Screen.Auth
        }
      }
      else -> {
        val pendingUpdate: State<UpdateCheckResponse?> = primary as State<UpdateCheckResponse?>
        val uri: String? = (pendingUpdate.value)?.storeUrl
        if (uri != null) {
          val target: String? = if (uri.isBlank()) null else uri
          if (target != null) {
            // runCatching swallows any exception from startActivity, such as no app handling the
            // link, so a bad link does nothing instead of crashing.
            runCatching { activity.startActivity(Intent("android.intent.action.VIEW", Uri.parse(target))) }
          }
        }
      }
    }
  }
}
