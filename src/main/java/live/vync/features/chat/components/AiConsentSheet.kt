/*
 * Lays out the consent bottom sheet: a title and body from string resources, then a row of two
 * buttons whose contents, like the drag handle, come from ConsentSheetComposables; each button
 * only forwards to its own callback.
 */
@file:JvmName("AiConsentSheet")

package live.vync.features.chat.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import live.social.R

/**
 * Asks whether the assistant may send the user's messages to its third-party AI provider.
 * [onAgree] is the only callback that grants consent; [onNotNow] and [onDismiss] just close.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AITbirdPartyConsentSettingsSheet(
    onAgree: () -> Unit,
    onNotNow: () -> Unit,
    onDismiss: () -> Unit,
) {
    // Swiping the sheet away or tapping outside it reports onDismiss, not onNotNow.
    ModalBottomSheet(onDismissRequest = onDismiss, dragHandle = { ConsentSheetComposables.dragHandle() }) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Text(
                text = stringResource(R.string.ai_consent_title),
                style = MaterialTheme.typography.titleLarge.copy(fontWeight = FontWeight.SemiBold),
            )
            Text(
                text = stringResource(R.string.ai_consent_body),
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
            // Both buttons get weight 1f, so each takes half the row's width less the 12 dp gap.
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                // The decline choice is a text button, so agreeing is the only filled button.
                TextButton(onClick = onNotNow, modifier = Modifier.weight(1f)) { with(ConsentSheetComposables) { notNowButton() } }
                Button(onClick = onAgree, modifier = Modifier.weight(1f)) { with(ConsentSheetComposables) { agreeButton() } }
            }
        }
    }
}
