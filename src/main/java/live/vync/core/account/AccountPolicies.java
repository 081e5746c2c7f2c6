/*
 * Declares an empty final class with no fields or methods.
 */
package live.vync.core.account;

public final class AccountPolicies {
}
