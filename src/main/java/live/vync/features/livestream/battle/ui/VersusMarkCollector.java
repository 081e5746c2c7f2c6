/*
 * Reacts to a flow of numbers: each value above zero launches a new coroutine in the captured
 * scope that is given the Animatable. emit returns at once without waiting for that coroutine, so
 * repeated positive values each start their own.
 */
package live.vync.features.livestream.battle.ui;

import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import androidx.compose.animation.core.Animatable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

import kotlinx.coroutines.flow.FlowCollector;

public final class VersusMarkCollector implements FlowCollector {

    public final CoroutineScope scope;
    public final Animatable animatable;

    public VersusMarkCollector(CoroutineScope scope, Animatable animatable) {
        this.scope = scope;
        this.animatable = animatable;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        // Zero and negative values are ignored; a non-Number element throws ClassCastException on
        // the cast.
        if (((Number) obj).intValue() <= 0) {
            return Unit.INSTANCE;
        }
        BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BattleVersusMarkKt$BattleVersusMark$1$1$2$1(this.animatable, null));
        return Unit.INSTANCE;
    }
}
