/*
 * A Compose text field that reports each change of its text or cursor to a MentionFieldController
 * and lists that controller's suggestions in a popup over the field. The text lives in a
 * TextFieldState kept in step with the caller's text and onValueChange pair. The controller's
 * suggestions and isActive flows are read as Compose state, so the popup recomposes when either
 * changes. Tapping a suggestion takes new text from the controller and writes it into the same
 * state, and the snapshot flow then reports that edit back to the controller.
 */
package live.vync.core.mentions.ui

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.content.contentReceiver
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.InputTransformation
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.text.input.TextFieldDecorator
import androidx.compose.foundation.text.input.TextFieldLineLimits
import androidx.compose.foundation.text.input.maxLength
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import live.vync.core.mentions.MentionFieldController
import live.vync.core.ui.rememberSyncedTextFieldState
import live.vync.features.mentions.MentionFetcher

/**
 * The caller owns the text through text and onValueChange; a null maxLength, onSubmit or
 * onImagesReceived leaves that feature off.
 */
@Composable
fun MentionTextField(
    text: String,
    onValueChange: (String) -> Unit,
    mentionsFeature: MentionFetcher,
    modifier: Modifier = Modifier,
    textStyle: TextStyle = MaterialTheme.typography.bodyMedium,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    onSubmit: (() -> Unit)? = null,
    enabled: Boolean = true,
    singleLine: Boolean = false,
    minLines: Int = 1,
    maxLines: Int = Int.MAX_VALUE,
    maxLength: Int? = null,
    onImagesReceived: ((List<Uri>) -> Unit)? = null,
    cursorBrush: Brush = SolidColor(MaterialTheme.colorScheme.primary),
    decorationBox: @Composable (inner: @Composable () -> Unit) -> Unit =
        @Composable { inner -> Box { inner() } }
) {
    // The controller gets this composition-bound scope, so anything it launches there is cancelled
    // when the field leaves composition.
    val scope = rememberCoroutineScope()

    // Keyed on the fetcher, so passing a different MentionFetcher instance builds a new controller
    // and drops the old one's suggestions.
    val controller = remember(mentionsFeature) {
        MentionFieldController(mentionsFeature, scope)
    }

    val textFieldState = rememberSyncedTextFieldState(
        value = text,
        onValueChange = onValueChange
    )

    val suggestions by controller.suggestions.collectAsState()
    val isActive by controller.isActive.collectAsState()

    // Feed every text change into the mention controller
    LaunchedEffect(textFieldState) {
        // snapshotFlow emits only when the text or the cursor differs from the last pair, so the controller is
        // not called for an unchanged field.
        snapshotFlow { textFieldState.text.toString() to textFieldState.selection.start }
            .collect { (newText, cursor) ->
                controller.onTextChanged(cursor, newText)
            }
    }

    // Width in pixels, 0 until the first layout pass.
    var popupWidth by remember { mutableStateOf(0) }
    val density = LocalDensity.current

    // When singleLine is true, minLines and maxLines are ignored.
    val lineLimits = if (singleLine) {
        TextFieldLineLimits.SingleLine
    } else {
        TextFieldLineLimits.MultiLine(minLines, maxLines)
    }

    // The measured width is used to size the suggestion popup
    Box(Modifier.fillMaxWidth().onGloballyPositioned { popupWidth = it.size.width }) {
        // The caller's modifier is applied to the text field itself, not to the outer Box that is
        // measured for the popup.
        BasicTextField(
            state = textFieldState,
            modifier = if (onImagesReceived != null)
                modifier.contentReceiver(ImageContentReceiver(onImagesReceived))
            else
                modifier,
            enabled = enabled,
            inputTransformation = maxLength?.let { InputTransformation.maxLength(it) },
            textStyle = textStyle,
            keyboardOptions = keyboardOptions,
            onKeyboardAction = if (onSubmit == null) {
                // A null handler leaves the keyboard action to the default behaviour.
                null
            } else {
                // Rebuilt only when a different onSubmit lambda is passed.
                remember(onSubmit) { ActionKeyboardHandler(onSubmit) }
            },
            lineLimits = lineLimits,
            cursorBrush = cursorBrush,
            // Kotlin's checked cast of a composable lambda to a three-argument function fails at run
            // time (the lambda object reports two arguments first), so the decoration is called here.
            decorator = remember(decorationBox) {
                // Remembered per decorationBox, so the same decorator object is kept across
                // recompositions.
                object : TextFieldDecorator {
                    @Composable
                    override fun Decoration(innerTextField: @Composable () -> Unit) = decorationBox(innerTextField)
                }
            }
        )

        // An empty list hides the popup even while a mention is active.
        if (isActive && suggestions.isNotEmpty()) {
            // focusable = false leaves keyboard focus in the text field, so typing goes on while
            // the list is open; the empty dismiss handler means an outside tap does not close it,
            // and only the controller's state does.
            Popup(
                popupPositionProvider = MentionPopupPositionProvider,
                onDismissRequest = {},
                properties = PopupProperties(focusable = false)
            ) {
                // Matches the field's width, e.g. 1080 px at density 3 gives 360.dp; lists taller
                // than 220.dp scroll.
                LazyColumn(
                    modifier = Modifier.width(with(density) { popupWidth.toDp() })
                        .heightIn(max = 220.dp)
                        .background(MaterialTheme.colorScheme.surface, RoundedCornerShape(12.dp))
                ) {
                    // Keys come from the suggestion id; LazyColumn requires them to be unique, and
                    // equal ids among the suggestions would throw.
                    items(items = suggestions,
                        key = {suggestion ->
                            suggestion.id
                        }) { suggestion ->
                        MentionSuggestionRow(mention = suggestion, onClick = {
                            val (base, spans) = controller.onSuggestionSelected(suggestion)
                            transformAndContinue(spans, base, textFieldState)
                        })
                    }
                }
            }
        }
    }
}

/** Puts the chosen mention's text into the field, with the cursor at [cursor]. */
private fun transformAndContinue(cursor: Int, text: String, state: TextFieldState) {
    // The replace and the selection are committed as one edit, so the snapshot flow sees a single
    // new text and cursor pair.
    state.edit {
        // The whole text is replaced, not just the typed mention fragment.
        replace(0, length, text)
        // A collapsed range selects nothing; TextRange(5) places the caret after the fifth
        // character.
        selection = TextRange(cursor)
    }
}
