/*
 * Builds one DAO implementation over a shared VyncDatabase_Impl, with the class chosen by the kind
 * fixed at construction. Each invoke() call constructs a fresh instance instead of caching one. As
 * a Function0, it serves as a no-argument factory.
 */
package app.migrations;

import kotlin.jvm.functions.Function0;

import live.vync.core.database.VyncDatabase_Impl;
import live.vync.core.outbox.database.OutboxDao_Impl;
import live.vync.features.home.database.CommentDao_Impl;
import live.vync.features.home.database.FeedDao_Impl;
import live.vync.features.messaging.database.ConversationDao_Impl;
import live.vync.features.messaging.database.MessageDao_Impl;
import live.vync.features.messaging.database.MessageDraftDao_Impl;
import live.vync.features.messaging.database.VoicePlaybackStateDao_Impl;
import live.vync.features.notifications.database.NotificationDao_Impl;
import live.vync.features.profile.database.CommunityDao_Impl;
import live.vync.features.profile.database.UserDao_Impl;
import live.vync.features.rewards.database.RewardsDao_Impl;
import live.vync.features.settings.database.AppUsageDao_Impl;
import live.vync.features.settings.database.DndSettingsDao_Impl;

public final class DaoProvider implements Function0 {
    // Selects which DAO this provider creates.
    public final int kind;
    public final VyncDatabase_Impl database;

    /**
     * Both fields are final, so a given provider always builds the same DAO type against the same
     * database.
     */
    public DaoProvider(VyncDatabase_Impl database, int kind) {
        this.kind = kind;
        this.database = database;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 11 map to the DAOs listed below. Every other value, including negatives,
        // falls to MessageDao_Impl, so an out-of-range kind yields a message DAO rather than an
        // error.
        switch (this.kind) {
            case 0:
                return new FeedDao_Impl(this.database);
            case 1:
                return new ConversationDao_Impl(this.database);
            case 2:
                return new AppUsageDao_Impl(this.database);
            case 3:
                return new DndSettingsDao_Impl(this.database);
            case 4:
                return new RewardsDao_Impl(this.database);
            case 5:
                return new VoicePlaybackStateDao_Impl(this.database);
            case 6:
                return new OutboxDao_Impl(this.database);
            case 7:
                return new MessageDraftDao_Impl(this.database);
            case 8:
                return new CommentDao_Impl(this.database);
            case 9:
                return new UserDao_Impl(this.database);
            case 10:
                return new CommunityDao_Impl(this.database);
            case 11:
                return new NotificationDao_Impl(this.database);
            default:
                return new MessageDao_Impl(this.database);
        }
    }
}
