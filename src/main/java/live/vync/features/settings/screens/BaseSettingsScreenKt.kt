/*
 * Wraps each settings screen's content in the app scaffold, under a top bar that shows the title
 * and a back button. The NavController overload only maps back presses to that controller's back
 * stack and then calls the callback overload, which does all the layout.
 */
@file:JvmName("BaseSettingsScreenKt")

package live.vync.features.settings.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.cover.VyncScreenScaffold
import app.cover.VyncTopAppBar
import androidx.navigation.NavController

/**
 * Back presses pop the back stack of this navigator instance.
 */
@Composable
fun BaseSettingsScreen(
    title: String,
    navigator: NavController,
    content: @Composable () -> Unit
) {
    // popBackStack returns false when nothing can be popped, and the result is dropped here, so a
    // back press on the last entry does nothing.
    BaseSettingsScreen(
        title = title,
        onBack = { navigator.popBackStack() },
        content = content
    )
}

@Composable
fun BaseSettingsScreen(
    title: String,
    onBack: () -> Unit,
    content: @Composable () -> Unit
) {
    // innerPadding keeps content below the top bar. The navigation-bar inset is added on top of
    // that so the content is not drawn under system navigation.
    VyncScreenScaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            VyncTopAppBar(
                title = title,
                onBack = onBack,
                avatarSize = 40.dp
            )
        },
        content = { innerPadding ->
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(innerPadding)
                    .windowInsetsPadding(WindowInsets.navigationBars),
                contentAlignment = Alignment.TopStart
            ) {
                // Content fills the box and is aligned to its top-left corner. The box does not
                // scroll, so long content must handle its own scrolling.
                content()
            }
        }
    )
}
