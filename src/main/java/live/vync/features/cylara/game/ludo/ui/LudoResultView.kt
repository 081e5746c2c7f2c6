/*
 * Renders the end-of-game screen for a Ludo match from a game status, an optional game state and
 * the room's names and participants. LudoResultView builds an ordered list of ResultPlayerRow
 * values from the seats and standings and picks a ResultOutcome from the status. It derives the
 * title and subtitle text, then hands slices of that data to Podium, PlayerRow and ResultHero,
 * which share SeatAvatar for circular avatars. Avatars are found by looking up a seat's userId in
 * the participants map. A ConfettiBurst overlay is drawn on top only when there is a winner seat
 * and reduced motion is off.
 */
package live.vync.features.cylara.game.ludo.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material.icons.rounded.EmojiEvents
import androidx.compose.material.icons.rounded.SmartToy
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import live.social.R
import live.vync.features.cylara.game.ludo.model.LudoGameState
import live.vync.features.cylara.models.AudioParticipantInfo
import live.vync.features.editor.cinema.rememberReduceMotion
import game.store.GameWaiting
import game.store.GameStatus
import kotlin.random.Random

/**
 * Fixed palette used by the standings card, podium blocks, the "you" row highlight, first-place
 * text, the primary action and unfilled token dots.
 */
private val cardBackground = Color(0xFF1F2338)
private val podiumBackground = Color(0xFF232840)
private val winnerPodiumBackground = Color(0xFF2B3150)
private val youRowBackground = Color.White.copy(alpha = 0.07f)
private val goldColor = Color(0xFFFBDF1A)
private val highlightColor = Color(0xFF88C8F8)
private val actionContentColor = Color(0xFF14161C)
private val emptyDotColor = Color.White.copy(alpha = 0.20f)

/**
 * GAME_OVER means the game finished with no winner seat. ENDED covers every status other than
 * GameWaiting.
 */
private enum class ResultOutcome { YOU_WIN, THEY_WIN, GAME_OVER, ENDED }

/**
 * One entry per seat, in display order. place is the 1-based finishing position, or null while the
 * seat has not finished. tokensHome drives both the dot row and the spoken token count.
 */
private data class ResultPlayerRow(
    val seat: Int,
    val place: Int?,
    val name: String,
    val tokensHome: Int,
    val isBot: Boolean,
    val isYou: Boolean,
)

/**
 * Draws directly from its inputs and keeps no game state of its own. onClose is wired to both the
 * close icon and the back-to-room text. onRematch is reachable only when roomIsHost is true.
 * isStarting turns the rematch button into a disabled spinner.
 */
@Composable
fun LudoResultView(
    status: GameStatus,
    state: LudoGameState?,
    playerNames: List<String>,
    participants: Map<String, AudioParticipantInfo>,
    youSeat: Int?,
    roomIsHost: Boolean,
    isStarting: Boolean,
    onRematch: () -> Unit,
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
) {
    /**
     * Read once here and passed on, so the hero scale-in and the confetti follow the same setting.
     */
    val reduceMotion = rememberReduceMotion()
    /**
     * The four labels are resolved up front because stringResource is composable and cannot run
     * inside the remember lambdas below. fallbackName maps a 1-based number to one of these labels
     * and yields an empty string outside 1..4, so seat index 4 (number 5) gets "".
     */
    val fallbackNames = (1..4).map { stringResource(R.string.cylara_ludo_player_fallback, it) }
    /**
     * Keyed on the label list, which compares by content, so the lookup lambda is rebuilt only
     * when the resolved strings change.
     */
    val fallbackName = remember(fallbackNames) { { number: Int -> fallbackNames.getOrNull(number - 1).orEmpty() } }
    /**
     * Recomputed only when youSeat, state or playerNames change. Standings entries that are not
     * valid seat indices are dropped, and repeats are removed so each seat gets one place. Example
     * with four seats and standings [2, 0, 2, 9]: finishing becomes [2, 0], the row order is 2, 0,
     * 1, 3, and the places are 1, 2, null, null. With a null state both lists are empty and rows
     * is empty.
     */
    val rows = remember(youSeat, state, playerNames) {
        val seats = state?.seats.orEmpty()
        val finishing = state?.standings.orEmpty()
            .filter { it in seats.indices }
            .distinct()

        // Finishers first in finishing order, then the remaining seats.
        (finishing + seats.indices.filterNot { it in finishing }).map { seat ->
            ResultPlayerRow(
                seat = seat,
                place = finishing.indexOf(seat).takeIf { it >= 0 }?.plus(1),
                name = playerNames.getOrNull(seat).orEmpty().ifEmpty { fallbackName(seat + 1) },
                // Tokens at position 56 or beyond are home.
                tokensHome = seats[seat].tokens.count { it >= 56 },
                isBot = seats[seat].userId.startsWith("bot:"),
                isYou = youSeat == seat,
            )
        }
    }

    /**
     * Only GameWaiting can supply a winner seat. A GameWaiting without one maps to GAME_OVER,
     * and any other status maps to ENDED.
     */
    val winnerSeat = when (status) {
        is GameWaiting -> status.seatIndex
        else -> null
    }
    /**
     * Null when there is no winner seat, or when that seat is not among the rows (for example when
     * state is null).
     */
    val winnerRow = rows.firstOrNull { it.seat == winnerSeat }
    /**
     * The null check matters because a null youSeat would otherwise equal a null winnerSeat and
     * report a win.
     */
    val youWon = winnerSeat != null && youSeat == winnerSeat
    /**
     * Computed from winnerSeat rather than from winnerRow, so a winner's name is still available
     * when state has no matching seat.
     */
    val winnerDisplayName = winnerSeat?.let { playerNames.getOrNull(it).orEmpty().ifEmpty { fallbackName(it + 1) } }
    /**
     * Branch order decides the outcome: a win by you is checked before a win by anyone else.
     * Without a winner, the status type separates GAME_OVER from ENDED.
     */
    val outcome = when {
        youWon -> ResultOutcome.YOU_WIN
        winnerSeat != null -> ResultOutcome.THEY_WIN
        status is GameWaiting -> ResultOutcome.GAME_OVER
        else -> ResultOutcome.ENDED
    }

    /**
     * winnerDisplayName is non-null in the THEY_WIN branch because that outcome requires a winner
     * seat; orEmpty only satisfies the type.
     */
    val title = when (outcome) {
        ResultOutcome.YOU_WIN -> stringResource(R.string.cylara_ludo_result_you_win)
        ResultOutcome.THEY_WIN -> stringResource(R.string.cylara_ludo_result_winner, winnerDisplayName.orEmpty())
        ResultOutcome.GAME_OVER -> stringResource(R.string.cylara_ludo_result_finished_no_winner)
        ResultOutcome.ENDED -> stringResource(R.string.cylara_ludo_result_ended)
    }
    /**
     * Null for spectators (youSeat null) or when your seat has no row.
     */
    val youRow = rows.firstOrNull { it.isYou }
    /**
     * A subtitle appears only when there is a winner. A placed non-winner sees their place and
     * home-token count. Otherwise, a positive turnIndex is shown as a turn count, narrowed from
     * Long to Int. Example: you are placed 3rd with 2 tokens home and are not the winner, so the
     * place string is formatted with 3 and 2. If you are the winner or unplaced and turnIndex is
     * 40, the turns string shows 40.
     */
    val subtitle = when {
        winnerSeat == null -> null
        youRow?.place != null && youRow.seat != winnerSeat -> stringResource(
            R.string.cylara_ludo_result_your_place,
            youRow.place,
            youRow.tokensHome,
        )
        (state?.turnIndex ?: 0L) > 0L -> stringResource(R.string.cylara_ludo_result_turns, state?.turnIndex?.toInt() ?: 0)
        else -> null
    }

    /**
     * BoxWithConstraints exposes maxHeight to size the content column and the confetti. The
     * confetti is declared after the scrolling column, so it draws above it.
     */
    BoxWithConstraints(modifier.fillMaxSize()) {
        val viewportHeight = maxHeight
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
        ) {
            // A minimum height of the viewport plus SpaceBetween pushes the action column to the
            // bottom when content is short. Taller content simply grows and scrolls.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = viewportHeight)
                    .padding(horizontal = 20.dp, vertical = 8.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.SpaceBetween,
            ) {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // A full-width box lets the close button align to the end edge.
                    Box(Modifier.fillMaxWidth()) {
                        // The label is attached through semantics on the button while the icon's
                        // own description is null, so it is announced only once.
                        val closeGameDescription = stringResource(R.string.cylara_ludo_close_label)
                        IconButton(
                            onClick = onClose,
                            modifier = Modifier
                                .align(Alignment.CenterEnd)
                                .semantics { contentDescription = closeGameDescription },
                        ) {
                            Icon(Icons.Rounded.Close, contentDescription = null)
                        }
                    }

                    // The avatar URL is null if the winner row, its seat, the userId or the
                    // participant entry is missing, and SeatAvatar then shows the placeholder. The
                    // trophy depends on winnerSeat alone, so it can appear without an avatar.
                    ResultHero(
                        row = winnerRow,
                        avatarUrl = winnerRow?.let { winner ->
                            state?.seats?.getOrNull(winner.seat)?.userId?.let { participants[it]?.avatarUrl }
                        },
                        showTrophy = winnerSeat != null,
                        reduceMotion = reduceMotion,
                    )
                    // Marked as a heading so screen readers can jump to the result title.
                    Text(
                        text = title,
                        color = Color.White,
                        style = MaterialTheme.typography.headlineSmall,
                        fontWeight = FontWeight.SemiBold,
                        textAlign = TextAlign.Center,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 12.dp)
                            .semantics { heading() },
                    )
                    subtitle?.let {
                        Text(
                            text = it,
                            color = Color.White.copy(alpha = 0.7f),
                            style = MaterialTheme.typography.bodyMedium,
                            textAlign = TextAlign.Center,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 4.dp),
                        )
                    }

                    // Shown only when at least one seat has a place. Rows are passed in 2, 1, 3
                    // order so first place sits in the middle column. Missing places are passed as
                    // null and render as empty spacers.
                    if (rows.any { it.place != null }) {
                        Podium(
                            podiumRows = listOf(
                                rows.firstOrNull { it.place == 2 },
                                rows.firstOrNull { it.place == 1 },
                                rows.firstOrNull { it.place == 3 },
                            ),
                            participants = participants,
                            state = state,
                            modifier = Modifier.padding(top = 20.dp),
                        )
                    }

                    // With no rows (for example a null state), the standings card is omitted
                    // entirely.
                    if (rows.isNotEmpty()) {
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 12.dp)
                                .clip(RoundedCornerShape(14.dp))
                                .background(cardBackground)
                                .padding(6.dp),
                            verticalArrangement = Arrangement.spacedBy(2.dp),
                        ) {
                            rows.forEach { resultRow ->
                                PlayerRow(row = resultRow)
                            }
                        }
                    }
                }

                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 24.dp, bottom = 8.dp),
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // Only the host can start a rematch; everyone else sees a waiting indicator
                    // instead.
                    if (roomIsHost) {
                        PrimaryAction(
                            label = stringResource(R.string.cylara_ludo_play_again),
                            loading = isStarting,
                            onClick = onRematch,
                        )
                    } else {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .clip(CircleShape)
                                .background(Color.White.copy(alpha = 0.06f))
                                .padding(vertical = 12.dp),
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Box(
                                modifier = Modifier
                                    .size(8.dp)
                                    .background(LudoColors.waitingDot, CircleShape),
                            )
                            Text(
                                text = stringResource(R.string.cylara_ludo_result_waiting_host),
                                color = Color.White.copy(alpha = 0.85f),
                                style = MaterialTheme.typography.labelLarge,
                                modifier = Modifier.padding(start = 8.dp),
                            )
                        }
                    }
                    // Calls the same onClose as the close icon.
                    Text(
                        text = stringResource(R.string.cylara_ludo_result_back_to_room),
                        color = Color.White.copy(alpha = 0.75f),
                        style = MaterialTheme.typography.labelLarge,
                        textAlign = TextAlign.Center,
                        modifier = Modifier
                            .fillMaxWidth()
                            .clip(CircleShape)
                            .clickable(role = Role.Button, onClick = onClose)
                            .padding(vertical = 12.dp),
                    )
                }
            }
        }

        // The overlay covers the top 55% of the viewport height.
        if (winnerSeat != null && !reduceMotion) {
            ConfettiBurst(Modifier.fillMaxWidth().height(viewportHeight * 0.55f))
        }
    }
}

/**
 * Lays out a three-column podium whose column heights come from the column position, not from the
 * place.
 */
@Composable
private fun Podium(
    podiumRows: List<ResultPlayerRow?>,
    participants: Map<String, AudioParticipantInfo>,
    state: LudoGameState?,
    modifier: Modifier = Modifier,
) {
    // Indexed by column, giving middle 58dp, left 40dp and right 28dp. It must have one entry per
    // podiumRows element, or heights[column] goes out of range.
    val heights = listOf(40.dp, 58.dp, 28.dp)
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Bottom,
    ) {
        podiumRows.forEachIndexed { column, resultRow ->
            Column(
                modifier = Modifier
                    .width(84.dp)
                    .padding(horizontal = 4.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                if (resultRow != null) {
                    val place = resultRow.place
                    // The place-1 column gets no avatar, only its block. Every other filled column
                    // draws a small avatar above its block.
                    if (place != 1) {
                        val avatarUrl = state?.seats?.getOrNull(resultRow.seat)?.userId?.let { participants[it]?.avatarUrl }
                        SeatAvatar(
                            isBot = resultRow.isBot,
                            avatarUrl = avatarUrl,
                            color = LudoColors.seatColor(resultRow.seat),
                            size = 34.dp,
                            ringWidth = 2.dp,
                            modifier = Modifier.padding(bottom = 4.dp),
                        )
                    }
                    val seatColor = LudoColors.seatColor(resultRow.seat)
                    // drawWithContent draws the background and text first, then a 2dp seat-colour
                    // strip across the block's top edge, clipped by the rounded top corners.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(heights[column])
                            .clip(RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp))
                            .background(if (place == 1) winnerPodiumBackground else podiumBackground)
                            .drawWithContent {
                                drawContent()
                                drawRect(seatColor, size = Size(size.width, 2.dp.toPx()))
                            },
                        contentAlignment = Alignment.Center,
                    ) {
                        // Podium rows are chosen by place, so place is non-null here; orEmpty is
                        // only a type guard.
                        Text(
                            text = place?.toString().orEmpty(),
                            color = Color.White,
                            style = if (place == 1) MaterialTheme.typography.titleLarge else MaterialTheme.typography.titleMedium,
                            fontWeight = FontWeight.Bold,
                        )
                    }
                } else {
                    // A spacer of the same height keeps the column width and height so the other
                    // blocks stay in position.
                    Spacer(Modifier.height(heights[column]))
                }
            }
        }
    }
}

/**
 * Draws one standings line: the place, a seat-colour bar, the name with a "you" badge, and four
 * token dots.
 */
@Composable
private fun PlayerRow(row: ResultPlayerRow) {
    val youLabel = stringResource(R.string.cylara_ludo_you_badge)
    // Your own row has the localized badge appended to the visible name.
    val display = if (row.isYou) "${row.name} · $youLabel" else row.name
    val tokenDescription = stringResource(R.string.cylara_ludo_player_card_home_count, row.tokensHome)

    // Descendants are merged and given one custom description, so a screen reader announces the
    // name, the badge if present, and the token count as a single item.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(10.dp))
            .background(if (row.isYou) youRowBackground else Color.Transparent)
            .padding(horizontal = 10.dp, vertical = 9.dp)
            .semantics(mergeDescendants = true) {
                contentDescription = if (row.isYou) {
                    "${row.name}, $youLabel, $tokenDescription"
                } else {
                    "${row.name}, $tokenDescription"
                }
            },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Unplaced seats show a dash. Only first place is drawn in gold.
        Text(
            text = row.place?.toString() ?: "–",
            color = if (row.place == 1) goldColor else Color.White,
            fontWeight = FontWeight.Bold,
            modifier = Modifier.width(22.dp),
        )
        Box(
            modifier = Modifier
                .width(4.dp)
                .height(18.dp)
                .clip(CircleShape)
                .background(LudoColors.seatColor(row.seat)),
        )
        // weight(1f) gives the name all width left after the fixed-size place column, bar and
        // dots; long names are cut to one line with an ellipsis.
        Text(
            text = display,
            color = Color.White,
            fontWeight = if (row.isYou) FontWeight.SemiBold else FontWeight.Normal,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            modifier = Modifier
                .weight(1f)
                .padding(start = 10.dp),
        )
        // Always draws four dots and fills those whose index is below tokensHome. Example:
        // tokensHome 2 fills the first two; any value of 4 or more fills all four.
        Row(horizontalArrangement = Arrangement.spacedBy(3.dp)) {
            repeat(4) { index ->
                Box(
                    modifier = Modifier
                        .size(8.dp)
                        .background(
                            if (index < row.tokensHome) LudoColors.seatColor(row.seat) else emptyDotColor,
                            CircleShape,
                        ),
                )
            }
        }
    }
}

/**
 * Shows the trophy and the winner's large avatar, scaling in with a bouncy spring unless reduced
 * motion is on.
 */
@Composable
private fun ResultHero(
    row: ResultPlayerRow?,
    avatarUrl: String?,
    showTrophy: Boolean,
    reduceMotion: Boolean,
) {
    // Remembered without a key, so the starting scale is fixed by reduceMotion at first
    // composition: 0.6 with motion, 1 without.
    val scale = remember { Animatable(if (reduceMotion) 1f else 0.6f) }
    // Keyed on Unit, so the spring runs once when the hero enters composition and is not restarted
    // if reduceMotion changes later.
    LaunchedEffect(Unit) {
        if (!reduceMotion) {
            scale.animateTo(1f, spring(dampingRatio = Spring.DampingRatioMediumBouncy))
        }
    }

    // The scale is read inside the graphicsLayer block, so animation frames update the layer
    // without recomposing the column. Both the trophy and the avatar scale together.
    Column(
        modifier = Modifier.graphicsLayer {
            scaleX = scale.value
            scaleY = scale.value
        },
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        if (showTrophy) {
            Icon(
                Icons.Rounded.EmojiEvents,
                contentDescription = null,
                tint = goldColor,
                modifier = Modifier.size(30.dp),
            )
        }
        // No avatar is drawn when there is no winner row; the trophy alone may still show.
        row?.let {
            SeatAvatar(
                isBot = it.isBot,
                avatarUrl = avatarUrl,
                color = LudoColors.seatColor(it.seat),
                size = 96.dp,
                ringWidth = 4.dp,
                modifier = Modifier.padding(top = 4.dp),
            )
        }
    }
}

/**
 * Draws a circular avatar inside a seat-coloured ring.
 */
@Composable
private fun SeatAvatar(
    isBot: Boolean,
    avatarUrl: String?,
    color: Color,
    size: Dp,
    ringWidth: Dp,
    modifier: Modifier = Modifier,
) {
    // The ring is a border drawn inside the clipped circle over the avatar background.
    Box(
        modifier = modifier
            .size(size)
            .clip(CircleShape)
            .background(LudoColors.avatarBackground)
            .border(ringWidth, color, CircleShape),
        contentAlignment = Alignment.Center,
    ) {
        // Precedence is a bot icon first, then the remote image for a non-blank URL, then the
        // local placeholder.
        when {
            isBot -> Icon(
                Icons.Rounded.SmartToy,
                contentDescription = null,
                tint = Color.White,
                modifier = Modifier.size(size * 0.5f),
            )
            // The image shrinks by twice the ring width so the ring stays visible, e.g. a 96dp
            // avatar with a 4dp ring gets an 88dp image. The same placeholder covers both loading
            // and load failure.
            !avatarUrl.isNullOrBlank() -> AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(avatarUrl)
                    .crossfade(true)
                    .placeholder(R.drawable.il_avatar_placeholder)
                    .error(R.drawable.il_avatar_placeholder)
                    .build(),
                contentDescription = null,
                contentScale = ContentScale.Crop,
                modifier = Modifier
                    .size(size - ringWidth * 2)
                    .clip(CircleShape),
            )
            else -> Image(
                painter = painterResource(R.drawable.il_avatar_placeholder),
                contentDescription = null,
                contentScale = ContentScale.Crop,
                modifier = Modifier
                    .size(size - ringWidth * 2)
                    .clip(CircleShape),
            )
        }
    }
}

/**
 * Draws the full-width pill button used for the host's rematch action.
 */
@Composable
private fun PrimaryAction(
    label: String,
    loading: Boolean,
    onClick: () -> Unit,
) {
    // Clicks are disabled while loading, so onRematch cannot fire again during a start in
    // progress.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clip(CircleShape)
            .background(highlightColor)
            .clickable(enabled = !loading, role = Role.Button, onClick = onClick)
            .padding(vertical = 14.dp),
        contentAlignment = Alignment.Center,
    ) {
        // The spinner replaces the label instead of sitting beside it, keeping the pill the same
        // size.
        if (loading) {
            CircularProgressIndicator(
                color = actionContentColor,
                strokeWidth = 2.dp,
                modifier = Modifier.size(18.dp),
            )
        } else {
            Text(
                text = label,
                color = actionContentColor,
                style = MaterialTheme.typography.titleSmall,
                fontWeight = FontWeight.SemiBold,
            )
        }
    }
}

/**
 * Draws falling, spinning, fading rectangles once over 2.6 seconds.
 */
@Composable
private fun ConfettiBurst(modifier: Modifier = Modifier) {
    // The generator has a constant seed and the list is remembered, so each burst has the same
    // layout. startX is a fraction of the width in 0..1, delay is 0..0.35 of the timeline, drift
    // is ±0.125 of the width, spin is -360..360 degrees, and speed is 0.75..1.25.
    val pieces = remember {
        val rng = Random(7)
        List(46) {
            ConfettiPiece(
                startX = rng.nextFloat(),
                delay = rng.nextFloat() * 0.35f,
                drift = (rng.nextFloat() - 0.5f) * 0.25f,
                spin = rng.nextFloat() * 720f - 360f,
                color = LudoColors.seatColor(rng.nextInt(4)),
                speed = 0.75f + rng.nextFloat() * 0.5f,
            )
        }
    }
    // Runs once, linearly from 0 to 1, when the burst enters composition.
    val progress = remember { Animatable(0f) }
    LaunchedEffect(Unit) {
        progress.animateTo(1f, tween(2_600, easing = LinearEasing))
    }
    Canvas(modifier) {
        val t = progress.value
        // Each piece maps global progress to its own progress: it waits until t passes its delay,
        // then reaches 1 exactly at t = 1. Example: delay 0.2 and t 0.6 give (0.4 / 0.8) = 0.5.
        pieces.forEach { piece ->
            val local = ((t - piece.delay) / (1f - piece.delay)).coerceIn(0f, 1f)
            // Horizontal position moves linearly from startX by the drift fraction of the width.
            val x = (piece.startX + piece.drift * local) * size.width
            // Squaring local progress makes the fall accelerate. A speed above 1 carries the piece
            // past the canvas bottom, e.g. speed 1.25 ends at 1.25× the height.
            val y = (local * local) * size.height * piece.speed
            // The piece stays fully opaque for the first 70% of its own progress, then fades
            // linearly to 0, e.g. local 0.85 gives alpha 0.5.
            val alpha = if (local < 0.7f) 1f else (1f - local) / 0.3f
            // The piece rotates about its own centre by a growing share of its total spin.
            rotate(piece.spin * local, pivot = androidx.compose.ui.geometry.Offset(x, y)) {
                // Draws a 4×10dp rectangle centred on (x, y), capped at 90% opacity.
                drawRect(
                    color = piece.color.copy(alpha = alpha * 0.9f),
                    topLeft = androidx.compose.ui.geometry.Offset(x - 2.dp.toPx(), y - 5.dp.toPx()),
                    size = Size(4.dp.toPx(), 10.dp.toPx()),
                )
            }
        }
    }
}

/**
 * Per-piece animation parameters. startX and drift are fractions of the canvas width, delay is a
 * fraction of the timeline, spin is total degrees, and speed scales the fall distance.
 */
private data class ConfettiPiece(
    val startX: Float,
    val delay: Float,
    val drift: Float,
    val spin: Float,
    val color: Color,
    val speed: Float,
)
