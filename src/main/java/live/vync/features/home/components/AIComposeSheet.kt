/*
 * Lays out a prompt field, generate and cancel buttons, and the drafts or error from
 * AIComposeViewModel. The prompt lives in the view model's promptState and is read back through
 * promptFlow. resultFlow drives the spinner and what shows below the buttons. Cancelling or
 * picking a draft calls the view model's dismiss before the caller's callback.
 */
package live.vync.features.home.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import live.social.R
import live.vync.features.home.viewmodel.AIComposeViewModel
import live.vync.features.home.viewmodel.DraftResult

/**
 * The composer's AI help: the user describes the post, [AIComposeViewModel] writes drafts, and the
 * draft tapped goes to [onApply]. The prompt starts from the composer's [currentText].
 * [communityId] is the community the post goes to (null for the personal feed).
 */
@Composable
fun AIComposeSheet(
    currentText: String,
    communityId: String?,
    onApply: (String) -> Unit,
    onDismiss: () -> Unit,
    viewModel: AIComposeViewModel = hiltViewModel(),
) {
    // collectAsState keeps collecting regardless of the lifecycle state.
    val prompt by viewModel.promptFlow.collectAsState()
    val result by viewModel.resultFlow.collectAsState()

    // Runs once per entry into composition. It seeds the prompt from the composer's text only when
    // the view model's prompt is empty, so a prompt the user already typed is not overwritten, and
    // a blank composer leaves the field empty.
    LaunchedEffect(Unit) {
        if (viewModel.promptState.value.isEmpty() && currentText.isNotBlank()) viewModel.promptState.value = currentText
    }

    Column(
        modifier = Modifier.fillMaxWidth().navigationBarsPadding().padding(16.dp).verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text(stringResource(R.string.ai_compose_entry), style = MaterialTheme.typography.titleMedium)
        // Edits go straight into promptState, and the field shows the value read back through
        // promptFlow.
        OutlinedTextField(
            value = prompt,
            onValueChange = { viewModel.promptState.value = it },
            placeholder = { Text(stringResource(R.string.ai_compose_prompt_hint)) },
            modifier = Modifier.fillMaxWidth(),
            minLines = 2,
        )
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Disabled while the result is Loading, so a tap cannot start a second request, and
            // also whenever canGenerate returns false.
            Button(onClick = { viewModel.generate() }, enabled = viewModel.canGenerate() && result != DraftResult.Loading) {
                Text(stringResource(R.string.ai_compose_generate))
            }
            // The view model's dismiss runs first, then the caller closes the sheet.
            TextButton(onClick = {
                viewModel.dismiss()
                onDismiss()
            }) { Text(stringResource(R.string.common_cancel)) }
            // The small spinner shows only while the result is Loading.
            if (result == DraftResult.Loading) CircularProgressIndicator(modifier = Modifier.size(20.dp), strokeWidth = 2.dp)
        }
        // Results shows each draft as a tappable card. An Error whose message equals
        // "ai_compose_error_empty" shows that resource's text, and any other message shows the
        // generic error, so the raw message is never displayed. Other states add nothing.
        when (val state = result) {
            is DraftResult.Results -> state.drafts.forEach { draft ->
                Surface(
                    shape = RoundedCornerShape(12.dp),
                    color = MaterialTheme.colorScheme.surfaceVariant,
                    modifier = Modifier.fillMaxWidth().clickable {
                        // Same order as cancel: the view model's dismiss first, then the chosen
                        // draft's text goes to onApply.
                        viewModel.dismiss()
                        onApply(draft)
                    },
                ) {
                    Text(draft, style = MaterialTheme.typography.bodyMedium, modifier = Modifier.padding(12.dp))
                }
            }
            is DraftResult.Error -> Text(
                stringResource(if (state.message == "ai_compose_error_empty") R.string.ai_compose_error_empty else R.string.ai_compose_error_generic),
                color = MaterialTheme.colorScheme.error,
                style = MaterialTheme.typography.bodySmall,
            )
            else -> Unit
        }
    }
}
