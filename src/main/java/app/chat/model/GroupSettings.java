/*
 * Static helpers for group settings: fixed collections of allowed role and post-permission
 * strings, plus fallbacks that turn a nullable or unrecognised input into a default.
 */
package app.chat.model;

import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;

public abstract class GroupSettings {

    public static final Set memberRoleValues = SetsKt.setOf(new String[]{"member", "moderator"});
    public static final List postPermissionValues = CollectionsKt.listOf(new String[]{"owner_only", "moderators", "all_members"});

    /**
     * Unboxes a nullable Boolean and uses defaultValue only when it is null: resolveBoolean(null,
     * true) is true, while resolveBoolean(FALSE, true) is false.
     */
    public static boolean resolveBoolean(Boolean value, boolean defaultValue) {
        if (value != null) {
            return value;
        }
        return defaultValue;
    }

    // Unknown or missing permissions fall back to "owner_only".
    public static String normalizePostPermission(String postPermission) {
        if (postPermission != null) {
            // Matching is exact and case-sensitive: "moderators" comes back unchanged, while
            // "Moderators" is cleared and falls through to "owner_only".
            if (!postPermissionValues.contains(postPermission)) {
                postPermission = null;
            }
            if (postPermission != null) {
                return postPermission;
            }
        }
        return "owner_only";
    }
}
