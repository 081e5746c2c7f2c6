package live.vync.core.network;

public final class EmptyResult extends BaseResult {
	/**
	 * This is a shared instance. EmptyResult has no state, so one value serves every caller.
	 */
	public static final EmptyResult EMPTY = new EmptyResult();
}
