/*
 * Renders a rewards guide in a modal sheet. RewardsGuideSheet wraps RewardsGuideContent in
 * VyncModalSheet. RewardsGuideContent lays out a lazy list with a header, then a title per section
 * and one GuideItemRow per item. Each row has a dot bullet, a wrapping line of label, optional
 * pill and optional terms, and an optional body below. guidePoints and quantityString build
 * pluralised point strings from resources.
 */
package live.vync.features.rewards.v2.home

import android.content.res.Resources
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import live.social.R
import live.vync.core.theme.AppColors
import live.vync.core.theme.AppTypography
import app.compose.lambdas.PointsPill
import app.cover.VyncModalSheet

/**
 * Modal sheet that explains how to earn points: a header followed by
 * sections with bullet items, each item showing the label + points.
 */
@Composable
public fun RewardsGuideSheet(
    guide: RewardsGuide,
    onDismiss: () -> Unit,
) {
    // The dismiss callback goes straight to VyncModalSheet, so the caller decides what closing the
    // sheet means.
    VyncModalSheet(
        onDismiss = onDismiss,
    ) {
        RewardsGuideContent(guide = guide)
    }
}

/**
 * The caller's modifier comes before fillMaxWidth and the test tag, so the list still fills the
 * width whatever the caller passes. It can also be placed outside a sheet.
 */
@Composable
public fun RewardsGuideContent(
    guide: RewardsGuide,
    modifier: Modifier = Modifier,
) {
    // The padding is content padding, so it scrolls with the items. There is no top padding, so
    // the header starts at the top of the list.
    LazyColumn(
        modifier = modifier
            .fillMaxWidth()
            .testTag("rewards_guide_list"),
        contentPadding = PaddingValues(
            start = 24.dp,
            end = 24.dp,
            bottom = 32.dp,
        ),
    ) {
        item(key = "header") {
            Column(
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                Text(
                    text = guide.title,
                    modifier = Modifier.semantics {
                        heading()
                    },
                    style = AppTypography.titleLarge.copy(fontWeight = FontWeight.Bold),
                    color = MaterialTheme.colorScheme.onSurface,
                )
                Text(
                    text = guide.intro,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = AppTypography.bodyMedium,
                )
            }
        }
        // Keys are built from positions, such as "section-0-title" or "section-1-item-2". They are
        // unique within one guide. Reordering sections or items moves the keys with the position,
        // not with the data.
        guide.sections.forEachIndexed { sectionIndex, section ->
            item(key = "section-$sectionIndex-title") {
                Text(
                    text = section.title,
                    modifier = Modifier
                        .padding(top = 24.dp, bottom = 4.dp)
                        .semantics {
                            heading()
                        },
                    style = AppTypography.titleMedium.copy(fontWeight = FontWeight.Bold),
                    color = MaterialTheme.colorScheme.onSurface,
                )
            }
            // Each guide item is its own lazy item, so even long sections are composed one row at
            // a time.
            section.items.forEachIndexed { itemIndex, guideItem ->
                item(key = "section-$sectionIndex-item-$itemIndex") {
                    GuideItemRow(item = guideItem)
                }
            }
        }
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun GuideItemRow(item: RewardsGuideItem) {
    // The empty mergeDescendants block makes screen readers treat the label, pill, terms and body
    // as one node.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .semantics(mergeDescendants = true) {}
            .padding(vertical = 6.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The row aligns children to the top, so the 8 dp offset moves the 6 dp dot down toward
        // the first text line.
        Box(
            modifier = Modifier
                .padding(top = 8.dp)
                .size(6.dp)
                .background(AppColors.Secondary, CircleShape),
        )
        Spacer(Modifier.width(12.dp))
        // Weight 1 gives the text column all the width left after the dot and the 12 dp spacer, so
        // long text wraps instead of pushing past the row.
        Column(
            modifier = Modifier.weight(1f),
        ) {
            // When the width runs out, the pill and terms wrap to a new line, with 8 dp gaps
            // between pieces and 4 dp between lines.
            FlowRow(
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                Text(
                    text = item.label,
                    modifier = Modifier.align(Alignment.CenterVertically),
                    style = AppTypography.bodyMedium.copy(fontWeight = FontWeight.SemiBold),
                    color = MaterialTheme.colorScheme.onSurface,
                )
                // The value is copied to a local so the null check can smart-cast it. A null pill
                // is left out of the row.
                val pill = item.pill
                if (pill != null) {
                    PointsPill(
                        pill,
                        Modifier.align(Alignment.CenterVertically),
                    )
                }
                // Same local copy pattern: terms appear only when non-null.
                val terms = item.terms
                if (terms != null) {
                    Text(
                        text = terms,
                        modifier = Modifier.align(Alignment.CenterVertically),
                        style = AppTypography.labelMedium,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                }
            }
            val body = item.body
            if (body != null) {
                // The 2 dp gap is added only together with a body, so rows without a body get no
                // extra space.
                Spacer(Modifier.height(2.dp))
                Text(
                    text = body,
                    style = AppTypography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
        }
    }
}

/**
 * The points value both picks the plural form and fills the first placeholder. For example, 1
 * picks the "one" form and formats 1, while 5 picks the form for 5 in the current locale and
 * formats 5.
 */
public fun guidePoints(resources: Resources, points: Int): String =
    quantityString(resources, R.plurals.rewards_v2_guide_n_points, points)

/** Plural string whose first format argument is the quantity itself. */
public fun quantityString(resources: Resources, id: Int, quantity: Int, vararg formatArgs: Any): String =
    resources.getQuantityString(id, quantity, quantity, *formatArgs)
