/*
 * Renders a tappable rounded pill from a RoomGameStatus, turning its kind and stage into a title
 * line, its invitation and seat flags into a subtitle, and choosing an action verb. The verb is
 * shown as a chip at the right edge and is also the click label announced for the whole pill. A
 * green dot at the start pulses in opacity unless the system asks for reduced motion. The colours
 * are private constants at the end of the file.
 */
package live.vync.features.cylara.game.presence

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import live.social.R
import live.vync.features.editor.cinema.rememberReduceMotion

/**
 * The in-room pill for the room's game table. The whole pill is one tap target.
 *
 * It only renders a [RoomGameStatus]; [RoomGameWatcher] decides what that status is.
 */
@Composable
fun RoomGamePill(
    status: RoomGameStatus,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Because this when is used as an expression, it must cover every GameKind, so a new kind
    // needs its own title string here.
    val gameTitle = when (status.kind) {
        GameKind.CARDS -> stringResource(R.string.cylara_cards_table_title)
        GameKind.LUDO  -> stringResource(R.string.cylara_ludo_table_title)
    }

    // The game title is passed as a format argument into a stage-specific string.
    val titleLine = when (status.stage) {
        GamePhase.LOBBY   -> stringResource(R.string.cylara_game_pill_lobby_open, gameTitle)
        GamePhase.PLAYING -> stringResource(R.string.cylara_game_pill_in_progress, gameTitle)
    }
    // The first matching branch wins. An invited user who is also seated in a running match still
    // sees the invitation text. A user seated in the lobby skips the second branch, which needs
    // PLAYING, and gets the seat count instead, for example 3 and 4 for three of four seats taken.
    val subtitle = when {
        // An invitation takes precedence over everything else.
        status.youInvited -> stringResource(R.string.cylara_game_pill_invited)
        // Seated in a running match.
        status.youSeated && status.stage == GamePhase.PLAYING ->
            stringResource(R.string.cylara_game_pill_you_playing)
        // Lobby: how many of the seats are taken.
        status.stage == GamePhase.LOBBY ->
            stringResource(R.string.cylara_game_pill_seated, status.seatedCount, status.maxSeats)
        // A running match without the user: offer to watch.
        else -> stringResource(R.string.cylara_game_pill_watch)
    }
    // Join is offered only for an invitation while the lobby is open. An invitation during a
    // running match falls back to the open label.
    val verb = stringResource(
        if (status.youInvited && status.stage == GamePhase.LOBBY)
            R.string.cylara_game_pill_join
        else
            R.string.cylara_game_pill_open,
    )

    val reduceMotion = rememberReduceMotion()
    val infinite = rememberInfiniteTransition(label = "roomGameDot")
    // The 700 ms tween with Reverse fades the dot from 1 to 0.35 and back, giving a full pulse of
    // 1.4 s. The transition keeps running under reduced motion, but its value is ignored when the
    // dot is drawn.
    val dotAlpha by infinite.animateFloat(
        initialValue = 1f, targetValue = 0.35f,
        animationSpec = infiniteRepeatable(tween(700), RepeatMode.Reverse),
        label = "roomGameDotAlpha",
    )

    // Modifier order matters here. The outer padding comes before clip, so the margin stays
    // outside the pill. Clip comes before background and clickable, so the fill and the ripple
    // follow the circle shape. The inner padding comes after clickable, so the padded area is
    // still tappable.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 6.dp)
            .clip(CircleShape)
            .background(PillBackground)
            .border(1.dp, PillBorder, CircleShape)
            .clickable(onClick = onClick, role = Role.Button, onClickLabel = verb)
            .padding(start = 14.dp, top = 6.dp, end = 6.dp, bottom = 6.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The alpha is read inside the graphicsLayer block, so each animation frame updates only
        // the layer instead of recomposing the pill.
        Box(
            modifier = Modifier
                .size(8.dp)
                .graphicsLayer { alpha = if (reduceMotion) 1f else dotAlpha }
                .background(DotColor, CircleShape),
        )
        // The weight gives the text column whatever width the dot and the verb chip leave. Long
        // titles then ellipsize instead of pushing the chip out of the pill.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = titleLine,
                color = Color.White,
                style = MaterialTheme.typography.labelLarge,
                fontWeight = FontWeight.SemiBold,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            Text(
                text = subtitle,
                color = Color.White.copy(alpha = 0.7f),
                style = MaterialTheme.typography.labelSmall,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
        // The chip has no click handler of its own. Taps on it reach the Row's clickable.
        Text(
            text = verb,
            color = LabelTextColor,
            style = MaterialTheme.typography.labelLarge,
            fontWeight = FontWeight.SemiBold,
            modifier = Modifier
                .clip(CircleShape)
                .background(LabelBackground)
                .padding(horizontal = 14.dp, vertical = 7.dp),
        )
    }
}

// Pill colours as raw ARGB values.
private val PillBackground = Color(0xFF1E2A45)
private val PillBorder     = Color(0xFF06A0FF)
private val DotColor       = Color(0xFF4CD964)
private val LabelBackground = Color(0xFF88C8F8)
private val LabelTextColor  = Color(0xFF14161C)
