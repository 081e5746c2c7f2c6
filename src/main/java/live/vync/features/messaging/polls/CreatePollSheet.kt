/*
 * Renders a bottom sheet for drafting a poll, with the question text and an option list starting
 * as two blank entries held in local Compose state. On every recomposition, validatePollDraft
 * checks the current draft. Its single result marks the offending field, picks the error line
 * shown under the options, and, with isBusy, decides whether the create button is enabled.
 * ByteCounter shows each field's trimmed UTF-8 size against the same limits the validator uses.
 * Pressing create hands the draft to the caller through onCreate, and the caller feeds progress
 * and failures back through isBusy and errorMessage.
 */
package live.vync.features.messaging.polls

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import live.social.R
import live.vync.core.theme.AppTypography

/**
 * CreatePollSheet — ModalBottomSheet for composing a poll.
 * Shows byte counters for the question (500) and each option (200), allows up to 10 options.
 * Caller supplies onCreate(question, [options]).
 */
@Composable
fun CreatePollSheet(
    isBusy: Boolean,
    onDismiss: () -> Unit,
    onCreate: (String, List<String>) -> Unit,
    errorMessage: String? = null,
) {
    // With skipPartiallyExpanded set, the sheet opens straight to full height and has no
    // half-height stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    var question by remember { mutableStateOf("") }
    // A snapshot state list is used so that assigning options[i] or adding an entry triggers
    // recomposition. The two initial blanks offer the minimum of two options up front.
    val options = remember { mutableStateListOf("", "") }
    // Only the first failure is reported. For example, an empty question together with an
    // over-long option yields QuestionEmpty, so that option is not flagged red until the question
    // is filled in.
    val validation = validatePollDraft(question, options)
    val canSubmit = validation is Valid && !isBusy

    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        containerColor = MaterialTheme.colorScheme.background,
    ) {
        // imePadding keeps the fields and buttons above the on-screen keyboard while typing.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp)
                .imePadding()
                .navigationBarsPadding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                stringResource(R.string.polls_new),
                style = AppTypography.current.titleMedium.copy(fontWeight = FontWeight.SemiBold),
                color = MaterialTheme.colorScheme.onSurface,
            )
            Spacer(Modifier.height(16.dp))

            // Only QuestionTooLong turns this field red. An empty question leaves it unmarked.
            OutlinedTextField(
                value = question,
                onValueChange = { question = it },
                label = { Text(stringResource(R.string.polls_question_hint)) },
                supportingText = { ByteCounter(question, 500) },
                isError = validation is QuestionTooLong,
                modifier = Modifier.fillMaxWidth(),
                singleLine = false,
            )

            Spacer(Modifier.height(12.dp))

            // Each field writes its edit back by index into the shared state list, which drives
            // the next validation pass.
            options.forEachIndexed { i, opt ->
                OutlinedTextField(
                    value = opt,
                    onValueChange = { new ->
                        options[i] = new
                    },
                    label = { Text(stringResource(R.string.polls_option_hint, i + 1)) },
                    supportingText = { ByteCounter(opt, 200) },
                    isError = validation is OptionTooLong && validation.index == i,
                    modifier = Modifier.fillMaxWidth(),
                    singleLine = true,
                )
                Spacer(Modifier.height(8.dp))
            }

            // The add link disappears at 10 entries. Since it is the only place that appends, the
            // sheet cannot grow the list past 10.
            if (options.size < 10) {
                Text(
                    stringResource(R.string.polls_add_option),
                    style = AppTypography.current.bodySmall.copy(fontWeight = FontWeight.Medium),
                    color = MaterialTheme.colorScheme.primary,
                    modifier = Modifier
                        .clickable { options.add("") }
                        .padding(vertical = 8.dp),
                )
            }

            Spacer(Modifier.height(8.dp))

            // Error display
            if (errorMessage != null) {
                Text(
                    errorMessage,
                    style = LocalTextStyle.current,
                    color = MaterialTheme.colorScheme.error,
                )
                Spacer(Modifier.height(8.dp))
            }
            // The index is shifted to a 1-based label, so OptionTooLong(2) is reported for option
            // 3, matching the field labels.
            val validationMsg = when (validation) {
                is TooFewOptions -> stringResource(R.string.polls_need_two_options)
                is TooManyOptions -> stringResource(R.string.polls_too_many_options, 10)
                is QuestionTooLong -> stringResource(R.string.polls_question_too_long)
                is OptionTooLong -> stringResource(R.string.polls_option_too_long, validation.index + 1)
                // An empty question shows no message, but it still keeps the button disabled
                // because canSubmit requires Valid.
                else -> null
            }
            if (validationMsg != null) {
                Text(
                    validationMsg,
                    style = LocalTextStyle.current,
                    color = MaterialTheme.colorScheme.error,
                )
                Spacer(Modifier.height(8.dp))
            }

            // Footer buttons
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp, Alignment.End),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    stringResource(R.string.polls_cancel),
                    style = AppTypography.current.bodyMedium,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    modifier = Modifier
                        .clickable(onClick = onDismiss)
                        .padding(12.dp),
                )
                // onCreate receives the question untrimmed and the live options list as typed,
                // including any blank entries.
                Button(
                    onClick = { onCreate(question, options) },
                    enabled = canSubmit,
                    content = {
                        if (isBusy) {
                            CircularProgressIndicator(
                                modifier = Modifier.size(16.dp),
                                color = MaterialTheme.colorScheme.onPrimary,
                                strokeWidth = 2.dp,
                            )
                        } else {
                            Text(stringResource(R.string.polls_create))
                        }
                    },
                )
            }
            Spacer(Modifier.height(16.dp))
        }
    }
}

/**
 * Shows used versus allowed bytes and turns red only when the count exceeds max. Exactly max is
 * still shown in the normal color.
 */
@Composable
private fun ByteCounter(text: String, max: Int) {
    // Bytes are counted after trimming, like the validator, so surrounding spaces are free and "é"
    // counts as 2. For example, "  café " shows "5 / 200".
    val byte = text.trim().toByteArray(Charsets.UTF_8).size
    Text(
        "$byte / $max",
        style = AppTypography.current.labelSmall,
        color = if (byte > max) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.onSurfaceVariant,
    )
}

/**
 * Checks a poll draft with the limits the sheet shows: the question and each option are counted in
 * UTF-8 bytes after trimming (500 and 200), at most 10 options, and at least two non-blank ones.
 */
internal fun validatePollDraft(question: String, options: List<String>): PollValidationError {
    // Checks run in a fixed order and the first failure returns immediately. Any later problems
    // are hidden until it is fixed.
    val trimmedQuestion = question.trim()
    if (trimmedQuestion.isEmpty()) return QuestionEmpty.INSTANCE
    // The limit is in bytes, not characters. For example, 250 two-byte characters make 500 bytes
    // and pass, while 251 make 502 and fail.
    if (trimmedQuestion.toByteArray(Charsets.UTF_8).size > 500) return QuestionTooLong.INSTANCE
    // The count limit is checked before option lengths, so an 11-entry list reports TooManyOptions
    // even if an entry is also too long.
    if (options.size > 10) return TooManyOptions.INSTANCE
    // Because forEachIndexed is inline, this return exits validatePollDraft itself and reports the
    // lowest failing index.
    options.forEachIndexed { index, option ->
        if (option.trim().toByteArray(Charsets.UTF_8).size > 200) return OptionTooLong(index)
    }
    // Blank options pass the length check above and are simply not counted here. For example,
    // ["Yes", "", "No"] is Valid, while ["Yes", " "] gives TooFewOptions.
    if (options.count { it.isNotBlank() } < 2) return TooFewOptions.INSTANCE
    return Valid.INSTANCE
}
