/*
 * Drives a three-step report sheet from composable state. The CATEGORY step lists every
 * HomeSectionAction. The DETAILS step shows that reason's optional follow-up question, a free-text
 * note and a submit button. The DONE step thanks the reporter and offers block and hide actions.
 * The click handlers change MutableState holders for the step, reason, option and note, and the
 * when block reads them again on each recomposition. Submission runs in a coroutine from the
 * composition's scope and hands submitReport the state holders themselves, along with the reason
 * and an error string resolved in advance.
 */
package live.vync.features.home.components.organisms

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import live.social.R
import live.vync.core.network.BaseResult
import live.vync.features.home.components.bottomsheets.BottomSheetWrapper

/**
 * Report sheet for a post, comment, user or message ([target]): the reporter picks a reason, may
 * pick a follow-up option and add a note, and submits through [onSubmitReport] (reason key,
 * category key, description). The done step offers blocking the author and hiding the post when
 * the caller passes those actions.
 */
@Composable
internal fun ReportBottomSheet(
    target: FeedOrganismMarker?,
    onDismiss: () -> Unit,
    onSubmitReport: suspend (reason: String, category: String, description: String?) -> BaseResult<*>,
    subject: ReportSubject? = null,
    onBlockUser: (() -> Unit)? = null,
    onHideFeed: (() -> Unit)? = null,
) {
    val scope = rememberCoroutineScope()
    // These four holders are keyed on target, so opening the sheet for another target starts again
    // at CATEGORY with no reason, option or note. The holders from submitting onward are not
    // keyed, so they keep their values across a target change.
    val section = remember(target) { mutableStateOf<HomeSectionAction?>(null) }
    val sheetStep = remember(target) { mutableStateOf(HomeSectionType.CATEGORY) }
    val selectedOption = remember(target) { mutableStateOf<ReportFollowUpOption?>(null) }
    val note = remember(target) { mutableStateOf("") }
    val submitting = remember { mutableStateOf(false) }
    val hasFollowUp = remember { mutableStateOf(false) }
    val autoDismiss = remember { mutableStateOf(false) }
    val pageIndex = remember { mutableIntStateOf(0) }
    val errorMessage = remember { mutableStateOf<String?>(null) }
    // Resolved here because stringResource can only be called during composition, not from inside
    // the coroutine that submits the report.
    val errorText = stringResource(R.string.common_error_generic)

    // Keyed on the flag's value, so the effect runs again each time the flag flips, and it calls
    // onDismiss only when the flag has become true.
    LaunchedEffect(autoDismiss.value) {
        if (autoDismiss.value) onDismiss()
    }

    BottomSheetWrapper(onDismiss = onDismiss) {
        Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The back arrow appears only on DETAILS. It clears the chosen option but keeps
                // the chosen reason in section and keeps the typed note.
                if (sheetStep.value == HomeSectionType.DETAILS) {
                    IconButton(onClick = {
                        selectedOption.value = null
                        sheetStep.value = HomeSectionType.CATEGORY
                    }) { ReportBottomSheetComposables.backIcon() }
                }
                Text(
                    text = stringResource(R.string.report_title),
                    style = MaterialTheme.typography.titleMedium,
                    modifier = Modifier.weight(1f),
                )
                IconButton(onClick = onDismiss) { ReportBottomSheetComposables.closeIcon() }
            }
            // Shows up to three lines, each at most two text lines tall: the username with an "@"
            // prefix, then the snippet, then the label. Any of them that is null is skipped.
            subject?.let { about ->
                listOfNotNull(about.username?.let { "@$it" }, about.snippet, about.label).forEach {
                    Text(text = it, maxLines = 2, style = MaterialTheme.typography.bodySmall)
                }
            }
            when (sheetStep.value) {
                // Reasons are listed in the enum's declaration order. Tapping one clears any
                // earlier option, records whether reportOptionsFor gives that reason a follow-up,
                // and moves to DETAILS.
                HomeSectionType.CATEGORY -> HomeSectionAction.entries.forEach { action ->
                    Text(
                        text = stringResource(action.labelRes),
                        modifier = Modifier.fillMaxWidth().clickable {
                            section.value = action
                            selectedOption.value = null
                            hasFollowUp.value = reportOptionsFor(action) != null
                            sheetStep.value = HomeSectionType.DETAILS
                        }.padding(vertical = 12.dp),
                    )
                }
                HomeSectionType.DETAILS -> {
                    // Falls back to OTHER if DETAILS is shown with no reason recorded.
                    val action = section.value ?: HomeSectionAction.OTHER
                    val followUp = reportOptionsFor(action)
                    if (followUp != null) {
                        Text(stringResource(followUp.questionRes), style = MaterialTheme.typography.titleSmall)
                        // The row and its radio button both set the same option, so tapping either
                        // selects it. At most one option is marked, because selectedOption holds a
                        // single value.
                        followUp.options.forEach { option ->
                            Row(
                                verticalAlignment = Alignment.CenterVertically,
                                modifier = Modifier.fillMaxWidth().clickable { selectedOption.value = option },
                            ) {
                                RadioButton(selected = selectedOption.value == option, onClick = { selectedOption.value = option })
                                Text(stringResource(option.labelRes))
                            }
                        }
                    }
                    OutlinedTextField(
                        value = note.value,
                        onValueChange = { note.value = it },
                        placeholder = ReportBottomSheetComposables.placeholderText,
                        modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
                    )
                    errorMessage.value?.let { Text(it, color = MaterialTheme.colorScheme.error) }
                    // submitting is set before the coroutine starts, so the button is disabled
                    // from the first tap and a quick second tap cannot launch another submission.
                    Button(
                        onClick = {
                            submitting.value = true
                            errorMessage.value = null
                            scope.launch {
                                // Receives the reason, two null arguments and the state holders
                                // rather than their current values, so any change it makes to them
                                // shows on the next recomposition. The coroutine is cancelled if
                                // the sheet leaves composition.
                                submitReport(
                                    onSubmitReport,
                                    action, null, null, errorText, selectedOption, note, submitting,
                                    hasFollowUp, autoDismiss, pageIndex, sheetStep, errorMessage,
                                )
                            }
                        },
                        enabled = !submitting.value,
                        modifier = Modifier.fillMaxWidth(),
                    ) {
                        if (submitting.value) CircularProgressIndicator() else Text(stringResource(R.string.report_submit))
                    }
                }
                HomeSectionType.DONE -> {
                    Text(stringResource(R.string.report_thanks), modifier = Modifier.padding(vertical = 12.dp))
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        // Each extra button appears only when the caller passed its action. It
                        // runs that action and then closes the sheet.
                        onBlockUser?.let { block ->
                            TextButton(onClick = { block(); onDismiss() }) { Text(stringResource(R.string.block)) }
                        }
                        onHideFeed?.let { hide ->
                            TextButton(onClick = { hide(); onDismiss() }) { Text(stringResource(R.string.report_hide_post)) }
                        }
                    }
                    Button(onClick = onDismiss, modifier = Modifier.fillMaxWidth(), content = ReportBottomSheetComposables.doneText)
                }
            }
        }
    }
}
