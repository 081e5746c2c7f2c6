package live.vync.features.auth;

import kotlin.text.StringsKt;

/**
 * Valid only when atIdx is positive and equals the result of C for the same '@'.
 */
public final class EmailValidator {
    public static boolean isValidEmail(String it) {
        int atIdx = StringsKt.A('@', 0, 6, it);
        if (atIdx <= 0 || atIdx != StringsKt.C('@', 0, 6, it)) {
            return false;
        }
        // The domain starts one character after atIdx, so it excludes the '@'.
        String domain = it.substring(atIdx + 1);
        return StringsKt.p(domain, '.') && !StringsKt.c0(domain, '.') && !StringsKt.t(domain, '.') && !StringsKt.p(it, ' ');
    }
}
