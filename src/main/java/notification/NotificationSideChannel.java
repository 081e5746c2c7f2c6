/*
 * Binder interface whose descriptor constant is a literal with dollar signs replaced by dots.
 */
package notification;

import android.os.IInterface;

public interface NotificationSideChannel extends IInterface {

    java.lang.String descriptor = "android$support$v4$app$INotificationSideChannel".replace('$', '.');
}
