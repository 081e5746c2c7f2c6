/*
 * Wraps a one-argument callback so that each call also writes a MutableState. The selector fixed
 * at construction picks what is written and what the callback receives, and the result is always
 * Unit.
 */
package live.vync.features.cylara.components.molecules;

import androidx.compose.runtime.MutableState;
import androidx.media3.exoplayer.ExoPlayer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import live.vync.features.cylara.models.AudioParticipantInfo;
import live.vync.features.messaging.viewmodel.SearchSender;

public final class RoomStateCallbackLambda implements Function1 {
    public final int selector;
    public final Function1 callback;
    public final MutableState state;

    public RoomStateCallbackLambda(int selector, MutableState state, Function1 callback) {
        this.selector = selector;
        this.callback = callback;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj) {
        Object obj2 = Unit.INSTANCE;
        MutableState mutableState = this.state;
        Function1 function1 = this.callback;
        switch (this.selector) {
            // Selectors 0, 1 and the default clear the state to false or null before forwarding
            // the argument. Selector 2 forwards first, so its callback still sees the old state.
            case 0:
                AudioParticipantInfo audioParticipantInfo = (AudioParticipantInfo) obj;
                mutableState.setValue(Boolean.FALSE);
                function1.invoke(audioParticipantInfo);
                return obj2;
            case 1:
                // Unboxing makes a null argument throw before the state is touched.
                long longValue = ((Long) obj).longValue();
                mutableState.setValue(null);
                function1.invoke(Long.valueOf(longValue));
                return obj2;
            case 2:
                function1.invoke((SearchSender) obj);
                mutableState.setValue(Boolean.FALSE);
                return obj2;
            // Selectors 3 and 5 store the argument itself and then pass the same value on.
            case 3:
                String key = (String) obj;
                mutableState.setValue(key);
                function1.invoke(key);
                return obj2;
            case 4:
                String text = (String) obj;
                mutableState.setValue(text);
                // Stores the raw text but tells the callback only whether it has non-whitespace
                // content: "  " gives false and " a " gives true.
                function1.invoke(Boolean.valueOf(StringsKt.trim(text).toString().length() > 0));
                return obj2;
            case 5:
                ExoPlayer exoPlayer = (ExoPlayer) obj;
                mutableState.setValue(exoPlayer);
                function1.invoke(exoPlayer);
                return obj2;
            default:
                String str = (String) obj;
                mutableState.setValue(null);
                function1.invoke(str);
                return obj2;
        }
    }
}
