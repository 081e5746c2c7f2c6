/*
 * Renders a conversation event as a bordered card with its title and a canceled label, start time,
 * description, and going and interested counts. While the event is not canceled, it also shows
 * RSVP chips and, when a join target and room exist, a Join action; its creator also gets a cancel
 * action. EventCard works out creator status, the current RSVP and the join target from the event,
 * and sends every tap out through callbacks without keeping state of its own. RsvpChip draws each
 * selectable chip, so selection and counts change only when the caller passes in an updated event.
 */
package live.vync.features.messaging.events

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import live.social.R
import live.vync.core.media.components.addSpacerHeight
import live.vync.core.theme.AppTypography
import live.vync.core.theme.LocalThemeColor
import live.vync.core.utils.formatRelativeTime
import live.vync.features.cylara.components.molecules.getOnSurfaceColor
import live.social.features.messaging.models.ConversationEvent
import modifiers.roundedCorners

/** Card for an event with RSVP chips, an optional Join button and a cancel action for its creator. */
@Composable
fun EventCard(
        event: ConversationEvent,
        currentUserId: String?,
        onRsvpChange: (RsvpStatus) -> Unit,
        onCancel: () -> Unit,
        onJoin: (EventJoinTarget, String) -> Unit,
        modifier: Modifier = Modifier,
) {
    val shape = RoundedCornerShape(16.dp)
    val typography = AppTypography
    // The null check on currentUserId matters: without it, a missing user id and a creator whose
    // actualUserId is null would compare equal and wrongly make isCreator true.
    val isCreator = currentUserId != null && event.creator?.actualUserId == currentUserId
    // The chip that shows as selected is whichever status equals this result; any value that maps
    // to neither Going nor Interested leaves both chips unselected.
    val myRsvp = RsvpStatus.fromValue(event.myRsvp)
    // A null target hides the Join button further down; a non-null target is handed to onJoin
    // together with the room id.
    val joinTarget = EventsValidation.roomTypeOf(event)
    val context = LocalContext.current

    Column(
            modifier =
                    modifier.fillMaxWidth()
                            .clip(shape)
                            .background(MaterialTheme.colorScheme.background)
                            .border(1.dp, LocalThemeColor.current, shape)
                            .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
    ) {
        Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
        ) {
            // The weight makes the title take all the width the canceled label leaves, so a long
            // title wraps to two lines and ellipsizes instead of pushing the label off the row.
            Text(
                    text = event.title,
                    style = AppTypography.bodyLarge.copy(fontWeight = FontWeight.SemiBold),
                    color = MaterialTheme.colorScheme.onSurface,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                    modifier = Modifier.weight(1f)
            )
            if (event.isCanceled) {
                Text(
                        text = stringResource(R.string.events_canceled),
                        style = AppTypography.labelSmall,
                        color = MaterialTheme.colorScheme.error,
                )
            }
        }

        event.startsAt?.let { startsAt ->
            addSpacerHeight(4f, Modifier)
            // If the relative formatter returns a blank string for this value, the raw startsAt
            // text is shown instead, so the line is never empty.
            Text(
                    text = formatRelativeTime(context, startsAt).ifBlank { startsAt },
                    style = AppTypography.bodySmall,
                    color = MaterialTheme.colorScheme.primary,
            )
        }

        // A description that is empty or only whitespace shows nothing, and its spacer is skipped
        // too.
        if (event.description.isNotBlank()) {
            Spacer(modifier = Modifier.height(6.dp))
            Text(
                    text = event.description,
                    style = typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    maxLines = 3,
                    overflow = TextOverflow.Ellipsis,
            )
        }

        Spacer(modifier = Modifier.height(10.dp))
        // The counts line is shown in every state, including canceled events.
        Text(
                text = stringResource(R.string.events_counts, event.goingCount, event.interestedCount),
                style = typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
        )

        // A canceled event gets no RSVP chips and no Join button, so onRsvpChange and onJoin
        // cannot fire from a canceled card.
        if (!event.isCanceled) {
            addSpacerHeight(12f, Modifier)
            Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.Top,
            ) {
                // A tap always reports this chip's status, even when it is already selected;
                // whether that clears or keeps the RSVP is up to the onRsvpChange handler.
                RsvpChip(
                        label = stringResource(R.string.events_going),
                        selected = myRsvp == RsvpStatus.Going,
                        onClick = { onRsvpChange(RsvpStatus.Going) },
                )
                RsvpChip(
                        label = stringResource(R.string.events_interested),
                        selected = myRsvp == RsvpStatus.Interested,
                        onClick = { onRsvpChange(RsvpStatus.Interested) },
                )
                // Both checks are needed, and the roomId null check is what lets event.roomId be
                // passed to onJoin as a non-null String.
                if (joinTarget != null && event.roomId != null) {
                    // This weighted spacer takes up the row's leftover space, which moves Join
                    // away from the chips.
                    Spacer(Modifier.weight(1f))
                    // Clickable comes before padding, so the whole padded pill area responds to
                    // taps, not just the text.
                    Text(
                            text = stringResource(R.string.events_join),
                            style = typography.bodySmall.copy(fontWeight = FontWeight.Medium),
                            color = Color.White,
                            modifier =
                                    Modifier.roundedCorners(16f)
                                            .background(MaterialTheme.colorScheme.primary)
                                            .clickable { onJoin(joinTarget, event.roomId) }
                                            .padding(horizontal = 14.dp, vertical = 8.dp),
                    )
                }
            }
        }

        // Only the creator of an event that is still live sees this action, and a tap calls
        // onCancel directly with no confirmation step in this card.
        if (isCreator && !event.isCanceled) {
            addSpacerHeight(8f, Modifier)
            Text(
                    text = stringResource(R.string.events_cancel_event),
                    style = typography.bodySmall.copy(fontWeight = FontWeight.Medium),
                    color = MaterialTheme.colorScheme.error,
                    modifier =
                            Modifier.roundedCorners(8f)
                                    .clickable(onClick = onCancel)
                                    .padding(horizontal = 8.dp, vertical = 4.dp),
            )
        }

    }
}

/**
 * A selected chip is filled with the primary color and uses white text; an unselected chip gets a
 * theme-colored outline and the surface text color. Clipping before clickable keeps the tap ripple
 * inside the rounded shape, and padding after clickable makes the whole chip tappable.
 */
@Composable
private fun RsvpChip(label: String, selected: Boolean, onClick: () -> Unit) {
    val shape = RoundedCornerShape(16.dp)
    val typography = AppTypography
    Text(
            text = label,
            style = typography.bodySmall,
            color = if (selected) Color.White else MaterialTheme.getOnSurfaceColor(),
            modifier =
                    Modifier.clip(shape)
                            .then(
                                    if (selected)
                                            Modifier.background(MaterialTheme.colorScheme.primary)
                                    else Modifier.border(1.dp, LocalThemeColor.current, shape)
                            )
                            .clickable(onClick = onClick)
                            .padding(horizontal = 14.dp, vertical = 8.dp),
    )
}
