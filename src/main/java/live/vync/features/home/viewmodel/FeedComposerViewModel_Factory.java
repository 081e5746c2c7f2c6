/*
 * Supplies FeedComposerViewModel objects through Dagger's Factory interface from fourteen
 * dependencies: a Context, the feed, media, profile, community, livestream, scheduled-post,
 * CylaRaRepository and outbox repositories, storage, mentions, review prompts, feed interactions
 * and a coroutine scope. create is the only way to build the factory and simply stores the
 * providers. get resolves each provider and forwards the results to newInstance, which calls the
 * view model's constructor in the same argument order. Adding or removing a dependency means
 * editing the fields, constructor, create, get and newInstance together, keeping the same position
 * for it in each.
 */
package live.vync.features.home.viewmodel;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import live.vync.core.reviews.ReviewPromptController;
import live.vync.core.outbox.OutboxRepository;
import live.vync.core.storage.StorageManager;
import live.vync.features.cylara.repository.CylaRaRepository;
import live.vync.features.home.repository.FeedRepository;
import live.vync.features.home.repository.MediaRepository;
import live.vync.features.home.service.FeedInteractionService;
import live.vync.features.livestream.repository.LivestreamRepository;
import live.vync.features.mentions.MentionFetcher;
import live.vync.features.profile.repository.CommunityRepository;
import live.vync.features.profile.repository.ProfileRepository;
import live.vync.features.scheduled.repository.ScheduledPostRepository;
import kotlinx.coroutines.CoroutineScope;

/**
 * Lists the ApplicationContext and Named qualifiers used on some of these dependencies. The graph
 * must offer bindings that carry those qualifiers, because unqualified bindings of the same types
 * do not match.
 */
@ScopeMetadata
@QualifierMetadata({
    "dagger.hilt.android.qualifiers.ApplicationContext",
    "javax.inject.Named"
})
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class FeedComposerViewModel_Factory implements Factory<FeedComposerViewModel> {
  private final Provider<Context> appContextProvider;

  private final Provider<FeedRepository> feedRepositoryProvider;

  private final Provider<MediaRepository> mediaRepositoryProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<CommunityRepository> communityRepositoryProvider;

  private final Provider<StorageManager> storageManagerProvider;

  private final Provider<LivestreamRepository> livestreamRepositoryProvider;

  private final Provider<ScheduledPostRepository> scheduledPostRepositoryProvider;

  private final Provider<CylaRaRepository> cylaRaRepositoryProvider;

  // Named as a mention source although its type is MentionFetcher; newInstance receives it as
  // mentionSource.
  private final Provider<MentionFetcher> mentionSourceProvider;

  private final Provider<ReviewPromptController> reviewPromptControllerProvider;

  private final Provider<FeedInteractionService> feedInteractionServiceProvider;

  // The scope comes from the graph; this factory neither creates nor cancels it, so its lifetime
  // is set wherever it is bound.
  private final Provider<CoroutineScope> applicationScopeProvider;

  // Feeds the last constructor argument, which newInstance names outbox.
  private final Provider<OutboxRepository> outboxRepositoryProvider;

  // Stores fourteen providers only; nothing is resolved here, so building the factory triggers no
  // repository or service creation.
  private FeedComposerViewModel_Factory(Provider<Context> appContextProvider,
      Provider<FeedRepository> feedRepositoryProvider,
      Provider<MediaRepository> mediaRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<CommunityRepository> communityRepositoryProvider,
      Provider<StorageManager> storageManagerProvider,
      Provider<LivestreamRepository> livestreamRepositoryProvider,
      Provider<ScheduledPostRepository> scheduledPostRepositoryProvider,
      Provider<CylaRaRepository> cylaRaRepositoryProvider,
      Provider<MentionFetcher> mentionSourceProvider,
      Provider<ReviewPromptController> reviewPromptControllerProvider,
      Provider<FeedInteractionService> feedInteractionServiceProvider,
      Provider<CoroutineScope> applicationScopeProvider,
      Provider<OutboxRepository> outboxRepositoryProvider) {
    // Assignment order mirrors the parameter list. Every field is final, so the providers cannot
    // be replaced after construction.
    this.appContextProvider = appContextProvider;
    this.feedRepositoryProvider = feedRepositoryProvider;
    this.mediaRepositoryProvider = mediaRepositoryProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.communityRepositoryProvider = communityRepositoryProvider;
    this.storageManagerProvider = storageManagerProvider;
    this.livestreamRepositoryProvider = livestreamRepositoryProvider;
    this.scheduledPostRepositoryProvider = scheduledPostRepositoryProvider;
    this.cylaRaRepositoryProvider = cylaRaRepositoryProvider;
    this.mentionSourceProvider = mentionSourceProvider;
    this.reviewPromptControllerProvider = reviewPromptControllerProvider;
    this.feedInteractionServiceProvider = feedInteractionServiceProvider;
    this.applicationScopeProvider = applicationScopeProvider;
    this.outboxRepositoryProvider = outboxRepositoryProvider;
  }

  // Each call creates a new ViewModel and queries all fourteen providers once, in parameter order;
  // any provider failure aborts the whole construction.
  @Override
  public FeedComposerViewModel get() {
    // A provider backed by a scoped binding gives every view model the same object, while an
    // unscoped one gives each view model its own.
    return newInstance(appContextProvider.get(), feedRepositoryProvider.get(), mediaRepositoryProvider.get(), profileRepositoryProvider.get(), communityRepositoryProvider.get(), storageManagerProvider.get(), livestreamRepositoryProvider.get(), scheduledPostRepositoryProvider.get(), cylaRaRepositoryProvider.get(), mentionSourceProvider.get(), reviewPromptControllerProvider.get(), feedInteractionServiceProvider.get(), applicationScopeProvider.get(), outboxRepositoryProvider.get());
  }

  // Static entry point used in place of the private constructor; its fourteen providers must
  // arrive in the order the constructor declares.
  public static FeedComposerViewModel_Factory create(Provider<Context> appContextProvider,
      Provider<FeedRepository> feedRepositoryProvider,
      Provider<MediaRepository> mediaRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<CommunityRepository> communityRepositoryProvider,
      Provider<StorageManager> storageManagerProvider,
      Provider<LivestreamRepository> livestreamRepositoryProvider,
      Provider<ScheduledPostRepository> scheduledPostRepositoryProvider,
      Provider<CylaRaRepository> cylaRaRepositoryProvider,
      Provider<MentionFetcher> mentionSourceProvider,
      Provider<ReviewPromptController> reviewPromptControllerProvider,
      Provider<FeedInteractionService> feedInteractionServiceProvider,
      Provider<CoroutineScope> applicationScopeProvider,
      Provider<OutboxRepository> outboxRepositoryProvider) {
    // No provider is called here, so a failing dependency surfaces only later, when get runs.
    return new FeedComposerViewModel_Factory(appContextProvider, feedRepositoryProvider, mediaRepositoryProvider, profileRepositoryProvider, communityRepositoryProvider, storageManagerProvider, livestreamRepositoryProvider, scheduledPostRepositoryProvider, cylaRaRepositoryProvider, mentionSourceProvider, reviewPromptControllerProvider, feedInteractionServiceProvider, applicationScopeProvider, outboxRepositoryProvider);
  }

  // All fourteen parameter types are distinct, so reordering arguments fails to compile instead of
  // injecting the wrong object.
  public static FeedComposerViewModel newInstance(Context appContext,
      FeedRepository feedRepository, MediaRepository mediaRepository,
      ProfileRepository profileRepository, CommunityRepository communityRepository,
      StorageManager storageManager, LivestreamRepository livestreamRepository,
      ScheduledPostRepository scheduledPostRepository, CylaRaRepository cylaRaRepository,
      MentionFetcher mentionSource, ReviewPromptController reviewPromptController,
      FeedInteractionService feedInteractionService, CoroutineScope applicationScope,
      OutboxRepository outbox) {
    // Arguments pass straight through with no defaults filled in, so whatever each provider
    // returned reaches the constructor unchanged.
    return new FeedComposerViewModel(appContext, feedRepository, mediaRepository, profileRepository, communityRepository, storageManager, livestreamRepository, scheduledPostRepository, cylaRaRepository, mentionSource, reviewPromptController, feedInteractionService, applicationScope, outbox);
  }
}
