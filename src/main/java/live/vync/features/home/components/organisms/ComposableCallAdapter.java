/*
 * Replays one of eight composables chosen by variant, all with the parameter shape (text, onClick,
 * modifier, composer, changed, defaults). Variants 0 to 5 hand the raw changed mask to helper
 * functions and return what those return. Variant 6 and every other value call the composable
 * directly after setting the force bit in the mask, then return Unit. The second constructor
 * always yields variant 0, while the first accepts any int.
 */
package live.vync.features.home.components.organisms;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import live.vync.features.livestream.components.molecules.LivestreamChatFooterKt;
import live.vync.features.livestream.screens.LiveTabContentKt;
import live.vync.features.messaging.components.molecules.MessageContextMenuKt;
import live.vync.features.messaging.events.CreateEventSheetKt;
import live.vync.features.messaging.screens.ChatComposerBanners;
import live.vync.features.profile.components.ProfileHeaderCard;

/** Restarts one of several (text, onClick, modifier) composables selected by {@code variant}. */
public final class ComposableCallAdapter implements Function2 {
    public final int variant;
    public final String text;
    public final Function0 onClick;
    public final Modifier modifier;
    /**
     * Compose changed bitmask from the original call. Cases 0 to 5 pass it to the helpers as is;
     * case 6 and default rewrite it first.
     */
    public final int changed;
    /**
     * Default-argument bitmask, passed through unchanged by every branch.
     */
    public final int defaults;

    public ComposableCallAdapter(int changed, int defaults, int variant, Modifier modifier, String text,
            Function0 onClick) {
        this.variant = variant;
        this.text = text;
        this.onClick = onClick;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Fixes variant to 0, so instances built here always render the discussion button.
     */
    public ComposableCallAdapter(Function0 onClick, String text, Modifier modifier, int changed, int defaults) {
        variant = 0;
        this.onClick = onClick;
        this.text = text;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (variant) {
            case 0:
                {
                    Composer composer = (Composer) p1;
                    ((Integer) p2).getClass();
                    // The Int argument is only checked, not used; a null or non-Integer value
                    // fails before the call.
                    return FeedContentCreatorKt.callDiscussionButton(text, onClick, modifier, composer, changed,
                            defaults);
                }
            case 1:
                {
                    Composer composer = (Composer) p1;
                    ((Integer) p2).getClass();
                    return LivestreamChatFooterKt.chatFooterButton(text, onClick, modifier, composer, changed,
                            defaults);
                }
            case 2:
                {
                    Composer composer = (Composer) p1;
                    ((Integer) p2).getClass();
                    return LiveTabContentKt.renderInlineErrorBanner(text, onClick, modifier, composer, changed,
                            defaults);
                }
            case 3:
                {
                    Composer composer = (Composer) p1;
                    ((Integer) p2).getClass();
                    return MessageContextMenuKt.ReactionQuickActionRecompose(text, onClick, modifier, composer,
                            changed, defaults);
                }
            case 4:
                {
                    Composer composer = (Composer) p1;
                    ((Integer) p2).getClass();
                    return MessageContextMenuKt.ExpandedReactionActionRecompose(text, onClick, modifier, composer,
                            changed, defaults);
                }
            case 5:
                {
                    Composer composer = (Composer) p1;
                    ((Integer) p2).getClass();
                    return CreateEventSheetKt.pickerField(text, onClick, modifier, composer, changed, defaults);
                }
            case 6:
                {
                    Composer composer = (Composer) p1;
                    ((Integer) p2).intValue();
                    // Setting the lowest bit marks this restart as forced, so the composable runs
                    // even if its inputs look unchanged. For example, changed = 4 becomes 5 before
                    // updateChangedFlags.
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    ChatComposerBanners.EditingMessageBanner(text, onClick, modifier, composer, updateChangedFlags,
                            defaults);
                    return Unit.INSTANCE;
                }
            // Catches 7 and every other value outside 0 to 6, including negatives, so an
            // unexpected variant renders the profile cover.
            default:
                {
                    Composer composer = (Composer) p1;
                    ((Integer) p2).intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    ProfileHeaderCard.ProfileCover(text, onClick, modifier, composer, updateChangedFlags, defaults);
                    return Unit.INSTANCE;
                }
        }
    }
}
