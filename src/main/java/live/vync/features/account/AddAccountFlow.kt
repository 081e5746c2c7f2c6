package live.vync.features.account

import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import kotlinx.coroutines.launch
import live.vync.core.account.AddAccountCoordinator
import live.vync.core.account.AddAccountSession
import live.vync.core.account.AddAccountSessionStore
import live.vync.features.auth.navigation.AuthNavigator

/**
 * Starts adding an account (the switcher's "Add account" row): the active account's tokens are
 * stashed under its id and the pending add is stored with the accounts known now, so the sign-in
 * that follows adds an account beside them. False when no account is active or its tokens can't
 * be stashed; nothing is stored then.
 */
fun AddAccountCoordinator.beginAddAccount(): Boolean {
    val activeUserId = rosterStore.loadActiveId() ?: return false
    if (!sessionStore.verifySession(activeUserId)) return false
    val session = AddAccountSession(activeUserId, clock(), rosterStore.loadRoster().map { it.userId })
    addSessionStore.storage.saveStringToStore(
        "add_account_session",
        AddAccountSessionStore.json.encodeToString(AddAccountSession.serializer(), session),
    )
    return true
}

/**
 * The sign-in flow of an account being added. A finished sign-in completes the pending add (the
 * new account is active, the others stay in the roster with their stashed tokens); backing out
 * drops the pending add and leaves the active account as it was.
 */
@Composable
fun AddAccountFlow(coordinator: AddAccountCoordinator, onFinished: () -> Unit) {
    val scope = rememberCoroutineScope()
    AuthNavigator(
        onDismiss = { scope.launch { coordinator.complete(); onFinished() } },
        onBack = { coordinator.addSessionStore.clearPendingSession(); onFinished() },
        startInLogin = true,
    )
}
