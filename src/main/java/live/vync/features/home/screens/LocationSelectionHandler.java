/*
 * A ten-argument callback that receives seven Booleans, a FeedLocation, a String and a final
 * Boolean, toasts the location name when one is given, and forwards all ten values to
 * FeedComposerViewModel.updatePostSettings in their received order.
 */
package live.vync.features.home.screens;

import android.content.Context;
import android.widget.Toast;

import kotlin.Unit;
import kotlin.jvm.functions.Function10;

import live.social.features.home.models.FeedLocation;
import live.vync.features.home.viewmodel.FeedComposerViewModel;

public final class LocationSelectionHandler implements Function10 {
    public final Context context;
    public final FeedComposerViewModel viewModel;

    public LocationSelectionHandler(Context context, FeedComposerViewModel feedComposerViewModel) {
        this.context = context;
        this.viewModel = feedComposerViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7, Object obj8, Object obj9, Object obj10) {
        Boolean bool = (Boolean) obj;
        Boolean bool2 = (Boolean) obj2;
        Boolean bool3 = (Boolean) obj3;
        Boolean bool4 = (Boolean) obj4;
        Boolean bool5 = (Boolean) obj5;
        Boolean bool6 = (Boolean) obj6;
        Boolean bool7 = (Boolean) obj7;
        FeedLocation feedLocation = (FeedLocation) obj8;
        String str = (String) obj9;
        Boolean bool8 = (Boolean) obj10;
        // A null location skips the toast, but the settings update below still runs.
        if (feedLocation != null) {
            StringBuilder sb = new StringBuilder("Location selected: ");
            sb.append(feedLocation.getName());
            Toast.makeText(this.context, sb.toString(), 0).show();
        }
        // Two value slots of updatePostSettings get null and the trailing 9 is passed as given;
        // the seven Booleans come first, then the location, the String and the last Boolean.
        FeedComposerViewModel.updatePostSettings(this.viewModel, null, bool, bool2, null, bool3, bool4, bool5, bool6, bool7, feedLocation, str, bool8, 9);
        return Unit.INSTANCE;
    }
}
