/*
 * Acts on the feed whose key is in textState, then clears isLoading; kind 0 calls restoreFeed, 1
 * calls hideFeed, and any other value calls unhideFeed. The key is read at invoke time, so it
 * reflects the latest text rather than the value at construction. A null key sends nothing, but
 * the flag is still cleared.
 */
package live.vync.features.settings.screens;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import live.vync.features.home.viewmodel.FeedViewModel;

public final class FeedInputAction implements Function0 {
    public final int kind;
    public final MutableState textState;
    public final FeedViewModel feedViewModel;
    public final MutableState isLoading;

    /**
     * The text argument is not stored; the key always comes from textState.
     */
    public FeedInputAction(MutableState textState, FeedViewModel feedViewModel, String text, MutableState isLoading, int kind) {
        this.kind = kind;
        this.textState = textState;
        this.feedViewModel = feedViewModel;
        this.isLoading = isLoading;
    }

    /**
     * This form fixes kind at 0, the restore action.
     */
    public FeedInputAction(MutableState textState, FeedViewModel feedViewModel, MutableState isLoading) {
        this.kind = 0;
        this.textState = textState;
        this.feedViewModel = feedViewModel;
        this.isLoading = isLoading;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                String text = (String) this.textState.getValue();
                if (text != null) {
                    this.feedViewModel.restoreFeed(text);
                }

                // Runs on every path, so isLoading is reset to false even when no view model call
                // was made.
                this.isLoading.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            case 1: {
                String text = (String) this.textState.getValue();
                if (text != null) {
                    this.feedViewModel.hideFeed(text);
                }

                this.isLoading.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            default: {
                String text = (String) this.textState.getValue();
                if (text != null) {
                    this.feedViewModel.unhideFeed(text);
                }

                this.isLoading.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
        }
    }
}
