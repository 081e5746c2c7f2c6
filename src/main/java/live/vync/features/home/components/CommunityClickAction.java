/*
 * Turns a click into a call of the stored callback with the community's id. Both variant paths do
 * the same thing, so the variant value does not change the behaviour.
 */
package live.vync.features.home.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import live.social.features.home.models.CommunityDetails;

public final class CommunityClickAction implements Function0 {
    // Selects which of the merged lambda bodies runs.
    public final int variant;
    public final Function1 callback;
    public final CommunityDetails details;

    public CommunityClickAction(Function1 callback, CommunityDetails details, int variant) {
        this.variant = variant;
        this.callback = callback;
        this.details = details;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                {
                    // The id is read from the details when the click happens, not at construction,
                    // so the callback gets whatever getId returns at that moment. The callback's
                    // own return value is dropped.
                    String id = this.details.getId();
                    this.callback.invoke(id);
                    return Unit.INSTANCE;
                }
            default:
                {
                    String id = this.details.getId();
                    this.callback.invoke(id);
                    return Unit.INSTANCE;
                }
        }
    }
}
