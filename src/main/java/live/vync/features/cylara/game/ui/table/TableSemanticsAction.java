/*
 * Bundles many small one-argument callbacks into one class, with the behaviour picked by the
 * variant fixed at construction. The branches cover Compose semantics tweaks, integer arithmetic,
 * building or resetting a CylaRaState, JSON parser settings, and field lookups on videos,
 * countries and deep-link requests. Each branch casts its argument to the type it expects, so
 * passing the wrong kind of object for a variant throws ClassCastException.
 */
package live.vync.features.cylara.game.ui.table;

import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import live.social.features.cylara.CylaRaEvent;
import live.vync.features.cylara.manager.CylaRaState;
import live.vync.features.cylara.models.CylaRaRole;
import live.vync.features.cylara.watch.YouTubeVideo;
import live.vync.features.auth.models.Country;
import live.vync.features.auth.navigation.AuthNavigatorKt;
import kotlinx.serialization.json.JsonBuilder;
import routing.DeepLinkRequest;

public final class TableSemanticsAction implements Function1 {
    public final int variant;

    public TableSemanticsAction(int variant) {
        this.variant = variant;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p1) {
        switch (this.variant) {
            case 0:
                // Variant 0 hides the receiver's node from accessibility services. Variants 2, 3,
                // 23, 24 and 26 mark the node as a heading instead.
                SemanticsPropertiesKt.hideFromAccessibility((SemanticsPropertyReceiver) p1);
                return Unit.INSTANCE;
            case 1:
                String str = (String) p1;
                return null;
            case 2:
                SemanticsPropertiesKt.heading((SemanticsPropertyReceiver) p1);
                return Unit.INSTANCE;
            case 3:
                SemanticsPropertiesKt.heading((SemanticsPropertyReceiver) p1);
                return Unit.INSTANCE;
            case 4:
                int value = ((Integer) p1).intValue();
                // Negates and then divides, truncating toward zero: 7 gives -3 and -7 gives 3.
                // Integer.MIN_VALUE stays negative because its negation overflows, so it gives
                // -1073741824.
                return Integer.valueOf(-value) / 2;
            case 5:
                // Builds a state from the given one with true as the first value after the state.
                return CylaRaState.copy$default((CylaRaState) p1, true, null, null, null, null, null, 0, null, false, false, null, null, null, null, false, null, false, false, false, null, null, null, null, null, null, false, null, false, 1073741820);
            case 6:
                CylaRaState state = (CylaRaState) p1;
                // The incoming state is ignored, and a freshly constructed CylaRaState is
                // returned.
                return new CylaRaState();
            case 7:
                // Variants 7 and 10 make identical calls, as do 8 and 12, and 9 and 14. Among 7,
                // 8, 9 and 13, only the final int differs.
                return CylaRaState.copy$default((CylaRaState) p1, false, null, null, null, null, null, 0, null, false, false, null, null, null, null, false, null, false, false, false, null, null, null, null, null, null, false, null, false, 1006632959);
            case 8:
                return CylaRaState.copy$default((CylaRaState) p1, false, null, null, null, null, null, 0, null, false, false, null, null, null, null, false, null, false, false, false, null, null, null, null, null, null, false, null, false, 1040187391);
            case 9:
                return CylaRaState.copy$default((CylaRaState) p1, false, null, null, null, null, null, 0, null, false, false, null, null, null, null, false, null, false, false, false, null, null, null, null, null, null, false, null, false, 1073741821);
            case 10:
                return CylaRaState.copy$default((CylaRaState) p1, false, null, null, null, null, null, 0, null, false, false, null, null, null, null, false, null, false, false, false, null, null, null, null, null, null, false, null, false, 1006632959);
            case 11:
                // Variant 11 passes an empty list as the eighth value after the state.
                return CylaRaState.copy$default((CylaRaState) p1, false, null, null, null, null, null, 0, CollectionsKt.emptyList(), false, false, null, null, null, null, false, null, false, false, false, null, null, null, null, null, null, false, null, false, 536868976);
            case 12:
                return CylaRaState.copy$default((CylaRaState) p1, false, null, null, null, null, null, 0, null, false, false, null, null, null, null, false, null, false, false, false, null, null, null, null, null, null, false, null, false, 1040187391);
            case 13:
                return CylaRaState.copy$default((CylaRaState) p1, false, null, null, null, null, null, 0, null, false, false, null, null, null, null, false, null, false, false, false, null, null, null, null, null, null, false, null, false, 1056964607);
            case 14:
                return CylaRaState.copy$default((CylaRaState) p1, false, null, null, null, null, null, 0, null, false, false, null, null, null, null, false, null, false, false, false, null, null, null, null, null, null, false, null, false, 1073741821);
            case 15:
                CylaRaEvent event = (CylaRaEvent) p1;
                return Unit.INSTANCE;
            case 16:
                // Variant 16 passes Boolean.FALSE as the twentieth value after the state.
                return CylaRaState.copy$default((CylaRaState) p1, false, null, null, null, null, null, 0, null, false, false, null, null, null, null, false, null, false, false, false, Boolean.FALSE, null, null, null, null, null, false, null, false, 1072693247);
            case 17:
                // Variant 17 passes CylaRaRole.AUDIENCE as the eleventh value after the state.
                return CylaRaState.copy$default((CylaRaState) p1, false, null, null, null, null, null, 0, null, false, false, CylaRaRole.AUDIENCE, null, null, null, false, null, false, false, false, null, null, null, null, null, null, false, null, false, 1073608703);
            case 18:
                // Variants 18 and 19 share the final int. They differ only in the seventeenth
                // value, which is true here and false in 19.
                return CylaRaState.copy$default((CylaRaState) p1, false, null, null, null, null, null, 0, null, false, false, null, null, null, null, false, null, true, false, false, null, null, null, null, null, null, false, null, false, 1073610751);
            case 19:
                return CylaRaState.copy$default((CylaRaState) p1, false, null, null, null, null, null, 0, null, false, false, null, null, null, null, false, null, false, false, false, null, null, null, null, null, null, false, null, false, 1073610751);
            case 20:
                JsonBuilder builder = (JsonBuilder) p1;
                // In kotlinx.serialization, ignoring unknown keys skips extra input fields instead
                // of failing the decode. Lenient mode accepts relaxed JSON such as unquoted
                // strings.
                builder.setIgnoreUnknownKeys(true);
                builder.setLenient(true);
                return Unit.INSTANCE;
            case 21:
                ((Long) p1).longValue();
                return Unit.INSTANCE;
            case 22:
                return ((YouTubeVideo) p1).videoId;
            case 23:
                SemanticsPropertiesKt.heading((SemanticsPropertyReceiver) p1);
                return Unit.INSTANCE;
            case 24:
                SemanticsPropertiesKt.heading((SemanticsPropertyReceiver) p1);
                return Unit.INSTANCE;
            case 25:
                int number = ((Integer) p1).intValue();
                // Integer division drops the remainder: 30 gives 2, 11 gives 0, and -13 gives -1.
                return Integer.valueOf(number) / 12;
            case 26:
                SemanticsPropertiesKt.heading((SemanticsPropertyReceiver) p1);
                return Unit.INSTANCE;
            case 27:
                return ((Country) p1).getCode();
            case 28:
                // Variant 28 resolves the request. Any other value from 29 up, or any negative
                // value, reaches the default and returns deepLinkPath instead.
                return AuthNavigatorKt.resolveDeepLink((DeepLinkRequest) p1);
            default:
                return AuthNavigatorKt.deepLinkPath((DeepLinkRequest) p1);
        }
    }
}
