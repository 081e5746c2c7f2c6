package live.vync.features.verification.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import live.social.R
import live.vync.core.theme.AppTypography
import live.vync.features.settings.screens.BaseSettingsScreen
import live.vync.features.verification.viewmodel.VerificationViewModel
import verification.VerificationState

/**
 * The "verification_status" route: where the user's badge request stands, read from the server each time the
 * screen opens. From here the user applies (through the category list), continues an unfinished request, or
 * withdraws an open one.
 */
@Composable
fun VerificationStatusScreen(
    navigator: NavController,
    viewModel: VerificationViewModel = hiltViewModel(),
) {
    val state = viewModel.uiState.collectAsStateWithLifecycle()
    LaunchedEffect(Unit) { viewModel.refresh() }

    BaseSettingsScreen(title = stringResource(R.string.verification_title), navigator = navigator) {
        Column(
            modifier = Modifier.fillMaxSize().padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            val s = state.value
            if (s.loading) {
                CircularProgressIndicator()
                return@Column
            }
            val label = when (s.action) {
                VerificationState.APPLY -> R.string.verification_state_none
                VerificationState.UNFINISHED -> R.string.verification_state_unfinished
                VerificationState.IN_REVIEW -> R.string.verification_state_in_review
                VerificationState.ACTION_NEEDED -> R.string.verification_state_action_needed
                VerificationState.REJECTED -> R.string.verification_state_rejected
                VerificationState.VERIFIED -> R.string.verification_state_verified
            }
            Text(text = stringResource(label), style = AppTypography.currentTypography().titleMedium)
            val detail = s.status?.badge?.name ?: s.status?.currentRequest?.verificationTypeName
            if (detail != null) {
                Text(
                    text = detail,
                    style = AppTypography.currentTypography().bodyMedium,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
            val error = when {
                s.resumeTypeMissing -> stringResource(R.string.verification_type_missing)
                s.errorMessage == null -> null
                s.unreadableServerResponse -> stringResource(R.string.verification_generic_error)
                else -> s.errorMessage
            }
            if (error != null) {
                Text(text = error, color = MaterialTheme.colorScheme.error, style = AppTypography.currentTypography().bodySmall)
            }
            when (s.action) {
                VerificationState.APPLY, VerificationState.REJECTED ->
                    Button(onClick = { navigator.navigate("verification_category") }, modifier = Modifier.fillMaxWidth()) {
                        Text(stringResource(R.string.verification_apply))
                    }
                VerificationState.UNFINISHED, VerificationState.ACTION_NEEDED ->
                    Button(onClick = viewModel::resumeUnfinished, modifier = Modifier.fillMaxWidth()) {
                        Text(stringResource(R.string.verification_continue))
                    }
                VerificationState.IN_REVIEW, VerificationState.VERIFIED -> Unit
            }
            // An open request (not yet decided) can be withdrawn.
            if (s.status?.currentRequest?.id != null && s.action != VerificationState.VERIFIED && s.action != VerificationState.REJECTED) {
                OutlinedButton(onClick = viewModel::cancelRequest, modifier = Modifier.fillMaxWidth()) {
                    Text(stringResource(R.string.verification_withdraw))
                }
            }
        }
    }
}
