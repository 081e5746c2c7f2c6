/*
 * A code-point test for IntPredicate filters. Kind 1 accepts code points not in
 * TextValidator.formatControls; kind 0 and every other kind accept letters only.
 */
package live.vync.core.translation;

import java.util.function.IntPredicate;

import app.text.TextValidator;

/** Code-point filter; {@code kind} selects which test is applied. */
public final class CharPredicate implements IntPredicate {
    public final int kind;

    public CharPredicate(int kind) {
        this.kind = kind;
    }

    public CharPredicate(TextValidator validator) {
        // Kind 2 lands in the default branch, so this instance tests for letters.
        kind = 2;
    }

    @Override
    public final boolean test(int it) {
        switch (kind) {
            case 0:
                return Character.isLetter(it);
            case 1:
                return !TextValidator.formatControls.contains(it);
            default:
                return Character.isLetter(it);
        }
    }
}
