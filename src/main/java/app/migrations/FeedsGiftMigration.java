/*
 * Room migration that adds columns to feeds, with both the version pair and the change chosen by
 * variant.
 */
package app.migrations;

public final class FeedsGiftMigration extends androidx.room.migration.Migration {
    // 1 migrates 36 to 37; any other value migrates 35 to 36.
    public final int variant;

    public FeedsGiftMigration(int variant) {
        super(variant == 1 ? 36 : 35, variant == 1 ? 37 : 36);
        this.variant = variant;
    }

    @Override
    public final void migrate(androidx.sqlite.db.SupportSQLiteDatabase db) {
        // Variant 0 adds allowDownloads; any other value adds allowGifts and giftCoins. All are
        // nullable INTEGER columns.
        switch (variant) {
            case 0:
                db.execSQL("ALTER TABLE `feeds` ADD COLUMN `allowDownloads` INTEGER");
                return;
            default:
                db.execSQL("ALTER TABLE `feeds` ADD COLUMN `allowGifts` INTEGER");
                db.execSQL("ALTER TABLE `feeds` ADD COLUMN `giftCoins` INTEGER");
                return;
        }
    }
}
