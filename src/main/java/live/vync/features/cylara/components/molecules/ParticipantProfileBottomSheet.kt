package live.vync.features.cylara.components.molecules

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.delay
import live.vync.core.utils.FeedDateFormatter
import live.vync.core.utils.RelativeDays
import live.vync.core.utils.RelativeHours
import live.vync.core.utils.RelativeMinutes
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import live.social.R
import live.vync.core.components.NamedPerson
import live.vync.core.components.VerifiedSentence
import live.vync.core.theme.AppColors
import live.vync.core.theme.AppTypography
import live.vync.core.ui.components.UserAvatar
import live.social.features.cylara.CylaRaRoleKt.isHostOrCohost
import live.vync.features.cylara.models.AudioParticipantInfo
import live.vync.features.cylara.models.CylaRaRole
import live.vync.features.auth.models.User
import live.vync.features.home.components.bottomsheets.BottomSheetWrapper
import live.vync.features.profile.components.formatCount

/**
 * Matches only a canonical 8-4-4-4-12 hex id whose version digit is 1–5 and whose variant digit is
 * 8, 9, a or b, anchored at both ends. A random v4 id matches, so it is filtered out; an all-hex
 * string with version digit 0 or 6 does not match and would pass through as a name.
 */
private val UuidPattern = Regex("^[0-9a-fA-F]{8}-[0-9a-fA-F]{4}-[1-5][0-9a-fA-F]{3}-[89abAB][0-9a-fA-F]{3}-[0-9a-fA-F]{12}$")

// Content (text) color on the inline accept button.
private val AcceptContentColor = Color(0xFF0B2618)

// The inline accept button and the "Speaking now" pill.
private val acceptButtonBackground = Color(0xFF4ADE80)

// The ring around a speaking participant's avatar.
internal val speakingRingColor = Color(0xFF22C55E)

// The raised-hand pill and callouts.
private val handRaiseAccent = Color(0xFFF59E0B)

// The ✋ badge on the avatar.
private val firstBadgeBackground = Color(0xFFFBBF24)

/**
 * A participant's profile card in the audio room: avatar (with a ✋ badge for a live hand-raise), verified
 * name, role / status pills, bio, stats, an inline hand-raise callout, a Follow / Share Profile / gift
 * toolbar and, for a host or co-host looking at someone else, the moderation actions.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ParticipantProfileBottomSheet(
    isVisible: Boolean,
    info: AudioParticipantInfo?,
    user: User?,
    isLoading: Boolean,
    isFollowing: Boolean,
    isFollowBusy: Boolean,
    viewerRole: CylaRaRole,
    isSelf: Boolean,
    onClose: () -> Unit,
    onFollow: () -> Unit,
    onMoveToAudience: () -> Unit,
    onInviteToSpeak: () -> Unit,
    onRemoveFromRoom: () -> Unit,
    onShareProfile: () -> Unit,
    modifier: Modifier = Modifier,
    /** Whether this user currently follows the viewer — drives Follow vs Follow Back. */
    followsYou: Boolean = false,
    /** Hand-raise time, turned into the live waiting label. */
    raisedTime: String? = null,
    /** Whether this person's camera is on; on the viewer's own profile this counts as a raised hand. */
    isVideoOn: Boolean = false,
    /** Host accepts the raised hand from the inline callout. */
    onAccept: () -> Unit = {},
    /** Host dismisses the raised hand without bringing them up ("Keep listening"). */
    onDecline: () -> Unit = {},
    /** Whether the turn-off-camera action is shown for this person. */
    canTurnOffCamera: Boolean = false,
    /** Host stops this person's camera. */
    onTurnOffCamera: () -> Unit = {},
    /** Opens the gift flow targeted at this person; null hides the button. */
    onSendGift: (() -> Unit)? = null,
    /** Mute THIS person's microphone. Shown when mic is on + speaker/cohost. */
    onMuteMic: () -> Unit = {},
    /** Promote this speaker to co-host — host-only. */
    onMakeCohost: () -> Unit = {},
    /** Demote this co-host back to speaker — host-only. */
    onRemoveCohost: () -> Unit = {},
    /** Whether a co-host viewer may remove participants; false hides Remove from room for co-hosts. */
    cohostAllowed: Boolean? = null,
) {
    // Nothing to show without a visible sheet and a selected participant.
    if (!isVisible || info == null) return

    // Live waiting label for a raised hand.
    val now by rememberNow()
    // From here on, raisedTime passed down to the content is this formatted label, not the raw
    // hand-raise time, so the pill and the callout both show the live-updating text.
    val waitedLabel = waitedLabel(raisedTime, now)

    // Open fully (skip the partially-expanded detent) once the profile has loaded; keyed on isLoading/user
    // so it refires when fresh data arrives.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // While isLoading is true this does nothing, so the sheet stays where it opened. A change to
    // either key cancels any running expand and starts a new one once loading has finished.
    LaunchedEffect(isLoading, user) { if (!isLoading) sheetState.expand() }

    BottomSheetWrapper(
        onDismiss = onClose,
        sheetState = sheetState,
        color = cylaRaChromeColor(),
    ) {
        // Never show a raw UUID as the name: take the first usable candidate, falling back to "User".
        val rawName = firstUsableName(user?.full_name, info.name, info.username, user?.username, info.identity)
        // The fallback is a literal, not a string resource, so it is not localised.
        val displayName = rawName ?: "User"
        // Full names are left out, so a handle never shows a display name. Null here means the
        // @handle line is omitted.
        val displayUsername = firstUsableName(user?.username, info.username, info.identity)
        // The room's avatar is used only when resolvedAvatarUrl is null; an empty string is still
        // passed through as is.
        val displayAvatar = user?.resolvedAvatarUrl ?: info.avatarUrl

        ParticipantProfileContent(
            info = info,
            name = displayName,
            username = displayUsername,
            avatarUrl = displayAvatar,
            bio = user?.bio,
            followersCount = user?.followers_count,
            followingCount = user?.following_count,
            postsCount = user?.posts_count,
            isLoading = isLoading,
            isFollowing = isFollowing,
            isFollowBusy = isFollowBusy,
            followsYou = followsYou,
            viewerRole = viewerRole,
            isSelf = isSelf,
            isVideoOn = isVideoOn,
            raisedTime = waitedLabel,
            onClose = onClose,
            onFollow = onFollow,
            onMoveToAudience = onMoveToAudience,
            onInviteToSpeak = onInviteToSpeak,
            onRemoveFromRoom = onRemoveFromRoom,
            onShareProfile = onShareProfile,
            onAccept = onAccept,
            onDecline = onDecline,
            modifier = modifier,
            canTurnOffCamera = canTurnOffCamera,
            onTurnOffCamera = onTurnOffCamera,
            onSendGift = onSendGift,
            onMuteMic = onMuteMic,
            onMakeCohost = onMakeCohost,
            onRemoveCohost = onRemoveCohost,
            cohostAllowed = cohostAllowed,
        )
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ParticipantProfileContent(
    info: AudioParticipantInfo,
    name: String,
    username: String?,
    avatarUrl: String?,
    bio: String?,
    followersCount: Int?,
    followingCount: Int?,
    postsCount: Int?,
    isLoading: Boolean,
    isFollowing: Boolean,
    isFollowBusy: Boolean,
    followsYou: Boolean,
    viewerRole: CylaRaRole,
    isSelf: Boolean,
    isVideoOn: Boolean,
    raisedTime: String?,
    onClose: () -> Unit,
    onFollow: () -> Unit,
    onMoveToAudience: () -> Unit,
    onInviteToSpeak: () -> Unit,
    onRemoveFromRoom: () -> Unit,
    onShareProfile: () -> Unit,
    onAccept: () -> Unit,
    onDecline: () -> Unit,
    modifier: Modifier = Modifier,
    canTurnOffCamera: Boolean = false,
    onTurnOffCamera: () -> Unit = {},
    onSendGift: (() -> Unit)? = null,
    onMuteMic: () -> Unit = {},
    onMakeCohost: () -> Unit = {},
    onRemoveCohost: () -> Unit = {},
    cohostAllowed: Boolean? = null,
) {
    val scheme = MaterialTheme.colorScheme
    val viewerIsHostOrCohost = isHostOrCohost(viewerRole)
    val isAudience = info.role == CylaRaRole.AUDIENCE
    // An audience member counts as hand-raised when the raise is live, or on the viewer's own profile while
    // their camera is on.
    val handRaised = isAudience && (info.hasRaisedHand || (isSelf && isVideoOn))
    // A host/co-host sees an inline accept/decline reply only for a real pending raise (one with a
    // handRaiseId); the viewer's own raise shows a status-only "waiting" callout instead.
    val showsAcceptCallout = viewerIsHostOrCohost && !isSelf && handRaised && !info.handRaiseId.isNullOrBlank()
    // This ignores viewerRole, so a host viewing their own profile while listed as audience still
    // gets the status-only card.
    val showsWaitingCallout = isSelf && handRaised

    // A faint radial glow behind the sheet content.
    val sheetBackground = Brush.radialGradient(
        colors = listOf(AppColors.Secondary.copy(alpha = 0.18f), Color.Transparent),
        center = Offset(540f, 0f),
        radius = 1100f,
    )

    // The background is applied outside verticalScroll, so the glow stays fixed while the content
    // scrolls. Padding is applied inside it, so the padding scrolls with the content.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(sheetBackground)
            .verticalScroll(rememberScrollState())
            .padding(start = 16.dp, end = 16.dp, top = 4.dp, bottom = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Header row — just the close X.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top,
        ) {
            IconButton(onClick = onClose) {
                Icon(
                    painter = painterResource(R.drawable.ic_close_alt),
                    contentDescription = stringResource(R.string.livestream_room_info_close),
                    tint = scheme.onSurfaceVariant,
                )
            }
        }

        // The close button above stays usable while loading; only the profile body is replaced by
        // the spinner.
        if (isLoading) {
            Box(modifier = Modifier.fillMaxWidth().height(200.dp), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(color = AppColors.Secondary)
            }
        } else {
            // An 84dp avatar in a 90dp box, ringed while speaking, plus a ✋ badge for a live hand-raise.
            Box(
                modifier = Modifier.align(Alignment.CenterHorizontally).size(90.dp),
                contentAlignment = Alignment.Center,
            ) {
                // A 3dp ring on an 84dp avatar inside a 90dp box leaves 3dp on each side for the
                // ring and the badge corner.
                val ringed = if (info.isSpeaking) {
                    Modifier.border(3.dp, speakingRingColor, CircleShape)
                } else {
                    Modifier
                }
                UserAvatar(
                    avatarUrl = avatarUrl,
                    size = 84.dp,
                    modifier = ringed,
                )
                if (handRaised) {
                    // The 3dp border in the sheet's container color makes the badge look cut out
                    // of the avatar edge. It is drawn after the clip, so the border stays
                    // circular.
                    Box(
                        modifier = Modifier
                            .align(Alignment.BottomEnd)
                            .size(30.dp)
                            .clip(CircleShape)
                            .background(firstBadgeBackground)
                            .border(3.dp, scheme.surfaceContainerHigh, CircleShape),
                        contentAlignment = Alignment.Center,
                    ) {
                        Text(text = "✋", fontSize = 13.sp)
                    }
                }
            }

            Spacer(modifier = Modifier.height(10.dp))

            // Verified, badge-rendering name.
            VerifiedSentence(
                text = name,
                people = listOf(
                    NamedPerson(
                        name = name,
                        badges = info.verificationBadges,
                        gifterLevel = info.gifterLevel,
                        gifterTier = info.gifterBadgeTier,
                    ),
                ),
                style = AppTypography.currentTypography().titleLarge.copy(
                    fontWeight = FontWeight.SemiBold,
                    textAlign = TextAlign.Center,
                ),
                color = scheme.onSurface,
                modifier = Modifier.align(Alignment.CenterHorizontally),
                maxLines = 2,
            )

            // Handle + "you" subtitle.
            val handle = username?.let { "@$it" }
            val youTag = if (isSelf) stringResource(R.string.cylara_people_you) else null
            // Examples: "@sam · You", "@sam", or "You". With no handle and not self the result is
            // empty, and the Text below is skipped.
            val subtitle = listOfNotNull(handle, youTag).joinToString(" · ")
            if (subtitle.isNotEmpty()) {
                Text(
                    text = subtitle,
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    color = scheme.onSurfaceVariant,
                    style = AppTypography.currentTypography().bodyMedium,
                )
            }

            Spacer(modifier = Modifier.height(8.dp))

            // Role / status / follows-you pills.
            FlowRow(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(6.dp, Alignment.CenterHorizontally),
                verticalArrangement = Arrangement.spacedBy(6.dp),
            ) {
                // Listeners get a muted pill; every other role gets the accent color.
                Pill(text = roleLabel(info.role), color = if (isAudience) scheme.onSurfaceVariant else AppColors.Secondary)
                // Mic status for non-audience roles: "Speaking now", or a muted note when the mic is off.
                if (!isAudience) {
                    // "Speaking now" takes priority over "Muted". A non-audience member whose mic
                    // is on but who is silent gets no status pill.
                    when {
                        info.isSpeaking -> Pill(
                            text = stringResource(R.string.cylara_speaking_now),
                            color = acceptButtonBackground,
                        )
                        !info.isMicrophoneEnabled -> Pill(
                            text = stringResource(R.string.cylara_muted),
                            color = scheme.onSurfaceVariant,
                        )
                    }
                }
                if (handRaised) {
                    // The waiting label is appended after " · " only when one was produced;
                    // otherwise the pill reads just the hand-raised text.
                    Pill(
                        text = "✋ " + stringResource(R.string.cylara_hand_raised) + (if (raisedTime != null) " · $raisedTime" else ""),
                        color = handRaiseAccent,
                    )
                }
                // Hidden on your own profile, where "follows you" has no meaning.
                if (followsYou && !isSelf) {
                    Pill(text = stringResource(R.string.cylara_profile_follows_you), color = scheme.onSurfaceVariant)
                }
            }

            // The spacer sits inside this check, so a missing or blank bio leaves no gap.
            if (!bio.isNullOrBlank()) {
                Spacer(modifier = Modifier.height(10.dp))
                Text(
                    text = bio,
                    modifier = Modifier.fillMaxWidth(),
                    color = scheme.onSurfaceVariant,
                    style = AppTypography.currentTypography().bodySmall,
                    textAlign = TextAlign.Center,
                    maxLines = 4,
                    overflow = TextOverflow.Ellipsis,
                )
            }

            // Stats — Followers · Following · Posts.
            if (followersCount != null || followingCount != null || postsCount != null) {
                // The row appears if any count is known; each stat is shown on its own, so a
                // partial profile shows only the counts it has.
                Spacer(modifier = Modifier.height(12.dp))
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(28.dp, Alignment.CenterHorizontally),
                    verticalAlignment = Alignment.Top,
                ) {
                    if (followersCount != null) Stat("${formatCount(followersCount)}", stringResource(R.string.profile_followers))
                    if (followingCount != null) Stat("${formatCount(followingCount)}", stringResource(R.string.profile_following))
                    if (postsCount != null) Stat("${formatCount(postsCount)}", stringResource(R.string.profile_posts))
                }
            }

            Spacer(modifier = Modifier.height(14.dp))

            // A pending hand-raise → the accept/decline reply inline on the profile.
            if (showsAcceptCallout) {
                // The title is formatted with the resolved display name, so it never shows a raw
                // UUID.
                Callout(
                    title = stringResource(R.string.cylara_profile_wants_to_speak, name),
                    body = raisedTime,
                ) {
                    // Inline decline ("Keep listening") + accept ("Bring on stage").
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(10.dp),
                        verticalAlignment = Alignment.Top,
                    ) {
                        OutlinedButton(
                            onClick = onDecline,
                            modifier = Modifier.weight(1f),
                        ) {
                            // Both buttons share the row at weight 1f, so long translations
                            // ellipsize rather than wrap.
                            Text(stringResource(R.string.cylara_profile_decline), maxLines = 1, overflow = TextOverflow.Ellipsis)
                        }
                        Button(
                            onClick = onAccept,
                            modifier = Modifier.weight(1f),
                            colors = ButtonDefaults.buttonColors(
                                containerColor = acceptButtonBackground,
                                contentColor = AcceptContentColor,
                            ),
                        ) {
                            Text(stringResource(R.string.cylara_profile_bring_stage), maxLines = 1, overflow = TextOverflow.Ellipsis)
                        }
                    }
                }
                Spacer(modifier = Modifier.height(12.dp))
            } else if (showsWaitingCallout) {
                // The viewer's own pending request → status only (no accept/decline).
                Callout(
                    title = stringResource(R.string.cylara_profile_waiting_title),
                    body = stringResource(R.string.cylara_profile_waiting_body),
                ) {}
                Spacer(modifier = Modifier.height(12.dp))
            }

            // "Add Gift" is offered only for someone else who isn't a listener, and only when a gift target is
            // wired; with it, the toolbar buttons get tighter content padding.
            val giftAction = if (!isSelf && info.role != CylaRaRole.AUDIENCE) onSendGift else null
            // With three weighted buttons in one row, 8dp horizontal padding leaves room for the
            // labels; with one or two buttons the default padding is kept.
            val toolbarPadding = if (giftAction != null) {
                PaddingValues(horizontal = 8.dp)
            } else {
                ButtonDefaults.ContentPadding
            }

            // Toolbar — Follow (not on your own profile, grows) + Share Profile + optional Add Gift.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // On your own profile Follow is omitted, so Share Profile (and Add Gift, which is
                // never shown for self) takes the row alone.
                if (!isSelf) {
                    Button(
                        onClick = onFollow,
                        modifier = Modifier.weight(1f).height(44.dp),
                        shape = RoundedCornerShape(100.dp),
                        enabled = !isFollowBusy,
                        colors = ButtonDefaults.buttonColors(
                            containerColor = if (isFollowing) scheme.surfaceContainerHighest else scheme.primary,
                            contentColor = if (isFollowing) scheme.onSurface else scheme.onPrimary,
                        ),
                        contentPadding = toolbarPadding,
                    ) {
                        if (isFollowBusy) {
                            CircularProgressIndicator(
                                modifier = Modifier.size(18.dp),
                                strokeWidth = 2.dp,
                                color = scheme.onSurface,
                            )
                        } else {
                            // Three-state label: Follow → Following → Follow Back. "Follow Back" when the
                            // viewed person follows you but you don't follow them yet.
                            val followLabel = when {
                                // isFollowing is checked first, so a mutual follow reads
                                // "Following", not "Follow Back".
                                isFollowing -> R.string.profile_following
                                followsYou -> R.string.profile_follow_back
                                else -> R.string.profile_follow
                            }
                            Text(
                                text = stringResource(followLabel),
                                style = AppTypography.currentTypography().bodyMedium.copy(fontWeight = FontWeight.SemiBold),
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis,
                            )
                        }
                    }
                }
                OutlinedButton(
                    onClick = onShareProfile,
                    modifier = Modifier.weight(1f).height(44.dp),
                    shape = RoundedCornerShape(100.dp),
                    contentPadding = toolbarPadding,
                ) {
                    Text(
                        text = stringResource(R.string.cylara_profile_share_profile),
                        style = AppTypography.currentTypography().bodyMedium,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                }
                if (giftAction != null) {
                    OutlinedButton(
                        onClick = giftAction,
                        modifier = Modifier.weight(1f).height(44.dp),
                        shape = RoundedCornerShape(100.dp),
                        contentPadding = toolbarPadding,
                    ) {
                        Icon(
                            painter = painterResource(R.drawable.ic_gift_box_outline),
                            contentDescription = null,
                            modifier = Modifier.size(ButtonDefaults.IconSize),
                        )
                        Spacer(modifier = Modifier.size(ButtonDefaults.IconSpacing))
                        Text(
                            text = stringResource(R.string.cylara_profile_add_gift),
                            style = AppTypography.currentTypography().bodyMedium,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                        )
                    }
                }
            }

            // Moderation for a host or co-host acting on someone other than the host.
            if (viewerIsHostOrCohost && !isSelf && info.role != CylaRaRole.HOST) {
                // This whole block requires a host or co-host viewer, someone other than
                // themselves, and a target who is not the host. A co-host can therefore never act
                // on the host.
                Spacer(modifier = Modifier.height(8.dp))

                // Mute THIS person's mic: shown only when their mic is on and they're a speaker or co-host.
                val canMuteMic = info.isMicrophoneEnabled &&
                    (info.role == CylaRaRole.SPEAKER || info.role == CylaRaRole.COHOST)
                // A listener, or a speaker whose mic is already off, gets no mute action.
                if (canMuteMic) {
                    ActionRow(
                        iconRes = R.drawable.ic_mic_off,
                        label = stringResource(R.string.room_mute),
                        onClick = onMuteMic,
                    )
                }

                // Turn off THIS person's camera.
                if (canTurnOffCamera) {
                    ActionRow(
                        iconRes = R.drawable.ic_video_off,
                        label = stringResource(R.string.cylara_turn_off_their_camera),
                        onClick = onTurnOffCamera,
                    )
                }

                // Co-host promote / demote, host-only: promote a speaker, demote a co-host, nothing for listeners.
                if (viewerRole == CylaRaRole.HOST) {
                    // Only a host reaches this. A co-host viewer sees neither promote nor demote,
                    // even on another co-host.
                    when (info.role) {
                        CylaRaRole.SPEAKER -> ActionRow(
                            iconRes = R.drawable.ic_star,
                            label = stringResource(R.string.cylara_make_cohost),
                            onClick = onMakeCohost,
                        )
                        CylaRaRole.COHOST -> ActionRow(
                            iconRes = R.drawable.ic_star,
                            label = stringResource(R.string.cylara_remove_cohost),
                            onClick = onRemoveCohost,
                        )
                        else -> Unit
                    }
                }

                // Move a speaker to the audience; invite a listener to speak, unless the accept callout above
                // already handles their pending hand-raise.
                if (info.role == CylaRaRole.SPEAKER) {
                    // Shown to a host or co-host for any speaker, but never for a co-host; a
                    // co-host must first be demoted before being moved.
                    ActionRow(
                        iconRes = R.drawable.ic_pointer_down,
                        label = stringResource(R.string.room_move_to_audience),
                        onClick = onMoveToAudience,
                    )
                } else if (isAudience && !showsAcceptCallout) {
                    // A listener with a pending raise is handled by the callout's accept button,
                    // so offering Invite as well would duplicate that action.
                    ActionRow(
                        iconRes = R.drawable.ic_pointer_up,
                        label = stringResource(R.string.room_invite_to_speak),
                        onClick = onInviteToSpeak,
                    )
                }

                // Remove from room — destructive: the host removes anyone but the host; a co-host removes
                // listeners/speakers unless cohostAllowed is false.
                val coHostMaySeeRemove = viewerRole == CylaRaRole.HOST ||
                    (viewerRole == CylaRaRole.COHOST && info.role != CylaRaRole.COHOST && cohostAllowed != false)
                // The isSelf and HOST checks repeat the enclosing guard. A co-host can never
                // remove another co-host. A null cohostAllowed counts as allowed; only an explicit
                // false hides the action.
                val canRemoveFromRoom = !isSelf && info.role != CylaRaRole.HOST && coHostMaySeeRemove
                if (canRemoveFromRoom) {
                    ActionRow(
                        iconRes = R.drawable.ic_close_alt,
                        label = stringResource(R.string.room_remove_from_room),
                        onClick = onRemoveFromRoom,
                        tint = scheme.error,
                    )
                }
            }

            // Self-actions — step down when you're a speaker.
            if (isSelf && info.role == CylaRaRole.SPEAKER) {
                // Step down reuses onMoveToAudience, so the caller gets the same callback for a
                // self step-down as for moving someone else. Co-hosts and hosts get no step-down
                // here.
                Spacer(modifier = Modifier.height(8.dp))
                ActionRow(
                    iconRes = R.drawable.ic_pointer_down,
                    label = stringResource(R.string.room_step_down),
                    onClick = onMoveToAudience,
                )
            }
        }
    }
}

/** A small tinted status pill. */
@Composable
private fun Pill(text: String, color: Color) {
    // The background is the text color at 14% alpha, so each pill's fill always matches its label.
    Text(
        text = text,
        modifier = Modifier
            .clip(RoundedCornerShape(100))
            .background(color.copy(alpha = 0.14f))
            .padding(horizontal = 10.dp, vertical = 4.dp),
        color = color,
        style = AppTypography.currentTypography().labelSmall.copy(fontWeight = FontWeight.SemiBold),
    )
}

/** A bold count over a muted label (Followers / Following / Posts). */
@Composable
private fun Stat(value: String, label: String) {
    val scheme = MaterialTheme.colorScheme
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Text(
            text = value,
            color = scheme.onSurface,
            style = AppTypography.currentTypography().titleSmall.copy(fontWeight = FontWeight.SemiBold),
        )
        Text(
            text = label,
            color = scheme.onSurfaceVariant,
            style = AppTypography.currentTypography().bodySmall,
        )
    }
}

/**
 * A titled callout card behind an accent-tinted hairline — used for the inline "wants to speak" reply
 * (host, raised hand) and the viewer's own "waiting" status. [content] renders the optional action row(s);
 * an empty lambda renders a status-only card.
 */
@Composable
private fun Callout(
    title: String,
    body: String?,
    content: @Composable ColumnScope.() -> Unit,
) {
    // Both callout kinds use the hand-raise accent, so they are styled alike and differ only in
    // their title, body and buttons.
    val accent = handRaiseAccent
    val shape = RoundedCornerShape(16.dp)
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(shape)
            .background(accent.copy(alpha = 0.12f))
            .border(1.dp, accent.copy(alpha = 0.35f), shape)
            .padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Text(
                text = title,
                color = MaterialTheme.colorScheme.onSurface,
                style = AppTypography.currentTypography().titleSmall.copy(fontWeight = FontWeight.SemiBold),
            )
            if (body != null) {
                Text(
                    text = body,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = AppTypography.currentTypography().bodyMedium,
                )
            }
        }
        // An empty lambda emits no children, so spacedBy adds no trailing 8dp gap under a
        // status-only card.
        content()
    }
}

/** A clickable leading-icon + label action row (moderation actions and the self step-down). */
@Composable
private fun ActionRow(
    iconRes: Int,
    label: String,
    onClick: () -> Unit,
    tint: Color = MaterialTheme.colorScheme.onSurface,
) {
    val shape = RoundedCornerShape(12.dp)
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(shape)
            .clickable(onClick = onClick)
            .padding(horizontal = 4.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // The icon has no content description; the label Text carries the meaning for
        // accessibility.
        Icon(
            painter = painterResource(iconRes),
            contentDescription = null,
            tint = tint,
            modifier = Modifier.size(22.dp),
        )
        Text(
            text = label,
            color = tint,
            style = AppTypography.currentTypography().bodyMedium,
        )
    }
}

/**
 * Returns the first candidate that, once trimmed, is neither empty nor a raw UUID participant id, so a bare
 * id is never rendered as a name or handle. Returns null when no candidate is usable so the caller can pick
 * a label.
 */
private fun firstUsableName(vararg candidates: String?): String? = candidates.firstNotNullOfOrNull { raw ->
    raw?.trim()?.takeIf { it.isNotEmpty() && !it.matches(UuidPattern) }
}

/**
 * This exhaustive when has no else, so adding a role to CylaRaRole will fail to compile until
 * it gets a label here. Audience members are labelled as listeners.
 */
@Composable
private fun roleLabel(role: CylaRaRole): String = stringResource(
    when (role) {
        CylaRaRole.HOST -> R.string.cylara_role_host
        CylaRaRole.COHOST -> R.string.cylara_role_cohost
        CylaRaRole.SPEAKER -> R.string.cylara_role_speaker
        CylaRaRole.AUDIENCE -> R.string.cylara_role_listener
    },
)

/** The wall clock in milliseconds, ticking every second while composed (live waiting labels). */
@Composable
fun rememberNow(): State<Long> = produceState(System.currentTimeMillis()) {
    while (true) {
        delay(1_000)
        value = System.currentTimeMillis()
    }
}

/** How long a hand has been up: from its ISO [raisedTime] to [now]; null without a time. */
@Composable
private fun waitedLabel(raisedTime: String?, now: Long): String? {
    val raisedAt = raisedTime?.let { FeedDateFormatter.parseTimestamp(it) } ?: return null
    val resources = LocalContext.current.resources
    return when (val waited = FeedDateFormatter.toRelativeTime(now, raisedAt)) {
        is RelativeMinutes -> resources.getQuantityString(R.plurals.feed_age_minutes, waited.count, waited.count)
        is RelativeHours -> resources.getQuantityString(R.plurals.feed_age_hours, waited.count, waited.count)
        is RelativeDays -> resources.getQuantityString(R.plurals.feed_age_days, waited.count, waited.count)
        else -> stringResource(R.string.feed_just_now)
    }
}
