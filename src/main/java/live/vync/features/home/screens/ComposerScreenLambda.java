/*
 * Stores the arguments of one composable call so that the call can be replayed with a `Composer`
 * and a flags integer, which is the two-argument shape of a recompose-scope update. Three
 * constructors pick the target: variant 0 calls `FeedComposerScreenKt.FeedComposerScreen`, variant
 * 1 calls `ChatSearchOverlayKt.ChatSearchOverlay` and variant 2 calls `NavHostKt.NavHost`. The
 * same generic fields hold different kinds of value in each variant, and `invoke` casts them back
 * before forwarding. Each branch passes its stored `changed` value, with bit 0 set, through
 * `RecomposeScopeImplKt.updateChangedFlags`, and passes `changed1` unchanged.
 */
package live.vync.features.home.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import live.vync.features.home.viewmodel.FeedComposerViewModel;
import live.vync.features.home.viewmodel.FeedViewModel;
import live.vync.features.messaging.components.organisms.ChatSearchOverlayKt;
import live.vync.features.messaging.viewmodel.ChatSearchState;

import androidx.navigation.NavController;

/**
 * Recompose-scope lambda that re-invokes one of three composables with its captured arguments;
 * {@code variant} selects the composable.
 */
public final class ComposerScreenLambda implements Function2 {
    /**
     * The numbering follows the constructor, not its position in the source: the first constructor
     * sets 0, the `NavHostController` one sets 2 and the `ChatSearchState` one sets 1.
     */
    public final int variant;
    /**
     * Holds a `NavController` in variant 0, a `ChatSearchState` in variant 1 and a
     * `NavHostController` in variant 2.
     */
    public final Object host;
    /**
     * The field names only fit variant 0; for example, variant 2 keeps a `Modifier` in `subtitle`,
     * an `Alignment` in `hint` and a `Function1` in `items`, so read the matching constructor
     * before reusing a field.
     */
    public final Object items;
    public final Object draft;
    public final Object subtitle;
    public final Object hint;
    public final Object caption;
    public final Object reply;
    public final Object composerModel;
    /**
     * The only capture typed as `String` in every variant; it is passed as the second argument in
     * variants 0 and 2, and as the ninth in variant 1.
     */
    public final String label;
    public final Object feedModel;
    /**
     * `changed` and `changed1` are the flag words captured from the first composition. `changed`
     * is adjusted before each replay, while `changed1` is passed on as stored.
     */
    public final int changed;
    public final int changed1;

    public ComposerScreenLambda(NavController host, String label, String draft, String subtitle, String hint, String caption,
            List items, String reply, FeedComposerViewModel composerModel, FeedViewModel feedModel, int changed,
            int changed1) {
        variant = 0;
        this.host = host;
        this.label = label;
        this.draft = draft;
        this.subtitle = subtitle;
        this.hint = hint;
        this.caption = caption;
        this.items = items;
        this.reply = reply;
        this.composerModel = composerModel;
        this.feedModel = feedModel;
        this.changed = changed;
        this.changed1 = changed1;
    }

    /**
     * Variant 2 keeps the `NavHost` arguments in the order host, label, modifier, alignment,
     * string, then five `Function1` values, which `invoke` passes out in that same order.
     */
    public ComposerScreenLambda(androidx.navigation.NavHostController host, String label, Modifier subtitle, Alignment hint, String draft,
            Function1 caption, Function1 reply, Function1 items, Function1 composerModel, Function1 feedModel,
            int changed, int changed1) {
        variant = 2;
        this.host = host;
        this.label = label;
        this.subtitle = subtitle;
        this.hint = hint;
        this.draft = draft;
        this.caption = caption;
        this.reply = reply;
        this.items = items;
        this.composerModel = composerModel;
        this.feedModel = feedModel;
        this.changed = changed;
        this.changed1 = changed1;
    }

    /**
     * Variant 1 stores a `Modifier` in `feedModel` and a `Function0` in `composerModel`.
     */
    public ComposerScreenLambda(ChatSearchState host, List items, Function1 draft, Function1 subtitle,
            Function1 hint, Function1 caption, Function2 reply, Function0 composerModel, String label,
            Modifier feedModel, int changed, int changed1) {
        variant = 1;
        this.host = host;
        this.items = items;
        this.draft = draft;
        this.subtitle = subtitle;
        this.hint = hint;
        this.caption = caption;
        this.reply = reply;
        this.composerModel = composerModel;
        this.label = label;
        this.feedModel = feedModel;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (variant) {
            case 0:
                {
                    NavController host = (NavController) this.host;
                    String draft = (String) this.draft;
                    String subtitle = (String) this.subtitle;
                    String hint = (String) this.hint;
                    String caption = (String) this.caption;
                    List items = (List) this.items;
                    String reply = (String) this.reply;
                    FeedComposerViewModel composerModel = (FeedComposerViewModel) this.composerModel;
                    FeedViewModel feedModel = (FeedViewModel) this.feedModel;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    // Setting bit 0 before conversion means a stored value of 6 becomes 7, and one
                    // of 7 stays 7, before `updateChangedFlags` is applied.
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    // The argument order here must match the constructor's order for variant 0,
                    // where `label` comes second even though it is stored in a separately typed
                    // field.
                    FeedComposerScreenKt.FeedComposerScreen(host, label, draft, subtitle, hint, caption, items, reply,
                            composerModel, feedModel, composer, updateChangedFlags, changed1);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    ChatSearchState search = (ChatSearchState) this.host;
                    List searchResults = (List) this.items;
                    Function1 draft = (Function1) this.draft;
                    Function1 subtitle = (Function1) this.subtitle;
                    Function1 hint = (Function1) this.hint;
                    Function1 caption = (Function1) this.caption;
                    Function2 reply = (Function2) this.reply;
                    Function0 composerModel = (Function0) this.composerModel;
                    Modifier modifier = (Modifier) this.feedModel;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    // `label` sits between the `Function0` and the `Modifier` in this call, unlike
                    // in the other two branches.
                    ChatSearchOverlayKt.ChatSearchOverlay(search, searchResults, draft, subtitle, hint, caption, reply,
                            composerModel, label, modifier, composer, updateChangedFlags, changed1);
                    return Unit.INSTANCE;
                }
            // Reached by variant 2 and by any other value that is not 0 or 1.
            default:
                {
                    androidx.navigation.NavHostController host = (androidx.navigation.NavHostController) this.host;
                    Modifier modifier = (Modifier) this.subtitle;
                    Alignment alignment = (Alignment) this.hint;
                    String draft = (String) this.draft;
                    Function1 caption = (Function1) this.caption;
                    Function1 reply = (Function1) this.reply;
                    Function1 items = (Function1) this.items;
                    Function1 composerModel = (Function1) this.composerModel;
                    Function1 feedModel = (Function1) this.feedModel;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    // `subtitle` and `hint` are passed here as the modifier and the alignment,
                    // which is why they were cast to those types above.
                    androidx.navigation.compose.NavHostKt.NavHost(host, label, modifier, alignment, draft, caption, reply, items, composerModel,
                            feedModel, composer, updateChangedFlags, changed1);
                    return Unit.INSTANCE;
                }
        }
    }
}
