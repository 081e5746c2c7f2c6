/*
 * Provides a screen for setting a first password or changing an existing one. ChangePasswordScreen
 * collects two view-model flows: passwordChangeFlow drives the outcome handling, and
 * usablePasswordFlow picks setup mode or change mode. The top composable owns the three field
 * texts and three visibility flags in remembered state and passes them to renderFormLazyColumn,
 * which lays out the description, the fields and the submit button. The button sends the texts to
 * model.changePassword. The resulting state then disables the button, swaps its label for a
 * spinner, and triggers the LaunchedEffect that shows a snackbar.
 */
package live.vync.features.settings.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import live.social.R
import live.vync.core.theme.AppTypography
import live.vync.features.settings.viewmodel.FormErrorState
import live.vync.features.settings.viewmodel.IdleState
import live.vync.features.settings.viewmodel.LoadingState
import live.vync.features.settings.viewmodel.PasswordSecurityViewModel
import live.vync.features.settings.viewmodel.SuccessState
import live.vync.features.settings.viewmodel.UiState

@Composable
fun ChangePasswordScreen(
	navigator: androidx.navigation.NavController, model: PasswordSecurityViewModel = hiltViewModel()
) {
	// Collected as Compose State so that each new outcome recomposes the screen and re-keys the
	// LaunchedEffect below.
	val state = model.passwordChangeFlow.collectAsState()
	val hasPassword = model.usablePasswordFlow.collectAsState()

	// Setup mode applies when the account has no usable password. For example, if
	// usablePasswordFlow emits false, isSetup is true, the current-password field is hidden and
	// the button no longer requires it.
	val isSetup = !hasPassword.value
	val snackbar = remember { SnackbarHostState() }

	// Held with remember rather than rememberSaveable, so typed text and visibility flags survive
	// recomposition but are lost on a configuration change.
	val currentPassword = remember { mutableStateOf("") }
	val newPassword = remember { mutableStateOf("") }
	val confirmPassword = remember { mutableStateOf("") }
	val currentVisible = remember { mutableStateOf(false) }
	val newVisible = remember { mutableStateOf(false) }
	val confirmVisible = remember { mutableStateOf(false) }

	// Keyed on the outcome, so each change of state runs this once. showSnackbar suspends until
	// the snackbar is dismissed or times out, so the fields are cleared, the state reset and
	// navigator.popBackStack() called only after the message has gone.
	LaunchedEffect(state.value) {
		when (val s = state.value) {
			is SuccessState -> {
				snackbar.showSnackbar("Password changed successfully")
				currentPassword.value = ""
				newPassword.value = ""
				confirmPassword.value = ""
				model.passwordChangeState.value = IdleState.INSTANCE
				navigator.popBackStack()
			}

			is FormErrorState -> {
				// The entered texts are kept and no navigation happens, so the user can correct
				// the input after reading the error message.
				snackbar.showSnackbar(s.message)
				model.passwordChangeState.value = IdleState.INSTANCE
			}

			else -> {}
		}
	}

	// SnackbarHost is the Box's second child, so the snackbar is drawn above the settings content
	// at the bottom centre.
	Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
		// The same flag that hides the current-password field also picks the title, so the title
		// and the form always agree on the mode.
		BaseSettingsScreen(
			title = if (isSetup) stringResource(R.string.settings_set_password) else stringResource(
				R.string.settings_change_password
			), navigator = navigator, content = {
				renderFormLazyColumn(
					isSetup,
					model,
					state,
					currentPassword,
					currentVisible,
					newPassword,
					newVisible,
					confirmPassword,
					confirmVisible
				)
			})

		SnackbarHost(hostState = snackbar, modifier = Modifier.align(Alignment.BottomCenter))
	}
}

@Composable
private fun renderFormLazyColumn(
	isSetup: Boolean,
	model: PasswordSecurityViewModel,
	uiState: State<UiState>,
	currentPassword: MutableState<String>,
	currentVisible: MutableState<Boolean>,
	newPassword: MutableState<String>,
	newVisible: MutableState<Boolean>,
	confirmPassword: MutableState<String>,
	confirmVisible: MutableState<Boolean>
) {
	// Horizontal padding is applied outside the list, while the top and bottom space comes from
	// contentPadding. This means the 32dp under the button scrolls with the content, and items sit
	// 16dp apart.
	LazyColumn(
		modifier = Modifier
			.fillMaxSize()
			.padding(horizontal = 16.dp, vertical = 0.dp),
		contentPadding = PaddingValues(start = 0.dp, top = 16.dp, end = 0.dp, bottom = 32.dp),
		verticalArrangement = Arrangement.spacedBy(16.dp)
	) {
		item {
			renderPasswordDescription(isSetup)
		}
		item {
			renderPasswordFields(
				isSetup,
				currentPassword,
				currentVisible,
				newPassword,
				newVisible,
				confirmPassword,
				confirmVisible
			)
		}
		item {
			// The button receives the State object rather than its value, so reading uiState.value
			// inside it recomposes only when the outcome changes.
			renderSubmitButton(model, isSetup, currentPassword, newPassword, confirmPassword, uiState)
		}
	}
}

@Composable
private fun LazyItemScope.renderPasswordDescription(isSetup: Boolean) {
	Text(
		text = if (isSetup) stringResource(R.string.settings_set_password_description)
		else stringResource(R.string.settings_change_password_description),
		color = MaterialTheme.colorScheme.onSurfaceVariant,
		style = AppTypography.currentTypography().bodyMedium
	)
}

@Composable
private fun LazyItemScope.renderPasswordFields(
	isSetup: Boolean,
	currentPassword: MutableState<String>,
	currentVisible: MutableState<Boolean>,
	newPassword: MutableState<String>,
	newVisible: MutableState<Boolean>,
	confirmPassword: MutableState<String>,
	confirmVisible: MutableState<Boolean>
) {
	Column(
		verticalArrangement = Arrangement.spacedBy(16.dp), horizontalAlignment = Alignment.Start
	) {
		// In setup mode there is no current password to enter. The field is left out, but
		// currentPassword still holds its value, which is an empty string unless it was typed
		// earlier.
		if (!isSetup) {
			OutlinedTextField(modifier = Modifier.fillMaxWidth(),
				value = currentPassword.value,
				onValueChange = { currentPassword.value = it },
				label = { Text("Current password") },
				visualTransformation = if (currentVisible.value) VisualTransformation.None else PasswordVisualTransformation(),
				trailingIcon = { renderCurrentVisibilityButton(currentVisible) },
				singleLine = true,
				shape = RoundedCornerShape(12.dp))
		}

		OutlinedTextField(modifier = Modifier.fillMaxWidth(),
			value = newPassword.value,
			onValueChange = { newPassword.value = it },
			label = { Text("New password") },
			visualTransformation = if (newVisible.value) VisualTransformation.None else PasswordVisualTransformation(),
			trailingIcon = { renderNewVisibilityButton(newVisible) },
			singleLine = true,
			shape = RoundedCornerShape(12.dp))

		OutlinedTextField(modifier = Modifier.fillMaxWidth(),
			value = confirmPassword.value,
			onValueChange = { confirmPassword.value = it },
			label = { Text("Confirm password") },
			visualTransformation = if (confirmVisible.value) VisualTransformation.None else PasswordVisualTransformation(),
			trailingIcon = { renderConfirmVisibilityButton(confirmVisible) },
			singleLine = true,
			shape = RoundedCornerShape(12.dp))
	}
}

@Composable
private fun LazyItemScope.renderSubmitButton(
	model: PasswordSecurityViewModel,
	isSetup: Boolean,
	currentPassword: MutableState<String>,
	newPassword: MutableState<String>,
	confirmPassword: MutableState<String>,
	uiState: State<UiState>
) {
	Button(
		onClick = {
			model.changePassword(
				currentPassword.value, newPassword.value, confirmPassword.value
			)
		},
		modifier = Modifier
			.fillMaxWidth()
			.padding(start = 0.dp, top = 8.dp, end = 0.dp, bottom = 0.dp),
		enabled = ((if (isSetup) true else currentPassword.value.isNotBlank())
				&& newPassword.value.isNotBlank()
				&& confirmPassword.value.isNotBlank()
				&& uiState.value !is LoadingState),
		shape = RoundedCornerShape(12.dp),
		content = { renderSubmitLabel(isSetup, uiState) }
	)
}

@Composable
private fun RowScope.renderSubmitLabel(
	isSetup: Boolean, uiState: State<UiState>
) {
	// During LoadingState a 20dp white spinner replaces the label. The button keeps its size
	// because it fills the width.
	if (uiState.value is LoadingState) {
		CircularProgressIndicator(
			modifier = Modifier.size(20.dp), color = Color.White, strokeWidth = 2.dp
		)
	} else {
		Text(text = if (isSetup) stringResource(R.string.settings_set_password_button)
		else stringResource(R.string.settings_update_password))
	}
}

/**
 * Flips the flag owned by the caller. The icon shows VisibilityOff while the text is revealed,
 * meaning a tap will hide it. The null contentDescription gives the icon no accessibility label.
 */
@Composable
private fun renderCurrentVisibilityButton(visible: MutableState<Boolean>) {
	IconButton(
		onClick = { visible.value = !visible.value },
		content = {
			Icon(
				if (visible.value) Icons.Filled.VisibilityOff else Icons.Filled.Visibility, null
			)
		})
}

/**
 * Has the same body as renderCurrentVisibilityButton, but is bound to the new-password flag.
 */
@Composable
private fun renderNewVisibilityButton(visible: MutableState<Boolean>) {
	IconButton(
		onClick = { visible.value = !visible.value },
		content = {
			Icon(
				if (visible.value) Icons.Filled.VisibilityOff else Icons.Filled.Visibility, null
			)
		})
}

/**
 * Has the same body again, bound to the confirm-password flag. Each field therefore toggles only
 * its own visibility.
 */
@Composable
private fun renderConfirmVisibilityButton(visible: MutableState<Boolean>) {
	IconButton(
		onClick = { visible.value = !visible.value },
		content = {
			Icon(
				if (visible.value) Icons.Filled.VisibilityOff else Icons.Filled.Visibility, null
			)
		})
}
