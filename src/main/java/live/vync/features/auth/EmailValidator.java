/*
 * Loosely checks an email: exactly one at sign, not at the start, a domain with a dot not at its
 * start or end, and no spaces.
 */
package live.vync.features.auth;

import kotlin.text.StringsKt;

public final class EmailValidator {
    public static boolean isValidEmail(String it) {
        int atIdx = it.indexOf('@');
        if (atIdx <= 0 || atIdx != it.lastIndexOf('@')) {
            return false;
        }
        String domain = it.substring(atIdx + 1);
        return domain.indexOf('.') >= 0 && !domain.startsWith(".") && !domain.endsWith(".") && it.indexOf(' ') < 0;
    }
}
