/*
 * Empty final class that declares no fields or methods.
 */
package live.vync.core.settings;

public final class VideoQualityOptions {
}
