package live.vync.features.cylara.game.motion;

import android.content.Context;
import android.content.res.Resources;
import android.widget.Toast;
import androidx.media3.ui.PlayerView;
import groups.MemberUpdateResult;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import live.social.R;
import live.vync.core.utils.LinkUtils;
import live.vync.features.messaging.share.ShareResult;
import live.vync.features.messaging.share.ShareToChatKt;

/**
 * The branches of {@link FeedbackEventHandler} that nothing constructs (share-result toasts, link
 * openers, the gifter level and group member messages of other screens); left out of the build.
 */
final class FeedbackEventHandlerInternals {
    static Object invoke(int branch, Context context, Object value) {
        boolean otherContext = true;
        Object result = null;
        switch (branch) {
            case 1:
                // Duration 0 is Toast.LENGTH_SHORT. Case 6 uses 1, LENGTH_LONG, for the livestream
                // failure message.
                Toast.makeText(context, ShareToChatKt.describeResult(context, (ShareResult) value), 0).show();
                return Unit.INSTANCE;
            case 2:
                Toast.makeText(context, ShareToChatKt.describeResult(context, (ShareResult) value), 0).show();
                return Unit.INSTANCE;
            case 3:
                {
                    String url = (String) value;
                    LinkUtils.openLink(LinkUtils.INSTANCE, context, url, null, 12);
                    return Unit.INSTANCE;
                }
            case 4:
                Toast.makeText(context, (String) value, 0).show();
                return Unit.INSTANCE;
            case 7:
                Toast.makeText(context, ShareToChatKt.describeResult(context, (ShareResult) value), 0).show();
                return Unit.INSTANCE;
            case 8:
                {
                    String url = (String) value;
                    LinkUtils.openLink(LinkUtils.INSTANCE, context, url, null, 12);
                    return Unit.INSTANCE;
                }
            case 10:
                Toast.makeText(context, ShareToChatKt.describeResult(context, (ShareResult) value), 0).show();
                return Unit.INSTANCE;
            case 11:
                {
                    Object[] args = new Object[1];
                    Integer level = (Integer) value;
                    args[0] = level;
                    level.intValue();
                    // The level is the only format argument of gifter_level_required.
                    return context.getString(R.string.gifter_level_required, args);
                }
            case 12:
                {
                    MemberUpdateResult update = (MemberUpdateResult) value;
                    // Kinds map by ordinal: 0 to skipped-banned, 1 to invitation-sent, 2 to
                    // members-added. Reordering that enum changes which message is shown.
                    int ordinal = update.kind.ordinal();
                    int pluralsId;
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            if (ordinal != 2) {
                                androidx.media3.muxer.a_2.n();
                                return result;
                            }
                            pluralsId = R.plurals.group_members_added_success;
                        } else {
                            pluralsId = R.plurals.group_members_invitation_sent;
                        }
                    } else {
                        pluralsId = R.plurals.group_members_skipped_banned_count;
                    }
                    Resources resources = context.getResources();
                    Object[] args = new Object[1];
                    int count = update.count;
                    args[0] = count;
                    // count both selects the plural form and fills the format argument. For
                    // example, on English locales 1 picks the "one" form and 3 the "other" form.
                    result = resources.getQuantityString(pluralsId, count, args);
                    return result;
                }
            case 13:
                Toast.makeText(context, ShareToChatKt.describeResult(context, (ShareResult) value), 0).show();
                return Unit.INSTANCE;
            case 14:
                Toast.makeText(context, ShareToChatKt.describeResult(context, (ShareResult) value), 0).show();
                return Unit.INSTANCE;
            case 15:
                Toast.makeText(context, ShareToChatKt.describeResult(context, (ShareResult) value), 0).show();
                return Unit.INSTANCE;
            case 16:
                {
                    String url = (String) value;
                    LinkUtils.openLink(LinkUtils.INSTANCE, context, url, null, 12);
                    return Unit.INSTANCE;
                }
            case 17:
                Toast.makeText(context, ShareToChatKt.describeResult(context, (ShareResult) value), 0).show();
                return Unit.INSTANCE;
            default:
                Toast.makeText(context, ShareToChatKt.describeResult(context, (ShareResult) value), 0).show();
                return Unit.INSTANCE;
        }
    }
}
