/*
 * Stores one captured argument together with Compose change flags, and when the runtime invokes it
 * with a Composer, calls the matching recompose function for that argument. This lets one
 * Function2 type restart thirteen different composables across the promote, shop, streak,
 * settings, wallet, widget and link warning screens. The classId set at construction picks both
 * the function and the type the target is cast to. The second invoke argument is ignored.
 */
package live.vync.features.rewards.v2.promote;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import browser.LinkSecurityWarningScreenKt;
import live.vync.core.theme.AppTextSize;
import live.vync.core.utils.SecurityWarning;
import live.vync.features.rewards.v2.shop.BoughtScreenKt;
import live.vync.features.rewards.v2.shop.ShopRewardsCard;
import live.vync.features.rewards.v2.shop.ShopScreenKt;
import live.vync.features.rewards.v2.streak.BonusRow;
import live.vync.features.rewards.v2.streak.StreakScreenKt;
import live.vync.features.rewards.v2.streak.StreakState;
import live.vync.features.settings.components.organisms.TextSizeCardKt;
import live.vync.features.settings.screens.FAQScreenKt;
import live.vync.features.settings.utils.FAQ;
import live.vync.features.settings.utils.HelpCategory;
import live.vync.features.wallet.api.GiftingSummaryDto;
import live.vync.features.wallet.gifts.MyGiftingTabKt;
import live.vync.features.wallet.gifts.RecentAmount;
import live.vync.features.widget.QuickActionsWidget;
import app.rewards.model.AuraColor;
import app.rewards.model.BadgeCondition;
import app.rewards.model.InventoryItem;
import app.rewards.model.Promotion;
import app.shortcut.QuickAction;

public final class ComposableThunk implements Function2 {
    public final int classId;
    /**
     * Must be an instance of the type the selected branch casts to, such as Promotion for id 0 or
     * SecurityWarning for the default, or invoke throws ClassCastException.
     */
    public final Object target;
    /**
     * Forwarded unchanged as the last argument of the chosen recompose function on every call.
     */
    public final int changedFlags;

    /**
     * The argument order differs from the field order: the second parameter becomes changedFlags
     * and the third becomes classId. So new ComposableThunk(item, 1, 4) restarts the streak state
     * with flags 1.
     */
    public ComposableThunk(Object obj, int i, int i2) {
        this.classId = i2;
        this.target = obj;
        this.changedFlags = i;
    }

    // Re-invokes the composable selected by classId with the stored argument.
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Ids 0 to 11 each name one target; every other value, such as 12 or -1, falls to the
        // security warning branch.
        switch (this.classId) {
            case 0:
                Promotion promotion = (Promotion) this.target;
                int i = this.changedFlags;
                return PromoteScreenKt.promotionItemRecompose(promotion, (Composer) obj, i);
            case 1:
                InventoryItem inventoryItem = (InventoryItem) this.target;
                int i2 = this.changedFlags;
                return BoughtScreenKt.inventoryItemRecompose(inventoryItem, (Composer) obj, i2);
            case 2:
                AuraColor auraColor = (AuraColor) this.target;
                int i3 = this.changedFlags;
                return ShopRewardsCard.auraColorRecompose(auraColor, (Composer) obj, i3);
            case 3:
                BadgeCondition badgeCondition = (BadgeCondition) this.target;
                int i4 = this.changedFlags;
                return ShopScreenKt.badgeConditionRecompose(badgeCondition, (Composer) obj, i4);
            case 4:
                StreakState streakState = (StreakState) this.target;
                int i5 = this.changedFlags;
                return StreakScreenKt.streakStateRecompose(streakState, (Composer) obj, i5);
            case 5:
                BonusRow bonusRow = (BonusRow) this.target;
                int i6 = this.changedFlags;
                return StreakScreenKt.bonusRowRecompose(bonusRow, (Composer) obj, i6);
            // Ids 6 to 8 restart settings composables: the text size card and the two FAQ screen
            // pieces.
            case 6:
                AppTextSize appTextSize = (AppTextSize) this.target;
                int i7 = this.changedFlags;
                return TextSizeCardKt.textSizeRecompose(appTextSize, (Composer) obj, i7);
            case 7:
                FAQ faq = (FAQ) this.target;
                int i8 = this.changedFlags;
                return FAQScreenKt.faqRecompose(faq, (Composer) obj, i8);
            case 8:
                HelpCategory helpCategory = (HelpCategory) this.target;
                int i9 = this.changedFlags;
                return FAQScreenKt.helpCategoryRecompose(helpCategory, (Composer) obj, i9);
            case 9:
                RecentAmount recentAmount = (RecentAmount) this.target;
                // Ids 9 and 10 both go to the gifting tab, one for a recent amount and one for the
                // summary.
                int i10 = this.changedFlags;
                return MyGiftingTabKt.recentAmountRecompose(recentAmount, (Composer) obj, i10);
            case 10:
                GiftingSummaryDto giftingSummaryDto = (GiftingSummaryDto) this.target;
                int i11 = this.changedFlags;
                return MyGiftingTabKt.giftingSummaryRecompose(giftingSummaryDto, (Composer) obj, i11);
            case 11:
                QuickAction quickAction = (QuickAction) this.target;
                int i12 = this.changedFlags;
                return QuickActionsWidget.quickActionRecompose(quickAction, (Composer) obj, i12);
            default:
                SecurityWarning securityWarning = (SecurityWarning) this.target;
                int i13 = this.changedFlags;
                return LinkSecurityWarningScreenKt.securityWarningRecompose(securityWarning, (Composer) obj, i13);
        }
    }
}
