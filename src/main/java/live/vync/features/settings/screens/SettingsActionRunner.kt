/*
 * Runs one of two click actions through a single no-argument function, keeping both actions'
 * inputs in shared untyped fields that invoke casts back by mode. The language action works only
 * while the state is false: it launches a coroutine that sets the chosen language code and then
 * recreates the activity. The privacy export action opens a ready download link, showing a toast
 * if that fails. Otherwise it resumes polling or starts a new export job, depending on status and
 * job id.
 */
package live.vync.features.settings.screens

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.compose.runtime.State
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import live.vync.features.settings.viewmodel.LanguageSettingsViewModel
import live.vync.features.settings.viewmodel.PrivacyExportUiState
import live.vync.features.settings.viewmodel.PrivacyExportViewModel

/**
 * Private, so only the two public constructors choose mode, which keeps each cast in invoke
 * matching what was stored in that field.
 */
class SettingsActionRunner private constructor(
    val mode: Int,
    val scopeOrStatus: Any,
    val viewModel: ViewModel,
    val state: State<*>,
    val optionOrContext: Any,
    val activityOrMessage: Any,
) : () -> Unit {
    constructor(
        coroutineScope: CoroutineScope,
        state: State<*>,
        viewModel: LanguageSettingsViewModel,
        option: LanguageOption,
        activity: Activity,
    ) : this(0, coroutineScope, viewModel, state, option, activity)

    constructor(
        status: String,
        viewModel: PrivacyExportViewModel,
        state: State<*>,
        context: Context,
        toastMessage: String,
    ) : this(1, status, viewModel, state, context, toastMessage)

    override fun invoke() {
        when (mode) {
            0 -> {
                val coroutineScope = scopeOrStatus as CoroutineScope
                val viewModel = this.viewModel as LanguageSettingsViewModel
                val option = optionOrContext as LanguageOption
                val activity = activityOrMessage as Activity
                if (!(state.value as Boolean)) {
                    coroutineScope.launch { viewModel.setLanguage(option.code); activity.recreate() }
                }
            }

            else -> {
                val status = scopeOrStatus as String
                val viewModel = this.viewModel as PrivacyExportViewModel
                val context = optionOrContext as Context
                val toastMessage = activityOrMessage as String
                val downloadUrl = (state.value as PrivacyExportUiState).downloadUrl
                // These four statuses count as finished. A finished status with no link starts a
                // fresh job, for example expired leads to createExportJob.
                val completion = status in setOf("failed", "error", "expired", "completed")
                if (downloadUrl != null && downloadUrl.isNotBlank()) {
                    val intent = Intent("android.intent.action.VIEW", Uri.parse(downloadUrl))
                    try {
                        context.startActivity(intent)
                    } catch (error: Throwable) {
                        // Any failure to start the view activity, such as no app handling the
                        // link, is caught and shown as a short toast, since duration 0 is
                        // LENGTH_SHORT.
                        Toast.makeText(context, toastMessage, 0).show()
                    }
                } else if (!completion) {
                    val jobId = (state.value as PrivacyExportUiState).jobId
                    if (jobId != null && jobId.isNotBlank()) {
                        // The blank check uses the job id in the passed state, but polling uses
                        // the job id in the view model's uiState. Polling starts only when that id
                        // is non-null and isPolling is false. For example, an unfinished status
                        // with job id abc and no polling running calls startPolling.
                        val resumeJobId = (viewModel.uiState.value as PrivacyExportUiState).jobId
                        if (resumeJobId != null && !(viewModel.uiState.value as PrivacyExportUiState).isPolling) {
                            viewModel.startPolling(resumeJobId)
                        }
                    } else {
                        viewModel.createExportJob()
                    }
                } else {
                    viewModel.createExportJob()
                }
            }
        }
    }
}
