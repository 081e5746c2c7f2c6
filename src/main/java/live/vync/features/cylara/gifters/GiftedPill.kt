/*
 * Draws a tappable pill-shaped chip with a coin icon and a coin amount, or nothing at all when the
 * amount is not positive. The text from c_2.r is used both as the visible label and inside the
 * accessibility string, so the two always show the same value. When no colors are passed, the chip
 * falls back to a faint onSurface tint and the text keeps its inherited color.
 */
@file:JvmName("GiftedPillKt")

package live.vync.features.cylara.gifters

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.facebook.imagepipeline.nativecode.c_2
import live.social.R

@Composable
fun GiftedPill(
    coins: Long,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    height: Dp = 36.dp,
    backgroundColor: Color? = null,
    contentColor: Color? = null,
) {
    // A zero or negative amount renders nothing, not even an empty chip, so callers can pass a raw
    // total without checking it first.
    if (coins <= 0) return
    val formatted = c_2.r(coins)
    val a11y = stringResource(R.string.room_gifted_pill_a11y, formatted)
    // The default container is onSurface at 8% alpha, a light tint that follows both light and
    // dark themes.
    val container = backgroundColor ?: MaterialTheme.colorScheme.onSurface.copy(alpha = 0.08f)

    // Modifier order matters here: clipping before background and clickable keeps the fill and the
    // ripple inside the rounded shape, and padding after height keeps the 36 dp default as the
    // outer height.
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(99))
            .background(container)
            .clickable(onClick = onClick)
            .height(height)
            .padding(
                start = 5.dp, end = 10.dp, top = 0.dp, bottom = 0.dp
            )
            .semantics(mergeDescendants = false) { contentDescription = a11y },
        horizontalArrangement = Arrangement.spacedBy(5.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon is decorative, so its description is null; the Row's semantics already carry
        // the full accessibility text.
        Image(
            painter = painterResource(R.drawable.ic_vync_coin),
            contentDescription = null,
            modifier = Modifier.size(20.dp),
        )
        Text(
            text = formatted,
            style = MaterialTheme.typography.labelMedium,
            color = contentColor ?: Color.Unspecified,
            fontWeight = FontWeight.Bold,
            maxLines = 1,
        )
    }
}

@Preview
@Composable
private fun GiftedPillPreview() {
    GiftedPill(coins = 48200, onClick = {})
}
