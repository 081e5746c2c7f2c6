/*
 * Cleans text typed into an identifier field and passes the result to
 * AuthViewModel.onIdentifierChanged. Each call parses the raw text against the current value of
 * selectedCountry. If the text passes the d0 check with "+", is a non-blank run of digits, or
 * parses to a PhoneE164, everything except digits and a leading plus is removed; otherwise the raw
 * text is passed on as typed. Both selector branches do the same work.
 */
package live.vync.features.auth.screens;

import androidx.compose.runtime.State;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import live.vync.features.auth.AuthInputParser;
import live.vync.features.auth.AuthViewModel;
import live.vync.features.auth.InputOutcome;
import live.vync.features.auth.PhoneE164;

public final class PhoneInputSanitizer implements Function1 {
    public final AuthViewModel viewModel;
    /**
     * Read on every invoke and cast to String, so a country change applies to the next keystroke
     * without rebuilding this object.
     */
    public final State selectedCountry;
    public final int selector;

    public PhoneInputSanitizer(AuthViewModel authViewModel, State state, int selector) {
        this.selector = selector;
        this.viewModel = authViewModel;
        this.selectedCountry = state;
    }

    @Override
    public final Object invoke(Object obj) {
        String filtered;
        if (this.selector != 0) {
            String raw = (String) obj;
            Regex pattern = AuthInputParser.PATTERN;
            InputOutcome outcome = AuthInputParser.parseContact(raw, (String) this.selectedCountry.getValue());
            boolean startsWith = StringsKt.d0(raw, "+");
            // Only a non-blank input made of digits alone counts as a plain number
            boolean isPlainDigits = false;
            // Blank text skips the loop and stays false, so "" or "   " is only filtered when the
            // parser returns a PhoneE164.
            if (!startsWith && !StringsKt.isBlank(raw)) {
                isPlainDigits = true;
                int i = 0;
                while (true) {
                    if (i >= raw.length()) {
                        break;
                    }
                    if (!Character.isDigit(raw.charAt(i))) {
                        isPlainDigits = false;
                        break;
                    }
                    i++;
                }
            }
            // For example, "+1 (555) 010-2000" passes the plus check and becomes "+15550102000".
            // "555-0100" contains a dash, so it is stripped to "5550100" only when the parser
            // returned a PhoneE164.
            if (startsWith || isPlainDigits || outcome instanceof PhoneE164) {
                // Keep digits and a leading '+'
                StringBuilder sb = new StringBuilder();
                boolean first = true;
                int index = 0;
                while (index < raw.length()) {
                    char ch = raw.charAt(index);
                    int next = index + 1;
                    // first is cleared after index 0 whatever that character was, so only a plus
                    // in the first position survives; "1+2" becomes "12".
                    if ((first && ch == '+') || Character.isDigit(ch)) {
                        sb.append(ch);
                    }
                    index = next;
                    first = false;
                }
                filtered = sb.toString();
            } else {
                filtered = raw;
            }

            // Runs on every path, filtered or not, so the view model sees every keystroke.
            this.viewModel.onIdentifierChanged(filtered);
        } else {
            // Repeats the branch above step for step; any change to one has to be made in both to
            // keep the selectors the same.
            String raw = (String) obj;
            Regex pattern = AuthInputParser.PATTERN;
            InputOutcome outcome = AuthInputParser.parseContact(raw, (String) this.selectedCountry.getValue());
            boolean startsWith = StringsKt.d0(raw, "+");
            // Only a non-blank input made of digits alone counts as a plain number
            boolean isPlainDigits = false;
            if (!startsWith && !StringsKt.isBlank(raw)) {
                isPlainDigits = true;
                int i = 0;
                while (true) {
                    if (i >= raw.length()) {
                        break;
                    }
                    if (!Character.isDigit(raw.charAt(i))) {
                        isPlainDigits = false;
                        break;
                    }
                    i++;
                }
            }
            if (startsWith || isPlainDigits || outcome instanceof PhoneE164) {
                // Keep digits and a leading '+'
                StringBuilder sb = new StringBuilder();
                boolean first = true;
                int index = 0;
                while (index < raw.length()) {
                    char ch = raw.charAt(index);
                    int next = index + 1;
                    if ((first && ch == '+') || Character.isDigit(ch)) {
                        sb.append(ch);
                    }
                    index = next;
                    first = false;
                }
                filtered = sb.toString();
            } else {
                filtered = raw;
            }

            this.viewModel.onIdentifierChanged(filtered);
        }

        return Unit.INSTANCE;
    }
}
