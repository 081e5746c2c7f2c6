package live.vync.core.account;

import kotlin.text.StringsKt;

import live.vync.core.media.components.ComposeHelpers;

public final class AccountRecords {
    public static AccountRecord createRecord(long timestampMs, String userId, String displayNameCandidate, String avatarUrl, String handle) {
        // A missing or blank display name falls back to a label built from the id prefix.
        String display = displayNameCandidate;
        if (display == null || StringsKt.isBlank(display)) {
            // For userId "u9f3k2x7" this gives "Account u9f3k2". An id shorter than six characters
            // is used whole.
            display = ComposeHelpers.concatStrings("Account ", StringsKt.take(userId, 6));
        }

        // A blank avatar is stored as null, so later code needs only a null check. A blank handle
        // becomes an empty username, as in AccountRegistrar.buildRecord.
        String resolvedAvatar = avatarUrl != null && !StringsKt.isBlank(avatarUrl) ? avatarUrl : null;

        String resolvedHandle = handle != null && !StringsKt.isBlank(handle) ? handle : "";
        // Both time fields start at the same timestamp.
        return new AccountRecord(userId, resolvedHandle, display, resolvedAvatar, timestampMs, timestampMs);
    }
}
