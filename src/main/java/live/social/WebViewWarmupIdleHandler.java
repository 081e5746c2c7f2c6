package live.social;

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
        VyncApplication application = this.application;
        int flags = VyncApplication.initialFlags;
        // Any Throwable is caught, so a failed warm-up cannot crash the idle pass.
        try {
            new WebView(application).destroy();
        } catch (Throwable t) {
            co.a_2.a.I("VyncApplication");
            jf.d_2.K();
        }
        // Returning false removes this handler after its first run, so the warm-up happens once.
        return false;
    }
}
