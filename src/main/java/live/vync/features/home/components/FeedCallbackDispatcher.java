/*
 * Supplies stateless one-argument callbacks chosen by kind. Most kinds only cast their argument
 * and return Unit, so they do nothing. A few kinds act on the argument: they set accessibility
 * semantics, configure a JSON builder, map a room to its id, or accept any notification.
 */
package live.vync.features.home.components;

import androidx.compose.ui.semantics.Role;
import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import live.social.features.home.models.FeedActivityTarget;
import live.vync.features.home.repository.FeedRepository;
import live.social.features.livestream.api.TrendingRoom;
import live.vync.features.notifications.inapp.InAppNotification;
import live.vync.features.notifications.inapp.InAppNotificationBannerKt;
import live.vync.features.notifications.repository.NotificationsRepository;

public final class FeedCallbackDispatcher implements Function1 {
    /**
     * Picks the case in invoke. Any value not listed, not only 29, reaches the default branch.
     */
    public final int kind;

    public FeedCallbackDispatcher(int kind) {
        this.kind = kind;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The cast in each do-nothing case still throws ClassCastException on a wrong type. For
        // kinds 11, 18, 23 and 24, unboxing throws NullPointerException on null.
        switch (this.kind) {
            case 0: {
                SemanticsPropertyReceiver it = (SemanticsPropertyReceiver) obj;
                return Unit.INSTANCE;
            }
            case 1: {
                SemanticsPropertyReceiver it = (SemanticsPropertyReceiver) obj;
                return Unit.INSTANCE;
            }
            case 2: {
                String it = (String) obj;
                return Unit.INSTANCE;
            }
            case 3: {
                String it = (String) obj;
                return Unit.INSTANCE;
            }
            case 4: {
                String it = (String) obj;
                return Unit.INSTANCE;
            }
            case 5: {
                String it = (String) obj;
                return Unit.INSTANCE;
            }
            case 6: {
                String it = (String) obj;
                return Unit.INSTANCE;
            }
            case 7: {
                FeedActivityTarget it = (FeedActivityTarget) obj;
                return Unit.INSTANCE;
            }
            case 8: {
                String it = (String) obj;
                return Unit.INSTANCE;
            }
            case 9: {
                String it = (String) obj;
                return Unit.INSTANCE;
            }
            case 10: {
                String it = (String) obj;
                return Unit.INSTANCE;
            }
            case 11:
                ((Boolean) obj).booleanValue();
                return Unit.INSTANCE;
            case 12: {
                Function0 it = (Function0) obj;
                return Unit.INSTANCE;
            }
            case 13:
                // Removes the node from the accessibility tree.
                SemanticsPropertiesKt.hideFromAccessibility((SemanticsPropertyReceiver) obj);
                return Unit.INSTANCE;
            // Kinds 14 and 15 both give the node the Button role.
            case 14:
                SemanticsPropertiesKt.setRole_kuIjeqM((SemanticsPropertyReceiver) obj, Role.Companion.getButton_o7Vup1c());
                return Unit.INSTANCE;
            case 15:
                SemanticsPropertiesKt.setRole_kuIjeqM((SemanticsPropertyReceiver) obj, Role.Companion.getButton_o7Vup1c());
                return Unit.INSTANCE;
            case 16:
                // Hands JSON builder setup to FeedRepository and returns whatever that call
                // returns.
                return FeedRepository.configureJson((kotlinx.serialization.json.JsonBuilder) obj);
            case 17: {
                String it = (String) obj;
                return Unit.INSTANCE;
            }
            case 18:
                ((Integer) obj).intValue();
                return Unit.INSTANCE;
            case 19: {
                FeedActivityTarget it = (FeedActivityTarget) obj;
                return Unit.INSTANCE;
            }
            case 20: {
                String it = (String) obj;
                return Unit.INSTANCE;
            }
            case 21: {
                String it = (String) obj;
                return Unit.INSTANCE;
            }
            case 22: {
                String it = (String) obj;
                return Unit.INSTANCE;
            }
            case 23:
                ((Boolean) obj).booleanValue();
                return Unit.INSTANCE;
            case 24:
                ((Boolean) obj).booleanValue();
                return Unit.INSTANCE;
            case 25: {
                Function1 it = (Function1) obj;
                return Unit.INSTANCE;
            }
            case 26:
                // Maps a room to its id.
                return ((TrendingRoom) obj).getId();
            case 27: {
                kotlinx.serialization.json.JsonBuilder builder = (kotlinx.serialization.json.JsonBuilder) obj;
                // Unknown keys are skipped and lenient parsing is allowed, so payloads with extra
                // fields or relaxed syntax still decode.
                builder.setIgnoreUnknownKeys(true);
                builder.setLenient(true);
                return Unit.INSTANCE;
            }
            case 28: {
                InAppNotification it = (InAppNotification) obj;
                float pillWidth = InAppNotificationBannerKt.PillWidth;
                // Returns true for every notification, whatever its content.
                return Boolean.TRUE;
            }
            // Every kind not listed above configures the JSON builder through
            // NotificationsRepository instead.
            default:
                return NotificationsRepository.configureJson((kotlinx.serialization.json.JsonBuilder) obj);
        }
    }
}
