/*
 * Adapts one captured object to a three-argument function, with classId choosing what invoke does
 * with it. Branches 0 to 2 render composables and pass the invoke arguments on as scope or
 * Boolean, Composer and flags. The other branches ignore the Composer, act only on the captured
 * object and return Unit.
 */
package live.vync.features.home.components;

import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import live.vync.features.auth.models.User;
import live.vync.features.home.screens.HomeScreenKt;

public final class ComposeDispatcher implements Function3 {
    public final int classId;
    /**
     * Its runtime type depends on classId: a User, a Function2, a MutableState, a Function1 or one
     * of the zh types. Each branch casts it back to its own type.
     */
    public final Object action;

    public ComposeDispatcher(Object action, int classId) {
        this.classId = classId;
        this.action = action;
    }

    @Override
    public final Object invoke(Object object, Object object2, Object object3) {
        switch (this.classId) {
            case 0:
                return FeedCardComponents.feedCardHeaderName((User)this.action, (Boolean)object, (Composer)object2, (Integer)object3);
            case 1:
                return FeedListKt.feedLazyItem((Function2)this.action, (LazyItemScope)object, (Composer)object2, (Integer)object3);
            case 2:
                return HomeScreenKt.floatingActionButtonContent((MutableState)this.action, (AnimatedVisibilityScope)object, (Composer)object2, (Integer)object3);
            // Casts the first invoke argument to Throwable and forwards it to the captured
            // callback. The other two arguments are ignored.
            case 3:
                ((Function1)this.action).invoke((Throwable)object);
                return Unit.INSTANCE;
            case 4:
                {
                    // Cancellation handler (cause, value, context): clears the stored owner, then calls i(null).
                    zh.c_2 mutex = (zh.c_2)this.action;
                    zh.c_2.n.set(mutex, null);
                    mutex.i(null);
                    return Unit.INSTANCE;
                }
            // Taken for classId 5 and for any value above it.
            default:
                ((zh.h_2)this.action).c();
                return Unit.INSTANCE;
        }
    }

    /**
     * Fixes classId to 4, so invoke takes the branch that clears the stored value on the given
     * mutex.
     */
    public ComposeDispatcher(zh.c_2 mutex, zh.b_2 waiter) {
        this.classId = 4;
        this.action = mutex;
    }
}
