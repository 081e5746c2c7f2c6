/*
 * Routes a tapped chat link. The URL is parsed into a share target, and a post's share token is
 * reported to the share-open reporter. The target then goes to a ModerationActionHandler built
 * from the link, invite and fallback callbacks. URLs the parser cannot handle skip both steps and
 * are opened directly with the stored Context.
 */
package live.vync.features.messaging.screens;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import live.vync.core.links.ShareLinkTarget;
import live.vync.core.links.Post;
import live.vync.core.links.ShareLinkParser;
import live.vync.core.utils.LinkUtils;
import live.vync.features.rewards.v2.share.ShareOpenReporter;

public final class ChatShareHandler implements Function1 {
    public final Context $context;
    public final Function1 $onFallback;
    public final Function1 $onInvite;
    public final Function1 $onLink;
    public final ShareOpenReporter $shareOpenReporter;

    public ChatShareHandler(ShareOpenReporter shareOpenReporter, Function1 function1, Function1 function12, Function1 function13, Context context) {
        this.$shareOpenReporter = shareOpenReporter;
        this.$onLink = function1;
        this.$onInvite = function12;
        this.$onFallback = function13;
        this.$context = context;
    }

    @Override
    public final Object invoke(Object obj) {
        String url = (String) obj;
        Function1 function1 = this.$onFallback;
        Function1 function12 = this.$onInvite;
        Function1 function13 = this.$onLink;
        // The handler is rebuilt on every call, in mode 2, with the three callbacks in the order
        // link, invite, fallback.
        Function1 function14 = new ModerationActionHandler(function13, function12, function1, 2);
        ShareOpenReporter shareOpenReporter = this.$shareOpenReporter;
        ShareLinkTarget parse = ShareLinkParser.parse(url);
        // Only a Post result carries a share token. Any other target, or a null parse, leaves post
        // null, and nothing is reported.
        Post post = parse instanceof Post ? (Post) parse : null;
        if (post != null) {
            String str2 = post.shareToken;
            // Reporting happens before routing, so a token is already reported even if the routed
            // callback later throws.
            if (str2 != null) {
                shareOpenReporter.report(str2);
            }
        }
        if (parse != null) {
            function14.invoke(parse);
        } else {
            // Links that cannot be parsed are opened as plain URLs
            LinkUtils.openLink$default(LinkUtils.INSTANCE, this.$context, url, null, 12);
        }
        return Unit.INSTANCE;
    }
}
