/*
 * Checks a role name against the fixed set owner, admin and moderator, ignoring case.
 */
package app.chat.model;

import java.util.Locale;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;

public abstract class RoleChecks {

    public static final Set privilegedRoles = SetsKt.setOf(new String[]{"owner", "admin", "moderator"});

    public static boolean isPrivilegedRole(String role) {
        // Lowercasing with Locale.ROOT makes "Admin" match admin under any default locale; a null
        // role is looked up as null and yields false.
        return CollectionsKt.contains((Iterable) privilegedRoles, role != null ? role.toLowerCase(Locale.ROOT) : null);
    }
}
