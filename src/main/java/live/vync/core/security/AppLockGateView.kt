/*
 * Draws a stateless full-screen lock gate whose state all comes from its caller. The caller sets
 * isPrompting while its own prompt runs and passes the last failure text; the gate only reports
 * taps through onUnlock. It keeps nothing between recompositions, so the caller must clear
 * errorMessage to hide the line.
 */
package live.vync.core.security

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import live.social.R

/**
 * Covers the screen while the app lock is engaged: a title, the last unlock error if any, and an
 * unlock button that is disabled while a prompt is already open.
 */
@Composable
fun AppLockGateView(isPrompting: Boolean, errorMessage: String?, onUnlock: () -> Unit) {
    // The opaque background hides what lies beneath. spacedBy with CenterVertically keeps 16dp
    // gaps and re-centres the group whether or not the error line shows.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .padding(32.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(R.string.app_lock_gate_title),
            style = MaterialTheme.typography.titleLarge,
            color = MaterialTheme.colorScheme.onBackground,
        )
        // A null message leaves no line at all, so no empty gap appears.
        if (errorMessage != null) {
            Text(
                text = errorMessage,
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.error,
                textAlign = TextAlign.Center,
            )
        }
        // While isPrompting is true, taps never reach onUnlock, so a second prompt cannot be
        // requested before the first one ends.
        Button(onClick = onUnlock, enabled = !isPrompting) {
            Text(stringResource(R.string.app_lock_gate_unlock))
        }
    }
}
