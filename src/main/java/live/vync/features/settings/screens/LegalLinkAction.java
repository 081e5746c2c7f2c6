/*
 * A no-argument callback that opens one of four fixed settings web pages through
 * LinkUtils.openLink, passing the held context and title and true as the third argument. Variants
 * 0, 1 and 2 pick the first three pages, and any other value picks the last.
 */
package live.vync.features.settings.screens;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import live.vync.core.utils.LinkUtils;

public final class LegalLinkAction implements Function0 {
    public final int variant;
    public final Context context;
    public final String title;

    public LegalLinkAction(Context context, String title, int variant) {
        this.variant = variant;
        this.context = context;
        this.title = title;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Each page address is a constant inside its branch, so a new page needs a new case before
        // default. The default catches every unmatched variant, including negative ones.
        switch (this.variant) {
            case 0:
                LinkUtils.INSTANCE.openLink(this.context, "https://site.example/settings/eula", true, this.title);
                return Unit.INSTANCE;
            case 1:
                LinkUtils.INSTANCE.openLink(this.context, "https://site.example/settings/terms", true, this.title);
                return Unit.INSTANCE;
            case 2:
                LinkUtils.INSTANCE.openLink(this.context, "https://site.example/settings/privacy", true, this.title);
                return Unit.INSTANCE;
            default:
                LinkUtils.INSTANCE.openLink(this.context, "https://site.example/settings/gifts-guide", true, this.title);
                return Unit.INSTANCE;
        }
    }
}
