/*
 * Holds a fixed, ordered list of four gender choices, each pairing a display label with a
 * lowercase stored code.
 */
package live.vync.core.utils;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class GenderOptions {
    public static final List<GenderOption> genderOptions = CollectionsKt.listOf(new GenderOption("Female", "female"), new GenderOption("Male", "male"), new GenderOption("Non-binary", "non_binary"), new GenderOption("Prefer not to say", "prefer_not_to_say"));
}
