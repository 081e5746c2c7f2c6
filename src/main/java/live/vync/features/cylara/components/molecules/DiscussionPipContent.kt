package live.vync.features.cylara.components.molecules

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import io.livekit.android.room.Room
import io.livekit.android.util.flow
import live.social.R
import live.vync.core.theme.AppColors
import live.vync.features.cylara.models.AudioParticipantInfo
import live.vync.features.cylara.models.CylaRaRole
import live.features.cylara.video.CameraIdentity
import live.features.cylara.video.DiscussionVideoState
import live.features.cylara.video.VoiceIdentity
import live.vync.features.livestream.components.molecules.LivestreamVideoView

/**
 * Contenu PiP : si un intervenant **parle**, son flux (vidéo si caméra publiée, sinon avatar +
 * barre de niveau) passe en tête ; sinon retombe sur l'hôte. Badge "LIVE" + nom en surimpression,
 * sur fond noir.
 */
@Composable
fun DiscussionPipContent(
    fallbackName: String?,
    participants: List<AudioParticipantInfo>,
    videoState: DiscussionVideoState,
    room: Room?,
    modifier: Modifier = Modifier,
) {
    // L'intervenant à mettre en avant : quelqu'un qui PARLE, sinon l'hôte, sinon
    // n'importe qui (les auditeurs restent exclus).
    //
    // Anti-papillonnage : on MÉMORISE le dernier locuteur désigné (`pinnedIdentity`) au lieu de
    // re-choisir "le premier qui parle" à chaque recomposition. On ne change de locuteur que si
    // le pinné ne parle plus.
    val pinnedIdentity = remember { mutableStateOf<String?>(null) }
    val nonAudience = participants.filter { it.role != CylaRaRole.AUDIENCE }
    val speaking = nonAudience.filter { it.isSpeaking }
    // The pinned identity keeps priority only while it is still speaking. Otherwise the order is:
    // the first speaker, then the host, then any non-audience participant. The result is null when
    // the list is empty or holds only audience members.
    val activeParticipant = speaking.firstOrNull { it.identity == pinnedIdentity.value }
        ?: speaking.firstOrNull()
        ?: nonAudience.firstOrNull { it.role == CylaRaRole.HOST }
        ?: nonAudience.firstOrNull()
    val active = when {
        activeParticipant == null -> null
        // The camera view is chosen only when a video tile exists for this identity. Everyone else
        // falls back to the voice view.
        videoState.tiles.any { it.identity == activeParticipant.identity } ->
            CameraIdentity(activeParticipant.identity)
        else -> VoiceIdentity(activeParticipant.identity)
    }
    // The pin is written after composition and only when the chosen identity changes. When nobody
    // speaks, the fallback participant becomes the pin.
    LaunchedEffect(active?.identity) { pinnedIdentity.value = active?.identity }
    // The active identity always comes from `participants`, so this is null only when nobody is
    // active.
    val activeInfo = participants.firstOrNull { info -> active?.identity == info.identity }

    Box(
        modifier = modifier.fillMaxSize().background(Color.Black),
        contentAlignment = Alignment.TopStart,
    ) {
        when (active) {
            is CameraIdentity -> {
                // This `first` cannot fail, because this branch is reached only when the `any`
                // check above matched in the same composition.
                val tile = videoState.tiles.first { it.identity == active.identity }
                LivestreamVideoView(
                    room = room,
                    track = tile.track,
                    modifier = Modifier.fillMaxSize().testTag("discussion-pip-camera"),
                    mirror = tile.isLocal,
                    avatarUrl = activeInfo?.avatarUrl,
                    // A paused remote camera shows the avatar.
                    showPlaceholder = videoState.remoteVideoPaused && !tile.isLocal,
                )
            }
            // Voix seule (pas de caméra publiée, ou aucun intervenant).
            is VoiceIdentity, null -> {
                // With no active participant, the identity is null, so the meter reads 0.
                val level = rememberAudioLevel(
                    room,
                    (active as? VoiceIdentity)?.identity,
                    activeInfo?.sid,
                )
                VoiceSubject(
                    info = activeInfo,
                    audioLevel = level,
                    modifier = Modifier.fillMaxSize().testTag("discussion-pip-voice"),
                )
            }
        }

        // Badge "LIVE" (fond rouge) + nom (fond noir semi-transparent), superposés.
        Text(
            text = stringResource(R.string.livestream_live_badge),
            style = MaterialTheme.typography.labelSmall,
            color = Color.White,
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(8.dp)
                .clip(RoundedCornerShape(4.dp))
                .background(Color(0xFFFF3B30))
                .padding(horizontal = 6.dp, vertical = 2.dp),
        )
        // The stream's fallback name is shown when nobody is active. It becomes an empty string if
        // that name is also missing.
        Text(
            text = activeInfo?.name ?: fallbackName.orEmpty(),
            style = MaterialTheme.typography.labelMedium,
            color = Color.White,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            modifier = Modifier
                .align(Alignment.BottomStart)
                .padding(8.dp)
                .clip(RoundedCornerShape(6.dp))
                .background(Color.Black.copy(alpha = 0.45f))
                .padding(horizontal = 6.dp, vertical = 2.dp),
        )
    }
}

/**
 * Visage de l'intervenant **sans** vidéo, compact pour tenir dans la petite fenêtre PiP :
 * avatar + petite barre de niveau audio sous l'avatar.
 */
@Composable
private fun VoiceSubject(
    info: AudioParticipantInfo?,
    audioLevel: Float,
    modifier: Modifier = Modifier,
) {
    // Barre de niveau suivant le niveau audio LiveKit de l'intervenant, lissée par
    // `animateFloatAsState`.
    val target = audioLevel.coerceIn(0f, 1f)
    // The target is clamped to 0..1, so the width fraction stays in range.
    val animated by animateFloatAsState(targetValue = target, label = "pipVoiceMeter")

    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {
        AsyncImage(
            model = info?.avatarUrl,
            contentDescription = null,
            contentScale = ContentScale.Crop,
            modifier = Modifier
                .size(72.dp)
                .clip(CircleShape)
                .background(MaterialTheme.colorScheme.surfaceVariant),
        )

        // Barre de niveau micro de l'intervenant, sous l'avatar.
        Box(
            modifier = Modifier
                .padding(top = 10.dp)
                .fillMaxWidth(0.5f)
                .height(4.dp)
                .clip(RoundedCornerShape(2.dp))
                .background(Color.White.copy(alpha = 0.2f)),
            contentAlignment = Alignment.TopStart,
        ) {
            // The fill is the track width times the level. For example, a level of 0.3 fills 30%
            // of a track that is half the box width, which is 15% of the box.
            Box(
                modifier = Modifier
                    .fillMaxWidth(animated)
                    .height(4.dp)
                    .background(AppColors.Secondary),
            )
        }
    }
}

/**
 * Niveau audio de l'intervenant, lu en direct via LiveKit ; 0 si l'intervenant est introuvable.
 */
@Composable
private fun rememberAudioLevel(
    room: Room?,
    identity: String?,
    sid: String?,
): Float {
    // The lookup is keyed on the remote participant count, so it runs again when someone joins or
    // leaves. A change of `sid` also reruns it. If the remembered result is null, the elvis branch
    // queries again on every recomposition. That way a participant who shows up later is still
    // found.
    val participant = remember(room, identity, sid, room?.remoteParticipants?.size) {
        if (room == null || identity == null) null
        else room.getParticipantByIdentity(identity)
    } ?: (if (room != null && identity != null) room.getParticipantByIdentity(identity) else null)
        ?: return 0f
    // This returns the live audio level of the participant it found. It is 0 when there is no
    // room, no identity, or no matching participant.
    return participant::audioLevel.flow.collectAsState().value
}
