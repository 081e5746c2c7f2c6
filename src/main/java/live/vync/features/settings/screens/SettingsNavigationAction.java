package live.vync.features.settings.screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import live.vync.features.wallet.gifts.GiftTierCompanion;
import live.vync.features.wallet.gifts.GiftsScreen;

/**
 * Each variant passes one fixed string to p5.o with the held navigator. Several variants share a
 * string, so the variant number does not identify a unique destination.
 */
public final class SettingsNavigationAction implements Function0 {
    public final int variant;
    public final p5.o navigator;

    public SettingsNavigationAction(p5.o navigator, int variant) {
        this.variant = variant;
        this.navigator = navigator;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // These strings must match the names registered on the p5.o side exactly. A typo
                // fails only at runtime.
                p5.o.d(this.navigator, "faq");
                return Unit.INSTANCE;
            case 1:
                p5.o.d(this.navigator, "contact_support");
                return Unit.INSTANCE;
            case 2:
                // Variant 2 repeats variant 1's string, as variant 22 repeats variant 13's.
                p5.o.d(this.navigator, "contact_support");
                return Unit.INSTANCE;
            case 3:
                p5.o.d(this.navigator, "thoughts_suggestions");
                return Unit.INSTANCE;
            case 4:
                p5.o.d(this.navigator, "activity");
                return Unit.INSTANCE;
            case 5:
                p5.o.d(this.navigator, "notification_preference");
                return Unit.INSTANCE;
            case 6:
                p5.o.d(this.navigator, "time_management");
                return Unit.INSTANCE;
            case 7:
                p5.o.d(this.navigator, "verification_status");
                return Unit.INSTANCE;
            case 8:
                p5.o.d(this.navigator, "account_privacy");
                return Unit.INSTANCE;
            case 9:
                p5.o.d(this.navigator, "blocked_users");
                return Unit.INSTANCE;
            case 10:
                p5.o.d(this.navigator, "help_center");
                return Unit.INSTANCE;
            case 11:
                p5.o.d(this.navigator, "privacy");
                return Unit.INSTANCE;
            case 12:
                p5.o.d(this.navigator, "about");
                return Unit.INSTANCE;
            case 13:
                p5.o.d(this.navigator, "account_center");
                return Unit.INSTANCE;
            case 14:
                p5.o.d(this.navigator, "invite_earn");
                return Unit.INSTANCE;
            case 15:
                p5.o.d(this.navigator, "rewards");
                return Unit.INSTANCE;
            case 16:
                p5.o.d(this.navigator, "wallet");
                return Unit.INSTANCE;
            case 17:
                GiftTierCompanion giftTierCompanion = GiftsScreen.Companion;
                // The string carries a query part, so the destination has to accept a tab
                // argument.
                p5.o.d(this.navigator, "gifts_and_level?tab=level");
                return Unit.INSTANCE;
            case 18:
                p5.o.d(this.navigator, "language_settings");
                return Unit.INSTANCE;
            case 19:
                p5.o.d(this.navigator, "translation_language");
                return Unit.INSTANCE;
            case 20:
                p5.o.d(this.navigator, "playback_settings");
                return Unit.INSTANCE;
            case 21:
                p5.o.d(this.navigator, "device_settings");
                return Unit.INSTANCE;
            case 22:
                p5.o.d(this.navigator, "account_center");
                return Unit.INSTANCE;
            case 23:
                p5.o.d(this.navigator, "saved_feeds");
                return Unit.INSTANCE;
            case 24:
                p5.o.d(this.navigator, "archive_feeds");
                return Unit.INSTANCE;
            case 25:
                p5.o.d(this.navigator, "scheduled_posts");
                return Unit.INSTANCE;
            case 26:
                // Only variant 26 calls p5.o.f instead of p5.o.d, with an extra false argument.
                p5.o.f(this.navigator, "twofa_status", false);
                return Unit.INSTANCE;
            case 27:
                p5.o.d(this.navigator, "verification_category");
                return Unit.INSTANCE;
            // Variant 27 and every value above it or below zero give the same string.
            default:
                p5.o.d(this.navigator, "verification_category");
                return Unit.INSTANCE;
        }
    }
}
