/*
 * Lays out the discussion-mode stage: a grid of live camera tiles for participants who publish
 * video, followed by the on-stage participants who have no tile. DiscussionStage collects the tile
 * identities from DiscussionVideoState and shows DiscussionCameraGrid only when tiles exist. It
 * shows DiscussionCameraOffSeats only when some non-audience participant lacks a tile. The grid
 * matches each CameraTile to its AudioParticipantInfo by identity and passes both to
 * CameraTileView, which draws the video, a speaking border, a name label and a mic-off badge.
 * These functions keep no state of their own; everything comes from their parameters.
 */
@file:JvmName("DiscussionStageKt")

package live.vync.features.cylara.components.molecules

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import io.livekit.android.room.Room
import live.social.R
import live.vync.core.components.badgeColorsForLevel
import live.vync.core.theme.AppColors
import live.vync.core.theme.AppTypography
import live.vync.features.cylara.gift.giftAnchor
import live.vync.features.cylara.models.AudioParticipantInfo
import live.vync.features.cylara.models.CylaRaRole
import live.vync.features.cylara.models.getSpeakingStyleTier
import live.features.cylara.video.CameraTile
import live.features.cylara.video.DiscussionVideoState
import live.vync.features.livestream.components.molecules.LivestreamVideoView
import modifiers.roundedCorners

/**
 * Discussion-mode stage. Two pieces, composed together by [DiscussionStage]:
 *  - a grid of [CameraTile]s rendered through [LivestreamVideoView], with a
 *    speaking border and a name label per tile.
 *  - the on-stage participants without a camera tile, rendered through
 *    [CylaRaStage].
 */

// --- Live renderer (speaker photo / live camera feed) --------------------------

@Composable
private fun CameraTileView(
    tile: CameraTile,
    info: AudioParticipantInfo?,
    room: Room,
    isPaused: Boolean,
    isSingle: Boolean,
    fillHeight: Boolean,
    onClick: ((AudioParticipantInfo) -> Unit)?,
    showHostBadge: Boolean = false,
    modifier: Modifier = Modifier,
) {
    // A tile with no matching participant info counts as not speaking, so it gets no border, no
    // label text and no click.
    val isSpeaking = info?.isSpeaking == true
    val shape = RoundedCornerShape(12.dp)
    val borderWidth = if (isSpeaking) 2.dp else 0.dp
    // Picks the border colour. Silent tiles get a transparent border. A speaking participant gets
    // the start colour of their speaking-style tier's badge, or AppColors.Secondary when
    // getSpeakingStyleTier returns null.
    val borderColor = when {
        !isSpeaking -> Color.Transparent
        info != null -> {
            val tier = getSpeakingStyleTier(info)
            tier?.let { badgeColorsForLevel(tier).startColor } ?: AppColors.Secondary
        }
        else -> AppColors.Secondary
    }
    // Clip comes before border so the video is cut to the same 12dp rounded shape the border is
    // drawn on. Without fillHeight, the height is fixed: 180dp for a tile alone in its row, 148dp
    // otherwise.
    Box(
        modifier = modifier
            .testTag("discussion-camera-tile")
            .giftAnchor(tile.identity)
            .then(
                if (fillHeight) {
                    Modifier.fillMaxHeight()
                } else {
                    Modifier.height(if (isSingle) 180.dp else 148.dp)
                },
            )
            .clip(shape)
            .border(borderWidth, borderColor, shape)
            .clickable(enabled = onClick != null && info != null) {
                // The safe calls repeat the enabled condition, so the callback only ever receives
                // a non-null participant.
                info?.let { onClick?.invoke(it) }
            },
        contentAlignment = Alignment.TopStart,
    ) {
        LivestreamVideoView(
            room = room,
            track = tile.track,
            modifier = Modifier.fillMaxSize(),
            // The local camera shows mirrored; a paused video is covered by the avatar placeholder.
            mirror = tile.isLocal,
            avatarUrl = info?.avatarUrl,
            showPlaceholder = isPaused,
            fillFrame = true,
        )
        // Builds the label from the name plus a " · host" suffix, added only when showHostBadge is
        // set and the role is HOST. A null info gives an empty string, but the dark pill is still
        // drawn.
        Text(
            text = info?.name.orEmpty() + if (showHostBadge && info?.role == CylaRaRole.HOST) " · " + stringResource(R.string.room_host) else "",
            modifier = Modifier
                .align(Alignment.BottomStart)
                .padding(6.dp)
                .roundedCorners(6f)
                .background(Color.Black.copy(alpha = 0.45f))
                .padding(horizontal = 6.dp, vertical = 2.dp),
            color = Color.White,
            style = AppTypography.currentTypography().labelSmall.copy(fontWeight = FontWeight.SemiBold),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
        // Shows only when the microphone is known to be off. Unknown info (null) shows no badge.
        if (info?.isMicrophoneEnabled == false) {
            MicOffBadge(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(6.dp)
                    .testTag("discussion-tile-mic-off"),
            )
        }
    }
}

// --- Seats section: on-stage participants whose camera is OFF ------------------

@Composable
private fun Caption(text: String) {
    // A small section heading indented 6dp, used above the grid and above the camera-off seats.
    Text(
        text = text,
        modifier = Modifier.padding(start = 6.dp),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = AppTypography.currentTypography().labelSmall.copy(fontWeight = FontWeight.SemiBold),
    )
}

/**
 * The cameras-on grid: one row for 1–2 tiles, two rows for 3–4. When
 * [fillAvailable] is set, the rows share the height their parent allots and
 * each tile fills its row's height.
 */
@Composable
fun DiscussionCameraGrid(
    onStageAll: List<AudioParticipantInfo>,
    videoState: DiscussionVideoState,
    room: Room,
    onParticipantClick: ((AudioParticipantInfo) -> Unit)?,
    fillAvailable: Boolean = false,
    modifier: Modifier = Modifier,
    showHostBadge: Boolean = false,
) {
    // Index for joining tiles to participants. On a duplicate identity, the last entry wins. A
    // tile whose identity is missing here is drawn with null info.
    val infoByIdentity = onStageAll.associateBy { it.identity }
    val tiles = videoState.tiles
    // Splits tiles into rows. For example, 3 tiles give [2, 1]: tiles 0 and 1 share the first row,
    // and tile 2 sits alone at 180dp. Five or more tiles still give [2, 2], so only the first four
    // are drawn.
    val rowSizes = when (tiles.size) {
        0 -> emptyList()
        1 -> listOf(1)
        2 -> listOf(2)
        3 -> listOf(2, 1)
        else -> listOf(2, 2)
    }
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(8.dp), horizontalAlignment = Alignment.Start) {
        // The "talkers only" caption appears only while remote video is paused and at least one
        // remote tile is on screen.
        if (videoState.remoteVideoPaused && tiles.any { !it.isLocal }) {
            Caption(stringResource(R.string.cylara_showing_talkers_only))
        }
        // Running index of the first tile in the current row. It is advanced after each row is
        // emitted.
        var offset = 0
        rowSizes.forEach { rowCount ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .then(if (fillAvailable) Modifier.weight(1f) else Modifier),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // The getOrNull check skips any slot past the end of the tile list instead of
                // throwing.
                repeat(rowCount) { i ->
                    val tile = tiles.getOrNull(offset + i) ?: return@repeat
                    // Keying by identity ties each tile's composition to its participant, so
                    // reordering tiles does not swap their video views.
                    key(tile.identity) {
                        // weight(1f) splits the row width evenly. Only remote tiles are marked
                        // paused, so the local camera keeps showing while remote video is paused.
                        CameraTileView(
                            tile = tile,
                            info = infoByIdentity[tile.identity],
                            room = room,
                            isPaused = videoState.remoteVideoPaused && !tile.isLocal,
                            isSingle = rowCount == 1,
                            fillHeight = fillAvailable,
                            onClick = onParticipantClick,
                            showHostBadge = showHostBadge,
                            modifier = Modifier.weight(1f),
                        )
                    }
                }
            }
            offset += rowCount
        }
    }
}

/**
 * On-stage participants without a camera tile, rendered via [CylaRaStage].
 * The caption is shown only while there are camera tiles and at least one
 * non-audience participant is listed here.
 */
@Composable
fun DiscussionCameraOffSeats(
    onStageAll: List<AudioParticipantInfo>,
    videoState: DiscussionVideoState,
    onParticipantClick: ((AudioParticipantInfo) -> Unit)?,
    localIdentity: String,
    modifier: Modifier = Modifier,
) {
    // Everyone whose identity has no camera tile lands in camOff, audience members included.
    val onVideo = videoState.tiles.map { it.identity }.toSet()
    val camOff = onStageAll.filter { it.identity !in onVideo }
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(8.dp), horizontalAlignment = Alignment.Start) {
        // The caption separates this list from the grid, so it is skipped when there is no grid or
        // when only audience members are off camera.
        if (videoState.tiles.isNotEmpty() && camOff.any { it.role != CylaRaRole.AUDIENCE }) {
            Caption(stringResource(R.string.cylara_on_stage_camera_off))
        }
        // A null click handler is replaced with a no-op, so the seats stay composable without a
        // callback.
        CylaRaStage(
            listeners = camOff,
            onParticipantClick = onParticipantClick ?: {},
        )
    }
}

/**
 * Stacks the camera grid above the camera-off seats with 8dp between them. Each part appears only
 * when it has something to show.
 */
@Composable
fun DiscussionStage(
    onStageAll: List<AudioParticipantInfo>,
    videoState: DiscussionVideoState,
    room: Room,
    onParticipantClick: ((AudioParticipantInfo) -> Unit)?,
    localIdentity: String,
    modifier: Modifier = Modifier,
) {
    // Built once here so the seats check below can test membership without rescanning the tiles.
    val onVideoIdentities = videoState.tiles.map { it.identity }.toSet()
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // The grid is called with fillAvailable = false, so tiles use the fixed 180dp/148dp
        // heights rather than stretching to the parent.
        if (videoState.tiles.isNotEmpty()) {
            DiscussionCameraGrid(
                onStageAll = onStageAll,
                videoState = videoState,
                room = room,
                onParticipantClick = onParticipantClick,
                fillAvailable = false,
                modifier = Modifier.fillMaxWidth(),
            )
        }
        // Uses the same test as the seats caption. When the only participants without a camera are
        // audience members, the whole seats section is left out rather than listing them.
        if (onStageAll.any { it.identity !in onVideoIdentities && it.role != CylaRaRole.AUDIENCE }) {
            DiscussionCameraOffSeats(
                onStageAll = onStageAll,
                videoState = videoState,
                onParticipantClick = onParticipantClick,
                localIdentity = localIdentity,
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }
}
