/*
 * Shows a dialog with the ingest details a broadcaster needs to stream from outside software: an
 * RTMP server URL and stream key and, when both a WHIP URL and a bearer token are given, a WHIP
 * alternative. RoomInfoDialog owns the selected-protocol state, an index where 0 is RTMP and 1 is
 * WHIP. It passes that index down to ProtocolTabs for highlighting and gets changes back through
 * the onSelect callback. The same index decides which pair of InfoField rows appears and which
 * guide variant StreamGuideSection draws. Each InfoField copies its value through a clipboard
 * lambda the dialog builds, and StreamGuideSection keeps its own expanded flag.
 */
package live.vync.features.livestream.components.molecules

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import live.social.R
import live.vync.core.theme.AppColors

/**
 * Labelled value row with a copy button. Masked values are shown as bullets.
 */
@Composable
private fun InfoField(label: String, value: String, onCopy: () -> Unit, masked: Boolean = false) {
    // The label sits 8 dp above the value box, and the box is a single row, so the value and the
    // copy button always share one line.
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(label, color = AppColors.White, fontWeight = FontWeight.Medium, style = MaterialTheme.typography.labelMedium)
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(8.dp))
                .background(AppColors.DeepNavy)
                .padding(12.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Masking swaps the whole value for a fixed run of 20 bullets, so a short, empty or
            // long secret looks the same on screen. Only the display changes; what reaches the
            // clipboard is decided by onCopy. weight(1f) gives this text all the width left after
            // the copy button, and maxLines 1 with an ellipsis keeps a long URL from pushing the
            // button out of the row.
            Text(
                text = if (masked) "\u2022".repeat(20) else value,
                color = AppColors.White,
                style = MaterialTheme.typography.bodyMedium,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier.weight(1f)
            )
            // Keeps a fixed gap between the truncated value and the copy button.
            Spacer(modifier = Modifier.width(8.dp))
            // The whole pill is the click target, not only the icon. clip is applied before
            // clickable, so the touch ripple follows the rounded corners.
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(4.dp))
                    .background(AppColors.Secondary.copy(alpha = 0.2f))
                    .clickable(onClick = onCopy)
                    .padding(horizontal = 8.dp, vertical = 4.dp)
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The content description reuses the copy string, so a screen reader announces
                    // the same word that is printed beside the icon.
                    Icon(
                        painter = painterResource(R.drawable.ic_copy),
                        contentDescription = stringResource(R.string.livestream_room_info_copy),
                        modifier = Modifier.size(14.dp),
                        tint = AppColors.Secondary
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    Text(
                        stringResource(R.string.livestream_room_info_copy),
                        color = AppColors.Secondary,
                        style = MaterialTheme.typography.labelSmall,
                        fontWeight = FontWeight.Bold
                    )
                }
            }
        }
    }
}

/**
 * Protocol tab button — RTMP or WHIP.
 */
@Composable
private fun ProtocolTab(
    label: String,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // animateColorAsState animates toward the new colour whenever selected flips, so switching
    // tabs fades the background instead of snapping. The label strings only name the animations
    // for tooling.
    val bgColor by animateColorAsState(
        targetValue = if (selected) AppColors.Secondary else Color.Transparent,
        label = "tabBg"
    )
    // The text colour animates in step with the background, from gray when unselected to white
    // when selected.
    val textColor by animateColorAsState(
        targetValue = if (selected) Color.White else Color.Gray,
        label = "tabText"
    )

    // The caller's modifier comes first, so the weight from ProtocolTabs sizes the tab before
    // clip, background and click are applied. The trailing padding adds only vertical space inside
    // the clickable area; the width comes from the weight.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(10.dp))
            .background(bgColor)
            .clickable(onClick = onClick)
            .padding(vertical = 10.dp),
        contentAlignment = Alignment.Center
    ) {
        // Selection is also shown by weight: the label is bold when selected and medium otherwise,
        // not only a different colour.
        Text(
            text = label,
            style = MaterialTheme.typography.labelLarge.copy(
                color = textColor,
                fontWeight = if (selected) FontWeight.Bold else FontWeight.Medium
            )
        )
    }
}

/**
 * RTMP / WHIP toggle tabs for switching between streaming protocols.
 */
@Composable
private fun ProtocolTabs(
    selectedIndex: Int,
    onSelect: (Int) -> Unit
) {
    // This row draws the dark track. Because each tab has weight(1f), the two tabs split the width
    // evenly and the selected pill covers exactly half of it.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(10.dp))
            .background(AppColors.DeepNavy),
        horizontalArrangement = Arrangement.SpaceEvenly
    ) {
        // Index 0 must stay RTMP. RoomInfoDialog shows the RTMP fields only when the index is 0
        // and shows the WHIP fields for any other value.
        ProtocolTab(
            label = "RTMP",
            selected = selectedIndex == 0,
            onClick = { onSelect(0) },
            modifier = Modifier.weight(1f)
        )
        // Index 1 must stay WHIP, because StreamGuideSection picks its WHIP variant by checking
        // protocolIndex == 1.
        ProtocolTab(
            label = "WHIP",
            selected = selectedIndex == 1,
            onClick = { onSelect(1) },
            modifier = Modifier.weight(1f)
        )
    }
}

/**
 * whipUrl and bearerToken default to empty strings, which hides the tabs. A caller without WHIP
 * details therefore only needs to pass the RTMP values and onDismiss.
 */
@Composable
fun RoomInfoDialog(
    rtmpUrl: String,
    streamKey: String,
    whipUrl: String = "",
    bearerToken: String = "",
    onDismiss: () -> Unit
) {
    // The clipboard is read once from the composition local, and every copy lambda below captures
    // it.
    val clipboard = LocalClipboardManager.current
    // isNotBlank treats a whitespace-only value as missing, and both values are required. For
    // example, a WHIP URL with a blank token still hides the tabs.
    val hasWhip = whipUrl.isNotBlank() && bearerToken.isNotBlank()
    // remember keeps the selection across recompositions, but it returns to 0 whenever the dialog
    // leaves composition and comes back. Only the tabs change this value, so the RTMP view is what
    // shows when the tabs are hidden.
    var protocolIndex by remember { mutableIntStateOf(0) }

    // Dialog calls onDismiss on a back press or an outside tap. It does not hide itself; the
    // caller must stop composing RoomInfoDialog.
    Dialog(onDismissRequest = onDismiss) {
        // verticalScroll comes after padding, so the 24 dp inset stays fixed while the content
        // scrolls inside it. Scrolling matters once the guide section is expanded on short
        // screens.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(16.dp))
                .background(AppColors.Black)
                .padding(24.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Header
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    stringResource(R.string.livestream_room_info_title),
                    style = MaterialTheme.typography.titleLarge.copy(
                        color = AppColors.White,
                        fontWeight = FontWeight.Bold
                    )
                )
                IconButton(onClick = onDismiss) {
                }
            }

            Text(
                stringResource(R.string.livestream_room_info_description),
                color = Color.Gray,
                style = MaterialTheme.typography.bodyMedium
            )

            // ── Protocol tabs (RTMP / WHIP) ──────────────────
            // Only shown if WHIP info is available.
            if (hasWhip) {
                // onSelect writes straight into protocolIndex. That recomposes both the field
                // block and the guide below with the new protocol.
                ProtocolTabs(
                    selectedIndex = protocolIndex,
                    onSelect = { protocolIndex = it }
                )
            }

            // ── RTMP fields (default view) ───────────────────
            if (protocolIndex == 0) {
                // The RTMP server URL is shown in full, and its copy lambda puts the unchanged
                // rtmpUrl on the clipboard.
                InfoField(
                    label = stringResource(R.string.livestream_room_info_server_url),
                    value = rtmpUrl,
                    onCopy = {
                        clipboard.setText(androidx.compose.ui.text.AnnotatedString(rtmpUrl))
                    }
                )
                // The stream key is masked on screen, but its copy lambda still places the real
                // key on the clipboard.
                InfoField(
                    label = stringResource(R.string.livestream_room_info_stream_key),
                    value = streamKey,
                    onCopy = {
                        clipboard.setText(androidx.compose.ui.text.AnnotatedString(streamKey))
                    },
                    masked = true
                )
            } else {
                // ── WHIP fields ───────────────────────────────
                // The token is appended to the WHIP URL as a path segment when present.
                val whipDisplayUrl = if (bearerToken.isNotBlank()) "$whipUrl/$bearerToken" else whipUrl
                // Both the shown and the copied value are whipDisplayUrl, built just above. With
                // whipUrl "srv/whip" and token "t1" it becomes "srv/whip/t1"; with a blank token
                // it stays equal to whipUrl.
                InfoField(
                    label = stringResource(R.string.livestream_room_info_whip_server_url),
                    value = whipDisplayUrl,
                    onCopy = {
                        clipboard.setText(androidx.compose.ui.text.AnnotatedString(whipDisplayUrl))
                    }
                )
                // The bearer token is masked on screen, and copying yields the bare token without
                // the URL prefix.
                InfoField(
                    label = stringResource(R.string.livestream_room_info_whip_bearer_token),
                    value = bearerToken,
                    onCopy = {
                        clipboard.setText(androidx.compose.ui.text.AnnotatedString(bearerToken))
                    },
                    masked = true
                )
                // This hint row exists only in the WHIP branch and sits on the secondary colour at
                // 10% alpha to set it apart from the fields.
                Row(
                    modifier = Modifier
                        .clip(RoundedCornerShape(8.dp))
                        .background(AppColors.Secondary.copy(alpha = 0.1f))
                        .padding(horizontal = 12.dp, vertical = 8.dp),
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The glyph gets an explicit 14 sp size rather than a typography style, so it
                    // stays the same size if the theme's text styles change.
                    Text("\u26A1", fontSize = 14.sp)
                    Text(
                        text = stringResource(R.string.livestream_room_info_whip_latency_hint),
                        color = AppColors.Secondary,
                        style = MaterialTheme.typography.bodySmall
                    )
                }
            }

            // ── Stream guide (collapsible) ────────────────────
            StreamGuideSection(isWhip = protocolIndex == 1)
        }
    }
}

/**
 * Collapsible section showing platform-specific stream setup instructions.
 *
 * Default: collapsed. Tap header to expand/collapse.
 * Supports both RTMP and WHIP guide variants.
 */
@Composable
private fun StreamGuideSection(isWhip: Boolean = false) {
    // The expanded flag is local to this section and starts collapsed. StreamGuideSection stays at
    // the same position in the dialog when only isWhip changes, so switching protocol tabs keeps
    // it open or closed as it was.
    var expanded by remember { mutableStateOf(false) }

    // Spaces the clickable header 12 dp from the body when the body is shown.
    Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
        // ── Clickable header row ──
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { expanded = !expanded },
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The title is part of the clickable header row, so tapping the title also toggles the
            // body.
            Text(
                stringResource(R.string.livestream_room_info_guide_title),
                style = MaterialTheme.typography.titleMedium.copy(
                    color = AppColors.White,
                    fontWeight = FontWeight.Bold
                )
            )
            // The indicator is one of two text characters chosen by expanded. Because it is text
            // rather than an icon, it follows the bodyMedium style and the white colour set here.
            Text(
                text = if (expanded) "\u25BC" else "\u25B6",
                color = AppColors.White,
                style = MaterialTheme.typography.bodyMedium
            )
        }

        // ── Expandable content ──
        if (expanded) {
            // The body is composed only while expanded, so its string resources are not loaded
            // while the section is collapsed.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(8.dp))
                    .background(AppColors.DeepNavy)
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                // The WHIP variant has five steps. The RTMP variant has six steps plus an extra
                // block after a divider. Both start with the same section title resource.
                if (isWhip) {
                    // ── WHIP guide ──
                    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                        Text(
                            stringResource(R.string.livestream_room_info_guide_obs_title),
                            style = MaterialTheme.typography.titleSmall.copy(
                                color = AppColors.Secondary,
                                fontWeight = FontWeight.Bold
                            )
                        )
                        // Each step is a separate Text in a fixed order. Adding a step needs a new
                        // string resource and a new line here.
                        Text(stringResource(R.string.livestream_room_info_guide_whip_step1), color = AppColors.White, style = MaterialTheme.typography.bodySmall)
                        Text(stringResource(R.string.livestream_room_info_guide_whip_step2), color = AppColors.White, style = MaterialTheme.typography.bodySmall)
                        Text(stringResource(R.string.livestream_room_info_guide_whip_step3), color = AppColors.White, style = MaterialTheme.typography.bodySmall)
                        Text(stringResource(R.string.livestream_room_info_guide_whip_step4), color = AppColors.White, style = MaterialTheme.typography.bodySmall)
                        Text(stringResource(R.string.livestream_room_info_guide_whip_step5), color = AppColors.White, style = MaterialTheme.typography.bodySmall)
                    }
                } else {
                    // ── RTMP guide (default) ──
                    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                        Text(
                            stringResource(R.string.livestream_room_info_guide_obs_title),
                            style = MaterialTheme.typography.titleSmall.copy(
                                color = AppColors.Secondary,
                                fontWeight = FontWeight.Bold
                            )
                        )
                        // The RTMP steps follow the same pattern as the WHIP ones: one resource
                        // per line, shown in resource-number order.
                        Text(stringResource(R.string.livestream_room_info_guide_obs_step1), color = AppColors.White, style = MaterialTheme.typography.bodySmall)
                        Text(stringResource(R.string.livestream_room_info_guide_obs_step2), color = AppColors.White, style = MaterialTheme.typography.bodySmall)
                        Text(stringResource(R.string.livestream_room_info_guide_obs_step3), color = AppColors.White, style = MaterialTheme.typography.bodySmall)
                        Text(stringResource(R.string.livestream_room_info_guide_obs_step4), color = AppColors.White, style = MaterialTheme.typography.bodySmall)
                        Text(stringResource(R.string.livestream_room_info_guide_obs_step5), color = AppColors.White, style = MaterialTheme.typography.bodySmall)
                        Text(stringResource(R.string.livestream_room_info_guide_obs_step6), color = AppColors.White, style = MaterialTheme.typography.bodySmall)
                    }
                    // The divider is a 1 dp box in DeepNavy at half alpha, drawn over the DeepNavy
                    // body. The parent's 16 dp spacing places it evenly between the two groups.
                    Box(modifier = Modifier.fillMaxWidth().height(1.dp).background(AppColors.DeepNavy.copy(alpha = 0.5f)))
                    // This block appears only in the RTMP variant and holds a title plus a single
                    // description paragraph.
                    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                        Text(
                            stringResource(R.string.livestream_room_info_guide_other_title),
                            style = MaterialTheme.typography.titleSmall.copy(
                                color = AppColors.Secondary,
                                fontWeight = FontWeight.Bold
                            )
                        )
                        // Unlike the numbered steps above, this is one string resource, so any
                        // multi-line text must live inside that resource.
                        Text(stringResource(R.string.livestream_room_info_guide_other_description), color = AppColors.White, style = MaterialTheme.typography.bodySmall)
                    }
                }
            }
        }
    }
}
