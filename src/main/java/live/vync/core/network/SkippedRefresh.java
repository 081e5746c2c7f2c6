package live.vync.core.network;

/**
 * Returned when there is no refresh token or the server rejected it.
 */
public final class SkippedRefresh implements RefreshResult {
	/**
	 * This shared instance is returned when there is no stored token or the server rejected it.
	 */
	public static final SkippedRefresh INSTANCE = new SkippedRefresh();
}
