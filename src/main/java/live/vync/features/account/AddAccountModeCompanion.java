/*
 * Empty companion type with no members, exposed as AddAccountMode.Companion.
 */
package live.vync.features.account;

public final class AddAccountModeCompanion {
}
