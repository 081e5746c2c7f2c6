/*
 * Zero-argument getters over two Compose states. Selectors 0 and 2 return the result of parsing
 * the phone text against the value of selectedCountry. Selector 1 and any other value return a
 * Boolean that decides whether the phone text counts as a phone number.
 */
package live.vync.features.auth.screens;

import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function0;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import live.vync.features.auth.AuthInputParser;
import live.vync.features.auth.InputOutcome;
import live.vync.features.auth.PhoneE164;

public final class PhoneValidityCheck implements Function0 {
    /**
     * Holds the identifier text; every branch casts its value to String.
     */
    public final State phoneNumber;
    public final State selectedCountry;
    public final int selector;

    public PhoneValidityCheck(State state, State state2, int selector) {
        this.selector = selector;
        this.phoneNumber = state;
        this.selectedCountry = state2;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0: {
                Regex pattern = AuthInputParser.PATTERN;
                return AuthInputParser.parseContact((String) this.phoneNumber.getValue(), (String) this.selectedCountry.getValue());
            }

            case 1:
                // True when the input starts with '+', is all digits, or parsed as a phone number
                if (!StringsKt.d0((String) this.phoneNumber.getValue(), "+")) {
                    if (!StringsKt.isBlank((String) this.phoneNumber.getValue())) {
                        String value = (String) this.phoneNumber.getValue();
                        int i = 0;
                        while (true) {
                            if (i >= value.length()) {
                                return true;
                            }
                            if (!Character.isDigit(value.charAt(i))) {
                                break;
                            }
                            i++;
                        }
                    }
                    // This test reads the value of selectedCountry, not the phone text, and
                    // returns false unless that value is a PhoneE164.
                    if (!((InputOutcome) this.selectedCountry.getValue() instanceof PhoneE164)) {
                        return false;
                    }
                }
                return true;

            case 2: {
                Regex pattern = AuthInputParser.PATTERN;
                return AuthInputParser.parseContact((String) this.phoneNumber.getValue(), (String) this.selectedCountry.getValue());
            }

            default:
                // Same rules as selector 1: the plus check first, then the digit loop, then the
                // PhoneE164 test on selectedCountry.
                if (!StringsKt.d0((String) this.phoneNumber.getValue(), "+")) {
                    if (!StringsKt.isBlank((String) this.phoneNumber.getValue())) {
                        String value = (String) this.phoneNumber.getValue();
                        int i = 0;
                        while (true) {
                            if (i >= value.length()) {
                                return true;
                            }
                            if (!Character.isDigit(value.charAt(i))) {
                                break;
                            }
                            i++;
                        }
                    }
                    if (!((InputOutcome) this.selectedCountry.getValue() instanceof PhoneE164)) {
                        return false;
                    }
                }
                return true;
        }
    }
}
