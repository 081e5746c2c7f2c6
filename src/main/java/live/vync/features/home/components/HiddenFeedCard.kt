/*
 * Shows a row for a hidden feed item that fades itself out once a ten-second countdown ends or the
 * user taps its button. Both pieces of state are keyed to feedId, so a new id brings the card back
 * with a fresh countdown and restarts the effect. The button passes feedId to onHide and then
 * hides the card locally.
 */
package live.vync.features.home.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import live.social.R
import live.vync.core.theme.AppColors
import live.vync.core.theme.AppTypography

@Composable
fun HiddenFeedCard(
    feedId: String,
    onHide: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    // Because remember is keyed on feedId, a different id recreates this state, so the card
    // becomes visible again.
    var visible by remember(feedId) { mutableStateOf(true) }
    // Seconds left before the card hides itself. Starting at 10, it reaches 0 after ten one-second
    // delays.
    var countdown by remember(feedId) { mutableStateOf(10) }

    // Counts down once per second and hides the card when it reaches zero
    LaunchedEffect(feedId) {
        // The visible check ends the loop early after a button tap, at the start of the next pass.
        while (countdown > 0 && visible) {
            delay(1_000)
            countdown--
        }

        // Only a countdown that ran out hides the card here. If the loop stopped because visible
        // was already false, countdown is still above zero and nothing changes.
        if (countdown == 0) {
            visible = false
        }
    }

    AnimatedVisibility(
        visible = visible,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        Column {
            // The caller's modifier is applied to this inner box, not to the animated wrapper, so
            // it does not affect the divider below.
            Box(
                modifier = modifier
                    .fillMaxWidth()
                    .background(AppColors.White)
                    .padding(horizontal = 16.dp, vertical = 12.dp)
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_eye_off),
                        contentDescription = null,
                        tint = AppColors.SlateGrey,
                        modifier = Modifier.size(24.dp)
                    )

                    // Horizontal padding adds 12dp on each side, so this spacer leaves a 24dp gap.
                    Spacer(modifier = Modifier.padding(horizontal = 12.dp))

                    // A weight of 1f gives the text all the leftover width, which keeps the button
                    // at the end of the row.
                    Column(modifier = Modifier.weight(1f)) {
                        Text(
                            text = stringResource(R.string.feed_hidden_message),
                            style = AppTypography.bodyMedium,
                            color = AppColors.DarkGreen,
                            textAlign = TextAlign.Start
                        )
                    }

                    // Adds 8dp on each side, for a 16dp gap before the button.
                    Spacer(modifier = Modifier.padding(horizontal = 8.dp))

                    Button(
                        onClick = {
                            onHide(feedId)
                            visible = false
                        },
                        modifier = Modifier.height(36.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = AppColors.Secondary,
                            contentColor = androidx.compose.ui.graphics.Color.White
                        ),
                        shape = RoundedCornerShape(8.dp)
                    ) {
                        Text(
                            text = stringResource(R.string.feed_unhide_button)
                        )
                    }
                }
            }

            // The divider sits inside the animated column, so it fades out together with the card.
            FeedDivider()
        }
    }
}
