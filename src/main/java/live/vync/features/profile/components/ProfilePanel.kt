/*
 * Lays out profile sections in a full-width column, spacing the children 12 dp apart unless the
 * caller passes another vertical arrangement.
 */
@file:JvmName("ProfilePanelKt")

package live.vync.features.profile.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * No padding is added by default, because contentPadding is zero on every side.
 */
@Composable
internal fun ProfilePanel(
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    verticalArrangement: Arrangement.Vertical = Arrangement.spacedBy(12.dp),
    content: @Composable ColumnScope.() -> Unit
) {
    // The caller's modifier comes first in the chain, so any background or size it sets covers the
    // area outside the inner content padding.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(contentPadding),
        verticalArrangement = verticalArrangement,
        content = content
    )
}
