/*
 * Composable Function2 wrapper that pairs a long with one object and an int. Five branches route
 * these to text-field, pull-to-refresh and three feature composables. Only branches 0 and 1
 * forward the runtime's Integer; the rest check it and send the stored int instead.
 */
package androidx.compose.material3.internal;

import androidx.compose.material3.pulltorefresh.PullToRefreshKt;
import androidx.compose.runtime.Composer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import live.vync.features.cylara.components.molecules.RoomPeopleSheetKt;
import live.vync.features.editor.cinema.panels.TrimPanelKt;
import live.vync.features.livestream.battle.TopGifter;
import live.vync.features.livestream.battle.ui.BattleResultKt;

// Tagged composable Function2 wrapper with a long value: the tag in a selects which body runs
public final class u_2 implements Function2 {
    public final long b;
    public final Object d;
    public final int c;
    public final int a;

    /**
     * Overload for a stored object of any static type, with the long as the last parameter.
     */
    public u_2(Object second, int third, int selector, long first) {
        this.a = selector;
        this.d = second;
        this.b = first;
        this.c = third;
    }

    /**
     * Overload taking the long first and a Function second. Java picks between the two
     * constructors by argument types, and both set all four fields the same way.
     */
    public u_2(long first, Function second, int third, int selector) {
        this.a = selector;
        this.b = first;
        this.d = second;
        this.c = third;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (a) {
            case 0:
                return TextFieldImplKt.d(
                        this.b,
                        (Function2) this.d,
                        this.c,
                        (Composer) p1,
                        (Integer) p2);
            case 1:
                // The argument order here is object, long, int, unlike branch 0, which passes the
                // long first.
                return PullToRefreshKt.d(
                        (FloatProducer) this.d,
                        this.b,
                        this.c,
                        (Composer) p1,
                        (Integer) p2);
            case 2:
                ((Integer) p2).getClass();
                return RoomPeopleSheetKt.invokePanel(
                        this.b,
                        (Function3) this.d,
                        (Composer) p1,
                        this.c);
            case 3:
                ((Integer) p2).getClass();
                return TrimPanelKt.callBackgroundColorRow(
                        this.b,
                        (Function1) this.d,
                        (Composer) p1,
                        this.c);
            default:
                ((Integer) p2).getClass();
                // The object goes first here, followed by the long.
                return BattleResultKt.updateGifterFace(
                        (TopGifter) this.d,
                        this.b,
                        (Composer) p1,
                        this.c);
        }
    }
}
