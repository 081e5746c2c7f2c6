/*
 * Empty final class with no members, used only as a type.
 */
package live.vync.features.account;

public final class AccountFeatureMarker {
}
