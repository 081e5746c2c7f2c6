/*
 * Wraps a click handler so that a long-press haptic pulse comes before it, with the enabled flag
 * fixed at construction. The haptic call runs before onClick, so the feedback has already played
 * if onClick throws.
 */
package live.vync.features.home.components;

import androidx.compose.ui.hapticfeedback.HapticFeedback;
import androidx.compose.ui.hapticfeedback.HapticFeedbackType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Both classId branches behave the same: only when enabled is true does it play the long-press
 * haptic and then run onClick; when enabled is false nothing happens.
 */
public final class HapticLongPressAction implements Function0 {
    public final boolean enabled;
    public final HapticFeedback haptic;
    /**
     * Invoked only after the haptic call returns.
     */
    public final Function0 onClick;
    /**
     * Read by the switch in invoke, but no value changes what happens.
     */
    public final int classId;

    /**
     * Stores all four values. haptic and onClick are touched only when enabled is true.
     */
    public HapticLongPressAction(boolean enabled, HapticFeedback haptic, Function0 onClick, int classId) {
        this.classId = classId;
        this.enabled = enabled;
        this.haptic = haptic;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                if (this.enabled) {
                    // Fetches the feedback type from the Compose HapticFeedbackType companion as
                    // an int value class, on every invoke.
                    int longPress = HapticFeedbackType.Companion.getLongPress_5zf0vsI();
                    this.haptic.performHapticFeedback_CdsT49E(longPress);
                    this.onClick.invoke();
                }
                return Unit.INSTANCE;
            default:
                if (this.enabled) {
                    int longPress = HapticFeedbackType.Companion.getLongPress_5zf0vsI();
                    this.haptic.performHapticFeedback_CdsT49E(longPress);
                    this.onClick.invoke();
                }
                return Unit.INSTANCE;
        }
    }
}
