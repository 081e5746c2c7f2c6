/*
 * Re-runs one of three composables from captured arguments when Compose calls back with a
 * composer. The fields serve two shapes. The first constructor stores search state, a two-argument
 * handler, a map, a query and the given classId. The second fixes classId at 2 and stores device
 * options, three one-argument callbacks and a video feed view model. invoke casts the generic
 * fields back to the types its branch needs, so classId must match the constructor that filled
 * them.
 */
package live.vync.features.search.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.Map;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import live.vync.core.settings.DeviceOptions;
import live.vync.features.search.viewmodel.SearchUiState;
import live.vync.features.video.screens.VideoFeedScreenKt;
import live.vync.features.video.viewmodel.VideoFeedViewModel;

public final class SearchResultsContent implements Function2 {
    public final int classId;
    /**
     * The float passed unchanged as the padding argument in every branch.
     */
    public final float padding;
    public final Object stateOrOptions;
    public final Function1 onItemClick;
    public final Function secondHandler;
    public final Object mapOrHandler;
    public final Object queryOrViewModel;
    public final int changed;
    public final int defaults;

    /**
     * Only classId 0 or 1 selects a branch whose casts match these fields. Any other value routes
     * to the video branch, where casting the SearchUiState to DeviceOptions throws
     * ClassCastException.
     */
    public SearchResultsContent(SearchUiState searchUiState, Function1 function1, Function2 function2, Map map, String str, float f, int i, int i2, int i3) {
        this.classId = i3;
        this.stateOrOptions = searchUiState;
        this.onItemClick = function1;
        this.secondHandler = function2;
        this.mapOrHandler = map;
        this.queryOrViewModel = str;
        this.padding = f;
        this.changed = i;
        this.defaults = i2;
    }

    public SearchResultsContent(float f, DeviceOptions deviceOptions, Function1 function1, Function1 function12, Function1 function13, VideoFeedViewModel videoFeedViewModel, int i, int i2) {
        this.classId = 2;
        this.padding = f;
        this.stateOrOptions = deviceOptions;
        this.onItemClick = function1;
        this.secondHandler = function12;
        this.mapOrHandler = function13;
        this.queryOrViewModel = videoFeedViewModel;
        this.changed = i;
        this.defaults = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            // Case 0 returns the result of restartResultsList directly, passing changed and
            // defaults as stored.
            case 0:
                SearchUiState searchUiState = (SearchUiState) this.stateOrOptions;
                Function2 function2 = (Function2) this.secondHandler;
                Map map = (Map) this.mapOrHandler;
                String str = (String) this.queryOrViewModel;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                return SearchGlobalScreenKt.restartResultsList(searchUiState, this.onItemClick, function2, map, str, this.padding, composer, this.changed, this.defaults);
            // Case 1 matches case 0 but calls restartResultsGrid with the same fields.
            case 1:
                SearchUiState searchUiState2 = (SearchUiState) this.stateOrOptions;
                Function2 function22 = (Function2) this.secondHandler;
                Map map2 = (Map) this.mapOrHandler;
                String str2 = (String) this.queryOrViewModel;
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                return SearchGlobalScreenKt.restartResultsGrid(searchUiState2, this.onItemClick, function22, map2, str2, this.padding, composer2, this.changed, this.defaults);
            // The video branch calls VideoFeedScreen itself. It therefore sets the force bit with
            // changed | 1 through updateChangedFlags and returns Unit rather than a call result.
            default:
                DeviceOptions deviceOptions = (DeviceOptions) this.stateOrOptions;
                Function1 function1 = (Function1) this.secondHandler;
                Function1 function12 = (Function1) this.mapOrHandler;
                VideoFeedViewModel videoFeedViewModel = (VideoFeedViewModel) this.queryOrViewModel;
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                VideoFeedScreenKt.VideoFeedScreen_Q1bl1hc(this.padding, deviceOptions, this.onItemClick, function1, function12, videoFeedViewModel, composer3, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
        }
    }
}
