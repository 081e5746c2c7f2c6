/*
 * Builds no-argument click callbacks for settings rows. Each one sends the held NavController to
 * the route its variant selects. The navigator is bound at construction and only read afterward,
 * so the callback can be invoked on every tap with the same effect. Variant 17 is the only route
 * with a query part, and variant 26 is the only one that goes through a static call with an extra
 * false argument.
 */
package live.vync.features.settings.screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import live.vync.features.wallet.gifts.GiftTierCompanion;
import live.vync.features.wallet.gifts.GiftsScreen;

/**
 * Each variant passes one fixed string to androidx.navigation.NavController with the held navigator. Several variants share a
 * string, so the variant number does not identify a unique destination.
 */
public final class SettingsNavigationAction implements Function0 {
    /**
     * Values 0 to 27 each have a case. Any other value takes the default, which opens the same
     * route as 27.
     */
    public final int variant;
    public final androidx.navigation.NavController navigator;

    public SettingsNavigationAction(androidx.navigation.NavController navigator, int variant) {
        this.variant = variant;
        this.navigator = navigator;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // NavController.navigate(String) throws IllegalArgumentException when no destination in
        // the current graph matches the route.
        switch (this.variant) {
            case 0:
                // These strings must match the names registered on the androidx.navigation.NavController side exactly. A typo
                // fails only at runtime.
                this.navigator.navigate("faq");
                return Unit.INSTANCE;
            case 1:
                // Variants 1 and 2 both open contact_support.
                this.navigator.navigate("contact_support");
                return Unit.INSTANCE;
            case 2:
                this.navigator.navigate("contact_support");
                return Unit.INSTANCE;
            case 3:
                this.navigator.navigate("thoughts_suggestions");
                return Unit.INSTANCE;
            case 4:
                this.navigator.navigate("activity");
                return Unit.INSTANCE;
            case 5:
                this.navigator.navigate("notification_preference");
                return Unit.INSTANCE;
            case 6:
                this.navigator.navigate("time_management");
                return Unit.INSTANCE;
            case 7:
                this.navigator.navigate("verification_status");
                return Unit.INSTANCE;
            case 8:
                this.navigator.navigate("account_privacy");
                return Unit.INSTANCE;
            case 9:
                this.navigator.navigate("blocked_users");
                return Unit.INSTANCE;
            case 10:
                this.navigator.navigate("help_center");
                return Unit.INSTANCE;
            case 11:
                this.navigator.navigate("privacy");
                return Unit.INSTANCE;
            case 12:
                this.navigator.navigate("about");
                return Unit.INSTANCE;
            case 13:
                // Variant 22 opens this same account_center route.
                this.navigator.navigate("account_center");
                return Unit.INSTANCE;
            case 14:
                this.navigator.navigate("invite_earn");
                return Unit.INSTANCE;
            case 15:
                this.navigator.navigate("rewards");
                return Unit.INSTANCE;
            case 16:
                this.navigator.navigate("wallet");
                return Unit.INSTANCE;
            case 17:
                GiftTierCompanion giftTierCompanion = GiftsScreen.Companion;
                // The route carries tab=level in its query, so this entry opens gifts_and_level
                // with that argument, while the other routes carry none.
                this.navigator.navigate("gifts_and_level?tab=level");
                return Unit.INSTANCE;
            case 18:
                this.navigator.navigate("language_settings");
                return Unit.INSTANCE;
            case 19:
                this.navigator.navigate("translation_language");
                return Unit.INSTANCE;
            case 20:
                this.navigator.navigate("playback_settings");
                return Unit.INSTANCE;
            case 21:
                this.navigator.navigate("device_settings");
                return Unit.INSTANCE;
            case 22:
                this.navigator.navigate("account_center");
                return Unit.INSTANCE;
            case 23:
                this.navigator.navigate("saved_feeds");
                return Unit.INSTANCE;
            case 24:
                this.navigator.navigate("archive_feeds");
                return Unit.INSTANCE;
            case 25:
                this.navigator.navigate("scheduled_posts");
                return Unit.INSTANCE;
            case 26:
                // Only variant 26 calls androidx.navigation.NavController.f instead of androidx.navigation.NavController.d, with an extra false argument.
                androidx.navigation.NavController.f(this.navigator, "twofa_status", false);
                return Unit.INSTANCE;
            case 27:
                // Variant 27 and the default open the same verification_category route.
                this.navigator.navigate("verification_category");
                return Unit.INSTANCE;
            default:
                this.navigator.navigate("verification_category");
                return Unit.INSTANCE;
        }
    }
}
