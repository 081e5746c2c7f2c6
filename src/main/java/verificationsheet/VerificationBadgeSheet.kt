/*
 * Shows a modal bottom sheet about a verification badge the user tapped. The badge's own name and
 * description are used when present, else stock strings, with the body naming [name]. A date line
 * appears only for a non-blank awardedAt. Dismissal and the get-verified button both go back to
 * the caller through the two callbacks.
 */
package verificationsheet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import live.social.R
import live.vync.core.theme.AppTypography
import live.vync.features.auth.models.VerificationBadge

/**
 * Sheet for a tapped verification badge: what the badge is, whose it is and since when (the date
 * part of [awardedAt]), and a way to get verified oneself.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun VerificationBadgeSheet(
    badge: VerificationBadge,
    name: String,
    awardedAt: String?,
    onDismiss: () -> Unit,
    onGetVerified: () -> Unit,
) {
    ModalBottomSheet(onDismissRequest = onDismiss) {
        Column(
            Modifier.fillMaxWidth().padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // A null badge name falls back to the generic verification title.
            Text(badge.name ?: stringResource(R.string.verification_title), style = AppTypography.currentTypography().titleMedium)
            // A null description falls back to a stock body that names the person whose badge this
            // is.
            Text(
                badge.description ?: stringResource(R.string.verification_sheet_body, name),
                style = AppTypography.currentTypography().bodyMedium,
            )
            // Null, empty or blank awardedAt hides the line. substringBefore('T') keeps the date
            // part of an ISO-style timestamp and returns a value without 'T' unchanged.
            if (!awardedAt.isNullOrBlank()) {
                Text(
                    stringResource(R.string.verification_sheet_since, awardedAt.substringBefore('T')),
                    style = AppTypography.currentTypography().bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
            // Tapping it only calls onGetVerified and does not close the sheet here; the caller
            // decides what happens next.
            TextButton(onClick = onGetVerified) { Text(stringResource(R.string.verification_sheet_get_verified)) }
        }
    }
}
