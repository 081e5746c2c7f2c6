/*
 * Holds four captured arguments and a flags value, and replays one of two calls when invoked with
 * a Composer and an Integer, chosen by the dispatch id.
 */
package androidx.compose.runtime.internal;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

import live.vync.features.home.components.FeedLinkPreviewKt;

public final class j_2 implements Function2 {
    public final int a;
    public final Object c;
    public final Object d;
    public final Object e;
    public final Object f;
    public final int b;

    public j_2(Object first, Object second, Object third, Object fourth, int changedFlags, int dispatchId) {
        this.a = dispatchId;
        this.c = first;
        this.d = second;
        this.e = third;
        this.f = fourth;
        this.b = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.a) {
            case 0: {
                ComposableLambdaImpl composableLambdaImpl = (ComposableLambdaImpl)this.c;
                Composer composer = (Composer)p1;
                // Unboxing throws NullPointerException if p2 is null; the value goes to
                // ComposableLambdaImpl.j as its changed argument.
                int changed = (Integer)p2;
                return ComposableLambdaImpl.j(composableLambdaImpl, this.d, this.e, this.f, this.b, composer, changed);
            }
            default: {
                // Flags pass unmodified and p2 is unused; the four captured values must be three
                // Strings and a Modifier.
                return FeedLinkPreviewKt.HeroLinkCardRestart((String)this.c, (String)this.d, (String)this.e, (Modifier)this.f, (Composer)p1, this.b);
            }
        }
    }
}
