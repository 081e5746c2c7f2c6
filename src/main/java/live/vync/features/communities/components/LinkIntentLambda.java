/*
 * Click callback that opens a community link or contact in another app through an Android intent,
 * with kind choosing how the URI is built. The two constructors take the same values in opposite
 * order and store them the same way.
 */
package live.vync.features.communities.components;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

public final class LinkIntentLambda implements Function0 {
    public final int kind;
    public final Context context;
    public final String link;

    public LinkIntentLambda(String link, Context context, int kind) {
        this.kind = kind;
        this.link = link;
        this.context = context;
    }

    public LinkIntentLambda(Context context, String link, int kind) {
        this.kind = kind;
        this.context = context;
        this.link = link;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // startActivity throws ActivityNotFoundException when no installed app handles the
                // intent, and nothing here catches it.
                this.context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(this.link)));
                return Unit.INSTANCE;
            case 1:
                String str = this.link;
                String r1 = !StringsKt.d0(str, "http") ? "https://twitter.com/".concat(str) : str;
                this.context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(r1)));
                return Unit.INSTANCE;
            case 2:
                String str2 = this.link;
                String r12 = !StringsKt.d0(str2, "http") ? "https://instagram.com/".concat(str2) : str2;
                this.context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(r12)));
                return Unit.INSTANCE;
            case 3:
                String str3 = this.link;
                String r13 = !StringsKt.d0(str3, "http") ? "https://".concat(str3) : str3;
                this.context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(r13)));
                return Unit.INSTANCE;
            // Any kind above 3 treats the link as an email address and opens a SENDTO intent with
            // a mailto URI.
            default:
                Intent intent = new Intent("android.intent.action.SENDTO");
                intent.setData(Uri.parse("mailto:" + this.link));
                this.context.startActivity(intent);
                return Unit.INSTANCE;
        }
    }
}
