/*
 * Delivers a single string to one of four handlers on a captured CylaRaGiftState, as a Function1.
 * The selector, fixed at construction, decides which of the name, title, action or
 * room-participant-name handlers receives the text.
 */
package live.vync.features.main.navigation;

import kotlin.jvm.functions.Function1;

import live.social.features.cylara.CylaRaGiftState;

public final class StringRouteHandler implements Function1 {
    public final int selector;
    public final CylaRaGiftState cylaRa;

    public StringRouteHandler(CylaRaGiftState cylaRaGiftState, int selector) {
        this.selector = selector;
        this.cylaRa = cylaRaGiftState;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object text) {
        // Selector 3 and any value outside 0 to 2 reach handleRoomParticipantName. A non-String
        // argument throws ClassCastException in every branch.
        switch (this.selector) {
            case 0:
                return MainTabNavigatorKt.onCylaRaNameChanged(this.cylaRa, (String) text);
            case 1:
                return MainTabNavigatorKt.onCylaRaTitleChanged(this.cylaRa, (String) text);
            case 2:
                return MainTabNavigatorKt.onCylaRaActionPerformed(this.cylaRa, (String) text);
            default:
                return MainTabNavigatorKt.handleRoomParticipantName(this.cylaRa, (String) text);
        }
    }
}
