/*
 * Four Compose screens make up a community creation wizard: name, description, contact details and
 * photo. The entered values live in the CreateCommunityViewModel each screen is given; screens
 * read them through collectAsState and send edits back through updater objects. Steps 1 to 3 move
 * forward by NavController route strings and go back by popping the back stack. Step 3 checks its
 * fields in submitDetails before asking the view model to create the community, and it passes
 * navigation to the photo step as the callback for that request. The photo step shows the created
 * community, uploads a picked image, and hands the community id to the caller's function when the
 * user finishes or skips.
 */
package live.vync.features.communities.screens.create

import android.net.Uri
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.communities.preview.CommunityPreviewCard
import app.communities.preview.CreateWizardScaffold
import kotlinx.coroutines.launch
import live.social.R
import live.vync.core.network.NetworkSuccess
import live.vync.core.theme.AppColors
import live.vync.core.theme.AppTypography
import live.vync.features.communities.components.CommunityFormCounter
import live.vync.features.communities.components.CommunityPanelTitle
import live.vync.features.communities.components.communityFieldColors
import live.vync.features.communities.components.outlinedFieldShape
import live.vync.features.communities.viewmodel.CreateCommunityViewModel
import live.vync.features.communities.viewmodel.DetailsErrors
import live.vync.features.profile.components.ProfilePanel
import androidx.navigation.NavController

/**
 * Builds the accessibility text for the progress bar with the total fixed at 4, which must stay in
 * step with the totalSteps value that every screen passes to CreateWizardScaffold; adding a step
 * means changing both.
 */
@Composable
private fun stepProgressDescription(step: Int): String =
    stringResource(R.string.create_community_step_progress, step, 4)

/**
 * Step 1. The same blank check gates the Next button and the keyboard action, so a name such as "
 * " cannot advance by either route. The preview card shows slugFlow, which this screen reads but
 * never writes.
 */
@Composable
fun CreateCommunityNameScreen(navigator: NavController, viewModel: CreateCommunityViewModel) {
    val nameState = viewModel.nameFlow.collectAsState()
    val slugState = viewModel.slugFlow.collectAsState()
    val focusRequester = remember {
        FocusRequester()
    }
    // Keyed on Unit, so it runs once when the screen enters composition. The field gets focus and
    // the keyboard on arrival, but not again on recomposition.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }
    // Remembered per navigator, so the same lambda is reused across recompositions. The route
    // string must match the destination registered for the description step.
    val onNext: () -> Unit = remember(navigator) { { navigator.navigate("create_community_description") } }
    val title = stringResource(R.string.create_community)
    val onBack: () -> Unit = remember(navigator) { { navigator.popBackStack() } }
    // Only this first step passes showClose = true; the later steps pass false. The close handler
    // is built from the view model once and reused.
    CreateWizardScaffold(
        currentStep = 1,
        totalSteps = 4,
        screenTitle = title,
        onBack = onBack,
        submitButtonLabel = stringResource(R.string.common_next),
        submitEnabled = !nameState.value.isBlank(),
        onSubmit = onNext,
        onClose = remember(viewModel) { CommunityCanSubmitCheck(viewModel, 1) },
        showClose = true,
        stepProgressContentDescription = stepProgressDescription(1),
    ) {
        CommunityPreviewCard(
            name = nameState.value,
            username = slugState.value,
        )
        Spacer(Modifier.height(8.dp))
        Text(
            text = stringResource(R.string.create_handle_hint),
            style = AppTypography.currentTypography().labelSmall,
            color = AppColors.SlateGrey,
        )
        Spacer(Modifier.height(24.dp))
        Text(
            text = stringResource(R.string.create_community_name_question),
            style = AppTypography.currentTypography().titleMedium,
            color = MaterialTheme.colorScheme.onBackground,
        )
        Spacer(Modifier.height(24.dp))
        val name = nameState.value
        val fieldModifier = Modifier.fillMaxWidth().focusRequester(focusRequester)
        val fieldColors = communityFieldColors()
        val fieldShape = outlinedFieldShape
        val textStyle = AppTypography.currentTypography().bodyMedium.copy(color = MaterialTheme.colorScheme.onBackground)
        val keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next)
        // Keyboard "next" moves on to the following step
        val keyboardActions = KeyboardActions(onNext = { if (nameState.value.isNotBlank()) onNext() })
        // Shows the view model's value directly and sends every keystroke through
        // CommunityTextUpdater with argument 0. This screen does no trimming or cutting of its
        // own.
        OutlinedTextField(
            value = name,
            onValueChange = remember(viewModel) { CommunityTextUpdater(viewModel, 0) },
            modifier = fieldModifier,
            textStyle = textStyle,
            label = { Text(stringResource(R.string.create_community_name_label)) },
            placeholder = { Text(stringResource(R.string.create_community_name_placeholder)) },
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = true,
            shape = fieldShape,
            colors = fieldColors,
        )
        // The counter only receives the raw length and the limit of 50. Nothing on this screen
        // stops typing past 50 or disables Next for it.
        CommunityFormCounter(nameState.value.length, 50)
    }
}

/**
 * Step 2 follows the same pattern as step 1. Here Next is the only way forward: the multi-line
 * field sets ImeAction.Default and no keyboard actions.
 */
@Composable
fun CreateCommunityDescriptionScreen(navigator: NavController, viewModel: CreateCommunityViewModel) {
    val nameState = viewModel.nameFlow.collectAsState()
    val descriptionState = viewModel.descriptionFlow.collectAsState()
    val slugState = viewModel.slugFlow.collectAsState()
    val focusRequester = remember {
        FocusRequester()
    }
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }
    val title = stringResource(R.string.create_community)
    val onBack: () -> Unit = remember(navigator) { { navigator.popBackStack() } }
    val submitLabel = stringResource(R.string.common_next)
    // Whitespace-only descriptions keep Next disabled, the same as for the name in step 1.
    val submitEnabled = !descriptionState.value.isBlank()
    val onNext: () -> Unit = remember(navigator) { { navigator.navigate("create_community_details") } }
    CreateWizardScaffold(
        currentStep = 2,
        totalSteps = 4,
        screenTitle = title,
        onBack = onBack,
        submitButtonLabel = submitLabel,
        submitEnabled = submitEnabled,
        onSubmit = onNext,
        onClose = remember(viewModel) { CommunityCanSubmitCheck(viewModel, 0) },
        showClose = false,
        stepProgressContentDescription = stepProgressDescription(2),
    ) {
        CommunityPreviewCard(
            name = nameState.value,
            username = slugState.value,
        )
        Spacer(Modifier.height(8.dp))
        Text(
            text = stringResource(R.string.create_handle_hint),
            style = AppTypography.currentTypography().labelSmall,
            color = AppColors.SlateGrey,
        )
        Spacer(Modifier.height(24.dp))
        Text(
            text = stringResource(R.string.create_community_describe_headline),
            style = AppTypography.currentTypography().titleMedium,
            color = MaterialTheme.colorScheme.onBackground,
        )
        Spacer(Modifier.height(24.dp))
        val description = descriptionState.value
        // The field has a fixed 150dp height and is not single-line, so longer text scrolls inside
        // the field rather than growing the layout.
        val fieldModifier = Modifier.fillMaxWidth().height(150.dp).focusRequester(focusRequester)
        val fieldColors = communityFieldColors()
        val fieldShape = outlinedFieldShape
        val textStyle = AppTypography.currentTypography().bodyMedium.copy(color = MaterialTheme.colorScheme.onBackground)
        val keyboardOptions = KeyboardOptions(imeAction = ImeAction.Default)
        OutlinedTextField(
            value = description,
            onValueChange = remember(viewModel) { CommunityTextUpdater(viewModel, 1) },
            modifier = fieldModifier,
            textStyle = textStyle,
            label = { Text(stringResource(R.string.create_community_description_label)) },
            placeholder = { Text(stringResource(R.string.create_community_description_placeholder)) },
            keyboardOptions = keyboardOptions,
            shape = fieldShape,
            colors = fieldColors,
        )
        // The counter limit is 500. As in step 1, nothing here blocks longer input.
        CommunityFormCounter(descriptionState.value.length, 500)
    }
}

/**
 * Step 3. Errors from local checks sit in fieldErrors and show under each field. The view model's
 * message or resource shows below the panel, and the message can also appear as a toast. While
 * formState reports isLoading, submit is disabled and the scaffold shows its spinner.
 */
@Composable
fun CreateCommunityDetailsScreen(navigator: NavController, viewModel: CreateCommunityViewModel) {
    val uiState = viewModel.formStateFlow.collectAsState()
    val websiteState = viewModel.websiteFlow.collectAsState()
    val emailState = viewModel.emailFlow.collectAsState()
    val locationState = viewModel.locationFlow.collectAsState()
    val errorMessageState = viewModel.errorMessageFlow.collectAsState()
    val errorResState = viewModel.errorResFlow.collectAsState()
    val showErrorToastState = viewModel.showErrorToastFlow.collectAsState()
    // Remembered for this composition only. It is written by submitDetails and shared with each
    // CommunityFieldUpdater, so both the submit path and edits can change what the fields show.
    val fieldErrors = remember { mutableStateOf<DetailsErrors?>(null) }
    val context = LocalContext.current
    val focusRequester = remember {
        FocusRequester()
    }
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }
    // Shows the current error message as a toast when the view model asks for it
    LaunchedEffect(errorMessageState.value) {
        // The effect is keyed on the message text, so it fires only when the text changes; the
        // same text twice in a row gives one toast. showErrorToast is read at that moment, so
        // turning it on later does not replay an older message.
        if (showErrorToastState.value) {
            val message = errorMessageState.value
            if (message != null) {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
            }
        }
    }
    // Keyed on both viewModel and navigator because submitDetails uses both. fieldErrors is the
    // same remembered object on every recomposition, so it needs no key.
    val onSubmit: () -> Unit = remember(viewModel, navigator) {
        { submitDetails(viewModel, fieldErrors, navigator) }
    }
    val title = stringResource(R.string.create_community)
    val onBack: () -> Unit = remember(navigator) { { navigator.popBackStack() } }
    val submitLabel = stringResource(R.string.create_community)
    // submitEnabled and isSubmitting come from the same flag, so the button stays off for the
    // whole time creation is in progress.
    val submitEnabled = !uiState.value.isLoading
    val isSubmitting = uiState.value.isLoading
    CreateWizardScaffold(
        currentStep = 3,
        totalSteps = 4,
        screenTitle = title,
        onBack = onBack,
        submitButtonLabel = submitLabel,
        submitEnabled = submitEnabled,
        isSubmitting = isSubmitting,
        onSubmit = onSubmit,
        onClose = remember(viewModel) { CommunityCanSubmitCheck(viewModel, 2) },
        showClose = false,
        stepProgressContentDescription = stepProgressDescription(3),
    ) {
        Text(
            text = stringResource(R.string.create_community_details_headline),
            style = AppTypography.currentTypography().titleMedium,
            color = MaterialTheme.colorScheme.onBackground,
        )
        Spacer(Modifier.height(24.dp))
        ProfilePanel {
            CommunityPanelTitle(stringResource(R.string.community_contact))

            // Only the website field takes the initial focus on this step.
            val websiteModifier = Modifier.fillMaxWidth().focusRequester(focusRequester)
            // The website error is a string resource id, which the supportingText block below
            // resolves with stringResource.
            val websiteIsError = fieldErrors.value?.website != null
            val websiteError = fieldErrors.value?.website
            val websiteColors = communityFieldColors()
            val fieldShape = outlinedFieldShape
            val websiteStyle = AppTypography.currentTypography().bodyMedium.copy(color = MaterialTheme.colorScheme.onBackground)
            // The Uri keyboard type changes only the keyboard layout. Whether the URL is valid is
            // decided in submitDetails.
            val websiteKeyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Uri, imeAction = ImeAction.Next)
            OutlinedTextField(
                value = websiteState.value,
                onValueChange = remember(viewModel) { CommunityFieldUpdater(viewModel, fieldErrors, 0) },
                modifier = websiteModifier,
                textStyle = websiteStyle,
                label = { Text(stringResource(R.string.community_website_label)) },
                placeholder = { Text(stringResource(R.string.community_website_placeholder)) },
                supportingText = if (websiteError != null) {
                    {
                        Text(
                            text = stringResource(websiteError),
                            color = MaterialTheme.colorScheme.error,
                        )
                    }
                } else {
                    null
                },
                isError = websiteIsError,
                keyboardOptions = websiteKeyboardOptions,
                singleLine = true,
                shape = fieldShape,
                colors = websiteColors,
            )

            val emailModifier = Modifier.fillMaxWidth()
            val emailIsError = fieldErrors.value?.email != null
            val emailError = fieldErrors.value?.email
            val emailColors = communityFieldColors()
            val emailStyle = AppTypography.currentTypography().bodyMedium.copy(color = MaterialTheme.colorScheme.onBackground)
            val emailKeyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Next)
            OutlinedTextField(
                value = emailState.value,
                onValueChange = remember(viewModel) { CommunityFieldUpdater(viewModel, fieldErrors, 1) },
                modifier = emailModifier,
                textStyle = emailStyle,
                label = { Text(stringResource(R.string.community_email_label)) },
                placeholder = { Text(stringResource(R.string.community_email_placeholder)) },
                supportingText = if (emailError != null) {
                    {
                        Text(
                            text = stringResource(emailError),
                            color = MaterialTheme.colorScheme.error,
                        )
                    }
                } else {
                    null
                },
                isError = emailIsError,
                keyboardOptions = emailKeyboardOptions,
                singleLine = true,
                shape = fieldShape,
                colors = emailColors,
            )

            val locationModifier = Modifier.fillMaxWidth()
            // The location field takes its error flag and message from the purpose slot of
            // DetailsErrors. submitDetails fills that slot when formState.purpose is longer than
            // 100 characters, and the counter here uses the same 100.
            val locationIsError = fieldErrors.value?.purpose != null
            val locationColors = communityFieldColors()
            val locationStyle = AppTypography.currentTypography().bodyMedium.copy(color = MaterialTheme.colorScheme.onBackground)
            val locationKeyboardOptions = KeyboardOptions(imeAction = ImeAction.Done)
            OutlinedTextField(
                value = locationState.value,
                onValueChange = remember(viewModel) { CommunityFieldUpdater(viewModel, fieldErrors, 2) },
                modifier = locationModifier,
                textStyle = locationStyle,
                label = { Text(stringResource(R.string.community_location_label)) },
                placeholder = { Text(stringResource(R.string.community_location_placeholder)) },
                // Shows the field error if there is one, otherwise the character counter
                supportingText = {
                    fieldErrors.value?.purpose?.let {
                        // Text returns Unit, so the let yields a non-null value. The elvis
                        // therefore shows the counter only when there is no purpose error.
                        Text(
                            text = stringResource(it),
                            color = MaterialTheme.colorScheme.error,
                        )
                    } ?: CommunityFormCounter(locationState.value.length, 100)
                },
                isError = locationIsError,
                keyboardOptions = locationKeyboardOptions,
                singleLine = true,
                shape = fieldShape,
                colors = locationColors,
            )
        }
        // A string message takes priority over a resource id. For example, if both are set, only
        // the message shows; if both are null, the block is skipped.
        val errorText = errorMessageState.value ?: errorResState.value?.let { stringResource(it) }
        if (errorText != null) {
            Spacer(Modifier.height(16.dp))
            Text(
                text = errorText,
                style = AppTypography.currentTypography().labelMedium,
                color = MaterialTheme.colorScheme.error,
            )
        }
    }
}

/**
 * Step 4 is reached through the navigation callback in submitDetails. Here function stands in for
 * further navigation: it receives the created community's id.
 */
@Composable
fun CreateCommunityPhotoScreen(function: (String) -> Unit, viewModel: CreateCommunityViewModel) {
    val communityState = viewModel.createdCommunityFlow.collectAsState()
    val uploadingState = viewModel.uploadingFlow.collectAsState()
    val photoErrorState = viewModel.photoErrorFlow.collectAsState()
    val photoUri = remember {
        mutableStateOf<Uri?>(null)
    }
    val photoUploaded = remember {
        mutableStateOf(false)
    }
    val scope = rememberCoroutineScope()
    // Falls back to an empty string while createdCommunityFlow is null, so function can be called
    // with "".
    val communityId = communityState.value?.id ?: ""
    // Keyed on communityId, so once the created community arrives the lambda is rebuilt to pass
    // the real id.
    val onDone: () -> Unit = remember(function, communityId) { { function(communityId) } }
    // Uploads the picked photo and enables finishing once the upload succeeded
    val photoPicker = rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        if (uri != null) {
            // The uri is stored before the upload, so the preview shows the picked image right
            // away. A cancelled picker returns null and leaves the earlier photo and upload state
            // as they were.
            photoUri.value = uri
            scope.launch {
                // Only a NetworkSuccess enables Done. Any other result sets the flag to false, so
                // a failed second pick after a successful one turns Done off again. The coroutine
                // belongs to rememberCoroutineScope and is cancelled if the screen leaves
                // composition.
                photoUploaded.value = viewModel.uploadPhoto(uri) is NetworkSuccess
            }
        }
    }
    val title = stringResource(R.string.create_community)
    val submitLabel = stringResource(R.string.create_photo_done)
    // Done needs a successful upload. The skip button below is always available.
    val submitEnabled = photoUploaded.value
    // onBack reuses onDone, so going back from this step finishes the wizard through function
    // instead of returning to the details step.
    CreateWizardScaffold(
        currentStep = 4,
        totalSteps = 4,
        screenTitle = title,
        onBack = onDone,
        submitButtonLabel = submitLabel,
        submitEnabled = submitEnabled,
        isSubmitting = false,
        onSubmit = onDone,
        showClose = false,
        stepProgressContentDescription = stepProgressDescription(4) + ": " + stringResource(R.string.create_photo_step_name),
    ) {
        Text(
            text = stringResource(R.string.create_photo_heading),
            style = AppTypography.currentTypography().titleMedium,
            color = MaterialTheme.colorScheme.onBackground,
        )
        Spacer(Modifier.height(24.dp))
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.TopStart,
        ) {
            val name = communityState.value?.name ?: ""
            val slug = communityState.value?.slug ?: ""
            // Remembered per launcher. ImageOnly limits the system picker to images.
            val pickPhoto: () -> Unit = remember(photoPicker) {
                { photoPicker.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)) }
            }
            // The card is not clickable while an upload is running, so the user cannot start a
            // second pick during an upload.
            CommunityPreviewCard(
                name = name,
                username = slug,
                avatarUri = photoUri.value,
                size = 96.dp,
                modifier = Modifier.fillMaxWidth().clickable(enabled = !uploadingState.value, onClick = { pickPhoto() }),
            )
            if (uploadingState.value) {
                // The dimmed circle is 96dp, the same as the avatar size passed to the card, and
                // it holds the spinner while uploading.
                Box(
                    modifier = Modifier
                        .align(Alignment.CenterStart)
                        .padding(16.dp)
                        .size(96.dp)
                        .background(
                            color = MaterialTheme.colorScheme.scrim.copy(alpha = 0.35f),
                            shape = CircleShape,
                        ),
                    contentAlignment = Alignment.Center,
                ) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(32.dp),
                        color = MaterialTheme.colorScheme.onPrimary,
                        strokeWidth = 3.dp,
                    )
                }
            }
        }
        // Any non-null photo error shows the same fixed message; the error's own content is not
        // displayed.
        if (photoErrorState.value != null) {
            Spacer(Modifier.height(12.dp))
            Text(
                text = stringResource(R.string.create_photo_error),
                style = AppTypography.currentTypography().labelMedium,
                color = MaterialTheme.colorScheme.error,
            )
        }
        Spacer(Modifier.height(16.dp))
        // Skip calls the same onDone as Done but without needing an upload, so function can run
        // while an upload is still in progress.
        TextButton(onClick = { onDone() }) {
            Text(stringResource(R.string.create_photo_skip))
        }
    }
}

/**
 * Checks the contact fields of the details step and, when all pass, creates the community and moves
 * on to the photo step. A blank website or email is allowed; the errors are written even when
 * empty, so messages left over from an earlier attempt are cleared.
 */
private fun submitDetails(
    viewModel: CreateCommunityViewModel,
    errors: MutableState<DetailsErrors?>,
    navigator: NavController,
) {
    // Validation reads formState.value directly instead of the state the screen collected, so it
    // checks the view model's current values.
    val state = viewModel.formState.value
    // A blank website is skipped entirely; otherwise the check runs on the result of normalizeUrl,
    // not on the raw input.
    val websiteRes = if (state.website.isNotBlank()) {
        val url = CreateCommunityViewModel.normalizeUrl(state.website)
        if (!url.startsWith("http://") && !url.startsWith("https://") || !android.util.Patterns.WEB_URL.matcher(url).matches()) {
            R.string.create_error_website
        } else null
    } else null
    val emailRes = if (state.email.isNotBlank() && !android.util.Patterns.EMAIL_ADDRESS.matcher(state.email.trim()).matches()) {
        R.string.create_error_email
    } else null
    // Purpose is checked only for length: 100 characters pass and 101 fail. An empty purpose is
    // allowed.
    val purposeRes = if (state.purpose.length > 100) R.string.create_error_purpose else null
    val hasErrors = websiteRes != null || emailRes != null || purposeRes != null
    errors.value = if (hasErrors) DetailsErrors(websiteRes, emailRes, purposeRes) else null
    if (!hasErrors) {
        // This function does not navigate itself. It hands navigation to createCommunity as a
        // callback, so when the photo step opens depends on when the view model runs that
        // callback.
        viewModel.createCommunity { navigator.navigate("create_community_photo") }
    }
}
