package live.vync.core.account;

/**
 * Injected into AccountRegistrar; RemovedAccountPurger deletes the local data of an account that
 * left the roster.
 */
public interface RemovedAccountData {
  void purgeAccount(String userId);
}
