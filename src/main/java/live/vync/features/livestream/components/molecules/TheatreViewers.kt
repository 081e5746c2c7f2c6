/*
 * Renders the theatre-mode participant panel as one lazy list: a card for the first host when
 * there is one, a search field, a watching count, and one row per non-host viewer whose name
 * matches the search. The query lives in saveable local state, and each recomposition recomputes
 * the filtered rows from it. The count is taken from the unfiltered viewers. Per-row flags derived
 * from localSid, isHost and the callbacks decide whether a row opens a profile, whether it shows
 * an overflow button, and which menu items that button offers. ViewerBadge draws the host and self
 * pills, and followLabelRes picks the follow button's text from HostFollowState.
 */
package live.vync.features.livestream.components.molecules

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import livestream.atoms.LivestreamChatAvatar
import live.social.R
import live.vync.core.theme.AppTypography
import live.vync.core.theme.LiveAccent
import live.vync.features.livestream.isProfileIdentity
import live.vync.features.livestream.models.ParticipantInfo

/**
 * The host card and the viewer rows are both derived here from participants. Self is detected by
 * comparing each participant's sid with localSid, while onRemoveViewer and onOpenProfile receive
 * identities rather than sids.
 */
@Composable
fun TheatreViewers(
    participants: List<ParticipantInfo>,
    isHost: Boolean,
    localSid: String?,
    followState: HostFollowState?,
    onFollowClick: () -> Unit,
    onRemoveViewer: (String) -> Unit,
    onOpenProfile: ((String) -> Unit)?,
    modifier: Modifier = Modifier,
    onToggleMicrophone: (() -> Unit)? = null,
    hostIdentity: String? = null
) {
    // rememberSaveable keeps the typed query across configuration changes. It starts empty, so the
    // first frame lists every viewer.
    var query by rememberSaveable { mutableStateOf("") }
    // Only the first host gets the card, but every host is excluded from viewers, so extra hosts
    // appear nowhere.
    val host = participants.firstOrNull { it.isHost }
    // This list is never filtered by the query, so the watching count below stays the same while
    // the user types.
    val viewers = participants.filter { !it.isHost }
    // A blank query shows every viewer. Otherwise the trimmed query is matched as a
    // case-insensitive substring of the name, so " ann " matches "Joanna".
    val filtered = if (query.isBlank()) {
        viewers
    } else {
        viewers.filter { it.name.contains(query.trim(), ignoreCase = true) }
    }
    LazyColumn(
        modifier,
        contentPadding = PaddingValues(vertical = 10.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        if (host != null) {
            item {
                // The host card recognises the local user only by session id, so a host whose sid
                // differs from localSid is treated as someone else.
                val isSelf = host.sid == localSid
                // A supplied hostIdentity is used as is. host.identity is used only when it passes
                // isProfileIdentity. Either is dropped for the local user or when there is no
                // onOpenProfile, and then the card isn't clickable.
                val profileIdentity = (hostIdentity ?: host.identity.takeIf { isProfileIdentity(it) })
                    ?.takeIf { !isSelf && onOpenProfile != null }
                // A null here makes the then(profileClick ?: Modifier) step below add nothing, so
                // the card gets neither a click handler nor a ripple.
                val profileClick = if (profileIdentity == null) {
                    null
                } else {
                    Modifier.clickable { onOpenProfile?.invoke(profileIdentity) }
                }
                // clip comes before background and clickable, so the fill and the ripple follow
                // the 14 dp rounded shape. The inner padding comes after clickable, so taps on the
                // padding also count.
                Row(
                    Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(14.dp))
                        .background(LiveAccent.copy(alpha = 0.14f))
                        .border(1.dp, LiveAccent.copy(alpha = 0.3f), RoundedCornerShape(14.dp))
                        .then(profileClick ?: Modifier)
                        .padding(10.dp),
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The red ring is a 2 dp border with a 3 dp gap before the 36 dp avatar, which
                    // puts the avatar 5 dp inside the box edge on every side.
                    Box(
                        Modifier
                            .border(2.dp, Color(0xFFFF3B3B), CircleShape)
                            .padding(3.dp)
                    ) {
                        LivestreamChatAvatar(host.avatarUrl, host.name, size = 36.dp)
                    }
                    // weight(1f) gives the name column whatever width is left, which keeps the
                    // follow button pinned to the end of the card.
                    Column(Modifier.weight(1f)) {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            // weight with fill = false lets a long name shrink and ellipsize on
                            // one line without pushing the badges out. A short name takes only its
                            // own width, so the badges sit right after it.
                            Text(
                                host.name,
                                modifier = Modifier.weight(1f, fill = false),
                                color = MaterialTheme.colorScheme.onBackground,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style = AppTypography.bodyMedium.copy(fontWeight = FontWeight.SemiBold)
                            )
                            // The host badge appears on every host card. The self badge is added
                            // after it only when the local user is the host.
                            ViewerBadge(stringResource(R.string.livestream_host_badge), LiveAccent)
                            if (isSelf) {
                                ViewerBadge(stringResource(R.string.livestream_you_badge), Color(0xFF5FD39A))
                            }
                        }
                        // The state is read from the participant info, so after a tap the label
                        // changes only once the updated participant arrives.
                        val micOn = host.isMicrophoneEnabled
                        // The mute toggle appears only on the local user's own host card with a
                        // callback. Anyone else sees a static mic indicator.
                        if (isSelf && onToggleMicrophone != null) {
                            Row(
                                Modifier
                                    .padding(top = 4.dp)
                                    .clip(RoundedCornerShape(12.dp))
                                    .background(MaterialTheme.colorScheme.onBackground.copy(alpha = 0.08f))
                                    .clickable(onClick = onToggleMicrophone)
                                    .padding(horizontal = 9.dp, vertical = 4.dp),
                                horizontalArrangement = Arrangement.spacedBy(5.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // The mic icon uses the accent tint while the microphone is on.
                                // The crossed-out icon uses the muted variant colour while it is
                                // off.
                                Icon(
                                    painterResource(if (micOn) R.drawable.ic_mic else R.drawable.ic_mic_off),
                                    contentDescription = null,
                                    tint = if (micOn) LiveAccent else MaterialTheme.colorScheme.onSurfaceVariant,
                                    modifier = Modifier.size(14.dp)
                                )
                                // The label names the action a tap performs, not the current
                                // state: it reads mute while the mic is on and unmute while it is
                                // off.
                                Text(
                                    stringResource(if (micOn) R.string.livestream_mute else R.string.livestream_unmute),
                                    color = MaterialTheme.colorScheme.onBackground,
                                    style = AppTypography.bodySmall.copy(fontWeight = FontWeight.SemiBold)
                                )
                            }
                        } else {
                            // This text only shows the state and cannot be tapped.
                            Text(
                                if (micOn) "🎙" else "🔇",
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                style = AppTypography.bodySmall
                            )
                        }
                    }
                    // No follow button on the local user's own card.
                    if (!isSelf && followState != null && followState.isKnown) {
                        // Only the plain follow state gets the filled accent style. Following and
                        // requested states get a faint neutral background and onBackground text.
                        val primary = !followState.isFollowing && !followState.isPending
                        // While isLoading is true the button stays visible with its label but
                        // ignores taps, which keeps a second follow request from being sent
                        // mid-flight.
                        Text(
                            stringResource(followLabelRes(followState)),
                            modifier = Modifier
                                .clip(RoundedCornerShape(16.dp))
                                .background(
                                    if (primary) LiveAccent
                                    else MaterialTheme.colorScheme.onBackground.copy(alpha = 0.1f)
                                )
                                .clickable(enabled = !followState.isLoading, onClick = onFollowClick)
                                .padding(horizontal = 14.dp, vertical = 7.dp),
                            color = if (primary) Color.White else MaterialTheme.colorScheme.onBackground,
                            style = AppTypography.bodySmall.copy(fontWeight = FontWeight.SemiBold)
                        )
                    }
                }
            }
        }
        // The search field is a list item rather than a fixed header, so it scrolls away with the
        // list.
        item {
            Box(
                Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp)
                    .clip(RoundedCornerShape(18.dp))
                    .background(MaterialTheme.colorScheme.onBackground.copy(alpha = 0.08f))
                    .padding(horizontal = 14.dp, vertical = 9.dp)
            ) {
                // Each keystroke writes query, and the recomposition that follows recomputes
                // filtered above.
                BasicTextField(
                    value = query,
                    onValueChange = { query = it },
                    modifier = Modifier.fillMaxWidth(),
                    textStyle = AppTypography.bodyMedium.copy(color = MaterialTheme.colorScheme.onBackground),
                    singleLine = true,
                    cursorBrush = SolidColor(LiveAccent),
                    decorationBox = { innerTextField ->
                        Box {
                            // The placeholder checks isEmpty while the filter checks isBlank. A
                            // query of only spaces therefore hides the placeholder yet still lists
                            // every viewer.
                            if (query.isEmpty()) {
                                Text(
                                    "🔍  ${stringResource(R.string.livestream_search_viewers)}",
                                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                                    style = AppTypography.bodyMedium
                                )
                            }
                            // The inner text field is drawn after the placeholder in the same Box,
                            // so the cursor and typed text appear over it.
                            innerTextField()
                        }
                    }
                )
            }
        }
        item {
            // For example, with 10 viewers and a query matching 2 of them, this still reads 10
            // while only 2 rows follow.
            Text(
                stringResource(R.string.livestream_watching_count, viewers.size),
                modifier = Modifier.padding(top = 12.dp, bottom = 4.dp),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = AppTypography.labelSmall.copy(fontWeight = FontWeight.SemiBold)
            )
        }
        // Items are addressed by position with no keys.
        items(filtered.size) { index ->
            val info = filtered[index]
            // Rows mark self by sid, the same way the host card does.
            val isSelf = info.sid == localSid
            // Keying remember on sid resets the menu to closed when a different participant moves
            // into this position. Without the key, an open menu could carry over to another
            // viewer.
            var menuOpen by remember(info.sid) { mutableStateOf(false) }
            // Besides not being self and having a callback, the identity must pass
            // isProfileIdentity before the row or menu can open a profile.
            val canOpenProfile = !isSelf && onOpenProfile != null && isProfileIdentity(info.identity)
            // Only the host can remove, and never their own row.
            val canRemove = isHost && !isSelf
            // The Box holds both the row and its dropdown, so the menu is laid out relative to
            // this row.
            Box {
                Row(
                    Modifier
                        .fillMaxWidth()
                        .then(
                            if (canOpenProfile) Modifier.clickable { onOpenProfile?.invoke(info.identity) }
                            else Modifier
                        )
                        .padding(vertical = 8.dp),
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The avatar size is 34 dp here, slightly smaller than the host card's 36 dp.
                    LivestreamChatAvatar(info.avatarUrl, info.name, size = 34.dp)
                    // The weighted row lets the name ellipsize while the self badge stays visible
                    // beside it.
                    Row(Modifier.weight(1f), verticalAlignment = Alignment.CenterVertically) {
                        Text(
                            info.name,
                            modifier = Modifier.weight(1f, fill = false),
                            color = MaterialTheme.colorScheme.onBackground,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = AppTypography.bodyMedium
                        )
                        if (isSelf) {
                            ViewerBadge(stringResource(R.string.livestream_you_badge), Color(0xFF5FD39A))
                        }
                    }
                    // The overflow button appears only when at least one menu item below would be
                    // shown, so the menu never opens empty.
                    if (canOpenProfile || canRemove) {
                        // The 32 dp target is clipped to a circle, so the ripple stays round. Its
                        // click only opens the menu; the actions themselves live in the dropdown.
                        Box(
                            Modifier
                                .size(32.dp)
                                .clip(CircleShape)
                                .clickable { menuOpen = true },
                            contentAlignment = Alignment.Center
                        ) {
                            // The bottom padding shifts the glyph up by 4 dp inside the circle.
                            Text(
                                "⋯",
                                modifier = Modifier.padding(bottom = 4.dp),
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                style = AppTypography.titleMedium
                            )
                        }
                    }
                }
                // Placed inside the same Box as the row so the menu anchors to that row.
                DropdownMenu(
                    expanded = menuOpen,
                    onDismissRequest = { menuOpen = false }
                ) {
                    // The menu closes before the profile callback runs, so the menu is already
                    // dismissed if that callback navigates away.
                    if (canOpenProfile) {
                        DropdownMenuItem(
                            text = { Text(stringResource(R.string.livestream_view_profile)) },
                            onClick = {
                                menuOpen = false
                                onOpenProfile?.invoke(info.identity)
                            }
                        )
                    }
                    // The identity is passed to onRemoveViewer, not the sid. canRemove already
                    // excludes the local user's own row.
                    if (canRemove) {
                        DropdownMenuItem(
                            text = { Text(stringResource(R.string.livestream_remove_viewer)) },
                            onClick = {
                                menuOpen = false
                                onRemoveViewer(info.identity)
                            }
                        )
                    }
                }
            }
        }
    }
}

/**
 * A small pill placed after a name. It has a 6 dp leading gap, the given colour at 18% alpha as
 * its fill, and the same colour at full strength for the bold text.
 */
@Composable
internal fun ViewerBadge(text: String, color: Color) {
    Text(
        text,
        modifier = Modifier
            .padding(start = 6.dp)
            .clip(RoundedCornerShape(4.dp))
            .background(color.copy(alpha = 0.18f))
            .padding(horizontal = 5.dp, vertical = 1.dp),
        color = color,
        style = AppTypography.labelSmall.copy(fontWeight = FontWeight.Bold)
    )
}

/** Label for the follow button per [HostFollowState]. */
internal fun followLabelRes(state: HostFollowState): Int = when {
    // isFollowing is checked first, so a state where both isFollowing and isPending are true shows
    // the following label.
    state.isFollowing -> R.string.profile_following
    // Requested is shown only while not following. Every other case falls through to the plain
    // follow label.
    state.isPending -> R.string.profile_requested
    else -> R.string.profile_follow
}
