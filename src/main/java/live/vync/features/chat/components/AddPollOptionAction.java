/*
 * Packs two no-argument callbacks that both hand a list of poll options to $onOptionsUpdated, with
 * classId fixed by whichever constructor ran. Variant 0 passes $options as is. Variant 1 passes a
 * new list with one extra PollOptionRequest appended, so each call grows the caller's option list
 * by one entry.
 */
package live.vync.features.chat.components;

import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import live.social.features.home.models.PollOptionRequest;

public final class AddPollOptionAction implements Function0 {
    // selects which action invoke() performs
    public final int classId;
    public final Function1 $onOptionsUpdated;
    public final List $options;

    /**
     * Taking the callback first selects variant 0, the pass-through.
     */
    public AddPollOptionAction(Function1 function1, List list) {
        this.classId = 0;
        this.$onOptionsUpdated = function1;
        this.$options = list;
    }

    /**
     * Taking the list first selects variant 1, the append variant.
     */
    public AddPollOptionAction(List list, Function1 function1) {
        this.classId = 1;
        this.$options = list;
        this.$onOptionsUpdated = function1;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                this.$onOptionsUpdated.invoke(this.$options);
                return Unit.INSTANCE;
            default:
                List current = this.$options;
                // CollectionsKt.plus builds a new list and leaves $options untouched, so the
                // caller must keep what the callback receives. The new option's position argument
                // is the old size: three options give a fourth with index 3.
                List plus = CollectionsKt.plus((Collection) current, new PollOptionRequest("", null, Integer.valueOf(current.size()), 2, null));
                this.$onOptionsUpdated.invoke(plus);
                return Unit.INSTANCE;
        }
    }
}
