/*
 * Shows the screen for turning off two-factor authentication. It reads the view model's
 * in-progress, error and success state flows and passes the first two to a re-auth form whose
 * submit calls disable. When success arrives, it shows a toast and leaves the screen.
 */
package live.vync.features.settings.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.settings.auth.TwoFactorReauthForm
import live.social.R
import live.vync.features.settings.viewmodel.TwoFactorDisableViewModel
import androidx.navigation.NavController

/** Re-auth screen for disabling two-factor authentication. */
@Composable
fun TwoFactorDisableScreen(
    navigator: NavController,
    viewModel: TwoFactorDisableViewModel = hiltViewModel(),
) {
    val isDisabling by viewModel.isDisabling.collectAsState()
    val error by viewModel.error.collectAsState()
    val disabled by viewModel.disabled.collectAsState()
    // The context is read here during composition because the toast runs inside the effect's
    // coroutine, where composition locals can't be read.
    val ctx = androidx.compose.ui.platform.LocalContext.current

    // Once the disable has succeeded: toast + navigate back.
    androidx.compose.runtime.LaunchedEffect(disabled) {
        // The effect is keyed on disabled, so it runs on first composition and again each time the
        // flag changes. This check skips every false run, so the toast and popBackStack happen
        // only when the flag is true.
        if (disabled) {
            android.widget.Toast.makeText(
                ctx,
                R.string.twofa_disable_success_toast,
                android.widget.Toast.LENGTH_SHORT,
            ).show()
            navigator.popBackStack()
        }
    }

    BaseSettingsScreen(
        title = stringResource(id = R.string.twofa_disable_title),
        navigator = navigator,
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(id = R.string.twofa_disable_subtext),
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
            // onSubmit hands the form's submission straight to viewModel.disable. The progress and
            // error results come back through the isDisabling and error flows collected above.
            TwoFactorReauthForm(
                isSubmitting = isDisabling,
                error = error,
                submitLabel = stringResource(id = R.string.twofa_disable_button),
                showPasswordToggle = true,
                onSubmit = viewModel::disable,
            )
        }
    }
}
