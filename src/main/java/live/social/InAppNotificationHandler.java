/*
 * Turns an in-app notification passed in as the single argument into a navigation target for
 * MainActivity. It clears the manager's current notification, copies the notification's routing
 * fields into a NotificationDeepLink and publishes that on the activity's notificationTarget, then
 * returns Unit as a Kotlin function.
 */
package live.social;


import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import live.vync.features.notifications.inapp.InAppNotification;
import live.vync.features.notifications.inapp.InAppNotificationManager;

public final class InAppNotificationHandler implements Function1 {
    public final MainActivity activity;
    public final InAppNotificationManager manager;

    public InAppNotificationHandler(InAppNotificationManager inAppNotificationManager, MainActivity mainActivity) {
        manager = inAppNotificationManager;
        activity = mainActivity;
    }

    @Override
    public Object invoke(Object obj) {
        // The cast throws ClassCastException if the argument is not an InAppNotification, before
        // any state is changed.
        InAppNotification notification = (InAppNotification) obj;
        // The manager's current notification is set to null before the deep link is posted.
        manager.getCurrentNotification().setValue(null);
        // Copies the notification's routing fields one to one; a banner carries no username.
        NotificationDeepLink d = new NotificationDeepLink(notification.getNotificationType(), notification.getFeedId(), notification.getActorId(),
                notification.getConversationId(), notification.getCommunityId(), notification.getCommentId(), null,
                notification.getRoomId(), notification.getRoomType(), notification.getRecipientId());
        // Replaces any earlier target held by the activity.
        activity.notificationTarget.setValue(d);
        return Unit.INSTANCE;
    }
}
