package app.migrations;

public final class FeedsGiftMigration extends schema.SchemaMigration {
    // 1 migrates 36 to 37; any other value migrates 35 to 36.
    public final int variant;

    public FeedsGiftMigration(int variant) {
        // Variant 0 adds allowDownloads for 35 to 36; variant 1 adds the gift columns for 36 to
        // 37.
        super(variant == 1 ? 36 : 35, variant == 1 ? 37 : 36);
        this.variant = variant;
    }

    @Override
    public final void migrate(sqlite.SqlDatabase db) {
        switch (variant) {
            case 0:
                db.execSql("ALTER TABLE `feeds` ADD COLUMN `allowDownloads` INTEGER");
                return;
            default:
                db.execSql("ALTER TABLE `feeds` ADD COLUMN `allowGifts` INTEGER");
                db.execSql("ALTER TABLE `feeds` ADD COLUMN `giftCoins` INTEGER");
                return;
        }
    }
}
