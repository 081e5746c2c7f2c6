package live.vync.core.network;

/**
 * Refresh failed with an error.
 */
public final class FailedRefresh implements RefreshResult {
	/**
	 * This shared instance is returned for exceptions and for failures not classed as a rejection.
	 */
	public static final FailedRefresh INSTANCE = new FailedRefresh();
}
