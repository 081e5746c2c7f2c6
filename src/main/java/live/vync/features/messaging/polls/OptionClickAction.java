/*
 * Serves two kinds of click with one callback, chosen by index. With index 0, target is a
 * Function1 and it receives the id of the PollOption held in value. With any other index, target
 * is a PollsViewModel that loads the conversation whose id is in value.
 */
package live.vync.features.messaging.polls;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import live.social.features.messaging.models.PollOption;

/* Click handler: index 0 reports a chosen option's id, otherwise reloads the polls of a conversation. */
public final class OptionClickAction implements Function0 {
    public final int index;
    public final Object target;
    public final Object value;

    public OptionClickAction(int index, Object target, Object value) {
        this.index = index;
        this.target = target;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        Object target = this.target;
        Object value = this.value;
        // The fields are untyped, so index must match the target and value it was built with. A
        // mismatched pair throws ClassCastException here.
        switch (this.index) {
            case 0:
                ((Function1) target).invoke(((PollOption) value).getId());
                return Unit.INSTANCE;
            default:
                ((PollsViewModel) target).load((String) value);
                return Unit.INSTANCE;
        }
    }
}
