/*
 * Stores every argument of one FeedContentCreator call so the composable can run again with the
 * same inputs when Compose invokes this lambda with a fresh Composer. The 34 content parameters,
 * from text through modifier, are kept in call order, followed by four changed masks and two
 * defaults masks. invoke rebuilds the masks, adding the force bit only to the first, then passes
 * everything back in the same order and returns Unit. No field is reassigned, so repeated
 * invocations replay identical arguments.
 */
package live.vync.features.home.components.organisms;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import live.social.features.home.models.Feed;
import live.vync.features.home.viewmodel.CommunitySelection;
import live.vync.features.mentions.MentionFetcher;

/** Restarts {@code FeedContentCreator} with the captured arguments. */
public final class FeedContentComposable implements Function2 {
    public final String text;
    public final String title;
    public final String link;
    public final CommunitySelection communitySelection;
    /**
     * Untyped list passed straight through; its contents are not inspected here.
     */
    public final List attachments;
    public final Feed feed;
    public final boolean isLoading;
    public final boolean isEditing;
    public final String errorMessage;
    public final String placeholder;
    public final List suggestions;
    public final Function1 onTextChange;
    public final MentionFetcher mentionFetcher;
    public final Function1 onTitleChange;
    public final Function1 onLinkChange;
    public final Function1 onAttachmentRemove;
    public final Function1 onSuggestionClick;
    public final Function0 onPickMedia;
    public final Function0 onPickCamera;
    public final Function0 onPickGif;
    public final Function0 onAddPoll;
    public final Function0 onAddLink;
    public final Function1 onFeedSelect;
    public final Function0 onSettingsClick;
    public final boolean showSettings;
    public final Function0 onSubmit;
    public final Function0 onDismiss;
    public final Function1 onMentionClick;
    public final Function1 onHashtagClick;
    public final Function1 onLinkPreview;
    public final Function0 onClearLink;
    public final Function0 onClearError;
    public final Function0 onBack;
    public final Modifier modifier;
    /**
     * Compose packs three bits per parameter and ten parameters per int, so 34 parameters span
     * ceil(34/10) = 4 changed ints.
     */
    public final int changed;
    public final int changed1;
    public final int changed2;
    public final int changed3;
    /**
     * Defaults use one bit per parameter, so 34 parameters exceed one int's 32 bits and need two
     * masks.
     */
    public final int defaults;
    public final int defaults1;

    /**
     * Parameter order matches the argument order of the FeedContentCreator call in invoke. A
     * parameter added there has to be added here in the same position, and the masks have to cover
     * it.
     */
    public FeedContentComposable(String text, String title, String link, CommunitySelection communitySelection,
            List attachments, Feed feed, boolean isLoading, boolean isEditing, String errorMessage,
            String placeholder, List suggestions, Function1 onTextChange, MentionFetcher mentionFetcher,
            Function1 onTitleChange, Function1 onLinkChange, Function1 onAttachmentRemove,
            Function1 onSuggestionClick, Function0 onPickMedia, Function0 onPickCamera, Function0 onPickGif,
            Function0 onAddPoll, Function0 onAddLink, Function1 onFeedSelect, Function0 onSettingsClick,
            boolean showSettings, Function0 onSubmit, Function0 onDismiss, Function1 onMentionClick,
            Function1 onHashtagClick, Function1 onLinkPreview, Function0 onClearLink, Function0 onClearError,
            Function0 onBack, Modifier modifier, int changed, int changed1, int changed2, int changed3,
            int defaults, int defaults1) {
        this.text = text;
        this.title = title;
        this.link = link;
        this.communitySelection = communitySelection;
        this.attachments = attachments;
        this.feed = feed;
        this.isLoading = isLoading;
        this.isEditing = isEditing;
        this.errorMessage = errorMessage;
        this.placeholder = placeholder;
        this.suggestions = suggestions;
        this.onTextChange = onTextChange;
        this.mentionFetcher = mentionFetcher;
        this.onTitleChange = onTitleChange;
        this.onLinkChange = onLinkChange;
        this.onAttachmentRemove = onAttachmentRemove;
        this.onSuggestionClick = onSuggestionClick;
        this.onPickMedia = onPickMedia;
        this.onPickCamera = onPickCamera;
        this.onPickGif = onPickGif;
        this.onAddPoll = onAddPoll;
        this.onAddLink = onAddLink;
        this.onFeedSelect = onFeedSelect;
        this.onSettingsClick = onSettingsClick;
        this.showSettings = showSettings;
        this.onSubmit = onSubmit;
        this.onDismiss = onDismiss;
        this.onMentionClick = onMentionClick;
        this.onHashtagClick = onHashtagClick;
        this.onLinkPreview = onLinkPreview;
        this.onClearLink = onClearLink;
        this.onClearError = onClearError;
        this.onBack = onBack;
        this.modifier = modifier;
        this.changed = changed;
        this.changed1 = changed1;
        this.changed2 = changed2;
        this.changed3 = changed3;
        this.defaults = defaults;
        this.defaults1 = defaults1;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Casts the untyped lambda arguments; the Int from Compose is only checked, never used.
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // Only the first mask gets the force bit, since bit 0 belongs to it alone. For example,
        // changed = 0 becomes 1 before updateChangedFlags, while the other three masks go through
        // updateChangedFlags without it.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        int updateChangedFlags1 = RecomposeScopeImplKt.updateChangedFlags(changed1);
        int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(changed2);
        int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(changed3);
        // The call is positional, so swapping two arguments of the same type, such as onSubmit and
        // onDismiss (both Function0), would compile and misroute the callbacks.
        FeedContentCreatorKt.FeedContentCreator(text, title, link, communitySelection, attachments, feed, isLoading,
                isEditing, errorMessage, placeholder, suggestions, onTextChange, mentionFetcher, onTitleChange,
                onLinkChange, onAttachmentRemove, onSuggestionClick, onPickMedia, onPickCamera, onPickGif, onAddPoll,
                onAddLink, onFeedSelect, onSettingsClick, showSettings, onSubmit, onDismiss, onMentionClick,
                onHashtagClick, onLinkPreview, onClearLink, onClearError, onBack, modifier, composer,
                updateChangedFlags, updateChangedFlags1, updateChangedFlags2, updateChangedFlags3, defaults,
                defaults1);
        // The lambda result is always Unit, whatever FeedContentCreator produced.
        return Unit.INSTANCE;
    }
}
