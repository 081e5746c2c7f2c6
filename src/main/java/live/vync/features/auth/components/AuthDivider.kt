/*
 * Lays out a horizontal rule, the localized "or" text and a second rule in one full-width row.
 * Each rule has weight 1, so the two share the width left after the text equally and the text
 * stays centred.
 */
package live.vync.features.auth.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import live.social.R

/** The "or" rule between the social sign-in buttons and the form fields. */
@Composable
fun AuthDivider(modifier: Modifier = Modifier) {
    // The caller's modifier is applied first, and fillMaxWidth is added to it, so the row always
    // spans the available width.
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        HorizontalDivider(modifier = Modifier.weight(1f), color = MaterialTheme.colorScheme.outlineVariant)
        // The muted body-small style keeps the word less prominent than the form fields around it.
        Text(text = stringResource(R.string.auth_or), style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
        HorizontalDivider(modifier = Modifier.weight(1f), color = MaterialTheme.colorScheme.outlineVariant)
    }
}
