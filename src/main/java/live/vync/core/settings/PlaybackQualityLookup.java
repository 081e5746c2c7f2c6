package live.vync.core.settings;

/**
 * Finds the quality whose value matches the given one; falls back to AUTO.
 */
public final class PlaybackQualityLookup {

	public static PlaybackQuality fromValue(int value) {
		// Scans in declaration order, so the first equal value wins and unknown values give AUTO.
		for (PlaybackQuality q : PlaybackQuality.getEntries()) {
			if (q.value == value) {
				return q;
			}
		}
		return PlaybackQuality.AUTO;
	}
}
