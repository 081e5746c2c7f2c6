@file:JvmName("VyncStatePaneKt")

package app.ui.footers

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import live.social.R

/** Centered spinner shown while a list or screen loads. */
@Composable
fun VyncLoadingState(modifier: Modifier = Modifier) {
    Box(modifier, contentAlignment = Alignment.Center) {
        CircularProgressIndicator()
    }
}

/** Centered error text; the action button shows only when both a label and a callback are given. */
@Composable
fun VyncErrorState(
    message: String,
    modifier: Modifier = Modifier,
    actionLabel: String? = null,
    onAction: (() -> Unit)? = null,
) {
    Column(
        modifier.padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(message, color = MaterialTheme.colorScheme.error, textAlign = TextAlign.Center)
        if (actionLabel != null && onAction != null) {
            TextButton(onClick = onAction) { Text(actionLabel) }
        }
    }
}

/** Centered text for a list with nothing in it. */
@Composable
fun VyncEmptyState(message: String, modifier: Modifier = Modifier) {
    Box(modifier.padding(24.dp), contentAlignment = Alignment.Center) {
        Text(message, color = MaterialTheme.colorScheme.onSurfaceVariant, textAlign = TextAlign.Center)
    }
}

/**
 * A larger empty or error state: a title, an optional description and illustration, and a primary
 * action that shows only when both its title and callback are given.
 */
@Composable
fun VyncIllustratedEmptyState(
    title: String,
    description: String? = null,
    modifier: Modifier = Modifier,
    illustrationRes: Int? = null,
    primaryActionTitle: String? = null,
    onPrimaryAction: (() -> Unit)? = null,
) {
    Column(
        modifier.padding(32.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        if (illustrationRes != null) {
            Image(painterResource(illustrationRes), contentDescription = null, modifier = Modifier.size(96.dp))
        }
        Text(title, style = MaterialTheme.typography.titleMedium, textAlign = TextAlign.Center)
        if (description != null) {
            Text(description, color = MaterialTheme.colorScheme.onSurfaceVariant, textAlign = TextAlign.Center)
        }
        if (primaryActionTitle != null && onPrimaryAction != null) {
            TextButton(onClick = onPrimaryAction) { Text(primaryActionTitle) }
        }
    }
}

/**
 * The footer of a paged list: a spinner while the next page loads, the error with a retry button
 * when it failed, else the message for the end of the list (none when [emptyMessage] is null).
 */
@Composable
fun VyncAppendStateFooter(
    isLoading: Boolean,
    error: String?,
    emptyMessage: String?,
    onRetry: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Box(modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) {
        when {
            isLoading -> CircularProgressIndicator(modifier = Modifier.size(24.dp))
            error != null -> VyncErrorState(message = error, actionLabel = stringResource(R.string.shared_retry), onAction = onRetry)
            emptyMessage != null -> VyncEmptyState(emptyMessage)
        }
    }
}
