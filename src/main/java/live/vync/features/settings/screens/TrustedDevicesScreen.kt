/*
 * Renders the settings screen that lists trusted devices from TrustedDevicesViewModel and lets the
 * user revoke them. TrustedDevicesScreen collects the model's device state, in-flight revoke id
 * and error flow, then shows a spinner, an error panel or the device list inside a pull-to-refresh
 * box. A revoke tap only stores the device id in local state. The model is called only once the
 * confirmation dialog is accepted, and the matching row then swaps its button for a spinner while
 * the model's revoking id equals that device id. DeviceRow derives an icon and a readable label
 * from each device's user agent string.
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
import androidx.compose.material.icons.rounded.Computer
import androidx.compose.material.icons.rounded.DevicesOther
import androidx.compose.material.icons.rounded.Smartphone
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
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
import live.vync.core.theme.LocalThemeColor
import live.vync.features.settings.api.TrustedDevice
import live.vync.features.settings.viewmodel.TrustedDevicesViewModel.UiState.Success as DevicesSuccess
import live.vync.features.settings.viewmodel.TrustedDevicesViewModel.UiState.Error as ErrorMessage
import live.vync.features.settings.viewmodel.TrustedDevicesViewModel.UiState.Loading
import live.vync.features.settings.viewmodel.TrustedDevicesViewModel
import androidx.navigation.NavController
import java.util.Locale

/**
 * Reloads go only through model.loadDevices, which is reached from pull-to-refresh, the retry
 * button and both actions of the error dialog.
 */
@Composable
fun TrustedDevicesScreen(
    navigator: NavController,
    model: TrustedDevicesViewModel = hiltViewModel()
) {
    val state by model.devices.collectAsState()
    val revoking by model.revokingToken.collectAsState()
    val error by model.error.collectAsState()
    // Holds the deviceId awaiting confirmation rather than a display name; null means the revoke
    // dialog is hidden.
    var showRevoke by remember { mutableStateOf<String?>(null) }
    val refreshState = rememberPullToRefreshState()
    // Turns true on the first Success and is never reset here, so it records that the list has
    // loaded at least once.
    var showAlert by remember { mutableStateOf(false) }

    // Keyed on state, so the effect reruns on every state change, but only Success sets the flag.
    LaunchedEffect(state) {
        if (state is DevicesSuccess) {
            showAlert = true
        }
    }

    BaseSettingsScreen(
        title = stringResource(R.string.twofa_trusted_devices_title),
        navigator = navigator
    ) {
        PullToRefreshBox(
            // The refresh indicator only shows once the list has been loaded before
            isRefreshing = showAlert && state is Loading,
            onRefresh = { model.loadDevices() },
            modifier = Modifier.fillMaxSize(),
            state = refreshState
        ) {
            // Binding current lets the smart cast reach message and devices, which the delegated
            // state property alone would not allow.
            when (val current = state) {
                is Loading -> CenteredSpinner()
                is ErrorMessage -> ErrorState(
                    message = current.message,
                    onRetry = { model.loadDevices() }
                )

                is DevicesSuccess -> DevicesList(
                    list = current.devices,
                    revokingToken = revoking,
                    isCurrent = model.currentDeviceToken,
                    onRevoke = { showRevoke = it }
                )
            }
        }
    }

    // Shown on top of the screen whenever the model exposes an error. Dismissing and confirming
    // both request a reload without touching local state, so the dialog stays until model.error
    // becomes null.
    error?.let { message ->
        AlertDialog(
            onDismissRequest = { model.loadDevices() },
            confirmButton = {
                TextButton(onClick = { model.loadDevices() }) {
                    Text(stringResource(R.string.twofa_trusted_devices_title))
                }
            },
            title = {
                Text(stringResource(R.string.twofa_trusted_devices_title))
            },
            text = { Text(message) }
        )
    }

    // Confirming passes the stored deviceId to revokeDevice and then clears it, which closes the
    // dialog; cancel and outside dismiss only clear it.
    showRevoke?.let { name ->
        AlertDialog(
            onDismissRequest = { showRevoke = null },
            confirmButton = {
                TextButton(onClick = {
                    model.revokeDevice(name)
                    showRevoke = null
                }) {
                    Text(stringResource(R.string.twofa_trusted_devices_revoke))
                }
            },
            dismissButton = {
                TextButton(onClick = { showRevoke = null }) {
                    Text(stringResource(R.string.twofa_trusted_devices_cancel))
                }
            },
            title = {
                Text(stringResource(R.string.twofa_trusted_devices_revoke))
            },
            text = {
                Text(stringResource(R.string.twofa_trusted_devices_revoke_message))
            }
        )
    }
}

/**
 * isCurrent carries the current device token, not a flag, and each row compares it with its own
 * deviceId.
 */
@Composable
private fun DevicesList(
    list: List<TrustedDevice>,
    revokingToken: String?,
    isCurrent: String?,
    onRevoke: (String) -> Unit
) {
    if (list.isEmpty()) {
        // The empty message is made scrollable so the pull gesture still reaches the surrounding
        // PullToRefreshBox when there are no rows to scroll.
        Box(
            modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = stringResource(R.string.twofa_trusted_devices_empty),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium
            )
        }
        return
    }
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp),
        contentPadding = PaddingValues(vertical = 12.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // Rows are keyed by deviceId so they keep their identity when one is revoked; LazyColumn
        // rejects duplicate keys, so ids must be unique within list.
        items(list, key = { it.deviceId }) { device ->
            DeviceRow(
                device = device,
                isLoading = revokingToken == device.deviceId,
                isCurrent = device.deviceId == isCurrent,
                onRevoke = { onRevoke(device.deviceId) }
            )
        }
    }
}

@Composable
private fun DeviceRow(
    device: TrustedDevice,
    isLoading: Boolean,
    isCurrent: Boolean,
    onRevoke: () -> Unit
) {
    val shape = RoundedCornerShape(12.dp)
    val border = BorderStroke(1.dp, LocalThemeColor.current)
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = shape,
        color = MaterialTheme.colorScheme.surface,
        border = border
    ) {
        Row(
            modifier = Modifier.padding(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            val ua = device.userAgent
            // A null user agent becomes an empty string, which matches no keyword and falls
            // through to DevicesOther.
            val uaLower = ua?.lowercase(Locale.ROOT) ?: ""
            // Mobile keywords are tested first, so an Android agent, which also contains "linux",
            // still gets Smartphone because "android" matches in the first branch.
            val icon = when {
                "iphone" in uaLower || "android" in uaLower || "mobile" in uaLower -> Icons.Rounded.Smartphone
                "mac" in uaLower || "windows" in uaLower || "linux" in uaLower -> Icons.Rounded.Computer
                else -> Icons.Rounded.DevicesOther
            }
            Icon(
                imageVector = icon,
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = MaterialTheme.colorScheme.onSurfaceVariant
            )
            Spacer(modifier = Modifier.size(12.dp))
            Column(modifier = Modifier.weight(1f)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    val displayName = if (ua.isNullOrBlank()) null else {
                        // Matching here is case-sensitive on the raw agent. Edge is tested before
                        // Chrome, and Chrome before Safari, because their agents carry those later
                        // tokens too. For example, an agent containing "Windows NT 10.0",
                        // "Chrome/120", "Safari/537.36" and "Edg/120" yields "Edge on Windows".
                        val browser = when {
                            "Edg/" in ua -> "Edge"
                            "Chrome" in ua -> "Chrome"
                            "Firefox" in ua -> "Firefox"
                            "Safari" in ua -> "Safari"
                            else -> null
                        }
                        // Android is tested before Linux because Android agents also contain
                        // "Linux".
                        val os = when {
                            "Mac OS X" in ua -> "macOS"
                            "Windows" in ua -> "Windows"
                            "Android" in ua -> "Android"
                            "iPhone" in ua || "iOS" in ua -> "iOS"
                            "Linux" in ua -> "Linux"
                            else -> null
                        }
                        when {
                            // When only one part is found, that part is shown alone; when neither
                            // is found, displayName stays null.
                            browser != null && os != null -> "$browser on $os"
                            os != null -> os
                            browser != null -> browser
                            else -> null
                        }
                    }
                    Text(
                        text = displayName ?: run {
                            // Falls back to the first 12 characters of deviceId, so
                            // "a1b2c3d4e5f6g7h8" shows as "a1b2c3d4e5f6". A shorter id shows in
                            // full, and an empty one shows the unknown label.
                            val short = (device.deviceId).take(12)
                            if (short.isEmpty()) stringResource(R.string.twofa_trusted_devices_unknown) else short
                        },
                        color = MaterialTheme.colorScheme.onSurface,
                        fontWeight = FontWeight.Medium,
                        style = MaterialTheme.typography.bodyLarge
                    )
                    // The badge appears only on the row whose deviceId equals the model's current
                    // device token.
                    if (isCurrent) {
                        Spacer(modifier = Modifier.size(8.dp))
                        Surface(
                            shape = RoundedCornerShape(6.dp),
                            color = MaterialTheme.colorScheme.primaryContainer
                        ) {
                            Text(
                                text = stringResource(R.string.twofa_trusted_devices_current),
                                color = MaterialTheme.colorScheme.onPrimaryContainer,
                                fontWeight = FontWeight.SemiBold,
                                style = MaterialTheme.typography.labelSmall,
                                modifier = Modifier.padding(horizontal = 6.dp, vertical = 2.dp)
                            )
                        }
                    }
                }
                // lastUsedAt is optional, and its line is left out when it is null. expiresAt is
                // printed on every row as-is, with no formatting.
                device.lastUsedAt?.let { lastUsed ->
                    Text(
                        text = "Last used: $lastUsed",
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodySmall
                    )
                }
                Text(
                    text = "Expires: ${device.expiresAt}",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall
                )
            }
            Spacer(modifier = Modifier.size(12.dp))
            // While this device's revoke is in flight, the button is replaced by a spinner, so the
            // same row cannot be tapped again.
            if (isLoading) {
                CircularProgressIndicator(
                    modifier = Modifier.size(20.dp),
                    color = MaterialTheme.colorScheme.error,
                    strokeWidth = 2.dp
                )
            } else {
                IconButton(onClick = onRevoke) {
                    Text(
                        text = stringResource(R.string.twofa_trusted_devices_revoke),
                        color = MaterialTheme.colorScheme.error,
                        fontWeight = FontWeight.Medium,
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
            }
        }
    }
}

/**
 * A blank message falls back to the generic loading-error text; the caller wires onRetry to a
 * reload.
 */
@Composable
private fun ErrorState(message: String, onRetry: () -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(24.dp),
        contentAlignment = Alignment.Center
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Text(
                text = if (message.isBlank()) stringResource(R.string.twofa_trusted_devices_loading_error) else message,
                color = MaterialTheme.colorScheme.error,
                style = MaterialTheme.typography.bodyMedium
            )
            Spacer(modifier = Modifier.size(12.dp))
            OutlinedButton(onClick = onRetry) {
                Text(text = stringResource(R.string.twofa_trusted_devices_retry))
            }
        }
    }
}

/**
 * Shown for every Loading state, including reloads after the first load, when the pull-to-refresh
 * indicator is also active.
 */
@Composable
private fun CenteredSpinner() {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator()
    }
}
