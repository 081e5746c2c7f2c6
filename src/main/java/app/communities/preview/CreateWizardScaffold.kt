/*
 * Lays out one step of a wizard as a title row, a progress bar, a scrolling content area and a
 * bottom submit button. The scaffold's only state is one remembered flag: the close button sets it
 * when onClose returns true, and that shows the discard dialog. The two dialog buttons are
 * separate composables that each clear the flag, and only the confirm button goes on to call
 * onBack. The submit button's inside comes from wizardProgressOrLabel, so it shows either the
 * label or a spinner.
 */
package app.communities.preview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import live.social.R
import live.vync.core.theme.AppTypography
import androidx.compose.ui.res.stringResource

/**
 * One step of the create-community wizard: a title bar with back (and, on the first step, close),
 * the step's progress, its [content] and the submit button. [onClose] answers whether the form
 * holds input; if it does, closing first asks before [onBack] leaves the wizard.
 */
@Composable
fun CreateWizardScaffold(
    currentStep: Int,
    totalSteps: Int,
    screenTitle: String,
    onBack: () -> Any?,
    submitButtonLabel: String,
    submitEnabled: Boolean = true,
    isSubmitting: Boolean = false,
    onSubmit: () -> Any?,
    onClose: () -> Any? = { false },
    showClose: Boolean = false,
    stepProgressContentDescription: String = "",
    content: @Composable ColumnScope.() -> Unit,
) {
    // Kept across recompositions, so the dialog stays open until a dialog button or a dismiss
    // request clears the flag.
    val confirmDiscard = remember { mutableStateOf(false) }
    Column(modifier = Modifier.fillMaxSize().padding(16.dp)) {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            TextButton(onClick = { onBack() }) { Text(stringResource(R.string.common_back)) }
            Text(
                text = screenTitle,
                modifier = Modifier.weight(1f),
                style = AppTypography.currentTypography().titleMedium,
                color = MaterialTheme.colorScheme.onBackground,
            )
            if (showClose) {
                // Only a result equal to true opens the dialog; false, null or Unit leaves at once
                // through onBack. With the default onClose, closing acts like the back button.
                TextButton(onClick = { if (onClose() == true) confirmDiscard.value = true else onBack() }) {
                    Text(stringResource(R.string.common_close))
                }
            }
        }
        // coerceAtLeast(1) avoids dividing by zero when totalSteps is 0. For example, step 2 of 4
        // gives 0.5.
        LinearProgressIndicator(
            progress = { currentStep.toFloat() / totalSteps.coerceAtLeast(1) },
            modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp)
                .semantics { contentDescription = stepProgressContentDescription },
        )
        // weight(1f) gives the content whatever height the other rows leave free, so long content
        // scrolls here while the submit button stays at the bottom.
        Column(
            modifier = Modifier.weight(1f).fillMaxWidth().verticalScroll(rememberScrollState()),
            content = content,
        )
        // While isSubmitting is true the button is disabled, so taps during a send do not call
        // onSubmit again.
        Button(
            onClick = { onSubmit() },
            enabled = submitEnabled && !isSubmitting,
            modifier = Modifier.fillMaxWidth().height(48.dp),
        ) {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                wizardProgressOrLabel(submitButtonLabel, isSubmitting, this)
            }
        }
    }
    // Drawn after the Column so it appears over the step. Tapping outside it or pressing back only
    // clears the flag and leaves the form as it is.
    if (confirmDiscard.value) {
        AlertDialog(
            onDismissRequest = { confirmDiscard.value = false },
            title = { Text(stringResource(R.string.create_community_discard_title)) },
            text = { Text(stringResource(R.string.create_community_discard_message)) },
            confirmButton = { wizardDialogConfirmButton(onBack, confirmDiscard) },
            dismissButton = { wizardDialogDismissButton(confirmDiscard) },
        )
    }
}

/** The submit button's label, or a spinner while the step is being sent. */
@Composable
fun wizardProgressOrLabel(label: String, active: Boolean, scope: RowScope) {
    // The 20dp box fixes the spinner's size inside the 48dp-high button.
    if (active) {
        Box(modifier = Modifier.size(20.dp)) { CircularProgressIndicator(strokeWidth = 2.dp) }
    } else {
        Text(label)
    }
}

@Composable
fun wizardDialogDismissButton(dialog: MutableState<Boolean>) {
    // Cancelling only hides the dialog and keeps the user on the current step.
    TextButton(onClick = { dialog.value = false }) { Text(stringResource(R.string.common_cancel)) }
}

@Composable
fun wizardDialogConfirmButton(onConfirm: () -> Any?, dialog: MutableState<Boolean>) {
    // The flag is cleared before onConfirm runs, so the dialog does not come back if the scaffold
    // stays on screen after leaving.
    TextButton(onClick = { dialog.value = false; onConfirm() }) {
        Text(stringResource(R.string.create_community_discard_confirm))
    }
}
