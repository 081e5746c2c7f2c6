/*
 * Renders the verification application screen: optional detail fields and one pick row for each
 * document that the selected verification type requires. State from VerificationViewModel drives
 * what is shown, while the typed field values live only in this composable. When a file is picked,
 * the screen hands attachDocument the document type, a lambda that calls createRequest with the
 * current field values, and a lambda that copies the file into the cache and returns a
 * PickedDocument. pendingDocument carries the tapped document type across the system picker round
 * trip. Leaving the screen without tapping submit calls abandonEmptyApplication when the screen is
 * disposed.
 */
package live.vync.features.verification.screens

import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Button
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import java.io.File
import java.io.FileOutputStream
import java.util.Locale
import kotlinx.coroutines.flow.update
import live.social.R
import live.vync.core.theme.AppTypography
import live.vync.core.theme.LocalThemeColor
import live.vync.features.communities.components.CommunityFormTextField
import live.vync.features.settings.screens.BaseSettingsScreen
import live.vync.features.verification.viewmodel.VerificationViewModel
import androidx.navigation.NavController
import app.picker.PickedDocument
import picker.MimeTypes

/**
 * Clips before drawing the background and border so all three share the 16dp rounded corners, and
 * pads last so the content sits inside the border; children are spaced 10dp apart.
 */
@Composable
private fun FormCard(content: @Composable ColumnScope.() -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .background(MaterialTheme.colorScheme.surface)
            .border(1.dp, LocalThemeColor.current, RoundedCornerShape(16.dp))
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        content = content,
    )
}

/**
 * Apply screen: the all-optional details card + one action-style row per required
 * document. Picks are unavailable until a request exists or a title is entered.
 */
@Composable
fun VerificationApplyScreen(
    navigator: NavController,
    model: VerificationViewModel = hiltViewModel(),
) {
    // Every read of state.value below comes from this lifecycle-aware collection, so the UI
    // recomposes whenever the view model emits a new state.
    val state = model.uiState.collectAsStateWithLifecycle()
    val context = LocalContext.current

    // When this is null, the screen falls back to the generic title string and renders no document
    // rows.
    val selectedType = state.value.selectedType

    // Optional form fields — seeded empty; all are sent with the create request,
    // but none is required.
    val title = remember { mutableStateOf("") }
    // These fields use remember, not rememberSaveable, so typed text survives recomposition but
    // not activity recreation, while pendingDocument below does survive a recreation that happens
    // while the picker is open.
    val description = remember { mutableStateOf("") }
    val organizationName = remember { mutableStateOf("") }
    val officialPosition = remember { mutableStateOf("") }
    val organizationWebsite = remember { mutableStateOf("") }

    // The document type whose file is being picked.
    val pendingDocument = rememberSaveable { mutableStateOf<String?>(null) }
    // Set once the user taps the submit button.
    val continueRequested = remember { mutableStateOf(false) }

    // Keyed on Unit, so the effect is set up once on entry, and onDispose runs once when the
    // screen leaves composition, whether through back, the submit button or the refused redirect.
    DisposableEffect(Unit) {
        onDispose {
            // Only a tap on submit sets the flag, so every other exit from the screen reaches
            // abandonEmptyApplication.
            if (!continueRequested.value) model.abandonEmptyApplication()
        }
    }

    // OpenDocument returns a null uri when the user cancels the system picker.
    val documentPicker = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
        val documentType = pendingDocument.value
        // A cancelled pick, or a lost pending type, does nothing: no request is created and no
        // file is copied.
        if (uri != null && documentType != null) {
            // The view model decides when each lambda runs, so the screen only supplies the means
            // to create the request and to produce the file.
            model.attachDocument(
                documentType,
                {
                    // The field values are read when this lambda runs, not when the picker was
                    // opened, so it sends whatever the fields hold at that moment.
                    model.createRequest(
                        title.value,
                        description.value,
                        organizationName.value,
                        officialPosition.value,
                        organizationWebsite.value,
                    )
                },
            ) {
                // Copies the picked file into the app cache so it can be uploaded.
                val cacheDir = context.cacheDir
                val contentResolver = context.contentResolver
                // A null or blank type from the resolver falls back to application/octet-stream,
                // so mimeType is never null past this point.
                val mimeType = contentResolver.getType(uri)?.takeIf { !it.isBlank() }
                    ?: "application/octet-stream"

                // Any exception from the query, a missing column, or an empty cursor all give a
                // null display name rather than failing the pick.
                val displayName = try {
                    context.contentResolver.query(
                        uri,
                        arrayOf(OpenableColumns.DISPLAY_NAME),
                        null,
                        null,
                        null,
                    )?.use { cursor ->
                        val nameColumn = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                        // The cursor is read only when the column exists and moveToFirst finds a
                        // row.
                        if (nameColumn >= 0 && cursor.moveToFirst()) cursor.getString(nameColumn) else null
                    }
                } catch (e: Exception) {
                    null
                }

                // Prefer the file name's own extension and only consult the MIME
                // fallback when the name has none. Either way, only supported
                // extensions are kept.
                val rawExtension = MimeTypeMap.getSingleton()
                    .getExtensionFromMimeType(mimeType)
                val allowedExtensions = MimeTypes.supportedExtensions
                // Trace: "Scan.PDF" gives "pdf", which is kept if it is supported. "scan" gives ""
                // and falls back to the MIME-derived extension, and so does an unsupported name
                // extension such as "scan.xyz". If neither extension is supported, fileExtension
                // is null.
                val fileExtension = displayName?.substringAfterLast('.', "")?.takeIf { it.isNotEmpty() }
                    ?.lowercase(Locale.ROOT)?.takeIf { it in allowedExtensions }
                    ?: rawExtension?.lowercase(Locale.ROOT)?.takeIf { it in allowedExtensions }

                // mkdirs returns false when the directory already exists, so its result is ignored
                // and existing documents are left in place.
                val directory = File(cacheDir, "documents").apply { mkdirs() }
                // The file is named verification_ plus the current millisecond time, for example
                // verification_<millis>.pdf, and has no suffix when fileExtension is null.
                val targetFile = File(
                    directory,
                    buildString {
                        append("verification_")
                        append(System.currentTimeMillis())
                        if (fileExtension != null) append(".").append(fileExtension)
                    },
                )
                try {
                    // This return exits only the copy lambda, handing null to attachDocument when
                    // the resolver gives no stream.
                    val input = contentResolver.openInputStream(uri) ?: return@attachDocument null
                    // The nested use blocks close both streams even if copyTo throws, and the
                    // catch below then turns that failure into null.
                    input.use {
                        FileOutputStream(targetFile).use { output -> input.copyTo(output) }
                    }
                    // Display name and extension may each be null here, while mimeType always has
                    // a value.
                    PickedDocument(targetFile, mimeType, displayName, fileExtension)
                } catch (e: Exception) {
                    null
                }
            }
        }
    }

    // Keyed on refused so the effect reruns when it flips. Clearing the flag after navigating
    // stops a recomposition or a return to this screen from navigating again. This path does not
    // set continueRequested, so disposal still calls abandonEmptyApplication.
    LaunchedEffect(state.value.refused) {
        if (state.value.refused) {
            navigator.navigate("verification_status")
            model.mutableUiState.update { it.copy(refused = false) }
        }
    }

    // A non-null requestId both locks the detail fields and, through canPick below, allows picking
    // without a title.
    val requestCreated = state.value.requestId != null

    BaseSettingsScreen(
        title = selectedType?.name ?: stringResource(R.string.verification_title),
        navigator = navigator,
    ) {
        // Scrolling is applied before padding, so the 16dp padding scrolls with the content
        // instead of staying fixed at the edges.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // About you — every field is optional; they lock once the request exists.
            FormCard {
                Text(
                    text = stringResource(R.string.verification_about_you),
                    style = AppTypography.currentTypography.titleSmall,
                )
                // Shown only after the request exists, to explain why the fields below are dimmed.
                if (requestCreated) {
                    Text(
                        text = stringResource(R.string.verification_details_sent),
                        style = AppTypography.currentTypography.bodySmall,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                }
                // The Box lets the input-blocking overlay share the exact bounds of the field
                // column.
                Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .alpha(if (requestCreated) 0.5f else 1f),
                        verticalArrangement = Arrangement.spacedBy(10.dp),
                    ) {
                        // Each onValueChange drops input once requestCreated is true, so the
                        // fields keep the values that were sent.
                        CommunityFormTextField(
                            value = title.value,
                            onValueChange = {
                                if (!requestCreated) title.value = it
                            },
                            label = stringResource(R.string.verification_field_title),
                            singleLine = true,
                            modifier = Modifier
                                .fillMaxWidth()
                                .testTag("verification_title"),
                        )
                        CommunityFormTextField(
                            value = description.value,
                            onValueChange = {
                                if (!requestCreated) description.value = it
                            },
                            label = stringResource(R.string.verification_field_description),
                            singleLine = false,
                            modifier = Modifier.fillMaxWidth(),
                        )
                        // Individuals have no organization to name.
                        if (state.value.category != "individual") {
                            // When this field is hidden for the individual category, any earlier
                            // value stays in organizationName and is still passed to
                            // createRequest.
                            CommunityFormTextField(
                                value = organizationName.value,
                                onValueChange = {
                                    if (!requestCreated) organizationName.value = it
                                },
                                label = stringResource(R.string.verification_field_company),
                                singleLine = true,
                                modifier = Modifier.fillMaxWidth(),
                            )
                        }
                        CommunityFormTextField(
                            value = officialPosition.value,
                            onValueChange = {
                                if (!requestCreated) officialPosition.value = it
                            },
                            label = stringResource(R.string.verification_field_position),
                            singleLine = true,
                            modifier = Modifier.fillMaxWidth(),
                        )
                        CommunityFormTextField(
                            value = organizationWebsite.value,
                            onValueChange = {
                                if (!requestCreated) organizationWebsite.value = it
                            },
                            label = stringResource(R.string.verification_field_website),
                            singleLine = true,
                            modifier = Modifier.fillMaxWidth(),
                        )
                    }
                    // Blocks any interaction with the fields once the request exists.
                    if (requestCreated) {
                        // matchParentSize takes the Box's size without affecting it, and because
                        // it is drawn after the column it sits on top and receives pointer events
                        // first.
                        Box(
                            modifier = Modifier
                                .matchParentSize()
                                .pointerInput(Unit) {
                                    // The loop consumes every pointer change so the fields
                                    // underneath never see taps or drags. It ends only when the
                                    // pointerInput coroutine is cancelled as the overlay leaves
                                    // composition.
                                    awaitPointerEventScope {
                                        while (true) {
                                            val event = awaitPointerEvent()
                                            event.changes.forEach { change -> change.consume() }
                                        }
                                    }
                                },
                        )
                    }
                }
            }

            // Required documents — action-style rows, any one is enough.
            FormCard {
                Text(
                    text = stringResource(R.string.verification_documents_any),
                    style = AppTypography.currentTypography.titleSmall,
                )
                // Example: a title of "  " is blank, so picking stays disabled until a request
                // exists or the title has visible text.
                val canPick =
                    state.value.requestId != null || title.value.isNotBlank()
                if (!canPick) {
                    Text(
                        text = stringResource(R.string.verification_title_first),
                        style = AppTypography.currentTypography.bodySmall,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                }
                // A divider goes before every row except the first. A null type or a null list
                // renders no rows at all.
                selectedType?.requiredDocuments?.forEachIndexed { index, document ->
                    if (index > 0) {
                        HorizontalDivider(color = MaterialTheme.colorScheme.outlineVariant)
                    }
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = 10.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                    ) {
                        Column(
                            modifier = Modifier.weight(1f),
                            verticalArrangement = Arrangement.Top,
                        ) {
                            Text(
                                text = stringResource(verificationDocumentLabel(document)),
                                style = AppTypography.currentTypography.bodyMedium,
                            )
                            // Any document key not listed here falls through to the generic
                            // "other" hint.
                            Text(
                                text = stringResource(
                                    when (document) {
                                        "professional_license" ->
                                            R.string.verification_doc_professional_license_hint
                                        "degree_certificate" ->
                                            R.string.verification_doc_degree_certificate_hint
                                        "university_email" ->
                                            R.string.verification_doc_university_email_hint
                                        "business_license" ->
                                            R.string.verification_doc_business_license_hint
                                        "work_email" ->
                                            R.string.verification_doc_work_email_hint
                                        "company_website" ->
                                            R.string.verification_doc_company_website_hint
                                        "tax_certificate" ->
                                            R.string.verification_doc_tax_certificate_hint
                                        "government_id" ->
                                            R.string.verification_doc_government_id_hint
                                        "passport" ->
                                            R.string.verification_doc_passport_hint
                                        "drivers_license" ->
                                            R.string.verification_doc_drivers_license_hint
                                        "social_media" ->
                                            R.string.verification_doc_social_media_hint
                                        else ->
                                            R.string.verification_doc_other_hint
                                    },
                                ),
                                style = AppTypography.currentTypography.bodySmall,
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                            )
                        }

                        // The uploading, uploaded and uploadFailed collections are all matched on
                        // the same document key string.
                        val isUploading = state.value.uploading.contains(document)
                        when {
                            // Uploaded takes precedence, so the row shows a check icon with no
                            // click handler and the document cannot be picked again from this row.
                            state.value.uploaded.contains(document) -> Icon(
                                imageVector = Icons.Filled.Check,
                                contentDescription = null,
                                tint = MaterialTheme.colorScheme.primary,
                            )
                            else -> Text(
                                text = stringResource(
                                    when {
                                        // An upload in progress outranks an earlier failure, so a
                                        // retried document shows the uploading label rather than
                                        // the retry label.
                                        isUploading -> R.string.verification_uploading
                                        state.value.uploadFailed.contains(document) ->
                                            R.string.verification_retry_document
                                        else -> R.string.verification_add_document
                                    },
                                ),
                                style = AppTypography.currentTypography.labelLarge,
                                color = when {
                                    // While uploading the label is greyed even when picking is
                                    // allowed, matching the disabled clickable below.
                                    isUploading -> MaterialTheme.colorScheme.onSurfaceVariant
                                    canPick -> MaterialTheme.colorScheme.primary
                                    else -> MaterialTheme.colorScheme.onSurfaceVariant
                                },
                                modifier = Modifier
                                    .testTag("verification_pick_$document")
                                    .clickable(enabled = !isUploading && canPick) {
                                        // The type must be stored before launching because the
                                        // result callback reads pendingDocument to learn which
                                        // document the uri belongs to.
                                        pendingDocument.value = document
                                        // Any MIME type can be chosen, and the copy step above
                                        // keeps only a supported extension in the cached file
                                        // name.
                                        documentPicker.launch(arrayOf("*/*"))
                                    },
                            )
                        }
                    }
                }
            }

            // Always shown, regardless of upload or error state.
            Text(
                text = stringResource(R.string.verification_privacy),
                style = AppTypography.currentTypography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )

            // An error shows only when errorMessage is set. The flags are checked in order and
            // replace it with localized text, and the raw message is shown only when no flag is
            // set.
            state.value.errorMessage?.let { message ->
                val errorText = when {
                    state.value.applyIncomplete -> stringResource(R.string.verification_apply_failed)
                    state.value.unreadableServerResponse -> stringResource(R.string.verification_generic_error)
                    state.value.unsupportedDocumentType -> stringResource(R.string.verification_unsupported_file)
                    else -> message
                }
                Text(
                    text = errorText,
                    style = AppTypography.currentTypography.bodySmall,
                    color = MaterialTheme.colorScheme.error,
                )
            }

            // Enabled once any required document is uploaded and none is still uploading.
            val uiState = state.value
            // Example: required [passport, government_id], uploaded {passport} and nothing
            // uploading gives true. While government_id is still uploading it gives false, and an
            // uploaded key outside the required list never counts.
            val requiredDocuments = uiState.selectedType?.requiredDocuments
            val canSubmit = requiredDocuments != null &&
                uiState.uploading.isEmpty() &&
                requiredDocuments.isNotEmpty() &&
                uiState.uploaded.any { requiredDocuments.contains(it) }
            // continueRequested must be set before the NavController.d call. Otherwise the DisposableEffect
            // above sees false on dispose and calls onLeaveApply on the way to the next screen.
            Button(
                onClick = {
                    continueRequested.value = true
                    navigator.navigate("verification_status")
                },
                enabled = canSubmit,
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag("verification_submit"),
            ) {
                Text(text = stringResource(R.string.verification_submit))
            }
        }
    }
}
