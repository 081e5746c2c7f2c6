package live.vync.core.network;

/**
 * Result of attempting to refresh the access token.
 */
public interface RefreshResult {
}
