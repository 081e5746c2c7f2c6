/*
 * Shows a bottom sheet that lists people removed from a room and lets the viewer allow each one
 * back. RemovedPeopleSheet holds all the state. An effect keyed on a reload counter fills a
 * nullable user list, and allow() sends one request per user, tracks the ids still in flight and
 * reacts to each KickResolution. RemovedPeopleContent holds no state; it chooses an error view,
 * spinner, empty text or list based on whether that state is null, failed or empty.
 * RemovedPersonRow decides for each user whether a cooldown is still in force, which controls both
 * its date line and whether it gets an allow button.
 */
package live.vync.features.cylara.components.molecules

import android.text.format.DateUtils
import android.widget.Toast
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.*
import androidx.compose.runtime.*
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import live.social.R
import live.vync.core.network.BaseResult
import live.vync.core.network.NetworkSuccess
import live.vync.core.theme.AppTypography
import live.vync.core.ui.components.UserAvatar
import live.social.features.cylara.KickResolution
import live.social.features.cylara.KickedUser
import live.social.features.cylara.parseKickedAtMillis
import live.vync.features.home.components.bottomsheets.BottomSheetWrapper

@Composable
fun RemovedPeopleSheet(
    visible: Boolean,
    loadUsers: suspend () -> BaseResult<List<KickedUser>>,
    resolveAllow: suspend (userId: String) -> KickResolution,
    onDismiss: () -> Unit
) {
    // This return comes before every remember call, so the state is dropped while the sheet is
    // hidden. Each time it becomes visible again it starts with null users and loads from scratch.
    if (!visible) return

    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    // Null means nothing has loaded yet, which lets the content show a spinner instead of the
    // empty-list message.
    val users = remember { mutableStateOf<List<KickedUser>?>(null) }
    val loadFailed = remember { mutableStateOf(false) }
    // user ids with an in-flight allow request (disables their button)
    val pendingIds = remember { mutableStateOf<Set<String>>(emptySet()) }
    // Bump to re-fetch, e.g. after retrying a failed load
    val reloadKey = remember { mutableStateOf(0) }

    // Runs on first composition and again whenever reloadKey changes; a new key cancels a load
    // that is still running.
    LaunchedEffect(reloadKey.value) {
        // Cleared first so a retry leaves the error view and shows the spinner while users is
        // still null.
        loadFailed.value = false
        // If a list is already showing, a failed refetch quietly keeps that older list; loadFailed
        // is only set when nothing has loaded yet.
        when (val result = loadUsers()) {
            is NetworkSuccess -> users.value = result.data
            // Distinguish a failed fetch from a genuinely empty list
            else -> if (users.value == null) loadFailed.value = true
        }
    }

    // Declared locally so it can capture the sheet's state, then passed down as ::allow. The id is
    // added to pendingIds before the launch, so the row's button is disabled at once and a second
    // tap cannot start a duplicate request for the same user.
    fun allow(user: KickedUser) {
        pendingIds.value = pendingIds.value + user.userId
        coroutineScope.launch {
            val result = resolveAllow(user.userId)
            // Cleared before the result is handled, so the button re-enables whatever the outcome,
            // including FAILED.
            pendingIds.value = pendingIds.value - user.userId
            when (result) {
                KickResolution.LIFTED -> {
                    // Removing the row here makes it disappear immediately; the reload below then
                    // replaces the list with a fresh copy from loadUsers.
                    users.value = users.value?.filterNot { it.userId == user.userId }
                    Toast.makeText(
                        context,
                        context.getString(R.string.room_removed_people_allowed, user.username),
                        Toast.LENGTH_SHORT
                    ).show()
                    // Incrementing the key restarts the LaunchedEffect above.
                    reloadKey.value++
                }
                // NOT_PERMITTED and ROOM_GONE both close the sheet through onDismiss, but only
                // NOT_PERMITTED shows a message explaining why.
                KickResolution.NOT_PERMITTED -> {
                    Toast.makeText(context, R.string.room_removed_people_host_only, Toast.LENGTH_SHORT).show()
                    onDismiss()
                }
                KickResolution.ROOM_GONE -> onDismiss()
                KickResolution.FAILED -> Toast.makeText(
                    context, R.string.room_removed_people_allow_failed, Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    BottomSheetWrapper(onDismiss = onDismiss, color = cylaRaChromeColor()) {
        // Captured once per list
        val now = remember(users.value) { System.currentTimeMillis() }
        // now is passed down instead of being read in each row, so all rows of one list are
        // compared against the same instant.
        RemovedPeopleContent(
            users = users.value,
            loadFailed = loadFailed.value,
            pendingIds = pendingIds.value,
            now = now,
            onRetry = { reloadKey.value++ },
            onAllow = ::allow
        )
    }
}

/**
 * Branch order matters here. The null-and-failed case is tested before plain null so the error
 * view takes priority over the spinner, and the isEmpty branch relies on both null cases having
 * been excluded already.
 */
@Composable
fun RemovedPeopleContent(
    users: List<KickedUser>?,
    loadFailed: Boolean,
    pendingIds: Set<String>,
    now: Long,
    onRetry: () -> Unit,
    onAllow: (KickedUser) -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(start = 16.dp, end = 16.dp, top = 24.dp, bottom = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.room_removed_people),
            style = AppTypography.currentTypography().titleMedium.copy(fontWeight = FontWeight.SemiBold),
            color = MaterialTheme.colorScheme.onSurface,
            modifier = Modifier.padding(bottom = 12.dp)
        )

        when {
            users == null && loadFailed -> Column(
                modifier = Modifier.fillMaxWidth().padding(vertical = 24.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = stringResource(R.string.room_removed_people_load_failed),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    textAlign = TextAlign.Center,
                    style = AppTypography.currentTypography().bodyMedium
                )
                // onRetry bumps reloadKey in the sheet, which clears loadFailed, so this view
                // switches to the spinner.
                TextButton(onClick = onRetry) {
                    Text(text = stringResource(R.string.room_removed_people_retry))
                }
            }
            users == null -> Box(
                modifier = Modifier.fillMaxWidth().padding(vertical = 32.dp),
                contentAlignment = Alignment.Center
            ) { CircularProgressIndicator() }
            users.isEmpty() -> Text(
                text = stringResource(R.string.room_removed_people_empty),
                style = AppTypography.currentTypography().bodyMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                textAlign = TextAlign.Center,
                modifier = Modifier.fillMaxWidth().padding(vertical = 32.dp)
            )
            else -> {
                // The 420dp height cap keeps a long list scrolling inside the sheet instead of
                // growing it.
                LazyColumn(
                    modifier = Modifier.fillMaxWidth().heightIn(max = 420.dp),
                    verticalArrangement = Arrangement.spacedBy(4.dp)
                ) {
                    // Keying by userId keeps each row's composition attached to the right user
                    // when another row is removed after an allow.
                    items(items = users, key = { it.userId }) { user ->
                        RemovedPersonRow(
                            user = user,
                            now = now,
                            allowing = user.userId in pendingIds,
                            onAllow = { onAllow(user) }
                        )
                    }
                }
            }
        }
    }
}

@Composable
private fun RemovedPersonRow(
    user: KickedUser,
    now: Long,
    allowing: Boolean,
    onAllow: () -> Unit
) {
    // Only users flagged as in cooldown are parsed; for everyone else kickedAt is null and
    // inCooldown ends up false.
    val kickedAt = if (user.isInCooldown) parseKickedAtMillis(user) else null
    // Example: a flagged user whose kickedAt is now + 300000 counts as in cooldown. One whose
    // kickedAt is at or before now does not, so they get the can-rejoin text and no button. A
    // flagged user with an unparseable time still counts as in cooldown.
    val inCooldown = user.isInCooldown && (kickedAt == null || kickedAt > now)
    // When kickedAt is unparseable, we can't compute the real end date — avoid
    // fabricating one — so we show no cooldown date at all rather than a bogus one.
    val cooldownUntil = if (inCooldown) kickedAt else null

    Row(
        modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        UserAvatar(avatarUrl = null, size = 40.dp)
        Spacer(modifier = Modifier.width(12.dp))
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = user.username,
                style = AppTypography.currentTypography().bodyMedium.copy(fontWeight = FontWeight.SemiBold),
                color = MaterialTheme.colorScheme.onSurface,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            // Skip the date line entirely when a cooldown is in force but its end is unknown.
            if (!inCooldown || cooldownUntil != null) {
                // A null cooldownUntil only reaches this point when the user is not in cooldown,
                // so the can-rejoin text is shown.
                val timePart = when {
                    cooldownUntil == null -> stringResource(R.string.room_removed_people_can_rejoin)
                    else -> DateUtils.getRelativeTimeSpanString(cooldownUntil, now, DateUtils.MINUTE_IN_MILLIS)
                        .toString()
                        .let { it.replaceFirstChar { c -> c.lowercase() } }
                        .let { stringResource(R.string.room_removed_people_until, it) }
                }
                Text(
                    text = timePart,
                    style = AppTypography.currentTypography().bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }
            // Who removed them, when known.
            user.kickedBy?.takeIf { it.isNotBlank() }?.let { kickedBy ->
                Text(
                    text = stringResource(R.string.room_removed_people_by, kickedBy),
                    style = AppTypography.currentTypography().bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }
        }
        // Only people whose cooldown is still active get an allow button.
        if (inCooldown) {
            Spacer(modifier = Modifier.width(12.dp))
            // The button stays disabled while this user's id is in pendingIds, so a pending allow
            // request cannot be sent again from this row.
            OutlinedButton(
                onClick = onAllow,
                enabled = !allowing,
                modifier = Modifier.testTag("removed_people_allow")
            ) {
                Text(text = stringResource(R.string.room_removed_people_allow))
            }
        }
    }
}
