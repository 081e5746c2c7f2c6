/*
 * Builds a key by joining a prefix and suffix with a dot, so "user" and "id" give "user.id".
 */
package live.vync.core.account;

public final class AccountKeys {
    public static String get(String prefix, String suffix) {
        return prefix + "." + suffix;
    }
}
