/*
 * Wraps a click handler so that a haptic pulse fires first and the handler runs after it. The
 * constructor captures the haptic feedback source, the handler and a variant number. invoke picks
 * the feedback type from the variant and performs it before calling the handler. Variants 0 to 8
 * use the long-press type, and every other value uses the text-handle-move type.
 */
package live.vync.features.chat.components;

import androidx.compose.ui.hapticfeedback.HapticFeedback;
import androidx.compose.ui.hapticfeedback.HapticFeedbackType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class HapticFeedbackAction implements Function0 {
    /**
     * Only decides the feedback type: 0-8 give long press, while values such as 9 or -1 give text
     * handle move.
     */
    public final int variant;
    public final HapticFeedback haptics;
    /**
     * Called with no arguments after the feedback on every invocation; its return value is ignored
     * and invoke returns Unit.
     */
    public final Function0 onClick;

    public HapticFeedbackAction(HapticFeedback hapticFeedback, Function0 action, int variant) {
        this.variant = variant;
        this.haptics = hapticFeedback;
        this.onClick = action;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.variant) {
            case 0: {
                // The feedback type is looked up from HapticFeedbackType.Companion on each call
                // rather than stored.
                int feedbackType = HapticFeedbackType.Companion.getLongPress_5zf0vsI();
                this.haptics.performHapticFeedback_CdsT49E(feedbackType);
                this.onClick.invoke();
                return unit;
            }
            case 1: {
                int feedbackType = HapticFeedbackType.Companion.getLongPress_5zf0vsI();
                this.haptics.performHapticFeedback_CdsT49E(feedbackType);
                this.onClick.invoke();
                return unit;
            }
            case 2: {
                int feedbackType = HapticFeedbackType.Companion.getLongPress_5zf0vsI();
                this.haptics.performHapticFeedback_CdsT49E(feedbackType);
                this.onClick.invoke();
                return unit;
            }
            case 3: {
                int feedbackType = HapticFeedbackType.Companion.getLongPress_5zf0vsI();
                this.haptics.performHapticFeedback_CdsT49E(feedbackType);
                this.onClick.invoke();
                return unit;
            }
            case 4: {
                int feedbackType = HapticFeedbackType.Companion.getLongPress_5zf0vsI();
                this.haptics.performHapticFeedback_CdsT49E(feedbackType);
                this.onClick.invoke();
                return unit;
            }
            case 5: {
                int feedbackType = HapticFeedbackType.Companion.getLongPress_5zf0vsI();
                this.haptics.performHapticFeedback_CdsT49E(feedbackType);
                this.onClick.invoke();
                return unit;
            }
            case 6: {
                int feedbackType = HapticFeedbackType.Companion.getLongPress_5zf0vsI();
                this.haptics.performHapticFeedback_CdsT49E(feedbackType);
                this.onClick.invoke();
                return unit;
            }
            case 7: {
                int feedbackType = HapticFeedbackType.Companion.getLongPress_5zf0vsI();
                this.haptics.performHapticFeedback_CdsT49E(feedbackType);
                this.onClick.invoke();
                return unit;
            }
            case 8: {
                int feedbackType = HapticFeedbackType.Companion.getLongPress_5zf0vsI();
                this.haptics.performHapticFeedback_CdsT49E(feedbackType);
                this.onClick.invoke();
                return unit;
            }
            // Reached for negative values and for any value of 9 or more.
            default: {
                int feedbackType = HapticFeedbackType.Companion.getTextHandleMove_5zf0vsI();
                this.haptics.performHapticFeedback_CdsT49E(feedbackType);
                this.onClick.invoke();
                return unit;
            }
        }
    }
}
