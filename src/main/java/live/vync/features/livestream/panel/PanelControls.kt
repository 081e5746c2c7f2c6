/*
 * Builds the panel control widgets for a livestream: the composer's row of action buttons, an exit
 * chip that opens a role-dependent menu, and a hands-up button with a count badge. Each composable
 * reports taps only through the lambdas it is given. The visible buttons and their icons and
 * descriptions come from the PanelControls flags, the PanelRole and the mic and camera states the
 * caller passes in. The only state kept here is whether the exit menu is open.
 */
package live.vync.features.livestream.panel

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import live.social.R
import live.vync.core.theme.AppTypography
import live.vync.features.livestream.battle.ui.ChipHeight
import live.vync.features.livestream.components.molecules.RailButton
import live.vync.features.livestream.components.molecules.LivestreamDimens
import modifiers.roundedCorners

/**
 * Semi-transparent black at 45% alpha, used as the background of both the hand-raised chip and the
 * exit chip.
 */
private val scrimColor = Color.Black.copy(alpha = 0.45f)

/**
 * Badge colours, used only by the count badge in PanelHandsButton.
 */
private val badgeBackgroundColor = Color(0xFFEF9F27)
private val badgeTextColor = Color(0xFF2A1A00)

/**
 * The composer's control row: raise hand, the hand-raised chip and the mic/camera toggles as enabled by [controls],
 * followed by the gift button, which is always shown.
 */
@Composable
fun PanelComposerButtons(
    controls: PanelControls,
    micEnabled: Boolean,
    cameraEnabled: Boolean,
    onRaiseHand: () -> Unit,
    onMicClick: () -> Unit,
    onCameraClick: () -> Unit,
    onGiftClick: () -> Unit,
    modifier: Modifier = Modifier,
    giftModifier: Modifier = Modifier
) {
    // List order is the left-to-right order in the Row. GIFT is appended unconditionally, so the
    // row is never empty. For example, raiseHand=false, handUp=true and micAndCamera=true give
    // HAND_RAISED, MIC, CAMERA, GIFT. The flags are independent, so raiseHand and handUp can both
    // be true and show both items.
    val actions = buildList {
        if (controls.raiseHand) add(PanelAction.RAISE_HAND)
        if (controls.handUp) add(PanelAction.HAND_RAISED)
        if (controls.micAndCamera) {
            add(PanelAction.MIC)
            add(PanelAction.CAMERA)
        }
        add(PanelAction.GIFT)
    }
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        actions.forEach { action ->
            when (action) {
                PanelAction.RAISE_HAND -> RailButton(
                    iconRes = R.drawable.ic_pointer_up,
                    description = stringResource(R.string.room_raise_hand),
                    onClick = onRaiseHand
                )

                // The hand-raised chip is a status label with no click handler.
                PanelAction.HAND_RAISED -> {
                    val label = stringResource(R.string.cylara_hand_raised)
                    // clearAndSetSemantics replaces the children's semantics with the one label,
                    // so a screen reader announces the chip once instead of reading the icon and
                    // the text separately.
                    Row(
                        modifier = Modifier
                            .roundedCorners(100)
                            .background(scrimColor)
                            .padding(horizontal = 10.dp, vertical = 8.dp)
                            .clearAndSetSemantics { contentDescription = label },
                        horizontalArrangement = Arrangement.spacedBy(6.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Icon(
                            painter = painterResource(R.drawable.ic_pointer_up),
                            contentDescription = null,
                            tint = Color.White,
                            modifier = Modifier.size(16.dp)
                        )
                        Text(
                            text = label,
                            color = Color.White,
                            maxLines = 1,
                            style = AppTypography.currentTypography().bodySmall.copy(
                                fontWeight = FontWeight.SemiBold
                            )
                        )
                    }
                }

                // The icon shows the current mic state, while the description names the action a
                // tap would take. When micEnabled is true, the icon is ic_mic and the description
                // is the mute string.
                PanelAction.MIC -> RailButton(
                    iconRes = if (micEnabled) R.drawable.ic_mic else R.drawable.ic_mic_off,
                    description = stringResource(
                        if (micEnabled) R.string.livestream_mute_mic else R.string.livestream_unmute_mic
                    ),
                    onClick = onMicClick
                )

                // Follows the same pattern as MIC. When cameraEnabled is true, the icon is
                // ic_video and the description is the turn-off string.
                PanelAction.CAMERA -> RailButton(
                    iconRes = if (cameraEnabled) R.drawable.ic_video else R.drawable.ic_video_off,
                    description = stringResource(
                        if (cameraEnabled) R.string.cylara_camera_turn_off else R.string.cylara_camera_turn_on
                    ),
                    onClick = onCameraClick
                )

                // Only the gift button gets the caller's giftModifier, an explicit size, a 30dp
                // icon and a transparent button colour. The other buttons use RailButton's
                // defaults for these.
                PanelAction.GIFT -> RailButton(
                    iconRes = R.drawable.ic_gift_box,
                    description = stringResource(R.string.livestream_send_gift),
                    onClick = onGiftClick,
                    modifier = giftModifier,
                    size = LivestreamDimens.buttonSize,
                    iconSize = 30.dp,
                    buttonColor = Color.Transparent
                )
            }
        }
    }
}

/**
 * The exit chip. Tapping it opens a menu with the exit actions available for [role]; the chip's content
 * description is taken from the last of them.
 */
@Composable
fun PanelExitButton(
    role: PanelRole,
    onEndStream: () -> Unit,
    onLeavePanel: () -> Unit,
    onLeaveRoom: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The order of this list is the order of the menu items. Cohosts and panellists get two exits,
    // while hosts and viewers get one.
    val tabs = when (role) {
        PanelRole.HOST -> listOf(LivestreamPanelTab.END_STREAM)
        PanelRole.COHOST, PanelRole.PANELLIST -> listOf(LivestreamPanelTab.LEAVE_PANEL, LivestreamPanelTab.LEAVE_ROOM)
        PanelRole.VIEWER -> listOf(LivestreamPanelTab.LEAVE_ROOM)
    }
    // The last tab is LEAVE_ROOM for every role except HOST, where it is END_STREAM, despite the
    // variable's name.
    val leaveRoom = tabs.last()
    val exitContentDescription = stringResource(
        when (leaveRoom) {
            LivestreamPanelTab.END_STREAM -> R.string.livestream_end_stream
            LivestreamPanelTab.LEAVE_PANEL -> R.string.panel_leave_panel
            LivestreamPanelTab.LEAVE_ROOM -> R.string.livestream_leave_room
        }
    )
    // Menu open flag. It survives recomposition but resets to closed if this composable leaves the
    // composition.
    var expanded by remember { mutableStateOf(false) }

    // The outer Box holds both the chip and the DropdownMenu, so the menu is positioned relative
    // to the chip.
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        // A tap only opens the menu. No exit action runs until a menu item is chosen.
        Box(
            modifier = Modifier
                .size(ChipHeight)
                .roundedCorners(999)
                .background(scrimColor)
                .clickable { expanded = true }
                .semantics { contentDescription = exitContentDescription },
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(R.drawable.ic_leave),
                contentDescription = null,
                colorFilter = ColorFilter.tint(Color.White),
                modifier = Modifier.size(16.dp)
            )
        }

        // Dismissing the menu, for example by tapping outside it, only closes it and calls none of
        // the exit callbacks.
        DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
            // Each item's onClick closes the menu first and then calls the callback matching its
            // tab, so the menu is closed whichever action runs.
            tabs.forEach { tab ->
                DropdownMenuItem(
                    text = {
                        Text(
                            stringResource(
                                when (tab) {
                                    LivestreamPanelTab.END_STREAM -> R.string.livestream_end_stream
                                    LivestreamPanelTab.LEAVE_PANEL -> R.string.panel_leave_panel
                                    LivestreamPanelTab.LEAVE_ROOM -> R.string.livestream_leave_room
                                }
                            )
                        )
                    },
                    onClick = {
                        expanded = false
                        when (tab) {
                            LivestreamPanelTab.END_STREAM -> onEndStream()
                            LivestreamPanelTab.LEAVE_PANEL -> onLeavePanel()
                            LivestreamPanelTab.LEAVE_ROOM -> onLeaveRoom()
                        }
                    }
                )
            }
        }
    }
}

/** Hands-up button with a count badge; counts above 99 are shown as "99+". */
@Composable
fun PanelHandsButton(count: Int, onClick: () -> Unit, modifier: Modifier = Modifier) {
    // The Box lets the badge be aligned to the button's top-right corner.
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        // The accessible description is built from the count formatted into the string, including
        // when the count is 0.
        RailButton(
            iconRes = R.drawable.ic_pointer_up,
            description = stringResource(R.string.cylara_people_hands_up, count),
            onClick = onClick
        )
        // The badge is hidden when the count is zero or negative.
        if (count > 0) {
            // Counts above 99 are capped, so 150 shows "99+" and 7 shows "7". The offset moves the
            // badge 4dp right and 4dp up past the corner. Its semantics are cleared because the
            // button's description already carries the count, which would otherwise be announced
            // twice.
            Text(
                text = if (count > 99) "99+" else count.toString(),
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .offset(x = 4.dp, y = (-4).dp)
                    .roundedCorners(100)
                    .background(badgeBackgroundColor)
                    .padding(horizontal = 5.dp, vertical = 1.dp)
                    .clearAndSetSemantics { },
                color = badgeTextColor,
                maxLines = 1,
                style = AppTypography.currentTypography().labelSmall.copy(fontWeight = FontWeight.Bold)
            )
        }
    }
}
