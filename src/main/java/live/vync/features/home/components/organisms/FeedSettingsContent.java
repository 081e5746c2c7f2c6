/*
 * Captures the inputs of the post-to section of the feed settings panel and renders it when
 * Compose invokes this lambda with a Composer and an Int. invoke casts both arguments, hands every
 * field to the panel helper in declaration order, and returns the helper's result. The two mutable
 * states are held by reference, so this section and the code that created the object work on the
 * same state objects.
 */
package live.vync.features.home.components.organisms;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function10;
import kotlin.jvm.functions.Function2;

import live.social.features.home.models.FeedSettings;
import live.vync.features.home.viewmodel.CommunitySelection;

public final class FeedSettingsContent implements Function2 {
    public final CommunitySelection viewModel;
    public final Function0 onBack;
    public final FeedSettings feedSettings;
    public final Function10 onSettingsChange;
    public final Function1 onManageFeedsClick;
    public final ColumnScope columnScope;
    public final MutableState showFeedsList;
    public final MutableIntState selectedFeedIndex;

    public FeedSettingsContent(CommunitySelection viewModel, Function0 onBack, FeedSettings feedSettings,
            Function10 onSettingsChange, Function1 onManageFeedsClick, ColumnScopeInstance columnScope,
            MutableState showFeedsList, MutableIntState selectedFeedIndex) {
        this.viewModel = viewModel;
        this.onBack = onBack;
        this.feedSettings = feedSettings;
        this.onSettingsChange = onSettingsChange;
        this.onManageFeedsClick = onManageFeedsClick;
        this.columnScope = columnScope;
        this.showFeedsList = showFeedsList;
        this.selectedFeedIndex = selectedFeedIndex;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        // Unboxing a null Int here throws NullPointerException before the helper runs.
        int intValue = (Integer) p2;
        return FeedSettingsPanelKt.invokePostToSection(viewModel, onBack, feedSettings, onSettingsChange,
                onManageFeedsClick, columnScope, showFeedsList, selectedFeedIndex, composer, intValue);
    }
}
