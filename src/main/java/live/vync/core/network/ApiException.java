package live.vync.core.network;

/**
 * Exception for API errors, carrying an optional error code and status.
 */
public final class ApiException extends Exception {
	public final String code;
	/**
	 * The status is boxed so it can be null when no HTTP status applies.
	 */
	public final Integer status;

	public ApiException(String message, String code, Integer status) {
		super(message);
		this.code = code;
		this.status = status;
	}
}
