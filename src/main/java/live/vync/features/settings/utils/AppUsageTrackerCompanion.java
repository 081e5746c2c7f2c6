/*
 * Empty class with no fields, methods or constructor of its own.
 */
package live.vync.features.settings.utils;

public final class AppUsageTrackerCompanion { }
