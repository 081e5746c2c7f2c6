@file:JvmName("ComposableSingletonsFAQScreenKt")

package live.vync.features.settings.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Full-width 1dp divider item for the FAQ list.
 */

internal val dividerLambda: @Composable LazyItemScope.() -> Unit =
    {
        Box(
            modifier =
                Modifier.Companion
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(MaterialTheme.colorScheme.outlineVariant),
        )
        Unit
    }
