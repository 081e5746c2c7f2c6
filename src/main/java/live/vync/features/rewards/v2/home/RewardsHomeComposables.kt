/*
 * Holds the rewards home screen's small composable slots: the loading body, button labels, the
 * guide icon and the history link row. Each is a composable function, and a matching val wraps it
 * in a lambda with the receiver its slot expects. Because the vals live in an object, each lambda
 * is created once when the object is initialized and the same instance is handed out every time.
 */
package live.vync.features.rewards.v2.home

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material.icons.rounded.History
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.compose.lambdas.RewardsLoadingState
import live.social.R
import live.vync.core.theme.AppColors
import live.vync.core.theme.AppTypography

/**
 * Composable slot lambdas used by the rewards home screen.
 */
internal object RewardsHomeComposables {

    @Composable
    fun ColumnScope.loadingContent() {
        RewardsLoadingState()
    }

    /**
     * The RowScope receiver is unused here; it only lets the lambda below call this as its body.
     */
    @Composable
    fun RowScope.verifyLabel() {
        Text(text = stringResource(R.string.rewards_v2_verify_action))
    }

    @Composable
    fun RowScope.spendPointsLabel() {
        Text(text = stringResource(R.string.rewards_v2_spend_points))
    }

    @Composable
    fun guideIcon() {
        // Reusing the guide title string gives screen readers a spoken label for this icon.
        Icon(
            imageVector = Icons.Outlined.Info,
            contentDescription = stringResource(R.string.rewards_v2_guide_title),
            tint = MaterialTheme.colorScheme.onSurface,
        )
    }

    /** The chevron at the end of a link row. */
    @Composable
    private fun ShowChevron() {
        // A null description marks the chevron as decorative, so accessibility services skip it.
        // The auto-mirrored icon flips to point left in right-to-left layouts.
        Icon(
            imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
            contentDescription = null,
            tint = MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }

    @Composable
    fun RowScope.retryLabel() {
        Text(text = stringResource(R.string.rewards_v2_retry))
    }

    @Composable
    fun RowScope.historyRow() {
        // A null description is used because the text beside this icon already names the row.
        Icon(
            imageVector = Icons.Rounded.History,
            contentDescription = null,
            tint = AppColors.Secondary,
        )
        Spacer(modifier = Modifier.width(12.dp))
        // weight(1f) gives the text all leftover row width, which pushes the chevron to the row's
        // end edge.
        Text(
            text = stringResource(R.string.rewards_v2_history_link),
            style = AppTypography.bodyMedium.copy(fontWeight = FontWeight.Medium),
            color = MaterialTheme.colorScheme.onSurface,
            modifier = Modifier.weight(1f),
        )
        ShowChevron()
    }

    /**
     * The caller's ColumnScope becomes the receiver that loadingContent needs.
     */
    val loadingContentLambda: @Composable ColumnScope.() -> Unit = { loadingContent() }

    val verifyLabelLambda: @Composable RowScope.() -> Unit = { verifyLabel() }

    val spendPointsLabelLambda: @Composable RowScope.() -> Unit = { spendPointsLabel() }

    val guideIconLambda: @Composable () -> Unit = { guideIcon() }

    val retryLabelLambda: @Composable RowScope.() -> Unit = { retryLabel() }

    val historyRowLambda: @Composable RowScope.() -> Unit = { historyRow() }
}
