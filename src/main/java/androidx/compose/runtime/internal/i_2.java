/*
 * Stores three arguments and a flags value so a composable call can be replayed as a Function2 of
 * Composer and Integer. Dispatch id 0 routes to ComposableLambdaImpl.l with p2 unboxed; any other
 * id goes to LocalOwnersProvider and ignores p2.
 */
package androidx.compose.runtime.internal;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.saveable.SaveableStateHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.navigation.NavBackStackEntry;

import androidx.navigation.compose.NavBackStackEntryProviderKt;

public final class i_2 implements Function2 {
    public final int a;
    public final Object c;
    public final Object d;
    public final Object e;
    public final int b;

    /**
     * Flags come first and the dispatch id second here, unlike f_2 and j_2, where both trail the
     * captured values.
     */
    public i_2(int changedFlags, int dispatchId, Object first, Object second, Object third) {
        this.a = dispatchId;
        this.c = first;
        this.d = second;
        this.e = third;
        this.b = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.a) {
            case 0: {
                return ComposableLambdaImpl.l((ComposableLambdaImpl)this.c, this.d, this.e, this.b, (Composer)p1, (Integer)p2);
            }
            default: {
                // Bit 0 is ORed into the flags before updateChangedFlags, as in f_2.
                NavBackStackEntryProviderKt.LocalOwnersProvider((NavBackStackEntry)this.c, (SaveableStateHolder)this.d, (Function2)this.e, (Composer)p1, RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
