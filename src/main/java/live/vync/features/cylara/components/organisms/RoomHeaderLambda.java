/*
 * Captures all arguments of RoomBottomSheetKt.RoomHeader and re-runs it with a given Composer.
 * Before the call, the first changed mask gets its lowest bit set, and both masks pass through
 * RecomposeScopeImplKt.updateChangedFlags, while defaults goes through as stored. The incoming int
 * is only type-checked, and each call returns Unit.
 */
package live.vync.features.cylara.components.organisms;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class RoomHeaderLambda implements Function2 {
    public final String title;
    public final String subtitle;
    /**
     * memberCount is a primitive int, while speakerCount and listenerCount are boxed and may be
     * null. They reach RoomHeader without unboxing.
     */
    public final int memberCount;
    public final Integer speakerCount;
    public final Integer listenerCount;
    public final Function0 onBackClick;
    public final Function0 onShareClick;
    public final Function0 onInfoClick;
    public final Function0 onMenuClick;
    public final Modifier modifier;
    public final boolean isLive;
    public final Function0 onLevelClick;
    public final Function0 onFollowClick;
    /**
     * No clock is read here, so every invocation forwards the elapsed value captured at
     * construction.
     */
    public final long elapsedMillis;
    public final Function0 onCloseClick;
    public final Function0 onMinimizeClick;
    public final boolean isFollowing;
    public final Function0 onReportClick;
    /**
     * The changed masks stay raw in the fields and are converted on each invoke, so the stored
     * values never change between calls.
     */
    public final int changed;
    public final int changed1;
    public final int defaults;

    /**
     * Fields are assigned in parameter order, with the two changed masks and defaults last.
     */
    public RoomHeaderLambda(String title, String subtitle, int memberCount, Integer speakerCount,
            Integer listenerCount, Function0 onBackClick, Function0 onShareClick, Function0 onInfoClick,
            Function0 onMenuClick, Modifier modifier, boolean isLive, Function0 onLevelClick, Function0 onFollowClick,
            long elapsedMillis, Function0 onCloseClick, Function0 onMinimizeClick, boolean isFollowing,
            Function0 onReportClick, int changed, int changed1, int defaults) {
        this.title = title;
        this.subtitle = subtitle;
        this.memberCount = memberCount;
        this.speakerCount = speakerCount;
        this.listenerCount = listenerCount;
        this.onBackClick = onBackClick;
        this.onShareClick = onShareClick;
        this.onInfoClick = onInfoClick;
        this.onMenuClick = onMenuClick;
        this.modifier = modifier;
        this.isLive = isLive;
        this.onLevelClick = onLevelClick;
        this.onFollowClick = onFollowClick;
        this.elapsedMillis = elapsedMillis;
        this.onCloseClick = onCloseClick;
        this.onMinimizeClick = onMinimizeClick;
        this.isFollowing = isFollowing;
        this.onReportClick = onReportClick;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // obj2 is read only to check that it is a non-null Integer. For changed = 0 the mask sent
        // to updateChangedFlags is 1, and for changed = 3 it stays 3.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        // changed1 is converted without the extra bit.
        int updateChangedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
        // Arguments follow the constructor order, then the composer, both converted masks and the
        // stored defaults.
        RoomBottomSheetKt.RoomHeader(this.title, this.subtitle, this.memberCount, this.speakerCount,
                this.listenerCount, this.onBackClick, this.onShareClick, this.onInfoClick, this.onMenuClick,
                this.modifier, this.isLive, this.onLevelClick, this.onFollowClick, this.elapsedMillis,
                this.onCloseClick, this.onMinimizeClick, this.isFollowing, this.onReportClick, composer,
                updateChangedFlags, updateChangedFlags1, this.defaults);
        // RoomHeader's result is discarded in favour of Unit.
        return Unit.INSTANCE;
    }
}
