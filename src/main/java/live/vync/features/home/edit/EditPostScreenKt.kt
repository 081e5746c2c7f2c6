/*
 * Renders an editor for an existing post, driven by the view model's uiState flow. Every edit goes
 * back through model callbacks, and the composable only reads draft, original, loading, saving,
 * hasMedia, offersAnonymous and error from that state. A load is started when feedId changes, and
 * onDone runs once state.saved becomes true. Whenever both draft and original exist,
 * buildFeedUpdateRequest on them decides whether there are unsaved changes: a non-null result
 * routes back presses through a discard dialog and, with a non-empty post, enables Save.
 */
@file:JvmName("EditPostScreenKt")

package live.vync.features.home.edit

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewModelScope
import feededit.buildFeedUpdateRequest
import live.social.R
import live.vync.core.media.components.addSpacerHeight
import live.vync.core.mentions.ui.MentionTextField
import live.vync.core.theme.AppTypography
import live.vync.features.home.components.organisms.SettingSwitchItem
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EditPostScreen(
    feedId: String,
    onDone: () -> Unit,
    model: EditPostViewModel = hiltViewModel(),
) {
    // Collected with lifecycle awareness, so updates stop arriving while the screen is below the
    // started state, and each new state value recomposes the whole screen.
    val state by model.uiState.collectAsStateWithLifecycle()
    // Kept in plain remember, so an open discard dialog closes if this composable leaves
    // composition and comes back.
    var showDiscard by remember { mutableStateOf(false) }

    // Reload only when the screen is opened for a different post.
    LaunchedEffect(feedId) {
        // The view model keeps the last loaded id, so re-running this effect for the same post
        // reuses the existing draft instead of overwriting the user's edits with a fresh load.
        if (model.feedId != feedId) {
            model.feedId = feedId
            // Launched in viewModelScope rather than the effect's own scope, so the load keeps
            // running even if this effect is cancelled when the screen leaves composition.
            model.viewModelScope.launch { model.load(feedId) }
        }
    }
    // Keyed on saved, so onDone fires once when saved flips to true; if the state already holds
    // saved as true on entry, it fires at once.
    LaunchedEffect(state.saved) { if (state.saved) onDone() }

    // Used by the top bar's back icon: with no draft or original, or no differences, it leaves
    // immediately; otherwise it asks for confirmation first.
    val onBack = {
        val current = state
        val edited = current.draft
        val original = current.original
        if (edited != null && original != null && buildFeedUpdateRequest(edited, original) != null) showDiscard = true else onDone()
    }
    val edited = state.draft
    val original = state.original
    // Enabled only while there are changes, so system back without edits falls through to whatever
    // handler sits behind this screen, typically navigation.
    BackHandler(
        enabled = edited != null && original != null && buildFeedUpdateRequest(edited, original) != null,
        onBack = { showDiscard = true },
    )

    // The Save button requires a loaded, idle state, some content, and a non-null update request,
    // checked in that order so the request is built last. For example, a text-only post whose
    // title and body were both cleared stays disabled even though it differs from the original.
    Scaffold(
        topBar = {
            TopAppBar(
                title = EditPostLambdas.title,
                navigationIcon = {
                    IconButton(onClick = onBack, content = EditPostLambdas.backIcon)
                },
                actions = {
                    val current = state
                    val currentDraft = current.draft
                    val currentOriginal = current.original
                    TextButton(
                        onClick = model::save,
                        enabled = currentDraft != null && currentOriginal != null && !current.saving &&
                            !current.loading &&
                            (current.hasMedia || currentDraft.content.isNotBlank() || currentDraft.title.isNotBlank()) &&
                            buildFeedUpdateRequest(currentDraft, currentOriginal) != null,
                        content = EditPostLambdas.saveLabel,
                    )
                },
            )
        },
    ) { padding ->
        val draft = state.draft
        // Covers both loading and a finished load that produced no draft; in the latter case the
        // error text is shown, or an empty text when error is null.
        if (state.loading || draft == null) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(padding),
                contentAlignment = Alignment.Center,
            ) {
                if (state.loading) {
                    CircularProgressIndicator()
                } else {
                    Text(
                        text = state.error.orEmpty(),
                        color = MaterialTheme.colorScheme.error,
                    )
                }
            }
            // Returning here skips the form, so everything below may treat draft as non-null.
            return@Scaffold
        }

        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            addSpacerHeight(4, Modifier)

            // Header
            Text(
                text = stringResource(R.string.edit_post_headline_label),
                style = AppTypography.currentTypography().bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
            // Disabled while saving so the draft cannot change after the save request has been
            // sent.
            BasicTextField(
                value = draft.title,
                onValueChange = model::onTitleChange,
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = 40.dp, max = 100.dp),
                textStyle = AppTypography.currentTypography().bodyMedium.copy(
                    color = MaterialTheme.colorScheme.onSurface,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.SemiBold,
                ),
                singleLine = true,
                cursorBrush = SolidColor(MaterialTheme.colorScheme.primary),
                enabled = !state.saving,
            )

            // Body
            Text(
                text = stringResource(R.string.edit_post_body_label),
                style = AppTypography.currentTypography().bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                modifier = Modifier.padding(top = 8.dp),
            )
            // Receives the view model's mentions service so the field can offer mention
            // suggestions while typing the body.
            MentionTextField(
                text = draft.content,
                onValueChange = model::onContentChange,
                mentionsFeature = model.mentionsService,
                enabled = !state.saving,
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = 120.dp, max = 300.dp),
                textStyle = AppTypography.currentTypography().bodyMedium.copy(
                    color = MaterialTheme.colorScheme.onSurface,
                    fontSize = 14.sp,
                ),
                decorationBox = { inner ->
                    Box(contentAlignment = Alignment.TopStart) {
                        // The check is isEmpty, not isBlank, so a body holding only spaces hides
                        // the placeholder.
                        if (draft.content.isEmpty()) {
                            Text(
                                text = stringResource(R.string.edit_post_body_placeholder),
                                style = AppTypography.currentTypography().bodyMedium.copy(fontSize = 14.sp),
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                            )
                        }
                        // The real text field is drawn after the placeholder, placing it above the
                        // placeholder in the box.
                        inner()
                    }
                },
            )

            // Mirrors the emptiness rule in the Save button's enabled check, so the hint explains
            // why Save stays disabled for a post with no media, title or body.
            if (!state.hasMedia && draft.content.isBlank() && draft.title.isBlank()) {
                Text(
                    text = stringResource(R.string.edit_post_empty_hint),
                    color = MaterialTheme.colorScheme.error,
                    style = MaterialTheme.typography.bodySmall,
                )
            }

            // Settings
            Text(
                text = stringResource(R.string.edit_post_settings),
                style = AppTypography.currentTypography().bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                modifier = Modifier.padding(top = 12.dp),
            )
            // Each switch shows the draft value and reports toggles through the model, which
            // becomes the source of the new draft state.
            SettingSwitchItem(
                title = stringResource(R.string.edit_post_allow_comments),
                drawableId = R.drawable.ic_comment,
                opened = draft.allowComments,
                onOpenedChange = model::onAllowCommentsChange,
                subtitle = stringResource(R.string.edit_post_allow_comments_desc),
            )
            SettingSwitchItem(
                title = stringResource(R.string.edit_post_sensitive),
                drawableId = R.drawable.ic_eye_off,
                opened = draft.nsfw,
                onOpenedChange = model::onNsfwChange,
                subtitle = stringResource(R.string.edit_post_sensitive_desc),
            )
            // The anonymous toggle appears only when the loaded state offers it; otherwise the
            // draft's value is left untouched.
            if (state.offersAnonymous) {
                SettingSwitchItem(
                    title = stringResource(R.string.feed_composer_stay_anonymous),
                    drawableId = R.drawable.ic_anonymous,
                    opened = draft.isUserAnonymous,
                    onOpenedChange = model::onAnonymousChange,
                    subtitle = stringResource(R.string.edit_post_anonymous_desc),
                )
            }

            // Shown below the form as well, so an error raised after the draft loaded stays
            // visible next to the fields.
            state.error?.let {
                Text(text = it, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodySmall)
            }
            Spacer(Modifier.height(24.dp))
        }
    }

    // Confirming discards the edits and leaves via onDone without saving; dismissing or tapping
    // outside only hides the dialog and keeps the draft.
    if (showDiscard) {
        AlertDialog(
            onDismissRequest = { showDiscard = false },
            title = EditPostLambdas.dialogTitle,
            text = EditPostLambdas.dialogText,
            confirmButton = {
                TextButton(onClick = { showDiscard = false; onDone() }, content = EditPostLambdas.confirmLabel)
            },
            dismissButton = { TextButton(onClick = { showDiscard = false }, content = EditPostLambdas.dismissLabel) },
        )
    }
}
