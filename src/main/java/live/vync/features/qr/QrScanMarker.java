/*
 * Empty final class with no members, state or behaviour.
 */
package live.vync.features.qr;

public final class QrScanMarker {
}
