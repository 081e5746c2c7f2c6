/*
 * Returns one value per variant from a single zero-argument invoke, so one class can stand in for
 * many lazy suppliers. The int given to the constructor picks the branch and never changes
 * afterwards. Most branches return child-serializer arrays or list serializers taken from model
 * classes. Others return Unit, a boxed Integer, a random UUID string, an enum constant or null, so
 * each caller must cast the Object result to what its own variant yields.
 */
package live.social.features.home.models;

import reporting.ErrorReporter;
import timber.log.Timber;

import androidx.compose.runtime.ProvidableCompositionLocal;

import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlin.jvm.internal.StringCompanionObject;

import java.util.UUID;


import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import live.vync.features.auth.models.User;
import live.vync.features.home.screens.HomeScreenKt;
import live.social.features.livestream.api.TrendingRoomsResponse;
import live.social.features.messaging.models.Conversation;
import live.social.features.messaging.models.ConversationType;
import live.social.features.messaging.models.Participant;
import live.social.features.messaging.models.RoomRulesView;
import live.social.features.messaging.models.SendPolicy;
import live.vync.features.notifications.models.Notification;
import live.vync.features.notifications.models.PaginatedNotificationResponse;
import live.vync.features.profile.models.Community;
import live.vync.features.settings.repository.SettingsRepository;
import live.vync.features.wallet.GifterLadderStep;
import live.vync.features.wallet.GifterLevelUp;
import live.vync.features.wallet.GifterStanding;

public final class ModelDefaultsSupplier implements Function0 {
    /**
     * Fixed at construction. Values 0 to 23 select a branch, and any other value falls through to
     * the default branch.
     */
    public final int variant;

    public ModelDefaultsSupplier(int i) {
        this.variant = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return FeedPoll.$childSerializers$_anonymous_();
            case 1:
                return FeedResponse.$childSerializers$_anonymous_();
            case 2: {
                // the field is read only so that HomeScreenKt gets initialized
                float defaultSpacing = HomeScreenKt.DefaultSpacing;
                // Returns the boxed Integer 2, not a float, and the spacing value read above is
                // discarded.
                return 2;
            }
            // Variants 3 and 4 do the same thing: they return Unit and have no side effects.
            case 3:
                return Unit.INSTANCE;
            case 4:
                return Unit.INSTANCE;
            case 5:
                // Each call builds a new random UUID, so two calls give two different 36-character
                // strings.
                return UUID.randomUUID().toString();
            case 6:
                return Conversation.$childSerializers$_anonymous_$0();
            case 7:
                return Conversation.$childSerializers$_anonymous_$1();
            case 8:
                return Conversation.$childSerializers$_anonymous_();
            case 9:
                return ConversationType.$childSerializers$_anonymous_();
            case 10:
                return Participant.$childSerializers$_anonymous_();
            case 11:
                return RoomRulesView.$childSerializers$_anonymous_();
            case 12:
                return SendPolicy.$childSerializers$_anonymous_();
            case 13:
                // Timber.tag sets a tag for the next log call on the current thread only, and the
                // ErrorReporter call follows right after it. Variant 14 repeats these same steps.
                Timber.tag("NotificationsViewModel");
                ErrorReporter.d();
                return Unit.INSTANCE;
            case 14:
                Timber.tag("NotificationsViewModel");
                ErrorReporter.d();
                return Unit.INSTANCE;
            case 15:
                // Returns whatever SettingsRepository.alwaysFalse yields, boxed as an Object.
                return SettingsRepository.alwaysFalse();
            case 16: {
                GifterLevelUp.Companion companion = GifterLevelUp.Companion;
                // Variants 16 and 17 build a new list serializer on every call, so results are never shared
                // between invocations.
                return BuiltinSerializersKt.ListSerializer(BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE));
            }
            case 17: {
                GifterStanding.Companion companion = GifterStanding.Companion;
                // Builds a serializer for a list of GifterLadderStep from that type's generated
                // serializer instance.
                return BuiltinSerializersKt.ListSerializer(GifterLadderStep.$serializer.INSTANCE);
            }
            case 18:
                return Notification.$childSerializers$_anonymous_();
            case 19:
                return PaginatedNotificationResponse.$childSerializers$_anonymous_();
            case 20:
                return User.$childSerializers$_anonymous_();
            case 21:
                return oi.b_2.HIGH;
            case 22:
                return Community.$childSerializers$_anonymous_();
            case 23: {
                // the field is read only so that its holder gets initialized
                ProvidableCompositionLocal local = qk.b_2.a;
                // Returns null, so any caller of variant 23 must accept a null result.
                return null;
            }
            default:
                // Reached for every variant above 23 and for negative variants as well.
                return TrendingRoomsResponse.$childSerializers$_anonymous_();
        }
    }
}
