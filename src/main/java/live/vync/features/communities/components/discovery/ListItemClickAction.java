/*
 * Click handler for one list row: it looks up the element at the stored index when clicked and
 * passes it, or for variant 0 the id of the `Community` at that index, to `onClick`.
 */
package live.vync.features.communities.components.discovery;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import live.vync.features.profile.models.Community;

// Click action for a list item; variant 0 passes the community id, the others pass the item itself.
public final class ListItemClickAction implements Function0 {

    public final int variant;
    public final Function1 onClick;
    public final List items;
    public final int index;

    @Override
    public final Object invoke() {
        // The list is read at click time, so the element then at `index` is used, and a shorter
        // list throws.
        switch (variant) {
            case 0:
                // Only this branch requires the element to be a `Community`.
                this.onClick.invoke(((Community) this.items.get(this.index)).getId());
                return Unit.INSTANCE;
            case 1:
                this.onClick.invoke(this.items.get(this.index));
                return Unit.INSTANCE;
            case 2:
                this.onClick.invoke(this.items.get(this.index));
                return Unit.INSTANCE;
            default:
                this.onClick.invoke(this.items.get(this.index));
                return Unit.INSTANCE;
        }
    }

    /**
     * The index comes first and the variant second.
     */
    public ListItemClickAction(int i, int i2, List list, Function1 function1) {
        this.variant = i2;
        this.onClick = function1;
        this.items = list;
        this.index = i;
    }
}
