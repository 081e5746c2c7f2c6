/*
 * Turns the report sheet's picked option and typed note into a single description, sends it
 * through the given suspending submit function, then writes the outcome into the sheet's Compose
 * state. The caller owns every state holder; this function reads the option and note and writes
 * the rest. It must run in a coroutine because submit suspends.
 */
package live.vync.features.home.components.organisms

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

import live.vync.core.network.ApiError2
import live.vync.core.network.BaseResult
import live.vync.core.network.NetworkSuccess

/** Compiles a selected follow-up option and/or free-text note into a single description and
 *  submits the report. On success the sheet moves to the done step; on an error the error text
 *  is shown. */
internal suspend fun submitReport(
    submit: suspend (subjectType: String, subjectId: String, description: String?) -> BaseResult<*>,
    section: HomeSectionAction,
    reportTopic: String?,
    onDone: (() -> Unit)?,
    errorText: String,
    selectedOption: MutableState<ReportFollowUpOption?>,
    note: MutableState<String>,
    submitting: MutableState<Boolean>,
    hasFollowUp: MutableState<Boolean>,
    autoDismiss: MutableState<Boolean>,
    pageIndex: MutableIntState,
    sheetStep: MutableState<HomeSectionType>,
    errorMessage: MutableState<String?>,
) {
    val subjectType = section.subjectId
    val singleSelect = selectedOption.value
    val typedNote = note.value
    val reportOptions = reportOptionsFor(section)
    // Example: option key spam under topic Profile plus note "  rude  " gives "Profile:
    // spam\nrude"; with neither part, description is null.
    val parts = buildList {
        // An option that does not belong to this section's option list is dropped.
        if (singleSelect != null && reportOptions != null &&
            singleSelect in reportOptions.options) {
            add("${reportOptions.topic}: ${singleSelect.key}")
        }
        typedNote.trim().takeIf { it.isNotEmpty() }?.let { add(it) }
    }
    val description = parts.joinToString("\n").takeIf { it.isNotEmpty() }

    val result = submit(subjectType, subjectType, description)
    // Cleared before the outcome is checked, so it resets on success, error or any other result.
    submitting.value = false

    if (result is NetworkSuccess) {
        // Without a follow-up or a topic, success only moves the sheet to the done step.
        if (hasFollowUp.value && reportTopic != null) {
            onDone?.invoke()
            autoDismiss.value = true
        }
        pageIndex.intValue = 1
        sheetStep.value = HomeSectionType.DONE
    } else if (result is ApiError2) {
        errorMessage.value = errorText
    }
}
