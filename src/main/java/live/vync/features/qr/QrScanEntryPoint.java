/*
 * Hilt entry point in the activity component; Hilt_QrScanActivity casts its generated component to
 * this type and calls injectQrScanActivity once to inject fields.
 */
package live.vync.features.qr;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point generated for QrScanActivity.
 */
@InstallIn(ActivityComponent.class)
@OriginatingElement(
                topLevelClass = QrScanActivity.class)
@GeneratedEntryPoint
public interface QrScanEntryPoint {
    void injectQrScanActivity(QrScanActivity qrScanActivity);
}
