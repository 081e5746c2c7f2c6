/*
 * Renders the purchase confirmation sheet for a rewards shop item. BuySheet reads everything from
 * BuySheetState plus the submitting flag and reports back only through its three callbacks, so the
 * caller owns the colour selection, the submission and whether the sheet is shown. For the aura
 * ring item it adds AuraPicker, which sends the chosen colour's enum name to onAuraSelected. It
 * also adds RingEndsWarning, shown when that choice differs from the colour of the ring already
 * owned. An error line, a confirm button that turns into a spinner, and a cancel button complete
 * the sheet.
 */
package live.vync.features.rewards.v2.shop

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Check
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import app.cover.VyncModalSheet
import app.rewards.model.AuraColor
import app.rewards.model.ItemCode

import live.social.R
import live.vync.core.media.components.ComposeHelpers
import live.vync.core.theme.AppTypography
import live.vync.core.ui.components.ColorTokens

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BuySheet(
    state: BuySheetState,
    submitting: Boolean,
    onAuraSelected: (String) -> Unit,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    val item = state.item
    // The item's display name for the title, looked up by its code; a code with no name resource
    // yields an empty string, so the title still renders.
    val cost = itemNameRes(item.code)?.let { stringResource(it) } ?: ""
    // The price both picks the plural form and fills in the number, so a price of 1 and a price of
    // 5 use different wording; the same text appears in the cost line and in the confirm label.
    val points =
        pluralStringResource(
            R.plurals.rewards_v2_points,
            item.price,
            item.price,
        )
    // Only the aura ring needs a colour; every other item skips the picker, the warning and the
    // colour check on confirm.
    val needsColour = item.code == ItemCode.AURA_RING
    // Choosing a colour other than the current ring's ends that ring.
    val ringEndsColour =
        item.owned?.auraColor?.takeIf {
            // Yields the owned colour only when a colour is chosen and it differs: owned X with
            // chosen Y gives X, and chosen X gives null; no owned item, no owned colour or no
            // choice also gives null.
            needsColour && state.auraColor != null && state.auraColor != it
        }
    // Confirm stays off while submitting, which blocks a second tap, and for the ring until a
    // colour is picked. For example, a ring with no colour chosen is disabled, while a non-ring
    // item that is not submitting is enabled.
    val confirmEnabled = !submitting && (!needsColour || state.auraColor != null)
    // Both the sheet's own dismissal and the Cancel button go to onDismiss.
    VyncModalSheet(onDismiss = onDismiss) {
        Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(start = 24.dp, end = 24.dp, bottom = 24.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(R.string.rewards_v2_buy_sheet_title, cost),
                style =
                    AppTypography.currentTypography().titleLarge.copy(
                        fontWeight = FontWeight.Bold,
                    ),
                color = MaterialTheme.colorScheme.onSurface,
            )
            Text(
                text = stringResource(R.string.rewards_v2_buy_sheet_cost, points),
                style = AppTypography.currentTypography().bodyLarge,
                color = MaterialTheme.colorScheme.onSurface,
            )
            // The duration line appears only when durationNameRes has a string for item.lasts;
            // otherwise nothing takes its place.
            durationNameRes(item.lasts)?.let { lasts ->
                Text(
                    text = stringResource(lasts),
                    style = AppTypography.currentTypography().bodyMedium,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
            if (needsColour) {
                ComposeHelpers.addSpacerSize(4f, Modifier)
                Text(
                    text = stringResource(R.string.rewards_v2_buy_choose_colour),
                    style =
                        AppTypography.currentTypography().labelLarge.copy(
                            fontWeight = FontWeight.SemiBold,
                        ),
                    color = MaterialTheme.colorScheme.onSurface,
                )
                // Picker taps are ignored while submitting, matching the disabled confirm button.
                AuraPicker(
                    selected = state.auraColor,
                    enabled = !submitting,
                    onSelect = onAuraSelected,
                )
                // The danger warning fires only when it's true:
                // buying the colour already worn is no warning.
                if (ringEndsColour != null) {
                    RingEndsWarning(ringEndsColour)
                }
            }
            // A refusal takes precedence over a failure message.
            val error =
                when {
                    state.refusal != null -> stringResource(refusalNameRes(state.refusal))
                    // failureMessage holds a string resource id, which is resolved here rather
                    // than shown as raw text.
                    state.failureMessage != null -> stringResource(state.failureMessage!!)
                    else -> null
                }
            error?.let {
                Text(
                    text = it,
                    style = AppTypography.currentTypography().bodyMedium,
                    color = MaterialTheme.colorScheme.error,
                )
            }
            ComposeHelpers.addSpacerSize(8f, Modifier)
            Button(
                onClick = onConfirm,
                enabled = confirmEnabled,
                modifier = Modifier.fillMaxWidth().heightIn(min = 48.dp),
            ) {
                // Spinner while the purchase is being submitted.
                if (submitting) {
                    // The spinner replaces the label. Because confirmEnabled already includes
                    // !submitting, the button cannot fire again while it spins.
                    CircularProgressIndicator(
                        modifier = Modifier.size(18.dp),
                        strokeWidth = 2.dp,
                    )
                } else {
                    Text(stringResource(R.string.rewards_v2_buy_confirm, points))
                }
            }
            TextButton(
                onClick = onDismiss,
                modifier = Modifier.fillMaxWidth().heightIn(min = 48.dp),
            ) {
                Text(stringResource(R.string.rewards_v2_cancel))
            }
        }
    }
}

/** Filled colour discs in a row; the selected one gets an outline
 * and a check mark. Each disc carries the colour's name for
 * accessibility. */
@Composable
private fun AuraPicker(
    selected: AuraColor?,
    enabled: Boolean,
    onSelect: (String) -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth().selectableGroup(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
    ) {
        // UNKNOWN is left out, so it can never be chosen; the other entries keep the enum's
        // declared order and are spread edge to edge by SpaceBetween. onSelect receives the
        // constant's name rather than the AuraColor itself, so the caller must map the string
        // back.
        AuraColor.entries.filterNot { it == AuraColor.UNKNOWN }.forEach { colour ->
            val name = auraNameRes(colour)?.let { stringResource(it) } ?: ""
            // selected may be null, in which case no disc matches and none shows the outline or
            // the check.
            val selectedThis = colour == selected
            // The outer 48dp circle is the touch target and carries the radio role and the
            // colour's name; the 36dp disc inside is only visual.
            Box(
                modifier =
                    Modifier
                        .size(48.dp)
                        .clip(CircleShape)
                        .selectable(
                            selected = selectedThis,
                            enabled = enabled,
                            role = Role.RadioButton,
                            onClick = { onSelect(colour.name) },
                        )
                        .semantics { contentDescription = name },
                contentAlignment = Alignment.Center,
            ) {
                Box(
                    modifier =
                        Modifier
                            .size(36.dp)
                            .clip(CircleShape)
                            .background(ColorTokens.colorFor(colour))
                            .then(
                                if (selectedThis) {
                                    // The border is drawn over the clipped disc's own fill, so the
                                    // outline stays inside the 36dp circle.
                                    Modifier.border(3.dp, MaterialTheme.colorScheme.onSurface, CircleShape)
                                } else {
                                    Modifier
                                },
                            ),
                    contentAlignment = Alignment.Center,
                ) {
                    if (selectedThis) {
                        // There is no description here because the outer box already announces the
                        // name and its selectable modifier reports the selected state.
                        Icon(
                            imageVector = Icons.Rounded.Check,
                            contentDescription = null,
                            tint = Color.White,
                        )
                    }
                }
            }
        }
    }
}

/** Warns that buying another colour ends the ring of [colour]. */
@Composable
private fun RingEndsWarning(colour: AuraColor) {
    // Null when the colour has no name resource, which switches the first line to the generic
    // wording below.
    val name = auraNameRes(colour)?.let { stringResource(it) }
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Text(
            text =
                if (name != null) {
                    stringResource(R.string.rewards_v2_buy_ring_ends, name)
                } else {
                    stringResource(R.string.rewards_v2_buy_current_ring_ends)
                },
            style =
                AppTypography.currentTypography().bodyMedium.copy(
                    fontWeight = FontWeight.SemiBold,
                ),
            color = MaterialTheme.colorScheme.error,
        )
        // This line is shown in every case, whether or not the colour has a name.
        Text(
            text = stringResource(R.string.rewards_v2_buy_ring_days_lost),
            style = AppTypography.currentTypography().bodySmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }
}
