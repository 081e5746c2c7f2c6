/*
 * Empty class; QrCameraPreview keeps one private static instance of it.
 */
package live.vync.features.qr;

public final class QrCameraPreviewCompanion {}
