/*
 * Adapts camera frames and surface requests for QrCameraPreview. analyze copies the first plane of
 * each frame into the scanner's reused frameBuffer, strips any row padding, decodes it and passes
 * non-null text to onResult. onSurfaceRequest swaps in the new pending request, fixes the
 * SurfaceView to its resolution and tries to fulfil it immediately.
 */
package live.vync.features.qr;

import timber.log.Timber;
import reporting.ErrorReporter;
import android.graphics.Rect;
import android.util.Size;
import android.view.SurfaceView;

import camera.AvatarRevealContent;
import camera.CallState;
import camera.ChatMessageBinder;
import camera.ResetZoomLambda;

import java.nio.ByteBuffer;

import app.widget.MultiTypeHolder;

public final class QrFrameAnalyzer
        implements AvatarRevealContent, CallState {

    public final QrCameraPreview scanner;

    public QrFrameAnalyzer(QrCameraPreview scanner) {
        this.scanner = scanner;
    }

    @Override
    public void analyze(ChatMessageBinder image) {
        try {
            MultiTypeHolder yPlane = image.planes.toArray()[0];
            int width = image.width;
            int height = image.height;

            // The buffer is reallocated only when the pixel count changes; for example 640x480
            // needs 307200 bytes.
            if (scanner.frameBuffer.length != width * height) {
                scanner.frameBuffer = new byte[width * height];
            }

            ByteBuffer buffer = yPlane.getBuffer();
            int rowStride = yPlane.getRowStride();

            if (rowStride == width) {
                buffer.rewind();
                buffer.get(scanner.frameBuffer, 0, Math.min(scanner.frameBuffer.length, buffer.remaining()));
            } else {
                // Strip padding if row stride > width
                for (int row = 0; row < height; row++) {
                    // Rows start rowStride bytes apart but only width bytes are kept; with width
                    // 640 and stride 704, row 2 is read from 1408 and written at 1280.
                    buffer.position(row * rowStride);
                    buffer.get(scanner.frameBuffer, row * width, Math.min(width, buffer.remaining()));
                }
            }

            String result = scanner.resolutionHolder.decode(scanner.frameBuffer, width, height);

            if (result != null) {
                scanner.onResult.invoke(result);
            }
        } catch (Exception e) {
            // Decoding failures are logged and the frame is dropped.
            Timber.tag("QrCameraPreview");
            ErrorReporter.report(e, "Frame analysis failed");
        } finally {
            // Closing in finally releases the frame whether decoding succeeds, finds nothing or
            // throws.
            image.close();
        }
    }

    @Override
    public void onSurfaceRequest(ResetZoomLambda request) {
        SurfaceView view = scanner.previewView;
        // An earlier unfulfilled request is cancelled before being replaced.
        if (scanner.surfaceRequest != null) {
            scanner.surfaceRequest.cancel();
        }
        scanner.surfaceRequest = request;
        Size resolution = request.resolution;

        request.addRequestCancellationListener(
                scanner.mainExecutor,
                new androidx.compose.runtime.composer.linkbuffer.a_2(29, scanner, resolution)
        );

        view.getHolder().setFixedSize(resolution.getWidth(), resolution.getHeight());
        Rect frame = view.getHolder().getSurfaceFrame();
        // If the surface already has the requested size this provides it now; otherwise
        // surfaceChanged retries later.
        scanner.onSurfaceSizeChanged(frame.width(), frame.height());
    }
}
