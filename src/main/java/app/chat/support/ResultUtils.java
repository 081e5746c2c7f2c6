/*
 * Turns a state object into a Kotlin Result: an x_2 becomes a failure carrying its a field, and
 * anything else becomes a success.
 */
package app.chat.support;

import kotlin.Result;
import kotlin.ResultKt;

import app.chat.support.x_2;

public abstract class ResultUtils {
    public static final Object toResult(Object state) {
        if (state instanceof x_2) {
            Result.Companion companion = Result.Companion;
            return Result.constructor_impl(ResultKt.createFailure(((x_2) state).a));
        }
        return Result.constructor_impl(state);
    }
}
