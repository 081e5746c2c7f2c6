/*
 * Function2 called with a Composer and an Integer that runs one of six game screen content
 * functions. Each run gets the same captured modifier, label, settings entry point, manager, close
 * callback and two int flag values. mode picks the function, and these eight values are set once
 * in the constructor and reused on every call. invoke ignores the incoming Integer's value and
 * forwards the captured flags instead.
 */
package live.vync.features.cylara.game.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.di.SingletonEntryPoint;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import live.vync.features.cylara.manager.CylaRaManager;

public final class GameScreenComposable implements Function2 {
    public final int mode;
    public final Modifier modifier;
    public final String label;
    public final SingletonEntryPoint settings;
    public final CylaRaManager manager;
    public final Function0 onClose;
    /**
     * Captured at construction and passed unchanged on every call; the Integer given to invoke
     * never replaces them.
     */
    public final int flags;
    public final int extraFlags;

    public GameScreenComposable(Modifier modifier, String str, SingletonEntryPoint singletonEntryPoint, CylaRaManager cylaRaManager, Function0 function0, int i, int i2, int i3) {
        this.mode = i3;
        this.modifier = modifier;
        this.label = str;
        this.settings = singletonEntryPoint;
        this.manager = cylaRaManager;
        this.onClose = function0;
        this.flags = i;
        this.extraFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Mapping: 0 goes to Fifth, 1 to Third, 2 to Sixth, 3 to the unsuffixed function, 4 to
        // Fourth, and any other value to Alt. The order does not follow the names, so check this
        // table before reusing a mode number.
        switch (this.mode) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                return GameScreenKt.updateGameScreenContentFifth(this.modifier, this.label, this.settings, this.manager, this.onClose, composer, this.flags, this.extraFlags);
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                return GameScreenKt.updateGameScreenContentThird(this.modifier, this.label, this.settings, this.manager, this.onClose, composer2, this.flags, this.extraFlags);
            case 2:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).getClass();
                return GameScreenKt.updateGameScreenContentSixth(this.modifier, this.label, this.settings, this.manager, this.onClose, composer3, this.flags, this.extraFlags);
            case 3:
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).getClass();
                return GameScreenKt.updateGameScreenContent(this.modifier, this.label, this.settings, this.manager, this.onClose, composer4, this.flags, this.extraFlags);
            case 4:
                Composer composer5 = (Composer) obj;
                ((Integer) obj2).getClass();
                return GameScreenKt.updateGameScreenContentFourth(this.modifier, this.label, this.settings, this.manager, this.onClose, composer5, this.flags, this.extraFlags);
            default:
                Composer composer6 = (Composer) obj;
                ((Integer) obj2).getClass();
                return GameScreenKt.updateGameScreenContentAlt(this.modifier, this.label, this.settings, this.manager, this.onClose, composer6, this.flags, this.extraFlags);
        }
    }
}
