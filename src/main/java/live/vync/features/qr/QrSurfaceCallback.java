/*
 * Surface holder callback that forwards each size change to QrCameraPreview.onSurfaceSizeChanged,
 * so a pending surface request is fulfilled once sizes match; creation and destruction are
 * ignored.
 */
package live.vync.features.qr;

import android.view.SurfaceHolder;

public final class QrSurfaceCallback implements SurfaceHolder.Callback {

    public final QrCameraPreview owner;

    public QrSurfaceCallback(QrCameraPreview owner) {
        this.owner = owner;
    }

    @Override
    public final void surfaceCreated(SurfaceHolder holder) { }

    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        owner.onSurfaceSizeChanged(width, height);
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) { }
}
