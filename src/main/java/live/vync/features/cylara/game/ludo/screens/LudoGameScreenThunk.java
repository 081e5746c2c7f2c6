/*
 * Captures the arguments of a Ludo game screen content call so Compose can invoke it later as a
 * two-argument function taking a Composer and a boxed int. Each invoke forwards modifier, text,
 * appComponent, items, callback and both flag words, with the Composer last, to one of four
 * LudoGameScreenKt functions chosen by classId. Every field is final, so repeated invocations send
 * the same captured values.
 */
package live.vync.features.cylara.game.ludo.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import live.social.AppComponent;

/**
 * Composable lambda that forwards its captured arguments to one of the {@link LudoGameScreenKt}
 * screen functions, selected by {@code classId}.
 */
public final class LudoGameScreenThunk implements Function2 {

    public final int classId;
    /**
     * No-argument callback handed through to the screen content unchanged.
     */
    public final Function0 callback;
    public final int changedFlags;
    /**
     * Second bit field passed next to changedFlags; both keep their constructor values and are
     * never taken from the invoke arguments.
     */
    public final int defaultFlags;
    public final AppComponent appComponent;
    public final Modifier modifier;
    public final List items;
    public final String text;

    public LudoGameScreenThunk(
            Modifier modifier,
            String text,
            AppComponent appComponent,
            List items,
            Function0 callback,
            int changedFlags,
            int defaultFlags,
            int classId) {
        this.classId = classId;
        this.modifier = modifier;
        this.text = text;
        this.appComponent = appComponent;
        this.items = items;
        this.callback = callback;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Ids 0, 1 and 2 pick replay, refresh and recompose; any other id, such as 3 or -1,
        // restarts the content.
        switch (classId) {
            case 0: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                return LudoGameScreenKt.replayGameScreenContent(modifier, text, appComponent, items, callback, changedFlags, defaultFlags, composer);
            }
            case 1: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                return LudoGameScreenKt.refreshGameScreenContent(modifier, text, appComponent, items, callback, changedFlags, defaultFlags, composer);
            }
            case 2: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                return LudoGameScreenKt.recomposeGameScreenContent(modifier, text, appComponent, items, callback, changedFlags, defaultFlags, composer);
            }
            default: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                return LudoGameScreenKt.restartGameScreenContent(modifier, text, appComponent, items, callback, changedFlags, defaultFlags, composer);
            }
        }
    }
}
