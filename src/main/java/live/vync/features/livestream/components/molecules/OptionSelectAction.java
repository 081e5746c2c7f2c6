/*
 * Click action that sends a fixed preset value, chosen by mode, to the captured onSelect callback
 * and returns Unit. The value's type varies by mode: a boxed Integer, a String, a Boolean, null,
 * or a ChatStickerTrayState or RsvpStatus constant. onSelect must therefore accept whatever its
 * mode sends. Modes 7 and 8 hand onSelect to MainTabNavigatorKt helpers and return their result
 * instead.
 */
package live.vync.features.livestream.components.molecules;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import live.vync.features.main.navigation.MainTabNavigatorKt;
import live.vync.features.messaging.components.organisms.ChatStickerTrayState;
import live.vync.features.messaging.events.RsvpStatus;

public final class OptionSelectAction implements Function0 {
    /**
     * Index into the switch in invoke. Some indices send the same value, for example 5 and 18 both
     * send false and 11 and 15 both send "all_members", so each index must keep its position when
     * cases are renumbered.
     */
    public final int mode;
    public final Function1 onSelect;

    public OptionSelectAction(Function1 onSelect, int mode) {
        this.mode = mode;
        this.onSelect = onSelect;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                // Sends a boxed Integer 1 rather than a String, unlike most other cases.
                this.onSelect.invoke(1);
                return Unit.INSTANCE;
            case 1:
                this.onSelect.invoke("heart");
                return Unit.INSTANCE;
            case 2:
                this.onSelect.invoke("host");
                return Unit.INSTANCE;
            case 3:
                this.onSelect.invoke("opponent");
                return Unit.INSTANCE;
            case 4:
                this.onSelect.invoke("*all*");
                return Unit.INSTANCE;
            // Cases 5 and 6 send boxed Boolean constants.
            case 5:
                this.onSelect.invoke(Boolean.FALSE);
                return Unit.INSTANCE;
            case 6:
                this.onSelect.invoke(Boolean.TRUE);
                return Unit.INSTANCE;
            case 7:
                // The callback is handed to the navigator helper rather than invoked directly, and
                // whatever that helper returns is returned from invoke.
                return MainTabNavigatorKt.runTabCallback(this.onSelect);
            case 8:
                return MainTabNavigatorKt.runNavigatorCallback(this.onSelect);
            case 9:
                // Cases 9 to 11 send string values that onSelect receives verbatim. No mapping
                // happens here.
                this.onSelect.invoke("owner_only");
                return Unit.INSTANCE;
            case 10:
                this.onSelect.invoke("moderators");
                return Unit.INSTANCE;
            case 11:
                this.onSelect.invoke("all_members");
                return Unit.INSTANCE;
            case 12:
                this.onSelect.invoke("all");
                return Unit.INSTANCE;
            // Cases 12 to 14 send "all", "mentions" and "mute" verbatim.
            case 13:
                this.onSelect.invoke("mentions");
                return Unit.INSTANCE;
            case 14:
                this.onSelect.invoke("mute");
                return Unit.INSTANCE;
            case 15:
                this.onSelect.invoke("all_members");
                return Unit.INSTANCE;
            // Cases 15 to 17 send further role strings. Case 15 repeats the value of case 11.
            case 16:
                this.onSelect.invoke("moderators_and_admins");
                return Unit.INSTANCE;
            case 17:
                this.onSelect.invoke("admins_only");
                return Unit.INSTANCE;
            case 18:
                this.onSelect.invoke(Boolean.FALSE);
                return Unit.INSTANCE;
            case 19:
                this.onSelect.invoke(Boolean.TRUE);
                return Unit.INSTANCE;
            case 20:
                // Sends an empty string, as case 28 does, which is distinct from the null sent by
                // cases 21, 22 and 27.
                this.onSelect.invoke("");
                return Unit.INSTANCE;
            case 21:
                // onSelect must tolerate a null argument for this case and for cases 22 and 27.
                this.onSelect.invoke(null);
                return Unit.INSTANCE;
            case 22:
                this.onSelect.invoke(null);
                return Unit.INSTANCE;
            case 23:
                // Cases 23 to 26 send enum constants from the messaging package rather than
                // strings.
                this.onSelect.invoke(ChatStickerTrayState.STICKERS);
                return Unit.INSTANCE;
            case 24:
                this.onSelect.invoke(ChatStickerTrayState.GIF);
                return Unit.INSTANCE;
            case 25:
                this.onSelect.invoke(RsvpStatus.Going);
                return Unit.INSTANCE;
            case 26:
                this.onSelect.invoke(RsvpStatus.Interested);
                return Unit.INSTANCE;
            case 27:
                this.onSelect.invoke(null);
                return Unit.INSTANCE;
            case 28:
                this.onSelect.invoke("");
                return Unit.INSTANCE;
            default:
                // Reached by 29 and by every other value not listed, including negative ones, all
                // of which send "name".
                this.onSelect.invoke("name");
                return Unit.INSTANCE;
        }
    }
}
