/*
 * Sorts a raw contact string into an E.164 phone number, a lowercased email, or a failure reason.
 * The input is trimmed first. A leading plus means a phone number and an at sign means an email.
 * Anything else is treated as a local number, which is checked, prefixed with the given country
 * code and checked again.
 */
package live.vync.features.auth;

import java.util.Locale;

import kotlin.text.Regex;
import kotlin.text.RegexOption;
import kotlin.text.StringsKt;

public abstract class AuthInputParser {
    /**
     * Matched with IGNORE_CASE; needs a dot and at least two letters after the last dot in the
     * domain.
     */
    public static final Regex emailPattern = new Regex("^[A-Z0-9a-z._%+\\-]+@[A-Za-z0-9.\\-]+\\.[A-Za-z]{2,}$", RegexOption.IGNORE_CASE);
    /**
     * A plus, a nonzero digit, then 8 to 14 more digits, so 9 to 15 digits in total.
     */
    public static final Regex phonePattern = new Regex("^\\+[1-9]\\d{8,14}$");
    /**
     * Only bare digits, 6 to 15 of them; spaces, dashes or a plus fail here.
     */
    public static final Regex localPhonePattern = new Regex("^\\d{6,15}$");

    public static InputOutcome parseContact(String input, String countryCode) {
        String trimmed = StringsKt.trim((CharSequence) input).toString();
        if (trimmed.length() == 0) {
            return EmptyInput.empty;
        }
        if (trimmed.startsWith("+")) {
            if (phonePattern.matches(trimmed)) {
                return new PhoneE164(trimmed);
            }
            return InvalidInput.invalidPhone;
        }
        if (trimmed.contains("@")) {
            if (emailPattern.matches(trimmed)) {
                String lowerCase = trimmed.toLowerCase(Locale.ROOT);
                return new Email(lowerCase);
            }
            // Any string containing an at sign that fails the email pattern stops here, even if it
            // looks like a phone number.
            return InvalidInput.invalidFormat;
        }
        if (!localPhonePattern.matches(trimmed)) {
            return InvalidInput.invalidFormat;
        }
        // Runs after the digit check, so "0123456" gives leadingZero while "012-345" gives
        // invalidFormat.
        if (trimmed.startsWith("0")) {
            return InvalidInput.leadingZero;
        }
        if (countryCode == null || StringsKt.isBlank(countryCode)) {
            return InvalidInput.missingCountryCode;
        }
        // Example: "+44" and "7911123456" give "+447911123456", which passes. A code without its
        // own plus, or an overlong result, fails phonePattern and returns invalidPhone.
        String normalized = countryCode + trimmed;
        if (phonePattern.matches(normalized)) {
            return new PhoneE164(normalized);
        }
        return InvalidInput.invalidPhone;
    }
}
