package live.social;

import reporting.ErrorReporter;
import timber.log.Timber;

import android.os.MessageQueue;
import android.webkit.WebView;

/**
 * Warms up WebView on the next idle cycle by creating a WebView and destroying it immediately.
 */
public final class WebViewWarmupIdleHandler implements MessageQueue.IdleHandler {
    public final VyncApplication application;

    public WebViewWarmupIdleHandler(VyncApplication application) {
        this.application = application;
    }

    @Override
    public final boolean queueIdle() {
        // Any Throwable except a VirtualMachineError is caught, so a failed warm-up cannot crash the
        // idle pass.
        try {
            new WebView(application).destroy();
        } catch (Throwable t) {
            if (t instanceof VirtualMachineError) {
                throw (VirtualMachineError) t;
            }
            Timber.tag("VyncApplication");
            ErrorReporter.w(t, "WebView warm-up failed");
        }
        // Returning false removes this handler after its first run, so the warm-up happens once.
        return false;
    }
}
