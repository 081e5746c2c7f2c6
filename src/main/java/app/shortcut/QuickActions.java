/*
 * Holds the four quick actions the app offers and builds the Intent that opens MainActivity for
 * one of them by id. createIntent maps an id to an action string and records the raw id as the
 * home_quick_action_destination extra. For widget launches it also adds a per-id data URI and an
 * extra flag. Every intent gets flags 603979776 added before it is returned.
 */
package app.shortcut;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.List;

import kotlin.collections.CollectionsKt;

import live.social.MainActivity;
import live.social.R;

public abstract class QuickActions {
    /**
     * The ids and action strings listed here are the same ones createIntent maps between.
     */
    public static final List QUICK_ACTIONS = CollectionsKt.listOf(new QuickAction("messages", R.string.shortcut_open_messages_short, R.string.shortcut_open_messages_long, "live.vync.action.OPEN_MESSAGES", R.drawable.ic_message), new QuickAction("ai_chat", R.string.shortcut_open_ai_chat_short, R.string.shortcut_open_ai_chat_long, "live.vync.action.OPEN_AI_CHAT", R.drawable.ic_brilliance), new QuickAction("create_post", R.string.shortcut_create_post_short, R.string.shortcut_create_post_long, "live.vync.action.OPEN_CREATE_POST", R.drawable.ic_compose), new QuickAction("clips", R.string.shortcut_open_clips_short, R.string.shortcut_open_clips_long, "live.vync.action.OPEN_CLIPS", R.drawable.ic_video));

    /**
     * str must be non-null, since its hashCode is taken directly.
     */
    public static Intent createIntent(Context context, String str, boolean fromWidget) {
        String action;
        Intent intent = new Intent(context, MainActivity.class);
        // Unknown destinations fall back to the messages action.
        switch (str.hashCode()) {
            case -1009608433:
                if (!str.equals("ai_chat")) {
                    action = "live.vync.action.OPEN_MESSAGES";
                } else {
                    action = "live.vync.action.OPEN_AI_CHAT";
                }
                break;
            case -493687293:
                if (!str.equals("create_post")) {
                    action = "live.vync.action.OPEN_MESSAGES";
                } else {
                    action = "live.vync.action.OPEN_CREATE_POST";
                }
                break;
            // This case sets the messages action without comparing the string, which gives the
            // same result as the default branch.
            case -462094004:
                action = "live.vync.action.OPEN_MESSAGES";
                break;
            case 94750499:
                if (!str.equals("clips")) {
                    action = "live.vync.action.OPEN_MESSAGES";
                } else {
                    action = "live.vync.action.OPEN_CLIPS";
                }
                break;
            default:
                action = "live.vync.action.OPEN_MESSAGES";
                break;
        }
        intent.setAction(action);
        intent.putExtra("home_quick_action_destination", str);
        if (fromWidget) {
            // Intent equality under filterEquals includes the data, so each id's widget intent
            // stays distinct even when unknown ids all share the messages action.
            intent.setData(Uri.parse("vync://quick-action/widget/".concat(str)));
            intent.addFlags(268435456);
        }
        intent.addFlags(603979776);
        return intent;
    }
}
