/*
 * Draws one seat's card in a Ludo game: an avatar and a 3D die side by side, with a row below
 * holding the player name and an optional headline. LudoPlayerCard works out the order of that row
 * from alignment, builds a headline and a spoken description from the seat, and runs a looping
 * turn pulse. It passes die state and the onRoll callback to CardDieColumn and the participant
 * data to CardAvatar. A non-null onRoll makes the die tappable, bouncing and captioned, and also
 * becomes the card's only accessibility action. Reduced motion is read once in the card and passed
 * down, so both animations stop together.
 */
package live.vync.features.cylara.game.ludo.ui

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.SmartToy
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.facebook.imagepipeline.nativecode.c_2
import live.social.R
import live.vync.features.cylara.game.ludo.model.LudoSeat
import live.vync.features.cylara.models.AudioParticipantInfo
import live.vync.features.editor.cinema.rememberReduceMotion

/**
 * Edge length of the avatar. The corner radius (22%) and the bot icon (55%) come from it, about
 * 13.2dp and 33dp.
 */
private val AvatarSize = 60.dp

/**
 * Edge length of the die view. The hint box under it is 16dp wider, 66dp in all.
 */
private val DieSize = 50.dp

/**
 * Chooses the avatar in priority order. A bot always gets the robot icon, even if info has a URL.
 * A null or blank URL shows the bundled placeholder and makes no image request. Any other URL is
 * loaded by Coil with a crossfade, and the same placeholder shows while loading and on failure.
 * Content descriptions are null because the card's semantics replace those of its children.
 */
@Composable
private fun CardAvatar(
    info: AudioParticipantInfo?,
    isBot: Boolean,
) {
    val shape = RoundedCornerShape(AvatarSize * 0.22f)
    val url = info?.avatarUrl
    when {
        isBot -> Box(
            modifier = Modifier
                .size(AvatarSize)
                .clip(shape)
                .background(LudoColors.avatarBackground),
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                imageVector = Icons.Rounded.SmartToy,
                contentDescription = null,
                tint = Color.White,
                modifier = Modifier.size(AvatarSize * 0.55f),
            )
        }

        url.isNullOrBlank() -> Image(
            painter = painterResource(id = R.drawable.il_avatar_placeholder),
            contentDescription = null,
            modifier = Modifier
                .size(AvatarSize)
                .clip(shape),
            contentScale = ContentScale.Crop,
        )

        else -> AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(url)
                .crossfade(true)
                .placeholder(R.drawable.il_avatar_placeholder)
                .error(R.drawable.il_avatar_placeholder)
                .build(),
            contentDescription = null,
            modifier = Modifier
                .size(AvatarSize)
                .clip(shape),
            contentScale = ContentScale.Crop,
        )
    }
}

/**
 * Stacks the die above a hint box of fixed size. A non-null onRoll turns on the click handler, the
 * bounce and the hint text. With null, the die stays still and the hint box stays empty.
 */
@Composable
private fun CardDieColumn(
    dieValue: Int?,
    dieIndex: Int,
    onRoll: (() -> Unit)?,
    reduceMotion: Boolean,
) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(2.dp),
    ) {
        val rollDescription = stringResource(R.string.cylara_ludo_roll_button)
        // The click goes on the die view alone. Accessibility services reach the same callback
        // through the card's onClick action, because the card clears child semantics.
        val rollClickModifier: Modifier = if (onRoll != null) {
            Modifier.clickable(
                role = Role.Button,
                onClick = onRoll,
                onClickLabel = rollDescription,
            )
        } else {
            Modifier
        }

        // The die only bounces while it can be rolled and motion is not reduced.
        val bounce = if (onRoll != null && !reduceMotion) {
            // Goes from 0 to 1 in 450ms and then back, so one full up-and-down cycle takes 900ms.
            val transition = rememberInfiniteTransition(label = "ludoDieBounce")
            transition.animateFloat(
                initialValue = 0f,
                targetValue = 1f,
                animationSpec = infiniteRepeatable(
                    animation = tween(durationMillis = 450),
                    repeatMode = RepeatMode.Reverse,
                ),
                label = "ludoDieBounceValue",
            ).value
        } else {
            0f
        }

        Box(contentAlignment = Alignment.Center) {

            // A missing value is passed as face 0. The bounce lifts the die by up to 4dp; at
            // bounce 0.5 it sits 2dp higher.
            LudoDie3DView(
                faceValue = dieValue ?: 0,
                size = DieSize,
                // The seat's roll count: each new roll throws the die again.
                seed = dieIndex,
                modifier = rollClickModifier.graphicsLayer { translationY = -bounce * 4.dp.toPx() },
            )
            // The question mark shows only before any roll. If the value is null once dieIndex is
            // above zero, the die is drawn without it. It gets the same lift, so it moves with the
            // die.
            if (dieValue == null && dieIndex == 0) {
                Text(
                    text = "?",
                    color = Color.White.copy(alpha = 0.85f),
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Bold,

                    modifier = Modifier.graphicsLayer { translationY = -bounce * 4.dp.toPx() },
                )
            }
        }

        // The box keeps its 14dp height whether or not the hint shows, so the column's height does
        // not change when onRoll appears or goes away.
        Box(
            modifier = Modifier
                .width(16.dp + DieSize)
                .height(14.dp),
            contentAlignment = Alignment.Center,
        ) {

            if (onRoll != null) {
                val tapToRollText = stringResource(R.string.cylara_ludo_tap_to_roll)
                Text(
                    text = tapToRollText,
                    color = Color.White,
                    fontSize = 10.sp,
                    lineHeight = 12.sp,
                    fontWeight = FontWeight.SemiBold,
                    maxLines = 1,
                )
            }
        }
    }
}

/**
 * Renders one seat. isTurn controls the background, the border width and the pulse. isYou only
 * changes the spoken description. dieValue, dieIndex and onRoll are passed straight to the die
 * column.
 */
@Composable
fun LudoPlayerCard(
    seat: LudoSeat,
    seatIndex: Int,
    name: String,
    info: AudioParticipantInfo?,
    isBot: Boolean = false,
    alignment: ContentAlignment,
    isTurn: Boolean,
    isYou: Boolean,
    dieValue: Int?,
    dieIndex: Int = 0,
    onRoll: (() -> Unit)? = null,
    modifier: Modifier = Modifier,
) {

    // TopEnd and BottomStart put the avatar first in the Row, then the die. TopStart and BottomEnd
    // put the die first.
    val avatarOnOuterEdge = when (alignment) {
        ContentAlignment.TopEnd -> true
        ContentAlignment.BottomStart -> true
        ContentAlignment.TopStart -> false
        ContentAlignment.BottomEnd -> false
    }

    // This value comes from c_2.Z(seat) and fills the home-count entry of the description. The
    // headline below calls the same function again.
    val dieCount = c_2.Z(seat)
    val leftLabel = stringResource(R.string.cylara_ludo_player_left)
    val rollLabel = stringResource(R.string.cylara_ludo_roll_button)
    // A seat that has left always shows the left label. Otherwise a value of zero or less hides
    // the headline, and a positive value is shown over the token count; for example, 2 with four
    // tokens gives "2/4".
    val headline = when {
        seat.left -> leftLabel
        c_2.Z(seat) <= 0 -> null
        else -> "${c_2.Z(seat)}/${seat.tokens.size}"
    }


    // Entries are joined with ", ". For your own turn with a die of 5, the order is: name, you
    // badge, your-turn text, die text, count text. For someone else's turn, the turn string takes
    // the name as its argument.
    val description = buildList {
        add(name)
        if (isYou) add(androidx.compose.ui.res.stringResource(R.string.cylara_ludo_you_badge))
        if (isTurn) {
            add(
                if (isYou) androidx.compose.ui.res.stringResource(R.string.cylara_ludo_turn_yours)
                else androidx.compose.ui.res.stringResource(R.string.cylara_ludo_turn_other, name),
            )
        }
        // Seats that have left drop the die and count entries, so the description ends with the
        // left label.
        if (seat.left) {
            add(leftLabel)
        } else {
            if (dieValue != null) {
                add(
                    androidx.compose.ui.res.stringResource(
                        R.string.cylara_ludo_die,
                        dieValue
                    )
                )
            }
            add(
                androidx.compose.ui.res.stringResource(
                    R.string.cylara_ludo_player_card_home_count,
                    dieCount,
                ),
            )
        }
    }.joinToString(", ")


    val reduceMotion = rememberReduceMotion()
    // The turn pulse only runs on the active card and when motion is not reduced.
    val pulse = if (isTurn && !reduceMotion) {
        // Goes from 0 to 1 and back, 650ms each way. The value sets both the inset and the alpha
        // of the outline drawn below.
        val pulseTransition = rememberInfiniteTransition(label = "ludoTurnPulse")
        pulseTransition.animateFloat(
            initialValue = 0f,
            targetValue = 1f,
            animationSpec = infiniteRepeatable(
                animation = tween(durationMillis = 650),
                repeatMode = RepeatMode.Reverse,
            ),
            label = "ludoTurnPulseValue",
        ).value
    } else {
        0f
    }

    // Used only as the border colour.
    val seatColor = LudoColors.seatColor(seatIndex)

    // This node replaces all child semantics with the joined description. The die's roll action
    // is exposed on this node instead, and the text inside is not exposed separately. A seat that has left is drawn at 92%
    // alpha. The turn border is 5dp instead of 3dp.
    Column(
        modifier = modifier
            .graphicsLayer { alpha = if (seat.left) 0.92f else 1f }
            .clip(RoundedCornerShape(14.dp))
            .background(if (isTurn) LudoColors.turnHighlight else LudoColors.idle)
            .border(
                width = if (isTurn) 5.dp else 3.dp,
                color = seatColor,
                shape = RoundedCornerShape(14.dp),
            )
            .drawWithContent {
                // Children are drawn first, so the pulse outline sits on top of them. The clip
                // earlier in the chain cuts its square corners to the 14dp rounding. The outline
                // spans the card's full size because padding comes later in the chain.
                drawContent()
                if (isTurn) {
                    val stroke = 4.dp.toPx()
                    // Half the stroke width keeps the line inside the card. At pulse 0 the inset
                    // is 2dp with alpha 0.5, at pulse 0.5 it is 4.5dp with alpha 0.75, and at
                    // pulse 1 it is 7dp and fully opaque.
                    val inset = stroke / 2f + pulse * 5.dp.toPx()
                    drawRect(
                        color = Color.White.copy(alpha = 0.5f + 0.5f * pulse),
                        topLeft = Offset(inset, inset),
                        size = androidx.compose.ui.geometry.Size(
                            size.width - inset * 2f,
                            size.height - inset * 2f,
                        ),
                        style = Stroke(width = stroke),
                    )
                }
            }
            .padding(8.dp)
            .clearAndSetSemantics {
                contentDescription = description
                // The action calls the same callback as tapping the die and reports the click as
                // handled. With a null onRoll, no click action is set.
                onRoll?.let { roll -> onClick(label = rollLabel) { roll(); true } }
            },
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top,
        ) {

            // Both branches pass the same arguments; only the order differs.
            if (avatarOnOuterEdge) {
                CardAvatar(info = info, isBot = isBot)
                CardDieColumn(dieValue = dieValue, dieIndex = dieIndex, onRoll = onRoll, reduceMotion = reduceMotion)
            } else {
                CardDieColumn(dieValue = dieValue, dieIndex = dieIndex, onRoll = onRoll, reduceMotion = reduceMotion)
                CardAvatar(info = info, isBot = isBot)
            }
        }


        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            // With weight and fill false, the name takes only the width it needs. A long name is
            // cut with an ellipsis rather than pushing the headline out of the row.
            Text(
                text = name,
                color = Color.White,
                style = MaterialTheme.typography.labelMedium,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                modifier = Modifier.weight(1f, fill = false),
            )
            // Absent only for a seat still playing whose value is zero or less.
            if (headline != null) {
                Text(
                    text = headline,
                    color = Color.White,
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.labelMedium,
                    maxLines = 1,
                    modifier = Modifier.padding(start = 6.dp),
                )
            }
        }
    }
}
