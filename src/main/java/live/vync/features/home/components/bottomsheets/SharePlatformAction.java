/*
 * Shares the text held in a State to one of two fixed apps, chosen by kind, using a plain-text
 * SEND intent aimed at that app's package. If startActivity fails, each path falls back: kind 0
 * opens a web share URL, and any other kind copies the text and opens the app's launcher activity.
 * When no fallback is possible, a not-found toast is shown.
 */
package live.vync.features.home.components.bottomsheets;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.compose.runtime.State;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import live.social.R;
import live.vync.core.utils.ShareHelper;

public final class SharePlatformAction implements Function0 {
    public final int kind;
    public final Context context;
    /**
     * Read once per invoke, at tap time, so the latest text is the one shared.
     */
    public final State shareText;

    public SharePlatformAction(Context context, State state, int i) {
        this.kind = i;
        this.context = context;
        this.shareText = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        State state = this.shareText;
        Context context = this.context;
        switch (i) {
            case 0: {
                ShareHelper shareHelper = ShareHelper.instance;
                String text = (String) state.getValue();
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                intent.putExtra("android.intent.extra.TEXT", text);
                intent.setPackage("com.facebook.katana");
                // startActivity throws ActivityNotFoundException when the package has no matching
                // activity, which sends control to the fallback; extendActivityTimeout is called
                // before each start attempt.
                try {
                    ShareHelper.extendActivityTimeout(shareHelper, context);
                    context.startActivity(intent);
                    ShareHelper.showToast(context, R.string.share_success);
                } catch (Exception e) {
                    // The text is URL-encoded into the query so that spaces and ampersands do not
                    // break the URL; the success toast appears only after a start returns without
                    // throwing.
                    Intent webIntent = new Intent("android.intent.action.VIEW", Uri.parse("https://www.facebook.com/sharer/sharer.php?u=" + Uri.encode(text)));
                    try {
                        ShareHelper.extendActivityTimeout(shareHelper, context);
                        context.startActivity(webIntent);
                        ShareHelper.showToast(context, R.string.share_success);
                    } catch (Exception fallbackError) {
                        ShareHelper.showToast(context, R.string.share_app_not_found);
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                ShareHelper shareHelper = ShareHelper.instance;
                String text = (String) state.getValue();
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                intent.putExtra("android.intent.extra.TEXT", text);
                intent.setPackage("com.instagram.android");
                try {
                    ShareHelper.extendActivityTimeout(shareHelper, context);
                    context.startActivity(intent);
                } catch (Exception e) {
                    // The launch intent carries no text, so the text goes to the clipboard first
                    // and the toast says the link was copied; a null launch intent means the
                    // package cannot be opened.
                    Intent launchIntentForPackage = context.getPackageManager().getLaunchIntentForPackage("com.instagram.android");
                    if (launchIntentForPackage != null) {
                        ShareHelper.copyLink(context, text, false);
                        ShareHelper.extendActivityTimeout(shareHelper, context);
                        context.startActivity(launchIntentForPackage);
                        ShareHelper.showToast(context, R.string.share_link_copied);
                    } else {
                        ShareHelper.showToast(context, R.string.share_app_not_found);
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
