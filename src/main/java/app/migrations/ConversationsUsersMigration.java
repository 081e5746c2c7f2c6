/*
 * Room migration whose schema change is picked by variant, not by the version pair. Variant 0 adds
 * request-state columns to conversations, and any other value adds host columns to users.
 */
package app.migrations;

public final class ConversationsUsersMigration extends androidx.room.migration.Migration {
    // Selects which schema change this instance applies.
    public final int variant;

    public ConversationsUsersMigration(int startVersion, int endVersion, int variant) {
        super(startVersion, endVersion);
        this.variant = variant;
    }

    @Override
    public void migrate(androidx.sqlite.db.SupportSQLiteDatabase db) {
        // Versions are set separately in the constructor, so DatabaseMigrations pairs variant 1
        // with 33 to 34 and variant 0 with 34 to 35.
        switch (this.variant) {
            case 0:
                db.execSQL("ALTER TABLE `conversations` ADD COLUMN `requestState` TEXT");
                db.execSQL("ALTER TABLE `conversations` ADD COLUMN `requestedByMe` INTEGER NOT NULL DEFAULT 0");
                return;
            default:
                db.execSQL("ALTER TABLE `users` ADD COLUMN `hostLevel` INTEGER");
                db.execSQL("ALTER TABLE `users` ADD COLUMN `hostBadgeTier` INTEGER");
                return;
        }
    }
}
