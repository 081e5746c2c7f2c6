/*
 * Serves as the save click callback. invoke sets the saving state to true, then starts one
 * coroutine in the given scope and returns without waiting for it. The coroutine receives the
 * repository, community id, view model and completion callback, along with the seven link-field
 * states and both saving states. It can therefore read the form values and report the outcome on
 * its own. invoke does not check whether a save is already running, so each call starts another
 * coroutine.
 */
package live.vync.features.communities.screens;

import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import live.vync.features.communities.repository.CommunitiesRepository;
import live.vync.features.communities.viewmodel.CommunityDetailViewModel;

import kotlinx.coroutines.CoroutineScope;

/**
 * Save handler of EditCommunitySocialLinksScreen.
 * Marks the screen as saving and launches the save coroutine.
 */
public final class SocialLinksSaveAction implements Function0 {
    public final CommunitiesRepository repository;
    public final CoroutineScope scope;
    public final CommunityDetailViewModel viewModel;
    public final MutableState linkTitle;
    public final MutableState linkUrl;
    public final MutableState websiteUrl;
    public final MutableState twitterUrl;
    public final MutableState instagramUrl;
    public final MutableState discordUrl;
    public final MutableState youtubeUrl;
    /**
     * saving is set here and also handed to the coroutine; isSaving is only passed along and is
     * not touched by invoke.
     */
    public final MutableState saving;
    public final MutableState isSaving;
    public final String communityId;
    public final Function0 onSaved;

    /**
     * The argument order differs from the field order: the scope and saving state come first and
     * isSavingState comes last. Because all of them are MutableState, swapped arguments still
     * compile but bind the wrong fields.
     */
    public SocialLinksSaveAction(CoroutineScope coroutineScope, MutableState mutableState, CommunitiesRepository repo, String id, CommunityDetailViewModel vm, Function0 saved, MutableState title, MutableState url, MutableState website, MutableState twitter, MutableState instagram, MutableState discord, MutableState youtube, MutableState isSavingState) {
        scope = coroutineScope;
        saving = mutableState;
        repository = repo;
        communityId = id;
        viewModel = vm;
        onSaved = saved;
        linkTitle = title;
        linkUrl = url;
        websiteUrl = website;
        twitterUrl = twitter;
        instagramUrl = instagram;
        discordUrl = discord;
        youtubeUrl = youtube;
        isSaving = isSavingState;
    }

    @Override
    public final Object invoke() {
        // This is set before launch is called, so the flag is already true when the coroutine body
        // first runs.
        saving.setValue(true);
        // With an empty context, the coroutine runs on the scope's own context, and
        // CoroutineStart.DEFAULT schedules it rather than running it inline. The returned Job is
        // not kept, so this object cannot cancel the save.
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new EditCommunitySocialLinksScreenKt$EditCommunitySocialLinksScreen$2$1$1(repository, communityId, viewModel, onSaved, linkTitle, linkUrl, websiteUrl, twitterUrl, instagramUrl, discordUrl, youtubeUrl, saving, isSaving, null));
        return Unit.INSTANCE;
    }
}
