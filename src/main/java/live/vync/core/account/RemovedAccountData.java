package live.vync.core.account;

/**
 * Injected into AccountRegistrar. It declares no methods, so only the type itself is required.
 */
public interface RemovedAccountData {
}
