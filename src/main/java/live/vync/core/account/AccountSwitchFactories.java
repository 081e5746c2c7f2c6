/*
 * Holds the single shared marker factory that the marker factory's create returns.
 */
package live.vync.core.account;

public abstract class AccountSwitchFactories {
  public static final AccountSwitchInProgressMarker_Factory markerFactory = new AccountSwitchInProgressMarker_Factory();
}
