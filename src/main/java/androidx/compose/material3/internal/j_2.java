/*
 * Holds the arguments for one of four composable calls and replays them when invoked with a
 * Composer and an Integer. Three constructors fill the same five fields. Two of them fix the
 * selector, so their callers cannot choose the branch.
 */
package androidx.compose.material3.internal;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import live.vync.features.communities.screens.CommunityComposables;
import live.vync.features.editor.VideoEditorScreenKt;

// Tagged composable Function2 wrapper: the tag in a selects which body runs
public final class j_2 implements Function2 {
    public final boolean c;
    public final int b;
    public final Function0 d;
    public final int e;
    public final int a;

    /**
     * General form, where the selector is the third parameter, between the two ints and the
     * Function0.
     */
    public j_2(int first, int fourth, int selector, Function0 third, boolean second) {
        this.a = selector;
        this.b = first;
        this.c = second;
        this.d = third;
        this.e = fourth;
    }

    /**
     * Always selects branch 0. Java tells it apart from the next constructor only by the order of
     * its Function0 and first int.
     */
    public j_2(boolean second, Function0 third, int first, int fourth) {
        this.a = 0;
        this.c = second;
        this.d = third;
        this.b = first;
        this.e = fourth;
    }

    /**
     * Always selects branch 3.
     */
    public j_2(boolean second, int first, Function0 third, int fourth) {
        this.a = 3;
        this.c = second;
        this.b = first;
        this.d = third;
        this.e = fourth;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (a) {
            case 0:
                // This is the only branch that forwards the incoming Integer, and it passes e
                // ahead of c and d.
                return BackHandler_androidKt.b(
                        this.b,
                        this.e,
                        this.c,
                        this.d,
                        (Composer) p1,
                        (Integer) p2);
            case 1:
                ((Integer) p2).getClass();
                return CommunityComposables.renderSectionHeader(
                        this.b,
                        this.c,
                        this.d,
                        (Composer) p1,
                        this.e);
            case 2:
                ((Integer) p2).getClass();
                return CommunityComposables.renderTabChip(
                        this.b,
                        this.c,
                        this.d,
                        (Composer) p1,
                        this.e);
            default:
                ((Integer) p2).getClass();
                return VideoEditorScreenKt.renderToggleItem(
                        this.b,
                        this.c,
                        this.d,
                        (Composer) p1,
                        this.e);
        }
    }
}
