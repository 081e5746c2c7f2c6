/*
 * Adapts one callback to a four-argument function: invoke() casts its untyped arguments to the
 * types that classId implies and forwards them, with the callback, to a share handler or to the
 * in-app notification banner content.
 */
package live.vync.features.main.navigation;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

import live.vync.features.notifications.inapp.InAppNotification;
import live.vync.features.notifications.inapp.InAppNotificationBannerKt;

public final class ChatShareHandler implements Function4 {
    // Selects which of the merged lambda bodies invoke() runs.
    public final int classId;
    public final Function1 callback;

    public ChatShareHandler(final Function1 callback, final int classId) {
        this.classId = classId;
        this.callback = callback;
    }

    @Override
    public final Object invoke(final Object p1, final Object p2, final Object p3, final Object p4) {
        // Ids 0 and 1 expect four Strings; any other id expects an AnimatedContentScope, an
        // InAppNotification, a Composer and an Integer, and an argument of the wrong type throws
        // ClassCastException at its cast.
        switch (this.classId) {
            case 0:{
                return MainTabNavigatorKt.onShareLinkClicked(this.callback, (String)p1, (String)p2, (String)p3, (String)p4);
            }
            case 1:{
                return MainTabNavigatorKt.onChatShareClick(this.callback, (String)p1, (String)p2, (String)p3, (String)p4);
            }
            default:{
                return InAppNotificationBannerKt.inAppNotificationBannerContent(this.callback, (AnimatedContentScope)p1, (InAppNotification)p2, (Composer)p3, (Integer)p4);
            }
        }
    }
}
