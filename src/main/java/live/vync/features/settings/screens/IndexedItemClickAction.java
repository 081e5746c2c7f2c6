/*
 * Turns a click callback that receives a position into one that receives the list element. invoke
 * reads its Number argument as an index into items and passes items.get(index) to onClick, which
 * it casts by kind: PanelFunction for kind 0, and ScheduledPostsLambdaDispatch for 1 or any other
 * value.
 */
package live.vync.features.settings.screens;

import java.util.List;

import kotlin.jvm.functions.Function1;

import live.vync.features.livestream.panel.PanelFunction;
import live.vync.features.scheduled.screens.ScheduledPostsLambdaDispatch;

public final class IndexedItemClickAction implements Function1 {
    public final int kind;
    public final Function1 onClick;
    public final List items;

    public IndexedItemClickAction(List list, int i, Function1 function1) {
        this.kind = i;
        this.onClick = function1;
        this.items = list;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // An index outside items throws from List.get before onClick runs. If onClick is
                // not a PanelFunction for kind 0, the cast throws ClassCastException.
                return ((PanelFunction) this.onClick).invoke(this.items.get(((Number) obj).intValue()));
            case 1:
                return ((ScheduledPostsLambdaDispatch) this.onClick).invoke(this.items.get(((Number) obj).intValue()));
            default:
                return ((ScheduledPostsLambdaDispatch) this.onClick).invoke(this.items.get(((Number) obj).intValue()));
        }
    }
}
