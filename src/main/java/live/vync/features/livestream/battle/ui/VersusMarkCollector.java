package live.vync.features.livestream.battle.ui;

import androidx.compose.animation.core.Animatable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import app.chat.support.h0_2;
import app.chat.support.l0_2;

import kotlinx.coroutines.flow.FlowCollector;

public final class VersusMarkCollector implements FlowCollector {

    public final h0_2 scope;
    public final Animatable animatable;

    public VersusMarkCollector(h0_2 scope, Animatable animatable) {
        this.scope = scope;
        this.animatable = animatable;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        // obj must be a Number, or the cast throws. Only positive values start the versus-mark
        // animation; zero and negatives do nothing.
        if (((Number) obj).intValue() <= 0) {
            return Unit.INSTANCE;
        }
        l0_2.o(this.scope, null, null, new BattleVersusMarkKt$BattleVersusMark$1$1$2$1(this.animatable, null), 3);
        return Unit.INSTANCE;
    }
}
