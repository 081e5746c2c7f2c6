/*
 * Exposes four no-argument actions on one CylaRaGiftState as a Function0. The state is captured at
 * construction, and invoke forwards it to the MainTabNavigatorKt function that selector names.
 */
package live.vync.features.main.navigation;

import kotlin.jvm.functions.Function0;

import live.social.features.cylara.CylaRaGiftState;

public final class CylaRaThunk implements Function0 {
    public final int selector;
    public final CylaRaGiftState cylaRa;

    public CylaRaThunk(CylaRaGiftState cylaRaGiftState, int selector) {
        this.selector = selector;
        this.cylaRa = cylaRaGiftState;
    }

    @Override
    public final Object invoke() {
        // Values outside 0 to 2, negatives included, all reach onSpeakerAction.
        switch (this.selector) {
            case 0:
                return MainTabNavigatorKt.closeExpandedCylaRa(this.cylaRa);
            case 1:
                return MainTabNavigatorKt.invokeCylaRaAction(this.cylaRa);
            case 2:
                return MainTabNavigatorKt.handleParticipantChange(this.cylaRa);
            default:
                return MainTabNavigatorKt.onSpeakerAction(this.cylaRa);
        }
    }
}
