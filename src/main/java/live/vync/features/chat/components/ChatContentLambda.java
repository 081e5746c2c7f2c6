/*
 * Adapts four composable content calls to Function2(Composer, Int). Each one captures a long
 * amount plus a source and a handler whose types depend on the mode. invoke() unboxes the caller's
 * changed flags and forwards everything to the matching composable, returning its result. Two
 * constructors fix mode 1 or mode 2. The general constructor takes the mode from the caller, so
 * mode 0 and the default branch can only be reached through it.
 */
package live.vync.features.chat.components;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.vector.ImageVector;

import java.text.NumberFormat;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ChatContentLambda implements Function2 {
    public final int mode;
    public final Object source;
    public final long amount;
    public final Object handler;

    /**
     * The caller chooses the mode. Mode 0 expects an ImageVector source and a String handler. Any
     * value other than 0, 1 or 2 expects a Long source and a Function1 handler.
     */
    public ChatContentLambda(int mode, long amount, Object source, Object handler) {
        this.mode = mode;
        this.source = source;
        this.amount = amount;
        this.handler = handler;
    }

    /**
     * The argument order differs from the field order: the handler text comes first, then the
     * formatter, then the amount.
     */
    public ChatContentLambda(String handler, NumberFormat source, long amount) {
        this.mode = 2;
        this.handler = handler;
        this.source = source;
        this.amount = amount;
    }

    public ChatContentLambda(long amount, live.vync.features.livestream.ticker.TickerItem source, Function0 handler) {
        this.mode = 1;
        this.amount = amount;
        this.source = source;
        this.handler = handler;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.mode) {
            case 0:
                {
                    ImageVector source = (ImageVector) this.source;
                    String handler = (String) this.handler;
                    Composer composer = (Composer) composerArg;
                    // Unlike the other lambdas in this package, this class forwards the caller's
                    // changed flags instead of ignoring them.
                    int intValue = (Integer) changedArg;
                    return AIMessageActionsKt.AIActionChipContent(source, this.amount, handler, composer, intValue);
                }
            case 1:
                {
                    live.vync.features.livestream.ticker.TickerItem source = (live.vync.features.livestream.ticker.TickerItem) this.source;
                    Function0 handler = (Function0) this.handler;
                    Composer composer = (Composer) composerArg;
                    int intValue = (Integer) changedArg;
                    return live.vync.features.livestream.ticker.ArrivalOverlayKt.invokeArrivalFanfareLambda(this.amount, source, handler, composer, intValue);
                }
            case 2:
                {
                    String handler = (String) this.handler;
                    NumberFormat source = (NumberFormat) this.source;
                    Composer composer = (Composer) composerArg;
                    int intValue = (Integer) changedArg;
                    return live.vync.features.wallet.ConvertDiamondsSheetKt.availableText(handler, source, this.amount, composer, intValue);
                }
            default:
                {
                    // The source is cast to a boxed Long, so null passes through to
                    // birthdayConfirmButton. Any other type throws ClassCastException here.
                    Long source = (Long) this.source;
                    Function1 handler = (Function1) this.handler;
                    Composer composer = (Composer) composerArg;
                    int intValue = (Integer) changedArg;
                    return live.vync.features.wallet.WalletScreenKt.birthdayConfirmButton(source, this.amount, handler, composer, intValue);
                }
        }
    }
}
