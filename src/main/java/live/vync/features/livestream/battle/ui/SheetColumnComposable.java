/*
 * Replays one of three title-and-content composables from different screens,
 * BattleSheetsKt.SheetColumn, PlaybackSettingsScreenKt.SettingsSection or
 * TimeManagementScreenKt.ChartSection, with the same stored title, content lambda and flag word.
 * Each branch computes the flag word the same way and returns Unit.INSTANCE.
 */
package live.vync.features.livestream.battle.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import live.vync.features.settings.screens.PlaybackSettingsScreenKt;
import live.vync.features.settings.screens.TimeManagementScreenKt;

public final class SheetColumnComposable implements Function2 {
    // 0: SheetColumn, 1: SettingsSection, otherwise ChartSection.
    public final int kind;
    public final String $title;
    /**
     * The same content lambda goes to whichever target kind picks.
     */
    public final Function2 content;
    public final int $$changed;

    /**
     * Parameters come in the order title, changed, kind, content, which differs from the field
     * order, and swapping changed and kind still compiles because both are int.
     */
    public SheetColumnComposable(String title, int changed, int kind, Function2 content) {
        this.kind = kind;
        this.$title = title;
        this.content = content;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        // The caller's flag argument is unboxed and discarded, and a null throws
        // NullPointerException before any branch runs.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        switch (kind) {
            case 0:
                {
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags($$changed | 1);
                    BattleSheetsKt.SheetColumn($title, content, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags($$changed | 1);
                    PlaybackSettingsScreenKt.SettingsSection($title, content, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags($$changed | 1);
                    TimeManagementScreenKt.ChartSection($title, content, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
        }
    }
}
