/*
 * Lets the user edit a community's purpose, website and email, prefilling the fields from the
 * community loaded by CommunityDetailViewModel and saving them through CommunitiesRepository.
 * EditCommunityPurposeScreen owns five remembered states: the three field texts, a saving flag and
 * an error message. It passes them to the panel composables, which write the field texts on each
 * keystroke. Pressing Save sets the saving flag and runs saveCommunityPurpose in the screen's
 * coroutine scope. That call clears the flag, then either refreshes the view model and navigates
 * back or stores the API error message, which is shown under the contact fields.
 */
package live.vync.features.communities.screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Email
import androidx.compose.material.icons.outlined.Home
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import dagger.hilt.android.EntryPointAccessors
import descriptor.AppEntryPoint
import kotlinx.coroutines.launch
import live.social.R
import live.vync.core.network.ApiError2
import live.vync.core.network.NetworkSuccess
import live.vync.features.communities.components.CommunityFormError
import live.vync.features.communities.components.CommunityFormTextEditor
import live.vync.features.communities.components.CommunityFormTextField
import live.vync.features.communities.components.CommunityPanelTitle
import live.vync.features.communities.models.UpdateCommunityRequest
import live.vync.features.communities.repository.CommunitiesRepository
import live.vync.features.communities.viewmodel.CommunityDetailViewModel
import live.vync.features.communities.viewmodel.CommunityDetailSuccess
import live.vync.features.profile.components.ProfilePanel

@Composable
fun EditCommunityPurposeScreen(
    communityId: String,
    onBack: () -> Unit,
    model: CommunityDetailViewModel = hiltViewModel()
) {
    val stateFlow = model.uiState
    val state by stateFlow.collectAsStateWithLifecycle()
    val purposeState = remember { mutableStateOf("") }
    val websiteState = remember { mutableStateOf("") }
    val emailState = remember { mutableStateOf("") }
    val loadingState = remember { mutableStateOf(false) }
    val errorState = remember { mutableStateOf<String?>(null) }
    // Prefill the form once the community has been loaded
    LaunchedEffect(key1 = state) {
        // The effect restarts whenever state changes, so each new CommunityDetailSuccess
        // overwrites all three fields, including anything the user typed before it arrived.
        val current = state
        val community = if (current is CommunityDetailSuccess) current.community else null
        if (community != null) {
            // A null purpose, website or email becomes "", so the text fields and the canSave
            // check never see null.
            purposeState.value = community.purpose ?: ""
            websiteState.value = community.website ?: ""
            emailState.value = community.email ?: ""
        }
    }

    val context = LocalContext.current
    // The repository comes from the Hilt entry point on the application context and is remembered
    // per context, so the lookup is not repeated on every recomposition.
    val repository = remember(context) {
        EntryPointAccessors.fromApplication(
            context.getApplicationContext(),
            AppEntryPoint::class.java
        ).getRepo()
    }
    val scope = rememberCoroutineScope()
    // canSave checks the untrimmed purpose, so "  " still enables Save, and saveCommunityPurpose
    // then sends it as null after trimming.
    CommunityEditScreenScaffold(
        title = stringResource(R.string.communities_edit_purpose),
        onBack = onBack,
        isSaving = loadingState.value,
        canSave = !purposeState.value.isEmpty(),
        onSave = {
            loadingState.value = true
            scope.launch {
                // The saving flag is set before the coroutine starts, so the scaffold shows saving
                // at once. Only saveCommunityPurpose sets it back to false, after the repository
                // call returns.
                saveCommunityPurpose(repository, communityId, model, onBack, purposeState, websiteState, emailState, loadingState, errorState)
            }
        }
    ) {
        ProfileSectionsContent(
            purposeState = purposeState,
            websiteState = websiteState,
            emailState = emailState,
            errorState = errorState
        )
    }
}

@Composable
private fun ColumnScope.ProfileSectionsContent(
    purposeState: MutableState<String>,
    websiteState: MutableState<String>,
    emailState: MutableState<String>,
    errorState: MutableState<String?>
) {
    ProfilePanel {
        PurposePanelContent(
            purposeState = purposeState
        )
    }
    Spacer(modifier = Modifier.height(16.dp))
    ProfilePanel {
        ContactPanelContent(
            websiteState = websiteState,
            emailState = emailState,
            errorState = errorState
        )
    }
    Spacer(modifier = Modifier.height(32.dp))
}

@Composable
private fun ColumnScope.PurposePanelContent(
    purposeState: MutableState<String>
) {
    CommunityPanelTitle(
        text = stringResource(R.string.community_purpose)
    )
    CommunityFormTextEditor(
        value = purposeState.value,
        onValueChange = { purposeState.value = it },
        maxLength = 500,
        placeholder = stringResource(R.string.communities_what_is_the_purpose_of_your_community)
    )
}

@Composable
private fun ColumnScope.ContactPanelContent(
    websiteState: MutableState<String>,
    emailState: MutableState<String>,
    errorState: MutableState<String?>
) {
    CommunityPanelTitle(
        text = stringResource(R.string.community_contact)
    )
    CommunityFormTextField(
        value = websiteState.value,
        onValueChange = { websiteState.value = it },
        placeholder = stringResource(R.string.community_website),
        supportingText = { Text(stringResource(R.string.community_website_placeholder)) },
        leadingIcon = { Icon(Icons.Outlined.Home, contentDescription = null) },
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Uri, imeAction = ImeAction.Next)
    )
    CommunityFormTextField(
        value = emailState.value,
        onValueChange = { emailState.value = it },
        placeholder = stringResource(R.string.community_email),
        supportingText = { Text(stringResource(R.string.community_email_placeholder)) },
        leadingIcon = { Icon(Icons.Outlined.Email, contentDescription = null) },
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Done)
    )
    // errorState is written only by saveCommunityPurpose when the result is an ApiError2, so this
    // message appears below the email field only after a failed save.
    val it = errorState.value
    if (it != null) {
        CommunityFormError(message = it)
    }
}

private suspend fun saveCommunityPurpose(repository: CommunitiesRepository, communityId: String, model: CommunityDetailViewModel, onBack: () -> Unit, purposeState: MutableState<String>, websiteState: MutableState<String>, emailState: MutableState<String>, loadingState: MutableState<Boolean>, errorState: MutableState<String?>) {
    val payload = UpdateCommunityRequest(
        purpose = purposeState.value.trim().ifEmpty { null },
        website = websiteState.value.trim().ifEmpty { null },
        email = emailState.value.trim().ifEmpty { null }
    )
    val result = repository.updateCommunity(communityId, payload)
    // The flag is cleared before the result is inspected, so success, ApiError2 and any other
    // result type all end the saving state.
    loadingState.value = false
    when (result) {
        is NetworkSuccess -> {
            // The view model reloads before onBack is called, so the data it exposes catches up
            // with the saved values.
            model.refresh(true, false)
            onBack()
        }

        is ApiError2 -> {
            // Any result that is neither success nor ApiError2 falls into the empty else branch
            // and changes nothing, so the user stays on the form.
            errorState.value = result.message
        }

        else -> {}
    }
}
