/*
 * Re-run block for the livestream chat footer. An instance stores every argument of one
 * LivestreamChatFooterKt.LivestreamChatFooter call along with that call's flag words. When invoked
 * with a Composer, it repeats the call with exactly those values. Because every field is final, a
 * re-run can never pick up newer plain values; only changes inside the passed State objects or
 * callbacks show through.
 */
package live.vync.features.livestream.components.molecules;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import live.vync.features.cylara.components.molecules.ChatMessageMapper;

/**
 * Its (Composer, Integer) invoke shape is the form Compose uses for restart blocks.
 */
public final class LivestreamChatFooterContent implements Function2 {
    public final List messages;
    public final int tabIndex;
    public final Function1 onMessageClick;
    public final Function0 onSendClick;
    public final boolean enabled;
    public final Function1 onTextChange;
    public final Function0 onEmojiClick;
    public final String inputText;
    public final String hint;
    public final String label;
    public final String errorText;
    public final Function2 content;
    /**
     * Typed as ChatMessageMapper and forwarded unchanged as the thirteenth argument.
     */
    public final ChatMessageMapper extraPanel;
    public final Modifier modifier;
    /**
     * changedBits and changedBits1 are the two changed-flag words of the original call, which
     * between them cover the fourteen value parameters. defaultBits marks which parameters took
     * their defaults and is passed through without conversion.
     */
    public final int changedBits;
    public final int changedBits1;
    public final int defaultBits;

    /**
     * Arguments are stored positionally in the order the footer takes them. If a parameter is
     * added, the constructor, the fields and the call in invoke must change together. Otherwise,
     * with several Function0, Function1 and String slots of the same type, values would silently
     * land in the wrong place.
     */
    public LivestreamChatFooterContent(List list, int i, Function1 function1, Function0 function0, boolean z, Function1 function12, Function0 function02, String str, String str2, String str3, String str4, Function2 function2, ChatMessageMapper chatMessageMapper, Modifier modifier, int i2, int i3, int i4) {
        this.messages = list;
        this.tabIndex = i;
        this.onMessageClick = function1;
        this.onSendClick = function0;
        this.enabled = z;
        this.onTextChange = function12;
        this.onEmojiClick = function02;
        this.inputText = str;
        this.hint = str2;
        this.label = str3;
        this.errorText = str4;
        this.content = function2;
        this.extraPanel = chatMessageMapper;
        this.modifier = modifier;
        this.changedBits = i2;
        this.changedBits1 = i3;
        this.defaultBits = i4;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The Integer argument is unboxed and ignored; the stored flag words are used instead.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // OR-ing in 1 sets the lowest bit, which Compose treats as a force flag, so the repeated
        // body runs instead of skipping. updateChangedFlags then adjusts the stored word for reuse
        // in a fresh call.
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
        // The second word is converted without the force bit, since only the first word carries
        // it.
        int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedBits1);
        LivestreamChatFooterKt.LivestreamChatFooter(this.messages, this.tabIndex, this.onMessageClick, this.onSendClick, this.enabled, this.onTextChange, this.onEmojiClick, this.inputText, this.hint, this.label, this.errorText, this.content, this.extraPanel, this.modifier, composer, iUpdateChangedFlags, iUpdateChangedFlags2, this.defaultBits);
        return Unit.INSTANCE;
    }
}
