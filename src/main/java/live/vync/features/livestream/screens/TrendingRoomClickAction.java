/*
 * No-argument click handler that hands the captured trending room to the captured onRoomClick
 * callback and returns Unit. Both switch branches do exactly the same thing, so the variant value
 * stored at construction never changes the result.
 */
package live.vync.features.livestream.screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import live.social.features.livestream.api.TrendingRoom;

public final class TrendingRoomClickAction implements Function0 {
    public final int variant;
    public final Function1 $onRoomClick;
    public final TrendingRoom $room;

    public TrendingRoomClickAction(Function1 onRoomClick, TrendingRoom room, int variant) {
        this.variant = variant;
        $onRoomClick = onRoomClick;
        $room = room;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                {
                    $onRoomClick.invoke($room);
                    return Unit.INSTANCE;
                }
            default:
                {
                    $onRoomClick.invoke($room);
                    return Unit.INSTANCE;
                }
        }
    }
}
