/*
 * Static wrappers over Notification.MediaStyle and Notification.Builder calls.
 * applyTokenAndActions sets compact actions and the session token only when each is non-null, and
 * it returns the same style so calls can be chained.
 */
package media.notification;

import android.app.Notification;
import android.media.session.MediaSession;
import android.support.v4.media.session.MediaSessionCompat$Token;

public abstract class MediaStyleHelper {

    public static Notification.MediaStyle createMediaStyle() {
        return new Notification.MediaStyle();
    }

    public static Notification.MediaStyle applyTokenAndActions(
            Notification.MediaStyle style,
            int[] compactActionIndices,
            MediaSessionCompat$Token token) {

        // Null indices leave the style's compact actions unset.
        if (compactActionIndices != null) {
            setCompactActions(style, compactActionIndices);
        }

        if (token != null) {
            Object platformToken = token.b;
            // The value read from the token is cast to MediaSession.Token, and a non-null value of
            // another type throws ClassCastException.
            setMediaSessionToken(style, (MediaSession.Token) platformToken);
        }

        return style;
    }

    public static void setMediaSessionToken(Notification.MediaStyle style, MediaSession.Token token) {
        style.setMediaSession(token);
    }

    public static void setNotificationStyle(Notification.Builder builder, Notification.MediaStyle style) {
        builder.setStyle(style);
    }

    /**
     * Takes varargs, so the int[] passed by applyTokenAndActions goes straight through as the
     * array.
     */
    public static void setCompactActions(Notification.MediaStyle style, int... actionIndices) {
        style.setShowActionsInCompactView(actionIndices);
    }
}
