/*
 * Wraps community edit content in the app's screen scaffold, with a top bar that has one save
 * action. The save button reflects two inputs: it is enabled only when canSave is true and
 * isSaving is false, and it swaps its label for a spinner while saving. The content lambda runs in
 * a vertically scrolling column after a 16 dp spacer. That column is inset by the scaffold's inner
 * padding, by the navigation bar and keyboard insets, and by 16 dp on each side.
 */
@file:JvmName("CommunityEditScreenScaffoldKt")

package live.vync.features.communities.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.union
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import live.social.R

/** Scaffold with a save action in the top bar for the community edit screens. */
@Composable
fun CommunityEditScreenScaffold(
    title: String,
    onBack: () -> Unit,
    isSaving: Boolean,
    canSave: Boolean,
    onSave: () -> Unit,
    content: @Composable ColumnScope.() -> Unit,
) {
    app.cover.VyncScreenScaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            app.cover.VyncTopAppBar(
                title = title,
                onBack = onBack,
                actions = {
                    TextButton(
                        onClick = onSave,
                        enabled = canSave && !isSaving,
                    ) {
                        // While saving, the spinner replaces the label, and the button is already
                        // disabled. A second tap therefore cannot call onSave until isSaving turns
                        // false again.
                        if (isSaving) {
                            // Only the height is constrained, to 16 dp, so the indicator stays
                            // roughly at text size inside the top bar.
                            CircularProgressIndicator(
                                modifier = Modifier.height(16.dp),
                                strokeWidth = 2.dp,
                            )
                        } else {
                            Text(stringResource(R.string.common_save))
                        }
                    }
                },
            )
        },
    ) { padding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .windowInsetsPadding(WindowInsets.navigationBars.union(WindowInsets.ime))
                .padding(horizontal = 16.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The spacer is inside the scrolling column, so it scrolls away with the content
            // rather than staying pinned under the top bar.
            Spacer(Modifier.height(16.dp))
            // The insets padding is applied before verticalScroll, so the keyboard inset shrinks
            // the scroll viewport instead of covering fields. The user can then scroll any field
            // above the keyboard.
            content()
        }
    }
}
