/*
 * Supplies the report sheet's fixed pieces: a placeholder for the details field, back and close
 * icons, and the label of the done button. Each piece is a composable function wrapped by a lambda
 * created once on the object, so callers always pass the same instance. Text comes from string
 * resources and colors from the Material theme, so every slot follows locale and light or dark
 * scheme without parameters. The done label is declared with a RowScope receiver so that it fits
 * slots that expect row content.
 */
package live.vync.features.home.components.organisms

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.ArrowBack
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import live.social.R

/** Compose slot lambdas for [ReportBottomSheet]. */
internal object ReportBottomSheetComposables {

    @Composable
    fun placeholderTextContent() {
        // Uses onSurfaceVariant at 60% alpha so the hint reads as lighter than typed text.
        Text(
            text = stringResource(R.string.report_details_placeholder),
            color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.6f),
            style = TextStyle(fontSize = 14.sp),
        )
    }

    @Composable
    fun backIconContent() {
        // The auto-mirrored arrow flips in right-to-left layouts, so back points the right way.
        Icon(
            imageVector = Icons.AutoMirrored.Outlined.ArrowBack,
            contentDescription = stringResource(R.string.common_back),
            modifier = Modifier.size(20.dp),
            tint = MaterialTheme.colorScheme.onSurface,
        )
    }

    @Composable
    fun closeIconContent() {
        // Matches the back icon's 20dp size but uses the muted onSurfaceVariant tint.
        Icon(
            imageVector = Icons.Outlined.Close,
            contentDescription = stringResource(R.string.common_close),
            modifier = Modifier.size(20.dp),
            tint = MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }

    /** Label of the report sheet's "Done" button. */
    @Composable
    fun RowScope.doneTextContent() {
        Text(
            text = stringResource(R.string.report_done),
            style = TextStyle(fontSize = 15.sp, fontWeight = FontWeight.Bold),
        )
    }

    val placeholderText: @Composable () -> Unit = { placeholderTextContent() }
    val backIcon: @Composable () -> Unit = { backIconContent() }
    val closeIcon: @Composable () -> Unit = { closeIconContent() }
    /**
     * Typed with a RowScope receiver, so only row-scoped slots can accept it.
     */
    val doneText: @Composable RowScope.() -> Unit = { doneTextContent() }
}
