/*
 * Two-argument function used as composable content that routes to one of two static bodies on
 * QrScanActivity.
 */
package live.vync.features.qr;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

/** Dispatches to one of the activity's composable content bodies, chosen by {@code which}. */
public final class QrScanActivityLambda implements Function2 {

    public final int which;
    public final QrScanActivity activity;

    public QrScanActivityLambda(QrScanActivity activity, int which) {
        this.which = which;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        int which = this.which;
        Composer composer = (Composer) o;
        int intValue = (Integer) o1;
        // Zero selects composeContent; any other value, not only 1, selects composeScreen, and
        // both receive the composer and the int argument.
        switch (which) {
            case 0:
                return QrScanActivity.composeContent(activity, composer, intValue);
            default:
                return QrScanActivity.composeScreen(activity, composer, intValue);
        }
    }
}
