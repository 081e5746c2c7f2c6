/*
 * Submit callback for the composer. It takes a draft and a schedule and forwards them to
 * FeedComposerViewModel.submit along with two new callbacks. The first callback carries the
 * context, text, navigator and sheet state, and the second carries the context and source. The
 * variant only decides the number passed to both callbacks: variant 0 here gives them 1, and any
 * other value gives them 0.
 */
package live.vync.features.home.screens;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import live.social.features.cylara.CylaRaDraft;
import live.social.features.cylara.CylaRaSchedule;
import live.vync.features.home.viewmodel.FeedComposerViewModel;

import androidx.navigation.NavController;

public final class FeedComposerSubmitHandler implements Function2 {
    public final int variant;
    public final FeedComposerViewModel composerViewModel;
    public final Context context;
    public final String text;
    public final NavController navigator;
    public final MutableState sheetState;
    public final String source;

    public FeedComposerSubmitHandler(FeedComposerViewModel feedComposerViewModel, Context context, String str, NavController navigator, MutableState mutableState, String str2, int i) {
        this.variant = i;
        this.composerViewModel = feedComposerViewModel;
        this.context = context;
        this.text = str;
        this.navigator = navigator;
        this.sheetState = mutableState;
        this.source = str2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a CylaRaDraft and the second a CylaRaSchedule, or a cast
        // fails before submit runs.
        CylaRaDraft draft = (CylaRaDraft) obj;
        CylaRaSchedule schedule = (CylaRaSchedule) obj2;
        switch (this.variant) {
            case 0:
                // New callback objects are built on every invoke, so no callback is shared between
                // submissions.
                this.composerViewModel.submit(draft, schedule, new ShowToastAndDismissAction(this.context, this.text, this.navigator, this.sheetState, 1), new ToastShowAction(this.context, this.source, 1));
                return Unit.INSTANCE;
            default:
                this.composerViewModel.submit(draft, schedule, new ShowToastAndDismissAction(this.context, this.text, this.navigator, this.sheetState, 0), new ToastShowAction(this.context, this.source, 0));
                return Unit.INSTANCE;
        }
    }
}
