/*
 * Builds three static integer tables once, when the class is first loaded. There is one table each
 * for ShopItemKind, ShopOrderStatus and RewardKind, and each array is sized by that type's
 * values() length. Each slot i is set to i + 1, so slot 0 maps to 1 and slot 3 maps to 4, while
 * any slot left unset stays 0. The tables are filled in order by a single static initializer and
 * are not changed afterward, though the arrays stay writable through the public fields.
 */
package live.vync.features.rewards.v2.shop;

import model.RewardKind;
import model.RewardKindCompanion;
import model.ShopItemKind;
import model.ShopItemKindCompanion;
import model.ShopOrderStatus;
import model.ShopOrderStatusCompanion;

public abstract class ShopEnumMappings {
    /**
     * Table for ShopItemKind, where slots 0 to 5 hold 1 to 6.
     */
    public static final int[] $EnumSwitchMapping$0;
    /**
     * Table for ShopOrderStatus, where slots 0 to 3 hold 1 to 4.
     */
    public static final int[] $EnumSwitchMapping$1;
    /**
     * Table for RewardKind, where slots 0 to 6 hold 1 to 7.
     */
    public static final int[] $EnumSwitchMapping$2;

    static {
        int[] mapping = new int[ShopItemKind.values().length];
        // Each assignment sits in its own try, so a NoSuchFieldError from reading the Companion
        // field leaves only that slot at 0 and the remaining slots still get filled.
        try {
            ShopItemKindCompanion companion = ShopItemKind.Companion;
            mapping[0] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            ShopItemKindCompanion companion = ShopItemKind.Companion;
            mapping[1] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            ShopItemKindCompanion companion = ShopItemKind.Companion;
            mapping[2] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            ShopItemKindCompanion companion = ShopItemKind.Companion;
            mapping[3] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            ShopItemKindCompanion companion = ShopItemKind.Companion;
            mapping[4] = 5;
        } catch (NoSuchFieldError ignored) {}
        try {
            ShopItemKindCompanion companion = ShopItemKind.Companion;
            mapping[5] = 6;
        } catch (NoSuchFieldError ignored) {}
        // Assigned once, after every slot of this table has been attempted, so readers see the
        // whole table once class initialization finishes.
        $EnumSwitchMapping$0 = mapping;
        int[] statusMapping = new int[ShopOrderStatus.values().length];
        try {
            ShopOrderStatusCompanion companion = ShopOrderStatus.Companion;
            statusMapping[0] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            ShopOrderStatusCompanion companion = ShopOrderStatus.Companion;
            statusMapping[1] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            ShopOrderStatusCompanion companion = ShopOrderStatus.Companion;
            statusMapping[2] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            ShopOrderStatusCompanion companion = ShopOrderStatus.Companion;
            statusMapping[3] = 4;
        } catch (NoSuchFieldError ignored) {}
        $EnumSwitchMapping$1 = statusMapping;
        int[] rewardMapping = new int[RewardKind.values().length];
        try {
            RewardKindCompanion companion = RewardKind.Companion;
            rewardMapping[0] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            RewardKindCompanion companion = RewardKind.Companion;
            rewardMapping[1] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            RewardKindCompanion companion = RewardKind.Companion;
            rewardMapping[2] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            RewardKindCompanion companion = RewardKind.Companion;
            rewardMapping[3] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            RewardKindCompanion companion = RewardKind.Companion;
            rewardMapping[4] = 5;
        } catch (NoSuchFieldError ignored) {}
        try {
            RewardKindCompanion companion = RewardKind.Companion;
            rewardMapping[5] = 6;
        } catch (NoSuchFieldError ignored) {}
        try {
            RewardKindCompanion companion = RewardKind.Companion;
            rewardMapping[6] = 7;
        } catch (NoSuchFieldError ignored) {}
        $EnumSwitchMapping$2 = rewardMapping;
    }
}
