/*
 * Works as a no-argument click callback that sends the RollDice command through
 * LudoGameScreenKt.submitCommand. It passes along the captured coroutine scope, mutable state,
 * realtime channel, screen flags, Android context and command map. Both classId branches do the
 * same thing and return Unit.
 */
package live.vync.features.cylara.game.ludo.screens;

import kotlinx.coroutines.CoroutineScope;
import android.content.Context;

import androidx.compose.runtime.MutableState;

import java.util.LinkedHashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import live.vync.features.cylara.game.ludo.api.LudoCommand;
import live.vync.features.cylara.game.ludo.realtime.LudoRealtime;
import live.vync.features.cylara.game.screens.ScreenFlags;


/**
 * Click handler that submits a roll-dice command through {@link LudoGameScreenKt}.
 */
public final class LudoRollDiceAction implements Function0 {

    public final int classId;
    public final LudoRealtime realtime;
    public final MutableState state;
    /**
     * Insertion-ordered map given to submitCommand; the same instance is passed on every click.
     */
    public final LinkedHashMap commands;
    public final CoroutineScope scope;
    public final ScreenFlags flags;
    public final Context context;

    /**
     * The constructor order differs from the field order: context comes after flags, and classId
     * is last.
     */
    public LudoRollDiceAction(
            CoroutineScope scope,
            MutableState state,
            LudoRealtime realtime,
            ScreenFlags flags,
            Context context,
            LinkedHashMap commands, int classId) {
        this.classId = classId;
        this.scope = scope;
        this.state = state;
        this.realtime = realtime;
        this.flags = flags;
        this.context = context;
        this.commands = commands;
    }

    @Override
    public final Object invoke() {
        int i = this.classId;
        LinkedHashMap commands = this.commands;
        switch (i) {
            case 0: {
                // RollDice is a singleton object, so the same INSTANCE is sent on every roll.
                LudoCommand.RollDice dice = LudoCommand.RollDice.INSTANCE;
                LudoGameScreenKt.submitCommand(scope, state, realtime, flags, context, commands, dice);

                return Unit.INSTANCE;
            }
            default: {
                LudoCommand.RollDice dice = LudoCommand.RollDice.INSTANCE;
                LudoGameScreenKt.submitCommand(scope, state, realtime, flags, context, commands, dice);

                return Unit.INSTANCE;
            }
        }
    }
}
