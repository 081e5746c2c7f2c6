/*
 * Reruns a chat line for one CylaRaMessage with a Composer. Variant 0 calls
 * access$recomposeLudoChatLine, and any other value calls access$recomposeLudoChatLineAgain.
 */
package live.vync.features.cylara.game.ludo.ui;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import live.vync.features.cylara.models.CylaRaMessage;

public final class RoomMessageLambda implements Function2 {
    public final int variant;
    public final CylaRaMessage message;
    public final int changed;

    public RoomMessageLambda(CylaRaMessage cylaRaMessage, int changed, int variant) {
        this.variant = variant;
        this.message = cylaRaMessage;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        CylaRaMessage cylaRaMessage = this.message;
        // changed goes to the helper unmodified, and invoke returns whatever the helper returns.
        switch (variant) {
            case 0:
                return LudoRoomChatKt.access$recomposeLudoChatLine(cylaRaMessage, composer, this.changed);
            default:
                return LudoRoomChatKt.access$recomposeLudoChatLineAgain(cylaRaMessage, composer, this.changed);
        }
    }
}
