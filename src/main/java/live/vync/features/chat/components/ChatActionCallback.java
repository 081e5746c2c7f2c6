/*
 * Packs five different no-argument callbacks into one Function0: each constructor stores its
 * arguments in the shared Object fields and fixes a mode, and invoke() switches on that mode,
 * casts the fields back to the types that constructor took, and runs the matching action. The
 * fields are final, so an instance keeps one behaviour for its whole life. Every branch returns
 * Unit.INSTANCE, as a Kotlin () -> Unit caller expects. What each field holds depends on the mode,
 * so a field may only be read through the cast used in its own branch.
 */
package live.vync.features.chat.components;

import android.os.SystemClock;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.hapticfeedback.HapticFeedback;
import androidx.compose.ui.hapticfeedback.HapticFeedbackType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

import live.vync.features.editor.cinema.animation.OverlayAnimationData;
import live.vync.features.home.components.ViewportTracker;
import live.social.features.home.models.Feed;
import live.social.features.home.models.FeedSwitchesKt;
import live.vync.features.settings.viewmodel.ThoughtsSuggestionsViewModel;

// Several unrelated callbacks share this class; the constructor used picks the mode.
public final class ChatActionCallback implements Function0 {
    /**
     * Selects the branch in invoke(). Only the constructors set it, to a value from 0 to 4, and 4
     * falls through to the default branch.
     */
    public final int mode;
    public final boolean enabled;
    /**
     * These untyped slots are reused across modes. For example, receiver is a HapticFeedback in
     * mode 0 but a String in mode 3.
     */
    public final Object receiver;
    public final Object onResult;
    public final Object value;
    public final Object extra;

    /**
     * Mode 0 gives a long-press haptic, then passes the card's title to onResult when enabled, or
     * runs extra otherwise.
     */
    public ChatActionCallback(HapticFeedback receiver, boolean enabled, Function1 onResult, StarterCard value, Function0 extra) {
        this.mode = 0;
        this.receiver = receiver;
        this.enabled = enabled;
        this.onResult = onResult;
        this.value = value;
        this.extra = extra;
    }

    /**
     * Mode 2 is gated both on the feed's share switch and on enabled.
     */
    public ChatActionCallback(Feed receiver, Function1 onResult, String value, boolean enabled, Function0 extra) {
        this.mode = 2;
        this.receiver = receiver;
        this.onResult = onResult;
        this.value = value;
        this.enabled = enabled;
        this.extra = extra;
    }

    /**
     * Mode 1 either clears an overlay animation state or applies a preset selection.
     */
    public ChatActionCallback(boolean enabled, MutableState receiver, OverlayAnimationData value, Function1 onResult, MutableState extra) {
        this.mode = 1;
        this.enabled = enabled;
        this.receiver = receiver;
        this.value = value;
        this.onResult = onResult;
        this.extra = extra;
    }

    /**
     * Mode 3 passes the string to onResult, or records the viewport position and then calls value.
     */
    public ChatActionCallback(boolean enabled, Function1 onResult, String receiver, Function2 value, MutableState extra) {
        this.mode = 3;
        this.enabled = enabled;
        this.onResult = onResult;
        this.receiver = receiver;
        this.value = value;
        this.extra = extra;
    }

    /**
     * Mode 4 takes its arguments in a different order, with value first, and submits trimmed
     * feedback text.
     */
    public ChatActionCallback(MutableState value, MutableState extra, State onResult, ThoughtsSuggestionsViewModel receiver, boolean enabled) {
        this.mode = 4;
        this.enabled = enabled;
        this.receiver = receiver;
        this.onResult = onResult;
        this.value = value;
        this.extra = extra;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                {
                    HapticFeedback receiver = (HapticFeedback) this.receiver;
                    Function1 onResult = (Function1) this.onResult;
                    StarterCard value = (StarterCard) this.value;
                    Function0 extra = (Function0) this.extra;
                    // The haptic fires before the enabled check, so the enabled and disabled paths
                    // both vibrate.
                    receiver.performHapticFeedback_CdsT49E(HapticFeedbackType.Companion.getLongPress_5zf0vsI());
                    if (this.enabled) {
                        onResult.invoke(value.title);
                    } else {
                        extra.invoke();
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    MutableState receiver = (MutableState) this.receiver;
                    OverlayAnimationData value = (OverlayAnimationData) this.value;
                    Function1 onResult = (Function1) this.onResult;
                    MutableState extra = (MutableState) this.extra;
                    if (this.enabled) {
                        // When enabled, the state is replaced with a fresh OverlayAnimationState
                        // built from null. Otherwise the preset-selection helper gets the
                        // animation data, the callback and the extra state.
                        receiver.setValue(new live.vync.features.editor.cinema.animation.OverlayAnimationState(null));
                    } else {
                        live.vync.features.editor.cinema.animation.AnimationPresetPickerKt.applyPresetSelection(value, onResult, extra, null);
                    }
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    Feed receiver = (Feed) this.receiver;
                    Function1 onResult = (Function1) this.onResult;
                    String value = (String) this.value;
                    Function0 extra = (Function0) this.extra;
                    // With shares on for this feed and enabled set, onResult gets the value.
                    if (!FeedSwitchesKt.getSharesOff(receiver) && this.enabled) {
                        onResult.invoke(value);
                    } else if (!this.enabled && extra != null) {
                        extra.invoke();
                    }
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    Function1 onResult = (Function1) this.onResult;
                    String receiver = (String) this.receiver;
                    Function2 value = (Function2) this.value;
                    State extra = (MutableState) this.extra;
                    if (this.enabled) {
                        onResult.invoke(receiver);
                    } else {
                        // Before handing off, the rectangle held in extra and the current uptime
                        // are stored in ViewportTracker's static fields, so later readers see
                        // where and when this happened. Then value receives the string and 0.
                        ViewportTracker.lastRect = (Rect) extra.getValue();
                        ViewportTracker.lastTimestamp = SystemClock.uptimeMillis();
                        value.invoke(receiver, 0);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    ThoughtsSuggestionsViewModel receiver = (ThoughtsSuggestionsViewModel) this.receiver;
                    State onResult = (State) this.onResult;
                    State value = (MutableState) this.value;
                    State extra = (MutableState) this.extra;
                    // Feedback is submitted only when enabled and onResult's boolean is false.
                    // Both texts are trimmed first, so "  hi " is sent as "hi".
                    if (this.enabled && !((Boolean) onResult.getValue()).booleanValue()) {
                        receiver.submitFeedback(StringsKt.trim((String) value.getValue()).toString(), StringsKt.trim((String) extra.getValue()).toString());
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
