/*
 * Draws a row of square cells for a one-time code, one cell per entry in digits, each holding a
 * single editable text field. The caller owns all state: each cell shows the string it is given
 * and hands every edit back with its index through onDigitChange, so nothing changes on screen
 * until the caller updates digits. focusRequesters is matched to cells by position, which lets the
 * caller move focus between cells. A cell grows slightly and its border takes the primary color
 * whenever its string is non-empty.
 */
package live.vync.core.components

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Composable secundario: código OTP segmentado.
 */
@Composable
fun OtpCodeInput(
    digits: List<String>,
    focusRequesters: List<FocusRequester>,
    onDigitChange: (index: Int, value: String) -> Unit,
    onDigitFocus: (index: Int) -> Unit,
    onComplete: (String) -> Unit = {},
    length: Int = 6,
) {
    // The cells are spaced 8dp apart and centered as a group, so a short list stays in the middle
    // of the full width.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.Top,
    ) {
        // The number of cells follows digits.size. focusRequesters must have at least as many
        // entries, or indexing it throws.
        digits.forEachIndexed { i, digit ->
            OtpDigitCell(
                digit = digit,
                focusRequester = focusRequesters[i],
                onValueChange = { value -> onDigitChange(i, value) },
            )
        }
    }
}

/**
 * One cell. Its look depends only on whether digit is empty, and every raw edit goes to
 * onValueChange without filtering or trimming.
 */
@Composable
private fun OtpDigitCell(
    digit: String,
    focusRequester: FocusRequester,
    onValueChange: (String) -> Unit,
) {
    // Animates between 1f and 1.05f over 150 ms. Filling an empty cell grows it by 5%, and
    // clearing it shrinks it back.
    val scale by animateFloatAsState(
        targetValue = if (digit.isNotEmpty()) 1.05f else 1f,
        animationSpec = tween(durationMillis = 150),
        label = "scale",
    )

    // The Box draws the 48dp rounded frame, and the text field inside fills it.
    Box(
        modifier = with(Modifier) {
            // scale comes before background and border in the chain, so the fill and the outline
            // grow together with the cell.
            size(48.dp)
                .scale(scale)
                .background(MaterialTheme.colorScheme.surfaceVariant, RoundedCornerShape(12.dp))
                .border(
                    width = 1.dp,
                    color = if (digit.isNotEmpty()) MaterialTheme.colorScheme.primary
                    else MaterialTheme.colorScheme.outlineVariant,
                    shape = RoundedCornerShape(12.dp),
                )
        },
        contentAlignment = Alignment.Center,
    ) {
        // The decorationBox adds nothing around the inner field, so no placeholder or cursor frame
        // is drawn beyond the Box. KeyboardType.Number only requests a numeric keyboard and does
        // not reject other characters.
        BasicTextField(
            value = digit,
            onValueChange = onValueChange,
            modifier = Modifier
                .fillMaxSize()
                .focusRequester(focusRequester),
            textStyle = TextStyle(
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            ),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            singleLine = true,
            decorationBox = { innerTextField -> innerTextField() },
        )
    }
}
