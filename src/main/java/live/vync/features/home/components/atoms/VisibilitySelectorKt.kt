/*
 * Draws three equal-width pill options for choosing a visibility, keyed by the strings "public",
 * "private" and "unlisted". The selector keeps no state of its own: it highlights the option whose
 * key equals selected and reports taps through onSelect, so the caller must hold the value and
 * pass it back in. If selected matches none of the three keys, no option is highlighted.
 */
@file:JvmName("VisibilitySelectorKt")

package live.vync.features.home.components.atoms

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import live.social.R
import live.vync.core.theme.AppColors
import live.vync.core.theme.AppTypography

/**
 * Because clickable comes before padding, the tap target covers the whole padded option, not just
 * the text.
 */
@Composable
private fun VisibilityOption(
    kind: String,
    label: String,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val shape = RoundedCornerShape(50)
    // Colours switch only on selected: the secondary fill with white text when chosen, and a scrim
    // fill with grey text otherwise.
    val bg = if (selected) AppColors.Secondary else AppColors.ScrimOverlay
    val fg = if (selected) AppColors.White else AppColors.SlateGrey
    Row(
        modifier = modifier
            .clickable(onClick = onClick)
            .then(
                Modifier.background(bg, shape)
            )
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = label,
            color = fg,
            style = AppTypography.currentTypography.bodyMedium
        )
    }
}

@Composable
fun VisibilitySelector(
    selected: String,
    onSelect: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top
    ) {
        // Each option gets weight 1f, so the three split the row width equally after the 8 dp
        // gaps. Tapping the option that is already selected still calls onSelect with its key.
        VisibilityOption("public", stringResource(R.string.feed_composer_visibility_public), selected == "public", { onSelect("public") }, modifier = Modifier.weight(1f))
        VisibilityOption("private", stringResource(R.string.feed_composer_visibility_private), selected == "private", { onSelect("private") }, modifier = Modifier.weight(1f))
        VisibilityOption("unlisted", stringResource(R.string.feed_composer_visibility_unlisted), selected == "unlisted", { onSelect("unlisted") }, modifier = Modifier.weight(1f))
    }
}
