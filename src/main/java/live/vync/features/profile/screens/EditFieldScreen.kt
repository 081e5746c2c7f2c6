/*
 * Shows a full-screen editor for one profile field, selected by the fieldKey string, on top of the
 * shared EditProfileViewModel. The field's current value is copied once from the loaded user into
 * local draft and saved values. Saving records the submitted value as pending and calls the
 * matching view model update. A watcher effect waits until privacyUpdating is false and the user
 * state shows that value, then shows a success toast and calls onBack. Load or update errors
 * arrive through UserLoadError and are shown as a toast while a save is pending.
 */
package live.vync.features.profile.screens

import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import live.social.R
import live.vync.core.theme.AppTypography
import live.vync.features.profile.components.EditFieldForm
import live.vync.features.profile.viewmodel.EditProfileViewModel
import live.vync.features.profile.viewmodel.UserLoadError
import live.vync.features.profile.viewmodel.UserLoadSuccess
import app.text.TextValidator

/**
 * Dedicated screen for editing a single profile field (gender, dob, username, bio, or name).
 * Full-screen layout: header with back button, title and save button, followed by the editable field form.
 */
@Composable
fun EditFieldScreen(
    fieldKey: String,
    onBack: () -> Unit,
    viewModel: EditProfileViewModel = hiltViewModel(),
) {
    // Both the user state and the privacyUpdating flag are observed, because a save counts as
    // finished only when the update flag is off and the user data holds the new value.
    val uiState by viewModel.uiState.collectAsState()
    val privacyUpdating by viewModel.privacyUpdating.collectAsState()
    val context = LocalContext.current

    // The draft is what the form edits, and the saved value is the baseline it is compared with.
    // These values are held with remember, so they are rebuilt from the user state if this
    // composable leaves the composition.
    var draftValue by remember { mutableStateOf("") }
    var savedValue by remember { mutableStateOf("") }
    var seeded by remember { mutableStateOf(false) }
    // A non-null value means a save has been sent and is still waiting for confirmation from the
    // user state.
    var pendingValue by remember { mutableStateOf<String?>(null) }
    var saveSucceeded by remember { mutableStateOf(false) }
    var errorMessage by remember { mutableStateOf<String?>(null) }

    // Seed draft and saved values from the latest loaded user state
    LaunchedEffect(uiState) {
        // The state is copied into a local val because the delegated uiState property cannot be
        // smart-cast to UserLoadSuccess.
        val state = uiState
        if (state is UserLoadSuccess) {
            // An unknown fieldKey seeds an empty string, so the draft and the saved value both
            // start empty.
            val currentVal = when (fieldKey) {
                "name" -> state.user.full_name ?: ""
                "bio" -> state.user.bio ?: ""
                "username" -> state.user.username ?: ""
                "gender" -> state.user.gender ?: ""
                "date_of_birth" -> state.user.date_of_birth ?: ""
                else -> ""
            }
            // Seeding happens only once, so later emissions of the user
            // state do not overwrite text the user has already typed.
            if (!seeded) {
                draftValue = currentVal
                savedValue = currentVal
                seeded = true
            }
        } else if (state is UserLoadError) {
            // An error is turned into a toast only while a save is pending. A load error with no
            // save in flight is shown by the error body instead. The pending value is cleared
            // either way.
            if (pendingValue != null) errorMessage = state.message
            pendingValue = null
        }
    }

    // This is resolved during composition because stringResource is composable and cannot be
    // called inside the toast effect below.
    val updateSuccessMessage = stringResource(R.string.edit_profile_update_success)

    // Once no update is running, compare the pending value to the updated state
    LaunchedEffect(pendingValue, uiState, privacyUpdating) {
        // The effect restarts whenever the pending value, the user state or the update flag
        // changes. It does nothing until a save is pending and no update is running.
        val pv = pendingValue ?: return@LaunchedEffect
        if (privacyUpdating) return@LaunchedEffect
        val state = uiState
        if (state is UserLoadSuccess) {
            val stateValue = when (fieldKey) {
                "name" -> state.user.full_name.orEmpty()
                "bio" -> state.user.bio.orEmpty()
                "username" -> state.user.username.orEmpty()
                "gender" -> state.user.gender.orEmpty()
                "date_of_birth" -> state.user.date_of_birth.orEmpty()
                else -> ""
            }
            // For example, saving the name "Ana" sets pendingValue to "Ana". The screen is closed
            // only once privacyUpdating is false and user.full_name reads "Ana". While the state
            // still holds the old name, the save stays pending, because only a match or an error
            // clears it here.
            if (stateValue == pv) {
                // Setting this flag triggers the success toast effect. onBack then leaves the
                // screen in the same pass.
                saveSucceeded = true
                pendingValue = null
                onBack()
            }
        } else if (state is UserLoadError) {
            errorMessage = state.message
            pendingValue = null
        }
    }

    // Handle success toast
    LaunchedEffect(saveSucceeded) {
        if (saveSucceeded) {
            Toast.makeText(
                context,
                updateSuccessMessage,
                Toast.LENGTH_SHORT,
            ).show()
            // Resetting the flag lets a later success fire the effect again, since an effect keyed
            // on a Boolean reruns only when the value changes.
            saveSucceeded = false
        }
    }

    // Handle error toast
    LaunchedEffect(errorMessage) {
        errorMessage?.let {
            Toast.makeText(context, it, Toast.LENGTH_SHORT).show()
            // Clearing the message lets an identical message show again later, because the key
            // must change for the effect to rerun.
            errorMessage = null
        }
    }

    // Any unknown key falls back to the generic edit label.
    val fieldTitle = when (fieldKey) {
        "gender" -> stringResource(R.string.edit_profile_gender)
        "date_of_birth" -> stringResource(R.string.edit_profile_date_of_birth)
        "username" -> stringResource(R.string.edit_profile_username)
        "bio" -> stringResource(R.string.edit_profile_bio)
        "name" -> stringResource(R.string.edit_profile_name)
        else -> stringResource(R.string.common_edit)
    }

    // Determine if form is valid
    val isValid = if (fieldKey == "name") {
        // Only the name field is validated. An unchanged name passes, so a stored name that fails
        // isValidTitle does not block the form. Every other field is always treated as valid.
        draftValue == savedValue || TextValidator.INSTANCE.isValidTitle(draftValue)
    } else {
        true
    }
    // The warning is checked separately from isValid, so it does not disable the save button by
    // itself.
    val showUnsafeWarning = fieldKey == "name" && TextValidator.containsUnsafeText(draftValue)

    // pendingValue is set before the view model call, so the watcher effect already sees a pending
    // save when the state changes. A key with no matching branch still sets pendingValue but
    // triggers no update.
    val onConfirm: (String) -> Unit = { value ->
        pendingValue = value
        when (fieldKey) {
            "name" -> viewModel.updateName(value)
            "bio" -> viewModel.updateBio(value)
            "username" -> viewModel.changeUsername(value)
            "gender" -> viewModel.updateGender(value)
            "date_of_birth" -> viewModel.updateDateOfBirth(value)
        }
    }

    // The top inset padding keeps the custom header below the status bar.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .windowInsetsPadding(WindowInsets.statusBars),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // ── Custom Top Bar ──
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // A 40dp circular back control that calls onBack directly and discards any unsaved
                // draft.
                Box(
                    modifier = Modifier
                        .size(40.dp)
                        .clip(CircleShape)
                        .background(MaterialTheme.colorScheme.surfaceVariant)
                        .clickable(onClick = onBack),
                    contentAlignment = Alignment.Center,
                ) {
                    Image(
                        painter = painterResource(R.drawable.ic_back),
                        contentDescription = stringResource(R.string.back),
                        modifier = Modifier.size(24.dp),
                        colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onSurfaceVariant),
                    )
                }
                // Only the field name comes from resources. The "Edit " prefix is a fixed string.
                Text(
                    text = "Edit $fieldTitle",
                    modifier = Modifier.padding(start = 16.dp),
                    color = MaterialTheme.colorScheme.onBackground,
                    style = AppTypography.currentTypography().titleMedium.copy(fontWeight = FontWeight.SemiBold),
                )
            }

            // Save Button
            Box(
                modifier = Modifier
                    .size(44.dp)
                    .clip(CircleShape)
                    .background(MaterialTheme.colorScheme.primary)
                    .clickable(
                        enabled = draftValue != savedValue && isValid && !privacyUpdating,
                        onClick = {
                            if (draftValue == savedValue) onBack() else onConfirm(draftValue)
                        },
                    ),
                contentAlignment = Alignment.Center,
            ) {
                // While an update runs, a spinner replaces the checkmark, and the button's enabled
                // condition also blocks clicks.
                if (privacyUpdating) {
                    CircularProgressIndicator(modifier = Modifier.size(20.dp), color = Color.White)
                } else {
                    Image(
                        painter = painterResource(R.drawable.ic_checkmark),
                        contentDescription = stringResource(R.string.common_save),
                        modifier = Modifier.size(24.dp),
                        colorFilter = ColorFilter.tint(Color.White),
                    )
                }
            }
        }

        // ── Field Form Body ──
        when (val state = uiState) {
            is UserLoadSuccess -> {
                // The body scrolls so that long values, such as a bio, stay reachable.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The form only rewrites the local draft. Nothing reaches the view model until
                    // the save button is pressed.
                    EditFieldForm(
                        key = fieldKey,
                        value = draftValue,
                        onValueChange = { draftValue = it },
                        modifier = Modifier.padding(vertical = 16.dp, horizontal = 12.dp),
                    )
                    // The letters-only message appears under the form for the name field only.
                    if (showUnsafeWarning) {
                        Text(
                            text = stringResource(R.string.name_letters_only),
                            color = MaterialTheme.colorScheme.error,
                            style = AppTypography.currentTypography().bodySmall,
                            modifier = Modifier.padding(horizontal = 16.dp),
                        )
                    }
                }
            }
            is UserLoadError -> {
                // A UserLoadError replaces the form with its message, including errors caused by a
                // failed save.
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    Column(
                        modifier = Modifier.padding(24.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Text(
                            text = state.message,
                            color = MaterialTheme.colorScheme.onSurface,
                            style = AppTypography.currentTypography().bodyMedium,
                            modifier = Modifier.padding(bottom = 16.dp),
                        )
                    }
                }
            }
            else -> {
                // Any other state, such as loading, shows a centered spinner in place of the form.
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator()
                }
            }
        }
    }
}
