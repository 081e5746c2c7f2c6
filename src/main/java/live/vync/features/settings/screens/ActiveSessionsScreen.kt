/*
 * Shows the devices signed into the account and lets the user sign out one of them or all other
 * devices, using the injected ActiveSessionsViewModel. The screen collects three flows from the
 * model: the load state, the id being revoked and an action error message. It also keeps two
 * pieces of local dialog state for pending confirmations. The load state picks CenteredSpinner,
 * ErrorState or SessionsList. List callbacks only set pending state, and the model's revoke calls
 * run from the dialogs' confirm buttons. SessionRow turns each SessionItem into an icon, labels
 * and a trailing badge, spinner or sign-out button.
 */
package live.vync.features.settings.screens

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Logout
import androidx.compose.material.icons.rounded.Computer
import androidx.compose.material.icons.rounded.DevicesOther
import androidx.compose.material.icons.rounded.Public
import androidx.compose.material.icons.rounded.Smartphone
import androidx.compose.material.icons.rounded.TabletAndroid
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import live.social.R
import live.vync.core.media.components.ComposeHelpers
import live.vync.core.theme.LocalThemeColor
import live.vync.features.settings.api.SessionItem
import live.vync.features.settings.viewmodel.ActiveSessionsViewModel
import live.vync.features.settings.viewmodel.ActiveSessionsViewModel.UiState.ErrorEffect
import live.vync.features.settings.viewmodel.ActiveSessionsViewModel.UiState.Loading
import live.vync.features.settings.viewmodel.ActiveSessionsViewModel.UiState.SessionsSuccess
import androidx.navigation.NavController

/**
 * Active sessions — list every device currently signed into the user's
 * account and let them sign out any of them individually, or every
 * other device at once ("sign out everywhere else").
 *
 * - Pull-to-refresh triggers a reload of the sessions.
 * - "Sign out" on a row shows a confirm dialog before calling the API.
 * - The current session shows an "Active now" badge and no Sign Out button.
 * - "Sign Out Everywhere Else" is gated behind a confirm dialog.
 *
 * The server's `device_type` field (mobile / tablet / desktop / web),
 * together with the OS and browser, is used to pick an icon.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ActiveSessionsScreen(
    navigator: NavController,
    model: ActiveSessionsViewModel = hiltViewModel()
) {
    // Each collected value recomposes the screen when the model emits. revokingSessionId is
    // compared with row ids and with "*" further down, and a non-null actionError opens the error
    // dialog.
    val sessions by model.sessions.collectAsState()
    val revokingSessionId by model.revokingSessionId.collectAsState()
    val actionError by model.actionError.collectAsState()

    // Confirmation state is held here and not in the model. A non-null pendingRevokeId or a true
    // pendingLogoutAll shows the matching dialog. remember keeps them across recompositions only.
    var pendingRevokeId by remember { mutableStateOf<String?>(null) }
    var pendingLogoutAll by remember { mutableStateOf(false) }

    val pullState = rememberPullToRefreshState()
    // Starts false, so a Loading state on first entry shows only the centered spinner. The effect
    // below sets it to true, and nothing in this composable resets it.
    var pullRefreshing by remember { mutableStateOf(false) }
    // Once the sessions have loaded, later reloads show the pull indicator
    // instead of the centered spinner.
    LaunchedEffect(sessions) {
        // The effect restarts whenever the sessions value changes, and only SessionsSuccess sets
        // the flag. An ErrorEffect on the first load therefore leaves the pull indicator off.
        if (sessions is SessionsSuccess) pullRefreshing = true
    }

    // isRefreshing is true only when pullRefreshing is set and sessions is Loading. Both the pull
    // gesture and ErrorState's retry call the same loadSessions.
    BaseSettingsScreen(
        title = stringResource(R.string.settings_active_sessions),
        navigator = navigator
    ) {
        // Pull-to-refresh wraps the entire body.
        PullToRefreshBox(
            isRefreshing = pullRefreshing && sessions is Loading,
            onRefresh = {
                model.loadSessions()
            },
            modifier = Modifier.fillMaxSize(),
            state = pullState,
            content = {
                when (val state = sessions) {
                    is Loading -> CenteredSpinner()
                    is ErrorEffect -> ErrorState(
                        message = state.message,
                        onRetry = { model.loadSessions() }
                    )
                    is SessionsSuccess -> SessionsList(
                        sessions = state.sessions,
                        revokingSessionId = revokingSessionId,
                        onSignOut = { id -> pendingRevokeId = id },
                        onSignOutEverywhere = { pendingLogoutAll = true }
                    )
                }
            }
        )
    }

    // Action error dialog.
    val errorMsg = actionError
    // errorMsg copies the delegated state so that the smart cast to String holds inside the dialog
    // lambdas. The dialog stays up for as long as actionError is non-null, so it closes only when
    // the model clears it through dismissError.
    if (errorMsg != null) {
        AlertDialog(
            onDismissRequest = { model.dismissError() },
            confirmButton = {
                TextButton(onClick = { model.dismissError() }) {
                    Text(text = "OK")
                }
            },
            title = { Text(text = "Couldn't update sessions") },
            text = { Text(text = errorMsg) }
        )
    }

    // Per-session sign-out confirm — the API is only called after
    // the user confirms.
    val pendingId = pendingRevokeId
    // Same local copy: pendingId is a non-null String captured by the confirm lambda. Confirm
    // calls revokeSession and then clears pendingRevokeId. Cancel and outside dismiss only clear
    // the id, so no model call is made.
    if (pendingId != null) {
        AlertDialog(
            onDismissRequest = { pendingRevokeId = null },
            confirmButton = {
                TextButton(onClick = {
                    model.revokeSession(pendingId)
                    pendingRevokeId = null
                }) {
                    Text(text = "Sign Out")
                }
            },
            dismissButton = {
                TextButton(onClick = { pendingRevokeId = null }) {
                    Text(text = "Cancel")
                }
            },
            title = { Text(text = "Sign out this device?") },
            text = { Text(text = "The device will need to sign in again to access your account.") }
        )
    }

    // Logout-all confirm — independent dialog state from per-session
    // revoke. The button is replaced with a spinner (and disabled) by
    // `SessionsList` while a revoke is in flight.
    if (pendingLogoutAll) {
        // Confirm calls signOutAllOthers and closes the dialog. The bottom button shows its own
        // spinner only while revokingSessionId equals "*".
        AlertDialog(
            onDismissRequest = { pendingLogoutAll = false },
            confirmButton = {
                TextButton(onClick = {
                    model.signOutAllOthers()
                    pendingLogoutAll = false
                }) {
                    Text(text = "Sign Out")
                }
            },
            dismissButton = {
                TextButton(onClick = { pendingLogoutAll = false }) {
                    Text(text = "Cancel")
                }
            },
            title = { Text(text = "Sign out everywhere else?") },
            text = { Text(text = "All other devices will be signed out. You'll stay signed in here.") }
        )
    }
}

/**
 * Full-size box centering an indeterminate progress indicator, shown whenever sessions is Loading.
 */
@Composable
private fun CenteredSpinner() {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        CircularProgressIndicator()
    }
}

/**
 * Shows the load error with a retry button that reaches loadSessions through onRetry. A blank
 * message such as "" or "  " falls back to the localized loading-error string.
 */
@Composable
private fun ErrorState(message: String, onRetry: () -> Unit) {
    Box(modifier = Modifier.fillMaxSize().padding(24.dp), contentAlignment = Alignment.Center) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Text(
                text = message.ifBlank { stringResource(R.string.active_sessions_loading_error) },
                color = MaterialTheme.colorScheme.error,
                style = MaterialTheme.typography.bodyMedium
            )
            ComposeHelpers.addSpacerSize(12f, Modifier)
            OutlinedButton(onClick = onRetry) {
                Text(text = "Try Again")
            }
        }
    }
}

/**
 * Lays out the session cards and the bottom sign-out-everywhere button. It raises intents only
 * through onSignOut(id) and onSignOutEverywhere and never calls the model directly.
 */
@Composable
private fun SessionsList(
    sessions: List<SessionItem>,
    revokingSessionId: String?,
    onSignOut: (String) -> Unit,
    onSignOutEverywhere: () -> Unit
) {
    // Outer Column owns the bottom action button. LazyColumn
    // owns the session cards + scroll.
    Column(modifier = Modifier.fillMaxSize()) {
        if (sessions.isEmpty()) {
            // verticalScroll makes the empty-state box a scroll container, so a pull on an empty
            // list still reaches the enclosing PullToRefreshBox through nested scrolling.
            Box(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()), contentAlignment = Alignment.Center) {
                Text(
                    text = stringResource(R.string.active_sessions_empty),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
            // Returning here skips the LazyColumn and the bottom button, so an empty list shows
            // only the empty-state text.
            return@Column
        }

        // weight(1f) gives the list all the height the button does not take, which keeps the
        // button pinned below the scrolling cards.
        LazyColumn(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            contentPadding = PaddingValues(top = 12.dp, bottom = 12.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // Keying items by session id keeps each row's composition tied to its session when the
            // list changes, for example after one session is removed. Ids must be unique, because
            // LazyColumn rejects duplicate keys.
            items(sessions, key = { it.id }) { session ->
                SessionRow(
                    session = session,
                    isRevoking = revokingSessionId == session.id,
                    onSignOut = { onSignOut(session.id) }
                )
            }
        }

        // "Sign out everywhere else" only shows when there's at least one
        // other session to sign out — kept outside the LazyColumn so the
        // button stays at the bottom of the screen while the list scrolls.
        val hasOtherSessions = sessions.any { !it.isCurrent }
        // When the list holds only the current session, hasOtherSessions is false and no bottom
        // button is drawn.
        if (hasOtherSessions) {
            // Disabled while any revoke is in progress, whether single or all. The spinner inside
            // appears only for the "*" id, so during a single-row revoke the button keeps its
            // label but is greyed out.
            Button(
                onClick = onSignOutEverywhere,
                enabled = revokingSessionId == null,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp)
            ) {
                if (revokingSessionId == "*") {
                    CircularProgressIndicator(
                        modifier = Modifier.size(18.dp),
                        color = MaterialTheme.colorScheme.onPrimary,
                        strokeWidth = 2.dp
                    )
                } else {
                    Text(text = stringResource(R.string.active_sessions_logout_all_button))
                }
            }
        }
    }
}

/**
 * One bordered card per session. It holds a device icon chosen from deviceType, os and browser, a
 * text column with name, OS/browser and location, and a trailing element picked by isCurrent and
 * isRevoking.
 */
@Composable
private fun SessionRow(
    session: SessionItem,
    isRevoking: Boolean,
    onSignOut: () -> Unit
) {
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        color = MaterialTheme.colorScheme.surface,
        border = BorderStroke(1.dp, LocalThemeColor.current)
    ) {
        Row(
            modifier = Modifier.padding(12.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // Device-type icon — pick by `deviceType` (server-supplied),
            // with OS and browser heuristics for sessions that don't
            // populate the field.
            val deviceKey = session.deviceType?.lowercase() ?: ""
            val osKey = (session.os ?: "").lowercase()
            // Branch order settles overlaps: tablet first, then desktop or a desktop OS, then any
            // non-null browser, then mobile. For example, deviceType null, os "macOS" and browser
            // "Safari" give the computer icon through the "mac" match. deviceType "mobile" with
            // browser "Chrome" stops at the browser branch and gets the globe icon. osKey is
            // lowercased first, so "Android" matches "android".
            val icon = when {
                deviceKey == "tablet" -> Icons.Rounded.TabletAndroid
                deviceKey == "desktop" || osKey.contains("mac") || osKey.contains("windows") || osKey.contains("linux") -> Icons.Rounded.Computer
                deviceKey == "web" || session.browser != null -> Icons.Rounded.Public
                deviceKey == "mobile" || osKey == "ios" || osKey == "android" -> Icons.Rounded.Smartphone
                else -> Icons.Rounded.DevicesOther
            }
            Icon(
                imageVector = icon,
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = MaterialTheme.colorScheme.onSurfaceVariant
            )
            ComposeHelpers.addSpacerSize(12f, Modifier)

            // Title (device name) + secondary label (OS/browser)
            // + location line.
            Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.Top) {
                // The name falls back twice: deviceName if present, else deviceType with its first
                // letter uppercased ("desktop" becomes "Desktop"), else the localized
                // unknown-device string.
                Text(
                    text = session.deviceName ?: session.deviceType?.replaceFirstChar { c -> c.uppercase() } ?: stringResource(R.string.active_sessions_unknown_device),
                    color = MaterialTheme.colorScheme.onSurface,
                    fontWeight = FontWeight.Medium,
                    style = MaterialTheme.typography.bodyLarge
                )
                // Joins the non-null parts with a space. os "Android" and browser "Chrome" give
                // "Android · Chrome". With os null the result is "· Chrome". With both null the
                // string is empty and the line is skipped.
                val osLabel = listOfNotNull(
                    session.os,
                    session.browser?.let { "· $it" }
                ).joinToString(" ")
                if (osLabel.isNotBlank()) {
                    Text(
                        text = osLabel.trim(),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodySmall
                    )
                }
                // A third line is always rendered: location, else the raw ipAddress, else the
                // localized unknown-location string.
                val locationLine = session.location ?: session.ipAddress ?: stringResource(R.string.active_sessions_unknown_location)
                Text(
                    text = locationLine,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall
                )
            }

            Spacer(modifier = Modifier.size(12.dp))

            // Trailing affordance:
            //   - Current session    → "Active now" badge.
            //   - Revoke in-flight   → spinner replacing the button
            //                          so users can't double-tap.
            //   - Other, idle        → sign-out icon button.
            if (session.isCurrent) {
                // The isCurrent check comes before isRevoking, so the current row shows only the
                // badge and never a spinner or sign-out button, even if its id matches
                // revokingSessionId.
                Surface(
                    shape = RoundedCornerShape(8.dp),
                    color = MaterialTheme.colorScheme.primary.copy(alpha = 0.15f)
                ) {
                    Text(
                        text = stringResource(R.string.active_sessions_active_now),
                        color = MaterialTheme.colorScheme.primary,
                        fontWeight = FontWeight.SemiBold,
                        style = MaterialTheme.typography.labelSmall,
                        modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp)
                    )
                }
            } else if (isRevoking) {
                // Tinted with the error color, the same color as the sign-out icon it replaces in
                // this slot.
                CircularProgressIndicator(
                    modifier = Modifier.size(20.dp),
                    color = MaterialTheme.colorScheme.error,
                    strokeWidth = 2.dp
                )
            } else {
                // onSignOut only sets pendingRevokeId in the screen, so pressing this opens the
                // confirmation dialog instead of signing out directly.
                IconButton(onClick = onSignOut) {
                    Icon(
                        imageVector = Icons.Filled.Logout,
                        contentDescription = stringResource(R.string.active_sessions_signout_cd),
                        tint = MaterialTheme.colorScheme.error
                    )
                }
            }
        }
    }
}
