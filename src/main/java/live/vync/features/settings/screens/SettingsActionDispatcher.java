/*
 * Turns one item from a settings list into a no-argument click handler. target and item are
 * untyped, and kind decides which casts apply. Kind 0 hands a SessionItem id to a callback, and
 * kind 1 opens search results for a SearchHistoryItem. Kind 2 deletes that item through
 * SearchHistoryViewModel, and the default hands a TrustedDevice id to a callback.
 */
package live.vync.features.settings.screens;

import android.net.Uri;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import live.vync.core.media.components.ComposeHelpers;
import live.vync.features.settings.api.SearchHistoryItem;
import live.vync.features.settings.api.SessionItem;
import live.vync.features.settings.api.TrustedDevice;
import live.vync.features.settings.viewmodel.SearchHistoryViewModel;
import androidx.navigation.NavController;

public final class SettingsActionDispatcher implements Function0 {
    public final int kind;
    public final Object target;
    public final Object item;

    /**
     * Nothing checks that kind matches the types of target and item. A mismatch throws
     * ClassCastException only when the handler is invoked.
     */
    public SettingsActionDispatcher(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.item = obj2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((Function1) this.target).invoke(((SessionItem) this.item).getId());
                return Unit.INSTANCE;
            case 1:
                NavController navigator = (NavController) this.target;
                // Uri.encode escapes the query, so "cats & dogs" is sent as q=cats%20%26%20dogs.
                String query = ((SearchHistoryItem) this.item).getQuery();
                // Blank queries open the plain results screen
                navigator.navigate(
                        query != null && !StringsKt.isBlank(query)
                                ? ComposeHelpers.concat("search_results?q=", Uri.encode(query))
                                : "search_results");
                return Unit.INSTANCE;
            case 2:
                ((SearchHistoryViewModel) this.target).delete((SearchHistoryItem) this.item);
                return Unit.INSTANCE;
            // Kind 3 and any other unlisted value land here.
            default:
                ((Function1) this.target).invoke(((TrustedDevice) this.item).getDeviceId());
                return Unit.INSTANCE;
        }
    }
}
