/*
 * Confirm action for a feed: it reads the key from textState when invoked, dispatches it, then
 * sets isSubmitting to false on every path, including a null key. Kind 0 sends the key to onSubmit
 * if present and otherwise archives it through the view model. Any kind above 1 uses the same
 * precedence but falls back to permanentlyDeleteFeed, and kind 1 only archives, and only when
 * onSubmit is null.
 */
package live.vync.features.settings.screens;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import live.vync.features.home.viewmodel.FeedViewModel;

public final class TextSubmitAction implements Function0 {
    public final int kind;
    public final MutableState textState;
    public final Function1 onSubmit;
    public final MutableState isSubmitting;
    public final FeedViewModel feedViewModel;

    public TextSubmitAction(MutableState textState, Function1 onSubmit, FeedViewModel feedViewModel, MutableState isSubmitting, int kind) {
        this.kind = kind;
        this.textState = textState;
        this.onSubmit = onSubmit;
        this.feedViewModel = feedViewModel;
        this.isSubmitting = isSubmitting;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                String text = (String) this.textState.getValue();
                if (text != null) {
                    // A supplied onSubmit takes over completely, and the view model is not called.
                    if (this.onSubmit != null) {
                        this.onSubmit.invoke(text);
                    } else {
                        this.feedViewModel.archiveFeed(text);
                    }
                }

                this.isSubmitting.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            case 1: {
                String text = (String) this.textState.getValue();
                if (text != null) {
                    // Only falls back to the view model when no callback was supplied
                    String feedKey = this.onSubmit == null ? text : null;
                    // With a callback present feedKey is null, so this branch only clears the
                    // flag.
                    if (feedKey != null) {
                        this.feedViewModel.archiveFeed(feedKey);
                    }
                }

                this.isSubmitting.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            default: {
                String text = (String) this.textState.getValue();
                if (text != null) {
                    // Same precedence as kind 0, but the fallback deletes instead of archiving.
                    if (this.onSubmit != null) {
                        this.onSubmit.invoke(text);
                    } else {
                        this.feedViewModel.permanentlyDeleteFeed(text);
                    }
                }

                this.isSubmitting.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
        }
    }
}
