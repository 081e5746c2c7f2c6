/*
 * Empty final class with no fields or methods.
 */
package live.vync.features.calling.service;

public final class CallServiceHelper {
}
