/*
 * Collects a category and a message and hands them to ThoughtsSuggestionsViewModel.submitFeedback,
 * then reacts to three model flows. While isSubmitting is true, the button is disabled and shows a
 * spinner. An error shows above the button. submitSuccess brings a thank-you toast and pops the
 * screen. The category is kept as an index into the localized labels, and the label text itself is
 * what gets submitted.
 */
package live.vync.features.settings.screens

import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import live.social.R
import live.vync.features.settings.viewmodel.ThoughtsSuggestionsViewModel

/** Sends the user's thoughts and suggestions under a chosen category; a sent message closes the screen. */
@Composable
fun ThoughtsSuggestionsScreen(
    navigator: NavController,
    viewModel: ThoughtsSuggestionsViewModel = hiltViewModel(),
) {
    // Read during composition because the Toast in the effect below needs a Context.
    val context = LocalContext.current
    // Kept as a State instead of delegated with by, because submitButtonLabel takes the State
    // object and reads its value itself.
    val submitting = viewModel.isSubmitting.collectAsState()
    val sent by viewModel.submitSuccess.collectAsState()
    val error by viewModel.error.collectAsState()
    val categories = listOf(
        stringResource(R.string.thoughts_category_idea),
        stringResource(R.string.thoughts_category_problem),
        stringResource(R.string.thoughts_category_other),
    )
    // Index into categories, starting at the first label. Plain remember means the chosen index
    // and the typed message are lost on a configuration change.
    var category by remember { mutableStateOf(0) }
    var message by remember { mutableStateOf("") }
    // Resolved here because stringResource is composable and cannot be called inside the
    // LaunchedEffect block.
    val thanks = stringResource(R.string.thoughts_sent)
    // Keyed on sent, so the effect restarts only when the flag changes. Only a true value shows
    // the toast and pops the screen, and a flag that stays true does not repeat that on later
    // recompositions.
    LaunchedEffect(sent) {
        if (sent) {
            Toast.makeText(context, thanks, Toast.LENGTH_SHORT).show()
            navigator.popBackStack()
        }
    }

    BaseSettingsScreen(title = stringResource(R.string.privacy_thoughts_suggestions), navigator = navigator) {
        Column(
            modifier = Modifier.fillMaxSize().padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                categories.forEachIndexed { index, label ->
                    FilterChip(selected = category == index, onClick = { category = index }, label = { Text(label) })
                }
            }
            OutlinedTextField(
                value = message,
                onValueChange = { message = it },
                modifier = Modifier.fillMaxWidth().height(160.dp),
                placeholder = { Text(stringResource(R.string.thoughts_message_hint)) },
            )
            // Stays until the model clears or replaces error, and nothing in this screen resets
            // it.
            error?.let { Text(it, color = MaterialTheme.colorScheme.error) }
            // The submitted category is the localized label of the chosen chip, so its text
            // depends on the device language. The message is trimmed, and the enabled check
            // already rules out a blank one.
            Button(
                onClick = { viewModel.submitFeedback(categories[category], message.trim()) },
                enabled = message.isNotBlank() && !submitting.value,
                modifier = Modifier.fillMaxWidth(),
            ) {
                submitButtonLabel(submitting, this)
            }
        }
    }
}

/** The send button's label, or a spinner while the message is on its way. */
@Composable
fun submitButtonLabel(state: State<Boolean>, scope: RowScope) {
    // True shows a 20dp spinner with a 2dp stroke in place of the send text, and false shows the
    // text.
    if (state.value) CircularProgressIndicator(Modifier.size(20.dp), strokeWidth = 2.dp) else Text(stringResource(R.string.thoughts_send))
}
