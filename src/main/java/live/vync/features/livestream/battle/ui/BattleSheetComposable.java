/*
 * Stores the arguments of a pill-button call, namely a title, the enabled, selected, highlighted
 * and compact flags, a click callback and a modifier, and replays them through
 * BattleSheetsKt.pillButtonWithFlags.
 */
package live.vync.features.livestream.battle.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class BattleSheetComposable implements Function2 {
    public final String $title;
    public final boolean $enabled;
    public final boolean $selected;
    public final Function0 $onClick;
    public final Modifier $modifier;
    public final boolean $highlighted;
    public final boolean $compact;
    public final int $changed;
    public final int $changed1;

    public BattleSheetComposable(String title, boolean enabled, boolean selected, Function0 onClick,
            Modifier modifier, boolean highlighted, boolean compact, int changed, int changed1) {
        this.$title = title;
        this.$enabled = enabled;
        this.$selected = selected;
        this.$onClick = onClick;
        this.$modifier = modifier;
        this.$highlighted = highlighted;
        this.$compact = compact;
        this.$changed = changed;
        this.$changed1 = changed1;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // getClass() on the flag argument only forces a null check, and its value is never read.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Both flag words go through untouched, and the helper's return value becomes invoke's
        // result instead of Unit.INSTANCE.
        return BattleSheetsKt.pillButtonWithFlags($title, $enabled, this.$selected, $onClick, $modifier,
                $highlighted, $compact, composer, $changed, $changed1);
    }
}
