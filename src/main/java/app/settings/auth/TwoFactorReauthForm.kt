/*
 * Collects a password and a two-factor code in local Compose state and passes both to the caller's
 * onSubmit when the button is pressed. The caller runs the request and feeds its progress and
 * outcome back through isSubmitting and error. While isSubmitting is true, the button is disabled
 * and ReauthButtonContent swaps its label for a spinner. The optional show/hide toggle only
 * changes how the password is masked on screen.
 */
package app.settings.auth

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import live.social.R

/**
 * Asks again for the password and a current two-factor code before a sensitive change (disable,
 * new backup codes). Submitting is possible once both are filled and no request is running.
 */
@Composable
fun TwoFactorReauthForm(
    isSubmitting: Boolean,
    error: String?,
    submitLabel: String,
    showPasswordToggle: Boolean = false,
    onSubmit: (password: String, code: String) -> Unit,
) {
    // The entered values live in remember, so they survive recomposition but reset when the form
    // leaves the composition; nothing here clears them after a submit.
    var password by remember { mutableStateOf("") }
    var code by remember { mutableStateOf("") }
    // This starts false, so the password is masked until the toggle is tapped; without
    // showPasswordToggle nothing can flip it, and the field stays masked.
    var passwordShown by remember { mutableStateOf(false) }

    Column(
        modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        OutlinedTextField(
            value = password,
            onValueChange = { password = it },
            label = { Text(stringResource(R.string.twofa_reauth_password)) },
            singleLine = true,
            visualTransformation = if (passwordShown) VisualTransformation.None else PasswordVisualTransformation(),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
            trailingIcon = if (showPasswordToggle) {
                {
                    // The toggle exists only when showPasswordToggle is true; otherwise
                    // trailingIcon is null and the field has no trailing slot.
                    TextButton(onClick = { passwordShown = !passwordShown }) {
                        Text(stringResource(if (passwordShown) R.string.twofa_reauth_hide else R.string.twofa_reauth_show))
                    }
                }
            } else null,
            modifier = Modifier.fillMaxWidth(),
        )
        OutlinedTextField(
            value = code,
            onValueChange = { code = it },
            label = { Text(stringResource(R.string.twofa_reauth_code)) },
            singleLine = true,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            modifier = Modifier.fillMaxWidth(),
        )
        if (error != null) {
            Text(text = error, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodySmall)
        }
        // The code is trimmed before submit, but the password goes out as typed. A password of
        // only spaces enables the button, since isNotEmpty counts them, while a code of "  " keeps
        // it disabled through isNotBlank.
        Button(
            onClick = { onSubmit(password, code.trim()) },
            enabled = !isSubmitting && password.isNotEmpty() && code.isNotBlank(),
            modifier = Modifier.fillMaxWidth(),
        ) {
            ReauthButtonContent(submitLabel, isSubmitting)
        }
    }
}

/** The submit button's content: a spinner while the request runs, else the label. */
@Composable
fun RowScope.ReauthButtonContent(label: String, active: Boolean) {
    // At 18dp with a 2dp stroke, the spinner takes the label's place inside the button row while
    // active is true.
    if (active) CircularProgressIndicator(modifier = Modifier.size(18.dp), strokeWidth = 2.dp)
    else Text(label)
}
