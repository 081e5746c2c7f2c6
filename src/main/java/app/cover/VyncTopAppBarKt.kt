@file:JvmName("VyncTopAppBarKt")

package app.cover

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.statusBars
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import live.social.R

/** Back arrow drawn through [VyncIconButton]; the label is the accessibility text. */
@Composable
fun VyncBackButton(onBack: () -> Unit, modifier: Modifier = Modifier, avatarSize: Dp = 40.dp) {
    VyncIconButton(
        label = stringResource(R.string.common_back),
        onClick = onBack,
        modifier = modifier,
        icon = Icons.AutoMirrored.Filled.ArrowBack,
        size = avatarSize,
    )
}

/**
 * A Material TopAppBar on the theme background. The title uses titleMedium, and the back
 * button appears only when [onBack] is given. By default the bar is inset by the status bars.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun VyncTopAppBar(
    title: String,
    onBack: (() -> Unit)? = null,
    avatarSize: Dp = 40.dp,
    windowInsets: WindowInsets = WindowInsets.statusBars,
    actions: @Composable RowScope.() -> Unit = {},
) {
    TopAppBar(
        title = { Text(title, style = MaterialTheme.typography.titleMedium) },
        navigationIcon = { if (onBack != null) VyncBackButton(onBack, avatarSize = avatarSize) },
        actions = actions,
        windowInsets = windowInsets,
        colors = TopAppBarDefaults.topAppBarColors(containerColor = MaterialTheme.colorScheme.background),
    )
}
