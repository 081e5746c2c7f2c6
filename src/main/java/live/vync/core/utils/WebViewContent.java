/*
 * Function2 that renders one of two WebViewActivity content lambdas for a fixed activity and URL.
 * Id 0 calls ScaffoldContent$lambda$0 and any other id calls ThemedContent$lambda$0, passing the
 * Composer and the unboxed int through.
 */
package live.vync.core.utils;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class WebViewContent implements Function2 {
    public final WebViewActivity this$0;
    public final String $url;
    public final int $r8$classId;

    public WebViewContent(WebViewActivity webViewActivity, String str, int i) {
        this.$r8$classId = i;
        this.this$0 = webViewActivity;
        this.$url = str;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$r8$classId) {
            case 0:
                // Returns whatever the activity's lambda returns.
                return WebViewActivity.ScaffoldContent$lambda$0(this.this$0, this.$url, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return WebViewActivity.ThemedContent$lambda$0(this.this$0, this.$url, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
