/*
 * Holds a text key, an int and a text label, and when invoked with a SQLite connection hands them
 * to one of eight DAO update statements picked by kind. Kinds 0 to 6 each map to one statement,
 * and any other kind runs the feed count update. Every branch passes key, count and label in that
 * order.
 */
package live.vync.features.messaging.database;

import androidx.sqlite.SQLiteConnection;
import kotlin.jvm.functions.Function1;

import live.vync.features.home.database.FeedDao_Impl;
import live.vync.features.profile.database.UserDao_Impl;

// Runs one of several DAO statements taking a text, a number and a text argument.
public final class DaoQueryCall implements Function1 {
    public final int kind;
    public final int count;
    public final String key;
    public final String label;

    /**
     * The int comes first here and the kind last, so new DaoQueryCall(5, "a", "b", 3) stores count
     * 5 and runs the user count update.
     */
    public DaoQueryCall(int i, String str, String str2,  int i2) {
        this.kind = i2;
        this.count = i;
        this.key = str;
        this.label = str2;
    }

    /**
     * Always sets kind 1, the message field update, and here the int comes last and becomes the
     * count.
     */
    public DaoQueryCall(String str, String str2,  int i) {
        this.kind = 1;
        this.key = str;
        this.label = str2;
        this.count = i;
    }

    @Override
    public final Object invoke(Object obj) {
        // obj must be a SQLiteConnection, or the cast throws ClassCastException before any
        // statement runs.
        switch (this.kind) {
            case 0:
                return ConversationDao_Impl.runUpdateConversationField(this.key, this.count, this.label, (SQLiteConnection) obj);
            case 1:
                return MessageDao_Impl.runUpdateMessageField(this.key, this.count, this.label, (SQLiteConnection) obj);
            case 2:
                return VoicePlaybackStateDao_Impl.runUpdatePlaybackState(this.key, this.count, this.label, (SQLiteConnection) obj);
            case 3:
                return UserDao_Impl.runUpdateUserField(this.key, this.count, this.label, (SQLiteConnection) obj);
            case 4:
                return UserDao_Impl.runUpdateUserCount(this.key, this.count, this.label, (SQLiteConnection) obj);
            case 5:
                return UserDao_Impl.runUpdateUserStatus(this.key, this.count, this.label, (SQLiteConnection) obj);
            case 6:
                return FeedDao_Impl.runUpdateFeedField(this.key, this.count, this.label, (SQLiteConnection) obj);
            default:
                return FeedDao_Impl.runUpdateFeedCount(this.key, this.count, this.label, (SQLiteConnection) obj);
        }
    }
}
