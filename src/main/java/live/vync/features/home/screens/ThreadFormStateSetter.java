/*
 * Two-argument callbacks that write into three Compose states, with the constructor used deciding
 * the kind. Kind 0 takes a String and a SecurityAnalysisResult, stores them in input and pending
 * and then sets visible to true; kind 1 takes a List and an index, stores them in input and
 * visible and sets pending to true.
 */
package live.vync.features.home.screens;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.text.Regex;

import live.vync.core.utils.SecurityAnalysisResult;

public final class ThreadFormStateSetter implements Function2 {
    public final int kind;
    public final MutableState input;
    public final MutableState visible;
    public final MutableState pending;

    /**
     * Parameter order is input, pending, visible; the other constructor swaps the last two.
     */
    public ThreadFormStateSetter(MutableState input, MutableState pending, MutableState visible) {
        this.kind = 0;
        this.input = input;
        this.pending = pending;
        this.visible = visible;
    }

    /**
     * visible must be a MutableIntState here, because kind 1 casts it to call setIntValue.
     */
    public ThreadFormStateSetter(MutableState input, MutableIntState visible, MutableState pending) {
        this.kind = 1;
        this.input = input;
        this.visible = visible;
        this.pending = pending;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                String str = (String) obj;
                SecurityAnalysisResult securityAnalysisResult = (SecurityAnalysisResult) obj2;
                this.input.setValue(str);
                this.pending.setValue(securityAnalysisResult);
                this.visible.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            default:
                List list = (List) obj;
                int intValue = ((Number) obj2).intValue();
                Regex regex = ThreadScreenKt.mentionRegex;
                this.input.setValue(list);
                ((MutableIntState) this.visible).setIntValue(intValue);
                this.pending.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
        }
    }
}
