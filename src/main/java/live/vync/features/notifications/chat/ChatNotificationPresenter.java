/*
 * Turns a chat push payload and its messages into a conversation-style Android notification.
 * showNotification gathers every avatar URL and loads them together through loadAvatars. It then
 * publishes a long-lived conversation shortcut and builds a MessagingStyle with one Person per
 * message via buildSender. Finally it posts the notification with reply and mark-read actions made
 * by createActionIntent. The same map of loaded bitmaps feeds every icon, and createAvatarIcon
 * falls back to a drawn initial letter for any URL missing from it.
 */
package live.vync.features.notifications.chat;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;
import timber.log.Timber;
import reporting.ErrorReporter;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.collection.ArraySet;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.app.Person;
import androidx.core.app.RemoteInput;
import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.text.StringsKt;

import live.social.MainActivity;
import live.social.R;
import live.vync.features.messaging.screens.ViewModelCallback;
import live.vync.features.notifications.NotificationChannelManager;
import live.vync.features.notifications.NotificationItem;
import live.vync.features.notifications.NotificationSoundLookup;
import live.vync.features.notifications.VyncFirebaseMessagingService;


public final class ChatNotificationPresenter {

    public static final ChatPresenterCompanion Companion = new ChatPresenterCompanion();

    /**
     * Service used as the Android Context for strings, intents, shortcuts and the notification
     * manager.
     */
    public final VyncFirebaseMessagingService service;
    public final NotificationChannelManager notificationChannelManager;
    public final ViewModelCallback repository;
    public ChatNotificationPresenter(
            VyncFirebaseMessagingService service,
            NotificationChannelManager notificationChannelManager,
            ViewModelCallback repository
    ) {
        this.service = service;
        this.notificationChannelManager = notificationChannelManager;
        this.repository = repository;
    }

    /**
     * Posts one notification per conversation; a second call for the same conversation replaces
     * the first because tag and id repeat. The calling thread waits while avatars load.
     */
    public final void showNotification(
            live.vync.features.notifications.chat.ChatPushPayload payload,
            List<live.vync.features.notifications.chat.ChatPushMessage> messages,
            PendingIntent contentIntent
    ) {
        VyncFirebaseMessagingService context = this.service;
        String event = payload.getConversationId();
        boolean type = payload.isGroup();
        String postId = payload.getConversationName();
        String template = payload.getConversationIcon();
        String tag = payload.getSenderAvatar();
        // Stable per-conversation id in the range 900000..999999
        int id = 900_000 + Math.abs(event.hashCode() % 100_000);
        // notify keys on the tag and id pair, so two conversations whose ids land on the same
        // number above still stay separate notifications. The shortcut id below is the same
        // string.
        String notificationTag = "conv:".concat(event);

        // Collects the per-message sender avatars, the payload's sender avatar and the
        // conversation icon; the set drops duplicates so each URL loads once. With no URLs,
        // loading is skipped and the empty map makes every icon a letter avatar or none.
        Set<String> urlsToLoad = SetsKt.createSetBuilder();
        for (live.vync.features.notifications.chat.ChatPushMessage message : messages) {
            String candidate = message.getSenderAvatar();
            if (candidate != null) urlsToLoad.add(candidate);
        }
        if (tag != null) urlsToLoad.add(tag);
        if (template != null) urlsToLoad.add(template);
        Set<String> unique = SetsKt.build(urlsToLoad);
        Map avatarBitmaps = unique.isEmpty()
                ? MapsKt.emptyMap()
                : loadAvatars(unique);

        String senderName = payload.getSenderName();

        String shortcutId = "conv:".concat(event);
        // The label falls back from the conversation name to the sender name, and to the generic
        // messaging title when blank.
        String shortcutLabel = postId != null ? postId : senderName;

        try {
            Intent mainIntent = new Intent(context, MainActivity.class);
            mainIntent.setAction("android.intent.action.VIEW");
            mainIntent.putExtra("conversation_id", event);

            ShortcutInfoCompat.Builder shortcut = new ShortcutInfoCompat.Builder(context, shortcutId);
            String label = StringsKt.isBlank(shortcutLabel)
                    ? context.getString(R.string.messaging_title)
                    : shortcutLabel;
            Intent[] intentsArr = new Intent[]{mainIntent};
            // Android lists a notification as a conversation only when it links to a long-lived
            // shortcut.
            shortcut.setIntents(intentsArr).setLongLived(true);
            // The conversation category is set only on Android 11 (API 30) and later.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                Set cap = SetsKt.setOf("android.shortcut.conversation");
                ArraySet categories = new ArraySet(0);
                categories.addAll(cap);
                shortcut.setCategories(categories);
            }
            Person sender = buildSender(payload.getSenderId(), senderName, tag, avatarBitmaps);
            shortcut.setPerson(sender);
            // Prefers the conversation icon, then the sender avatar; with neither cached, the
            // label's first letter is drawn.
            String shortcutIconUrl = (template != null) ? template : tag;
            IconCompat shortcutIcon = createAvatarIcon(shortcutIconUrl, shortcutLabel, avatarBitmaps);
            if (shortcutIcon != null) shortcut.setIcon(shortcutIcon);
            if (TextUtils.isEmpty(label)) {
                throw new IllegalArgumentException("Shortcut must have a non-empty label");
            }
            if (intentsArr == null || intentsArr.length == 0) {
                throw new IllegalArgumentException("Shortcut must have an intent");
            }
            // pushDynamicShortcut adds or updates the shortcut with this id.
            ShortcutManagerCompat.pushDynamicShortcut(context, shortcut.setShortLabel(label).build());
        } catch (Exception e) {
            Timber.tag("ChatNotifPresenter");
            ErrorReporter.report();
        }

        String youLabel = context.getString(R.string.chat_notification_you);
        // MessagingStyle needs a Person for the device user, named here with the localized you
        // label.
        Person youSender = new Person.Builder().setName(youLabel).build();

        NotificationCompat.MessagingStyle messagingStyle = new NotificationCompat.MessagingStyle(youSender);
        messagingStyle.setGroupConversation(type);
        // Only group conversations show a title; one-to-one chats rely on the sender's name.
        messagingStyle.setConversationTitle(type ? postId : null);

        for (live.vync.features.notifications.chat.ChatPushMessage message : messages) {
            NotificationCompat.MessagingStyle.Message styleMessage = new NotificationCompat.MessagingStyle.Message(message.getBody(), message.getSentAt(), buildSender(message.getSenderId(), message.getSenderName(), message.getSenderAvatar(), avatarBitmaps));
            messagingStyle.addMessage(styleMessage);
        }

        NotificationChannelManager channelManager = this.notificationChannelManager;
        SharedPreferences preferences = channelManager.getPreferences();
        // The stored message_sound choice selects the channel id, so the sound comes from the
        // channel rather than from this builder.
        String key = preferences.getString("message_sound", null);
        String channelId = NotificationSoundLookup.INSTANCE.fromKey(key).channelId();
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
        builder.setSmallIcon(R.drawable.ic_notification);
        builder.setColor(NotificationItem.MESSAGE.colorArgb());
        builder.setStyle(messagingStyle);
        // 1 is PRIORITY_HIGH, which applies before Android 8 where channels do not set importance;
        // msg is CATEGORY_MESSAGE.
        builder.setPriority(1);
        builder.setCategory("msg");
        builder.setAutoCancel(true);
        builder.setContentIntent(contentIntent);
        // Must equal the shortcut id pushed above for Android to link this notification to that
        // conversation shortcut.
        builder.setShortcutId(shortcutId);

        String replyLabel = context.getString(R.string.chat_notification_reply);
        // The typed reply is placed in the results bundle under
        // ChatNotificationActionReceiver.KEY_REPLY_TEXT.
        RemoteInput replyInput = new RemoteInput.Builder(ChatNotificationActionReceiver.KEY_REPLY_TEXT).setLabel(replyLabel).build();
        String replyTitle = context.getString(R.string.chat_notification_reply);
        PendingIntent replyIntent = this.createActionIntent("live.vync.action.CHAT_REPLY", payload, id, notificationTag);
        NotificationCompat.Action.Builder replyAction = new NotificationCompat.Action.Builder(R.drawable.ic_send, replyTitle, replyIntent);
        replyAction.addRemoteInput(replyInput);
        // Semantic action 1 is SEMANTIC_ACTION_REPLY. With showsUserInterface false the action
        // runs without opening the app, and generated replies let the system offer suggested
        // replies.
        replyAction.setSemanticAction(1);
        replyAction.setAllowGeneratedReplies(true);
        replyAction.setShowsUserInterface(false);

        builder.addAction(replyAction.build());
        String markReadTitle = context.getString(R.string.chat_notification_mark_read);
        PendingIntent markReadIntent = this.createActionIntent("live.vync.action.CHAT_MARK_READ", payload, id, notificationTag);
        NotificationCompat.Action.Builder markReadAction = new NotificationCompat.Action.Builder(R.drawable.ic_check_single, markReadTitle, markReadIntent);
        // Semantic action 2 is SEMANTIC_ACTION_MARK_AS_READ, also handled without opening the app.
        markReadAction.setSemanticAction(2);
        markReadAction.setShowsUserInterface(false);
        builder.addAction(markReadAction.build());
        try {
            // A SecurityException from notify is reported instead of propagating out of the
            // messaging service.
            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
            notificationManager.notify(notificationTag, id, builder.build());
        }
        catch (SecurityException e) {
            Timber.tag("ChatNotifPresenter");
            ErrorReporter.report();
        }
    }

    /**
     * A blank name shows the localized someone label, but the icon is still built from the raw
     * name, so a blank name with no cached avatar gets no icon. The sender id becomes the Person
     * key, which lets Android group messages with the same id under one person.
     */
    public final Person buildSender(String id, String name, String avatarUrl, Map bitmaps) {
        String displayName = StringsKt.isBlank(name) ? this.service.getString(R.string.chat_notification_someone) : name;
        IconCompat avatarIcon = createAvatarIcon(avatarUrl, name, bitmaps);
        IconCompat iconCompat = avatarIcon == null ? null : avatarIcon;
        return new Person.Builder().setName(displayName).setIcon(iconCompat).setKey(id).build();
    }

    /**
     * Builds the broadcast to ChatNotificationActionReceiver for one action; conversationId
     * carries the notification id and channelId the notification tag, as showNotification passes
     * them. The request code hashes the id joined with the action. For example, 912345 and the
     * reply action give 912345live.vync.action.CHAT_REPLY, so reply and mark-read get different
     * codes. The flags are FLAG_IMMUTABLE and FLAG_UPDATE_CURRENT, so a matching existing
     * PendingIntent takes these extras.
     */
    public final PendingIntent createActionIntent(String eventKey, live.vync.features.notifications.chat.ChatPushPayload action, int conversationId, String channelId) {
        VyncFirebaseMessagingService vyncFirebaseMessagingService = this.service;
        Intent intent = new Intent(vyncFirebaseMessagingService, ChatNotificationActionReceiver.class);
        intent.setAction(eventKey);
        intent.putExtra("conversation_id", action.getConversationId());
        intent.putExtra("notification_id", conversationId);
        intent.putExtra("notification_tag", channelId);
        // The tag holds the full conversation id, so conversations that share a notification id
        // still get distinct intents.
        intent.setData(Uri.fromParts("notification", channelId, null));
        // Extras are not part of PendingIntent identity, so the notification id goes into the
        // request code and the tag into the data; otherwise two conversations' actions with the
        // same action string would resolve to one PendingIntent.
        return PendingIntent.getBroadcast(vyncFirebaseMessagingService, (conversationId + eventKey).hashCode(), intent, 33_554_432 | 134_217_728);
    }

    /**
     * Starts every load on the IO dispatcher under a SupervisorJob, so one failed load does not
     * cancel the others, then waits in loadAvatarsBlocking. An exception during setup or waiting
     * yields an empty map, which callers treat as no avatars.
     */
    private final Map<String, Bitmap> loadAvatars(Set<String> urls) {
        CompletableJob supervisor = SupervisorKt.SupervisorJob(null);
        CoroutineScope scope = CoroutineScopeKt.CoroutineScope(supervisor.plus(Dispatchers.getIO()));
        try {
            ArrayList<Pair> pending = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(urls, 10));
            for (String url : urls) {
                pending.add(TuplesKt.to(url, PendingAvatarKt.startAvatarLoad(scope, this, url)));
            }
            LoadAvatarsWithTimeoutKt.loadAvatarsBlocking((ArrayList) pending);
            // Avatars that did not finish or failed are left out
            ArrayList<Pair<String, Bitmap>> loaded = new ArrayList<>();
            for (Pair entry : pending) {
                String url = (String) entry.component1();
                Deferred deferred = (Deferred) entry.component2();
                Bitmap bitmap;
                // isCompleted is checked first because getCompleted throws on an unfinished
                // Deferred. It also rethrows the failure of one that completed exceptionally,
                // which is caught below.
                if (!deferred.isCompleted()) {
                    bitmap = null;
                } else {
                    try {
                        bitmap = (Bitmap) deferred.getCompleted();
                    } catch (Throwable t) {
                        bitmap = null;
                    }
                }
                if (bitmap != null) {
                    loaded.add(TuplesKt.to(url, bitmap));
                }
            }
            return MapsKt.toMap(loaded);
        } catch (Exception e) {
            Timber.tag("ChatNotifPresenter");
            ErrorReporter.report();
            return MapsKt.emptyMap();
        }
    }

    /**
     * Uses the cached bitmap for url when there is one; a null url skips the cache. Otherwise it
     * draws the trimmed name's first letter upper-cased, e.g. name "  ana" gives A. It returns
     * null for a blank name or when drawing fails.
     */
    public static IconCompat createAvatarIcon(String url, String name, Map cache) {
        Bitmap bitmap;
        if (url != null && (bitmap = (Bitmap) cache.get(url)) != null) {
            return IconCompat.createWithAdaptiveBitmap(bitmap);
        }
        Character firstChar = StringsKt.firstOrNull(StringsKt.trim(name).toString());

        bitmap = firstChar != null ? generateLetterAvatar(name, Character.toUpperCase(firstChar.charValue())) : null;
        if (bitmap == null) {
            return null;
        }
        return IconCompat.createWithAdaptiveBitmap(bitmap);
    }

    /**
     * Draws a 128 by 128 ARGB bitmap whose hue is the name's hash modulo 360, at saturation 0.45
     * and value 0.65. Because String hashes are fixed, a given name always gets the same colour.
     * The letter goes on top in white, bold, anti-aliased 64 px text. Any failure is reported and
     * yields null.
     */
    private static Bitmap generateLetterAvatar(String name, char letter) {
        Bitmap bitmap;
        int size = 128;
        try {
            bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(Color.HSVToColor(new float[]{(float) (Math.abs(name.hashCode()) % 360), 0.45f, 0.65f}));
            Paint paint = new Paint(1);
            paint.setColor(-1);
            paint.setTextSize((float) size * 0.5f);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTypeface(Typeface.create(Typeface.DEFAULT, 1));
            // Centres the glyph vertically; ascent is negative, so with ascent -60 and descent 16
            // the baseline is 64 - (-44 / 2) = 86.
            float baseline = (float) size / 2.0f - (paint.descent() + paint.ascent()) / 2.0f;
            String string = String.valueOf(letter);
            canvas.drawText(string, (float) size / 2.0f, baseline, paint);
        }
        catch (Exception e) {
            Timber.tag("ChatNotifPresenter");
            ErrorReporter.report();
            bitmap = null;
        }
        return bitmap;
    }
}
