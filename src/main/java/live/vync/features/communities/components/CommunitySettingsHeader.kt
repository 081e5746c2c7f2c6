/*
 * Renders a community header card in Compose: a bordered, clipped column whose inner box can layer
 * a cropped cover photo and a translucent gradient beneath the identity row, the description and a
 * chip row. The header calls summaryLine to join visibility, a compact member count and an
 * optional role into one line, and calls chipsFor to build category, private and NSFW chips in
 * that order. Both helpers read string resources, so they are composable and may only run during
 * composition. Visibility is compared with the literal "private", and any other value, including
 * null, counts as public.
 */
@file:JvmName("CommunitySettingsHeaderKt")

package live.vync.features.communities.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage

import java.util.Locale

import app.feed.reports.CommunityRole

import live.social.R
import live.vync.core.theme.AppDimens
import live.vync.core.theme.AppTypography
import live.vync.core.theme.LocalThemeColor
import live.vync.features.cylara.components.molecules.getBodyMediumTextStyle
import live.vync.features.profile.models.Community

/**
 * Community header card.
 *
 * Layout: an optional cover image with a gradient overlay behind a [Community]
 * identity row (avatar + name + summary line), the description, and a row of
 * chips that surfaces category, visibility, and content rating. Individual
 * chips are hidden when the underlying field is null/blank.
 */
@Composable
fun CommunitySettingsHeader(
    community: Community,
    role: CommunityRole?,
    modifier: Modifier = Modifier,
) {
    // The same shape is used for the clip and the border, so the border follows the clipped
    // corners.
    val shape = CommunitySettingsCards.cardShape
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = AppDimens.cornerRadius)
            .clip(shape)
            .background(MaterialTheme.colorScheme.background)
            .border(1.dp, LocalThemeColor.current, shape),
    ) {
        // Cover image and gradient fill the box behind the card content; both
        // are skipped when no cover is present. The gradient keeps text
        // contrast over the photo.
        Box {
            // A blank cover string is treated as absent, so neither the image nor the gradient is
            // drawn for it.
            val cover = community.cover?.takeIf { it.isNotBlank() }
            if (cover != null) {
                // matchParentSize takes the box size measured from the content column, so the
                // photo never makes the card taller.
                AsyncImage(
                    model = cover,
                    contentDescription = null,
                    contentScale = ContentScale.Crop,
                    modifier = Modifier.matchParentSize(),
                )
                // The gradient is declared after the image so it draws on top, and its alpha rises
                // from 0.78 at the top to 0.96 at the bottom, so more of the photo shows near the
                // top.
                Box(
                    modifier = Modifier
                        .matchParentSize()
                        .background(
                            Brush.verticalGradient(
                                0f to MaterialTheme.colorScheme.background.copy(alpha = 0.78f),
                                1f to MaterialTheme.colorScheme.background.copy(alpha = 0.96f),
                            ),
                        ),
                )
            }

            // This column is declared last in the box, so it draws above the cover layers and is
            // the only child that decides the box size.
            Column(
                modifier = Modifier.padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    // The surfaceVariant fill stays visible wherever the avatar image draws
                    // nothing.
                    Box(
                        modifier = Modifier
                            .size(56.dp)
                            .clip(RoundedCornerShape(16.dp))
                            .background(MaterialTheme.colorScheme.surfaceVariant)
                            .border(
                                1.dp,
                                LocalThemeColor.current,
                                RoundedCornerShape(16.dp),
                            ),
                    ) {
                        // The avatar model is passed through unchecked, unlike the cover, which is
                        // filtered for blank strings.
                        AsyncImage(
                            model = community.image,
                            contentDescription = null,
                            modifier = Modifier.fillMaxSize(),
                            contentScale = ContentScale.Crop,
                        )
                    }

                    Column(
                        verticalArrangement = Arrangement.spacedBy(2.dp),
                    ) {
                        Text(
                            text = community.name,
                            style = AppTypography.currentTypography().titleMedium.copy(
                                fontWeight = FontWeight.Bold,
                            ),
                            color = MaterialTheme.colorScheme.onBackground,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                        )
                        // The summary is kept to one ellipsized line, so a long role or member
                        // label truncates instead of wrapping.
                        Text(
                            text = summaryLine(community, role),
                            style = AppTypography.currentTypography().bodySmall,
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                        )
                    }
                }

                // The description appears only when it is non-blank, and it is capped at three
                // lines.
                community.description
                    ?.takeIf { it.isNotBlank() }
                    ?.let { desc ->
                        Text(
                            text = desc,
                            style = getBodyMediumTextStyle(),
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            maxLines = 3,
                            overflow = TextOverflow.Ellipsis,
                        )
                    }

                // When the list is empty the whole row is skipped, so the column adds no extra
                // 12dp spacing for it.
                val chips = chipsFor(community)
                if (chips.isNotEmpty()) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.Top,
                    ) {
                        chips.forEach { chip ->
                            CommunitySettingsCards.SettingsChip(
                                label = chip.label,
                                color = if (chip.isWarning) {
                                    // Only chips flagged as warnings use the error color, and
                                    // chipsFor flags only the NSFW chip.
                                    MaterialTheme.colorScheme.error
                                } else {
                                    LocalThemeColor.current
                                },
                            )
                        }
                    }
                }
            }
        }
    }
}

@Composable
private fun summaryLine(community: Community, role: CommunityRole?): String {
    // This uses the same string as the private chip, so a private community shows that label in
    // both places.
    val visibility = if (community.visibility == "private") {
        stringResource(R.string.community_settings_chip_private)
    } else {
        stringResource(R.string.community_settings_public)
    }
    // memberCount is preferred and followersCount is the fallback; if both are null the count
    // shows as "-".
    val members = community.memberCount ?: community.followersCount
    val formattedMembers = members?.let { m ->
        when {
            // Locale.US forces a period as the decimal point, which removeSuffix relies on:
            // 1_500_000 gives "1.5M", and 2_000_000 formats as "2.0", which becomes "2M".
            m >= 1_000_000 -> String.format(Locale.US, "%.1f", m / 1_000_000.0).removeSuffix(".0") + "M"
            // For example, 12_340 gives 12.34, which formats as "12.3K", and 5_000 gives "5.0",
            // which becomes "5K"; counts below 1,000 are printed as they are.
            m >= 1_000 -> String.format(Locale.US, "%.1f", m / 1_000.0).removeSuffix(".0") + "K"
            else -> m.toString()
        }
    } ?: "-"
    // The formatted count is inserted into the members template resource rather than joined with
    // its own text.
    val membersPart = stringResource(
        R.string.community_settings_members_count,
        formattedMembers,
    )
    // Only owners and moderators get a role part; any other role or a null role yields null.
    val rolePart = when (role) {
        CommunityRole.OWNER -> stringResource(R.string.community_roles_owner)
        CommunityRole.MODERATOR -> stringResource(R.string.community_roles_moderator)
        else -> null
    }
    // listOfNotNull drops a null role, so a viewer with no listed role gets just two parts and no
    // trailing separator.
    val parts = listOfNotNull(visibility, membersPart, rolePart)
    return parts.joinToString(" · ")
}

@Composable
private fun chipsFor(community: Community): List<Chip> {
    val chips = mutableListOf<Chip>()

    // The category is title-cased. Underscores and hyphens become spaces, filtering blanks
    // collapses runs of spaces, and only the first character of each word changes. For example,
    // "arts_and-crafts" becomes "Arts And Crafts", and "SCI_fi" becomes "SCI Fi".
    community.category
        ?.takeIf { it.isNotBlank() }
        ?.let { category ->
            chips += Chip(
                label = category
                    .replace('_', ' ')
                    .replace('-', ' ')
                    .trim()
                    .split(' ')
                    .filter { it.isNotBlank() }
                    .joinToString(" ") { word ->
                        word.replaceFirstChar { ch -> ch.titlecase(Locale.US) }
                    },
                isWarning = false,
            )
        }

    if (community.visibility == "private") {
        chips += Chip(
            label = stringResource(R.string.community_settings_chip_private),
            isWarning = false,
        )
    }

    // nsfw is compared with true, so a null value adds no chip.
    if (community.nsfw == true) {
        chips += Chip(
            label = stringResource(R.string.community_settings_chip_nsfw),
            isWarning = true,
        )
    }

    // The chips keep the order in which they were added: category, then private, then NSFW.
    return chips
}
