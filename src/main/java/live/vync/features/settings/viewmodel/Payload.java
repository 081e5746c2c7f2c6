/*
 * Declares a final class with no members, so instances carry no data.
 */
package live.vync.features.settings.viewmodel;

public final class Payload {
}
