/*
 * Applies a platform Notification.MediaStyle to the builder's underlying Notification.Builder,
 * carrying the session token and the compact-view action indices. On API 34 and up, the style
 * first passes through the remote playback helper. Both content-view methods return null.
 */
package media.notification;

import android.app.Notification;
import android.os.Build;
import android.support.v4.media.session.MediaSessionCompat$Token;
import android.widget.RemoteViews;

import androidx.core.app.i0_2;
import androidx.core.app.k_2;
import androidx.core.app.m0_2;

public final class MediaNotificationStyle extends i0_2 {
    /**
     * Optional, and when null no media session is attached to the style.
     */
    public MediaSessionCompat$Token token;
    /**
     * A null value leaves the compact actions unset.
     */
    public int[] compactActionIndices = null; // indices of actions to show in compact view

    @Override
    public final void apply(k_2 builder) {
        // The remote playback step is taken only at this level, since setRemotePlaybackInfo needs
        // API 34.
        if (Build.VERSION.SDK_INT >= 34) { // Android 14 (U)
            Notification.MediaStyle modernStyle =
                    MediaStyleHelper.createMediaStyle();

            // Passing false makes the helper return the style unchanged, so no remote playback
            // info is set.
            modernStyle = RemotePlaybackHelper.applyRemotePlaybackInfo(
                    modernStyle,
                    null,
                    0,
                    null,
                    false
            );

            modernStyle = MediaStyleHelper.applyTokenAndActions(
                    modernStyle,
                    compactActionIndices,
                    token
            );

            MediaStyleHelper.setNotificationStyle(
                    ((m0_2)builder).b,
                    modernStyle
            );

        } else {
            Notification.MediaStyle legacyStyle =
                    MediaStyleHelper.createMediaStyle();

            legacyStyle = MediaStyleHelper.applyTokenAndActions(
                    legacyStyle,
                    compactActionIndices,
                    token
            );

            MediaStyleHelper.setNotificationStyle(
                    ((m0_2)builder).b,
                    legacyStyle
            );
        }
    }

    @Override
    public final RemoteViews makeBigContentView(k_2 builder) {
        return null;
    }

    @Override
    public final RemoteViews makeContentView(k_2 builder) {
        return null;
    }
}
