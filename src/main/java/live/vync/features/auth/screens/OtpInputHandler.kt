/*
 * Handles two OTP field events, chosen by mode: mode 0 clears the digit at the given index and
 * moves focus back one box, and any other mode keeps up to six digits from pasted text as the new
 * state.
 */
package live.vync.features.auth.screens

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester

class OtpInputHandler(
    val focusRequesters: List<FocusRequester>,
    val otpState: MutableState<List<String>>,
    val mode: Int
) : Function1<Any?, Unit> {

    override fun invoke(o: Any?) { when (mode) {
        0 -> {
            val index = o as Int
            val updated = otpState.value.toMutableList()
            updated[index] = ""
            otpState.value = updated
            // Index 0 leaves focus where it is, since no box comes before it.
            if (index > 0) {
                focusRequesters[index - 1].requestFocus()
            }
        }
        else -> {
            val pasted = o as String
            // Non-digits are dropped before the cut, so "12-34-56-78" keeps "123456".
            val chars = pasted.filter(Char::isDigit).take(6)
            otpState.value = chars.map { it.toString().trim() }
            // Focus follows the number of pasted digits: four digits focus index 3, no digits 0,
            // six 5.
            val lastFilled = (chars.length - 1).coerceIn(0, 5)
            focusRequesters[lastFilled].requestFocus()
        }
    } }
}
