/*
 * Binds one community and one callback into a no-argument action that can be stored and run later,
 * for example as a click handler. Kinds 0, 3, 6 and 10, and any value outside 0 to 10, pass
 * community.getId(). Kinds 1, 2, 4, 5, 7, 8 and 9 pass the Community object itself. The argument
 * type is not checked, so each kind must be paired with a callback that accepts a String or a
 * Community to match.
 */
package live.vync.features.communities.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import live.vync.features.profile.models.Community;

// Passes either the community id or the community itself to the callback, depending on kind.
public final class CommunityActionCallback implements Function0 {
    /**
     * Read when invoke runs, not at construction, so getId() reflects the object's state at that
     * moment.
     */
    public final Community community;
    /**
     * Selects between passing the id and passing the object; the switch in invoke holds the
     * mapping.
     */
    public final int kind;
    public final Function1 callback;

    public CommunityActionCallback(Function1 callback, Community community, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.community = community;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                {
                    // The id is passed on with no null check, so the callback receives whatever
                    // getId() returns.
                    String id = this.community.getId();
                    this.callback.invoke(id);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    this.callback.invoke(this.community);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    this.callback.invoke(this.community);
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    String id = this.community.getId();
                    this.callback.invoke(id);
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    this.callback.invoke(this.community);
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    this.callback.invoke(this.community);
                    return Unit.INSTANCE;
                }
            case 6:
                {
                    String id = this.community.getId();
                    this.callback.invoke(id);
                    return Unit.INSTANCE;
                }
            case 7:
                {
                    this.callback.invoke(this.community);
                    return Unit.INSTANCE;
                }
            case 8:
                {
                    this.callback.invoke(this.community);
                    return Unit.INSTANCE;
                }
            case 9:
                {
                    this.callback.invoke(this.community);
                    return Unit.INSTANCE;
                }
            case 10:
                {
                    String id = this.community.getId();
                    this.callback.invoke(id);
                    return Unit.INSTANCE;
                }
            default:
                {
                    String id = this.community.getId();
                    this.callback.invoke(id);
                    return Unit.INSTANCE;
                }
        }
    }
}
