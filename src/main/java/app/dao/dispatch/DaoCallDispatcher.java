/*
 * Packs two strings and a variant number into one Kotlin one-argument function, so a caller can
 * hand it off and later supply the single missing argument. Calling invoke picks a target by
 * variant. Most variants pass both strings and the argument, cast to DatabaseConnection, to a
 * static method on one of the DAO implementation classes and return its result unchanged. Variants
 * 9 and 10 instead treat the argument as a Compose semantics receiver and return Unit. The object
 * holds nothing besides its three final fields, so one instance makes the same call each time it
 * is invoked.
 */
package app.dao.dispatch;

import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import app.database.DatabaseConnection;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import live.vync.features.home.database.CommentDao_Impl;
import live.vync.features.home.database.FeedDao_Impl;
import live.vync.features.messaging.database.ConversationDao_Impl;
import live.vync.features.messaging.database.MessageDao_Impl;
import live.vync.features.messaging.database.MessageDraftDao_Impl;
import live.vync.features.messaging.database.VoicePlaybackStateDao_Impl;
import live.vync.features.notifications.database.NotificationDao_Impl;
import live.vync.features.profile.database.UserDao_Impl;
import live.vync.features.settings.database.AppUsageDao_Impl;

/**
 * Runs a DAO statement with two strings, or sets a content description built from them,
 * depending on {@code variant}.
 */
public final class DaoCallDispatcher implements Function1 {
    /**
     * Selects the branch in invoke. Each of 0 to 28 names one target, and any other value,
     * negative ones included, falls to the feed-item branch.
     */
    public final int variant;
    /**
     * Passed as the first string argument of the chosen DAO method, or used as the text before the
     * separator in variants 9 and 10.
     */
    public final String first;
    public final String second;

    /**
     * Takes the strings first and the variant last, unlike the field order; swapping first and
     * second here swaps them in every target call.
     */
    public DaoCallDispatcher(String first, String second, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object argument) {
        // The argument is cast inside each branch. A non-null argument of the wrong type, such as
        // a semantics receiver sent to a DAO variant or a connection sent to variant 9 or 10,
        // throws ClassCastException at that cast.
        switch (this.variant) {
            case 0:
                return NotificationDao_Impl.markAsRead(this.first, this.second, (DatabaseConnection) argument);
            case 1:
                return NotificationDao_Impl.deleteNotification(this.first, this.second, (DatabaseConnection) argument);
            case 2:
                return NotificationDao_Impl.getNotification(this.first, this.second, (DatabaseConnection) argument);
            case 3:
                return AppUsageDao_Impl.getUsage(this.first, this.second, (DatabaseConnection) argument);
            case 4:
                return AppUsageDao_Impl.deleteUsage(this.first, this.second, (DatabaseConnection) argument);
            case 5:
                return AppUsageDao_Impl.incrementUsage(this.first, this.second, (DatabaseConnection) argument);
            case 6:
                return AppUsageDao_Impl.getUsageForDay(this.first, this.second, (DatabaseConnection) argument);
            case 7:
                return AppUsageDao_Impl.resetUsage(this.first, this.second, (DatabaseConnection) argument);
            case 8:
                return AppUsageDao_Impl.clearUsage(this.first, this.second, (DatabaseConnection) argument);
            case 9:
                // Joins with a comma and a space: first "Alice" and second "online" give the
                // description "Alice, online".
                SemanticsPropertiesKt.setContentDescription((SemanticsPropertyReceiver) argument, this.first + ", " + this.second);
                return Unit.INSTANCE;
            case 10:
                // Same as variant 9 but with a period as separator, so the same example gives
                // "Alice. online".
                SemanticsPropertiesKt.setContentDescription((SemanticsPropertyReceiver) argument, this.first + ". " + this.second);
                return Unit.INSTANCE;
            case 11:
                return ConversationDao_Impl.markConversationRead(this.first, this.second, (DatabaseConnection) argument);
            case 12:
                return ConversationDao_Impl.deleteConversation(this.first, this.second, (DatabaseConnection) argument);
            case 13:
                return MessageDao_Impl.getMessage(this.first, this.second, (DatabaseConnection) argument);
            case 14:
                return MessageDao_Impl.markMessageRead(this.first, this.second, (DatabaseConnection) argument);
            case 15:
                return MessageDao_Impl.deleteMessage(this.first, this.second, (DatabaseConnection) argument);
            case 16:
                return MessageDao_Impl.deleteConversationMessages(this.first, this.second, (DatabaseConnection) argument);
            case 17:
                return MessageDraftDao_Impl.getDraft(this.first, this.second, (DatabaseConnection) argument);
            case 18:
                return MessageDraftDao_Impl.deleteDraft(this.first, this.second, (DatabaseConnection) argument);
            case 19:
                return VoicePlaybackStateDao_Impl.getPlaybackState(this.first, this.second, (DatabaseConnection) argument);
            case 20:
                return VoicePlaybackStateDao_Impl.deletePlaybackState(this.first, this.second, (DatabaseConnection) argument);
            case 21:
                return VoicePlaybackStateDao_Impl.clearPlaybackState(this.first, this.second, (DatabaseConnection) argument);
            case 22:
                return UserDao_Impl.getUser(this.first, this.second, (DatabaseConnection) argument);
            case 23:
                return UserDao_Impl.deleteUser(this.first, this.second, (DatabaseConnection) argument);
            case 24:
                return CommentDao_Impl.getComments(this.first, this.second, (DatabaseConnection) argument);
            case 25:
                return CommentDao_Impl.deleteComment(this.first, this.second, (DatabaseConnection) argument);
            case 26:
                return CommentDao_Impl.getComment(this.first, this.second, (DatabaseConnection) argument);
            case 27:
                return CommentDao_Impl.deletePostComments(this.first, this.second, (DatabaseConnection) argument);
            case 28:
                return CommentDao_Impl.getReplies(this.first, this.second, (DatabaseConnection) argument);
            // Catches every variant above 28 or below 0, so an out-of-range number still runs a
            // DAO call instead of failing.
            default:
                return FeedDao_Impl.deleteFeedItem(this.first, this.second, (DatabaseConnection) argument);
        }
    }
}
