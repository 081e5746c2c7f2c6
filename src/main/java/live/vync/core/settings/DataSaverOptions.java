/*
 * Empty final class that declares no fields, methods or state.
 */
package live.vync.core.settings;

public final class DataSaverOptions {
}
