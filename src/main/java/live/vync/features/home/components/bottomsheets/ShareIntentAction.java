/*
 * Runs one share route, chosen by kind, when invoked as a click handler. Kinds 0 and 3 call
 * ShareHelper.shareToPackage with a fixed package, 1 opens a tweet intent link, 2 sends plain text
 * to WhatsApp, and any other kind uses ShareHelper.share. The URL is read from the State at invoke
 * time, so the value current at the click is shared, not the one present when the action was
 * built. Routes 1 and 2 try the app first and then a web link, showing a success toast only after
 * an activity starts and a not-found toast when both attempts fail.
 */
package live.vync.features.home.components.bottomsheets;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.compose.runtime.State;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

import live.social.R;
import live.vync.core.utils.ShareHelper;
import strings.StringConcat;

public final class ShareIntentAction implements Function0 {
    public final int kind;
    public final Context context;
    /**
     * Optional message text; each route handles null or blank text in its own way.
     */
    public final String text;
    public final State url$delegate;

    /**
     * The arguments come in the order (kind, context, state, text), which differs from the field
     * order.
     */
    public ShareIntentAction(int i, Context context, State state, String str) {
        this.kind = i;
        this.context = context;
        this.text = str;
        this.url$delegate = state;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        State state = this.url$delegate;
        String text = this.text;
        Context context = this.context;
        switch (kind) {
            case 0:
                ShareHelper.INSTANCE.shareToPackage("com.aratai.chat", (String) state.getValue(), text, context);
                return Unit.INSTANCE;
            case 1: {
                ShareHelper helper = ShareHelper.INSTANCE;
                String value = (String) state.getValue();
                // Fall back to the app name when no share text is given.
                if (text == null || StringsKt.isBlank(text)) {
                    text = context.getString(R.string.app_name);
                }
                // Both parts are percent-encoded. Example: text "Hi there" and URL "a b" produce
                // tweet?text=Hi%20there&url=a%20b.
                String url = StringConcat.concat("https://twitter.com/intent/tweet?text=", Uri.encode(text), "&url=",
                        Uri.encode(value));
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                // Restricting the intent to one package makes startActivity throw
                // ActivityNotFoundException when that app is missing, which sends control to the
                // fallback.
                intent.setPackage("com.twitter.android");
                try {
                    ShareHelper.prepareShare(helper, context);
                    context.startActivity(intent);
                    ShareHelper.showToast(context, R.string.share_success);
                } catch (Exception e) {
                    // App not installed: open the same intent URL in any handler.
                    Intent browserIntent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                    try {
                        ShareHelper.prepareShare(helper, context);
                        context.startActivity(browserIntent);
                        ShareHelper.showToast(context, R.string.share_success);
                    } catch (Exception e1) {
                        ShareHelper.showToast(context, R.string.share_app_not_found);
                    }
                }
                return Unit.INSTANCE;
            }
            case 2: {
                ShareHelper helper = ShareHelper.INSTANCE;
                String value = (String) state.getValue();
                // Non-blank text comes first, then a blank line, then the URL, for example "Look",
                // an empty line and the link. Null or blank text sends the URL alone.
                if (text != null && !StringsKt.isBlank(text)) {
                    value = StringConcat.concat(text, "\n\n", value);
                }
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                intent.putExtra("android.intent.extra.TEXT", value);
                intent.setPackage("com.whatsapp");
                try {
                    ShareHelper.prepareShare(helper, context);
                    context.startActivity(intent);
                    ShareHelper.showToast(context, R.string.share_success);
                } catch (Exception e) {
                    // App not installed: fall back to the web share link.
                    Intent webIntent = new Intent("android.intent.action.VIEW",
                            Uri.parse("https://wa.me/?text=" + Uri.encode(value)));
                    // The fallback link carries the whole message, URL included, encoded once as
                    // its text parameter.
                    try {
                        ShareHelper.prepareShare(helper, context);
                        context.startActivity(webIntent);
                        ShareHelper.showToast(context, R.string.share_success);
                    } catch (Exception e1) {
                        ShareHelper.showToast(context, R.string.share_app_not_found);
                    }
                }
                return Unit.INSTANCE;
            }
            case 3:
                ShareHelper.INSTANCE.shareToPackage("com.arattai.business", (String) state.getValue(), text, context);
                return Unit.INSTANCE;
            default:
                // The arguments here are (context, url, text), a different order from
                // shareToPackage's (package, url, text, context).
                ShareHelper.INSTANCE.share(context, (String) state.getValue(), text);
                return Unit.INSTANCE;
        }
    }
}
