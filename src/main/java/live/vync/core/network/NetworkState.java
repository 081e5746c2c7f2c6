/*
 * Immutable value pair describing connectivity and whether it is metered. It has value equality
 * over both flags. Two instances built with the same flags are equal and hash alike.
 */
package live.vync.core.network;

public final class NetworkState {
	public final boolean isOnline;
	public final boolean isMetered;

	public NetworkState(boolean isOnline, boolean isMetered) {
		this.isOnline = isOnline;
		this.isMetered = isMetered;
	}

	@Override
	public boolean equals(Object other) {
		if (this != other) {
			if (other instanceof NetworkState) {
				NetworkState state = (NetworkState) other;
				if (isOnline == state.isOnline && isMetered == state.isMetered) {
					return true;
				}
			}
			return false;
		} else {
			return true;
		}
	}

	@Override
	public int hashCode() {
		// For online and not metered, the hash is 1231 * 31 + 1237 = 39398, using Boolean.hashCode
		// values 1231 and 1237.
		int hash = Boolean.hashCode(isOnline) * 31;
		return Boolean.hashCode(isMetered) + hash;
	}

	@Override
	public String toString() {
		return "NetworkState(isOnline=" + isOnline + ", isMetered=" + isMetered + ")";
	}
}
