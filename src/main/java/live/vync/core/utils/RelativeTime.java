/*
 * Member-less type shared by the just-now, minutes, hours and days values.
 */
package live.vync.core.utils;

public interface RelativeTime {
}
