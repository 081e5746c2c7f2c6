/*
 * Provides the fixed pieces of the time management list and its time picker dialog as composable
 * lambdas. Spacers and a bold header take a LazyItemScope receiver to fit as list items, and the
 * button labels take a RowScope receiver to fit as button content. Each getter builds a new lambda
 * every time it is read. The texts are looked up from string resources when they compose, so they
 * follow the current locale.
 */
package live.vync.features.settings.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import live.social.R
import live.vync.core.theme.AppTypography

/**
 * All three section spacers are 24.dp tall. The spacer before the DND header is 32.dp, which gives
 * that header 8.dp more room than the other sections.
 */
val spacerSectionOne: @Composable LazyItemScope.() -> Unit

@Composable get() = @Composable {
    Spacer(Modifier.height(24.dp))
}

val spacerSectionTwo: @Composable LazyItemScope.() -> Unit 

@Composable get() = @Composable {
    Spacer(Modifier.height(24.dp))
}

val spacerSectionThree: @Composable LazyItemScope.() -> Unit

@Composable get() = @Composable {
    Spacer(Modifier.height(24.dp))
}

val spacerBeforeDndHeader: @Composable LazyItemScope.() -> Unit

@Composable get() = @Composable {
    Spacer(Modifier.height(32.dp))
}

/**
 * The 8.dp bottom padding separates the header from whatever follows it in the list.
 */
val dndHeaderText: @Composable LazyItemScope.() -> Unit
    @Composable get() = @Composable {
        Text(
            stringResource(R.string.time_management_dnd_header),
            style = AppTypography.titleMedium.copy(fontWeight = FontWeight.Bold),
            color = MaterialTheme.colorScheme.onSurface,
            modifier = Modifier.padding(bottom = 8.dp)
        )
    }

val timePickerConfirmText: @Composable RowScope.() -> Unit
    @Composable get() = @Composable {
        Text(
            stringResource(R.string.time_management_time_picker_confirm),
            color = MaterialTheme.colorScheme.primary
        )
    }

/**
 * Confirm uses the primary color and cancel uses the muted onSurfaceVariant color, so the two
 * labels look different from each other.
 */
val cancelButtonText: @Composable RowScope.() -> Unit
    @Composable get() = @Composable {
        Text(
            stringResource(R.string.common_cancel),
            color = MaterialTheme.colorScheme.onSurfaceVariant
        )
    }
