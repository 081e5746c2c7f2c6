/*
 * Declares an empty interface with no members in the billing package.
 */
package live.vync.features.wallet.billing;

public interface BillingCallbacks {}
