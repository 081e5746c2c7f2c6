/*
 * Shows a modal bottom sheet that lists three policy entries. Each entry has a title, a short
 * description and an underlined link that opens the policy page in another app through an
 * ACTION_VIEW intent. TermsBottomSheet builds the fixed header, the divider and the scrollable
 * list, PolicyItem draws each entry, and openUrl launches the intent with the Context taken from
 * the composition. Whether the sheet is shown is decided by the caller: it draws only while
 * visible is true, and both ways of closing it call onDismiss so the caller can clear that flag.
 */
package live.vync.features.auth.components

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import live.social.R
import live.vync.core.theme.AppTypography

@Composable
fun TermsBottomSheet(
    visible: Boolean,
    onDismiss: () -> Unit,
    onAccept: () -> Unit = {}
) {
    // Returning early takes the ModalBottomSheet out of the composition. So the sheet keeps no
    // open or closed state of its own, and it stays on screen after onDismiss until the caller
    // passes visible as false.
    if (!visible) return

    // The Context is read here, during composition, because the click lambdas below run outside a
    // composable scope and cannot read LocalContext themselves.
    val context: Context = LocalContext.current
    // skipPartiallyExpanded = true makes the sheet open straight to its expanded height instead of
    // stopping at a half-expanded state first.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val colors = MaterialTheme.colorScheme

    // onDismissRequest is called when the user dismisses the sheet outside the header button, such
    // as by tapping the scrim or pressing back. dragHandle = null means no handle is drawn above
    // the header.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp),
        containerColor = colors.surface,
        dragHandle = null
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp)
        ) {
            // Header
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp, bottom = 12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Empty spacer on left
                Spacer(modifier = Modifier.weight(1f))

                Text(
                    text = stringResource(R.string.terms_title),
                    style = AppTypography.currentTypography().bodyLarge,
                    fontWeight = FontWeight.SemiBold,
                    color = colors.onSurface
                )

                // The two spacers have equal weight, so they split the leftover width evenly. This
                // centers the title in the space to the left of the 32 dp close button, not on the
                // full width of the row.
                Spacer(modifier = Modifier.weight(1f))

                // Close button
                Box(
                    modifier = Modifier
                        .size(32.dp)
                        .clip(CircleShape)
                        .background(colors.surfaceVariant)
                        .clickable { onDismiss() },
                    contentAlignment = Alignment.Center
                ) {
                    // The icon is 16 dp inside a 32 dp circle, and the clickable modifier sits on
                    // the Box. So the whole circle, not just the glyph, responds to taps.
                    Icon(
                        painter = painterResource(R.drawable.ic_close_alt),
                        contentDescription = "Close",
                        modifier = Modifier.size(16.dp),
                        tint = colors.onSurfaceVariant
                    )
                }
            }

            HorizontalDivider(
                thickness = 1.dp,
                color = colors.outlineVariant
            )

            // Only the content below this spacer scrolls. The inner Column takes weight(1f)
            // together with verticalScroll, so it fills the sheet's remaining height while the
            // header and divider stay fixed above it.
            Spacer(modifier = Modifier.height(20.dp))

            // Scrollable content area
            Column(
                modifier = Modifier
                    .weight(1f)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                // Terms items
                PolicyItem(
                    title = stringResource(R.string.terms_tos_title),
                    description = stringResource(R.string.terms_tos_description),
                    onClick = { openUrl(context, "https://app.example/terms-of-service/") }
                )
                Spacer(modifier = Modifier.height(20.dp))

                // Each entry differs only in its string resources and in the URL passed to
                // openUrl, and all three share the context captured above.
                PolicyItem(
                    title = stringResource(R.string.terms_privacy_title),
                    description = stringResource(R.string.terms_privacy_description),
                    onClick = { openUrl(context, "https://app.example/privacy-policy/") }
                )
                Spacer(modifier = Modifier.height(20.dp))

                PolicyItem(
                    title = stringResource(R.string.terms_content_title),
                    description = stringResource(R.string.terms_content_description),
                    onClick = { openUrl(context, "https://app.example/content-policy/") }
                )
                Spacer(modifier = Modifier.height(20.dp))

                // Bottom text
                Text(
                    text = stringResource(R.string.terms_community_rules),
                    style = AppTypography.currentTypography().bodySmall,
                    lineHeight = 18.sp,
                    color = colors.onSurfaceVariant
                )

                // The 32 dp trailing space keeps the last paragraph off the sheet's bottom edge
                // when the list is scrolled to its end.
                Spacer(modifier = Modifier.height(32.dp))
            }
        }
    }
}

/**
 * Only the final underlined line is clickable; the title and the description are plain text. The
 * caller decides what a tap does through onClick.
 */
@Composable
private fun PolicyItem(
    title: String,
    description: String,
    onClick: () -> Unit
) {
    val colors = MaterialTheme.colorScheme

    Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Text(
            text = title,
            style = AppTypography.currentTypography().bodyMedium,
            fontWeight = FontWeight.W500,
            color = colors.onSurface
        )

        Spacer(modifier = Modifier.height(4.dp))

        Text(
            text = description,
            style = AppTypography.currentTypography().bodySmall,
            lineHeight = 18.sp,
            color = colors.onSurfaceVariant
        )
        // The 6 dp gap separates the description from the link line, while title and description
        // are spaced only 4 dp apart.
        Spacer(modifier = Modifier.height(6.dp))

        // Read full text with underline
        Text(
            text = stringResource(R.string.terms_read_full),
            style = AppTypography.currentTypography().bodySmall.copy(
                textDecoration = TextDecoration.Underline
            ),
            color = colors.primary,
            modifier = Modifier.clickable { onClick() }
        )
    }
}

/** Opens a policy page in the browser. */
private fun openUrl(context: Context, url: String) {
    // The intent is implicit, so the system chooses which installed app handles the URI. Uri.parse
    // does not check the string, so whatever URL is passed is handed over as it is.
    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
}
