/*
 * Forwards text to the next callback only when it passes a check. Selector 0 needs at most
 * maxLength characters, all of them digits, and any other selector checks only the length.
 * Rejected text is dropped without calling next.
 */
package live.vync.features.auth.screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DigitLimitFilter implements Function1 {
    public final int maxLength;
    public final Function1 next;
    public final int selector;

    public DigitLimitFilter(int maxLength, int selector, Function1 next) {
        this.selector = selector;
        this.maxLength = maxLength;
        this.next = next;
    }

    @Override
    public final Object invoke(Object value) {
        String it = (String) value;
        if (this.selector != 0) {
            if (it.length() <= this.maxLength) {
                this.next.invoke(it);
            }
        } else {
            // With maxLength 6, "1234" is forwarded, while "12a4" and "1234567" are dropped. An
            // empty string passes because the loop never runs. Character.isDigit also accepts
            // non-ASCII Unicode digits.
            if (it.length() <= this.maxLength) {
                boolean isDigits = true;
                int i = 0;
                while (true) {
                    if (i >= it.length()) {
                        break;
                    }
                    if (!Character.isDigit(it.charAt(i))) {
                        isDigits = false;
                        break;
                    }
                    i++;
                }
                if (isDigits) {
                    this.next.invoke(it);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
