/*
 * Declares an empty interface with no methods.
 */
package live.vync.core.account;

public interface AccountSwitchResult {
}
