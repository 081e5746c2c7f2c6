/*
 * Supplies ChatViewModel instances to Dagger from four providers: the application-qualified
 * Context, the LLM chat repository, the feed repository and the remote config service. create
 * stores the providers, and get asks each one for a value and passes them to newInstance, which
 * calls the view model constructor. The empty scope metadata marks the binding as unscoped, and
 * get keeps no instance, so every call builds a new view model.
 */
package live.vync.features.chat.viewmodel;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import live.vync.core.config.RemoteConfigService;
import live.vync.features.chat.repository.LLMChatRepository;
import live.vync.features.home.repository.FeedRepository;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class ChatViewModel_Factory implements Factory<ChatViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<LLMChatRepository> repositoryProvider;

  private final Provider<FeedRepository> feedRepositoryProvider;

  private final Provider<RemoteConfigService> remoteConfigServiceProvider;

  private ChatViewModel_Factory(Provider<Context> contextProvider,
      Provider<LLMChatRepository> repositoryProvider,
      Provider<FeedRepository> feedRepositoryProvider,
      Provider<RemoteConfigService> remoteConfigServiceProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
    this.feedRepositoryProvider = feedRepositoryProvider;
    this.remoteConfigServiceProvider = remoteConfigServiceProvider;
  }

  @Override
  public ChatViewModel get() {
    // Dependencies are fetched in constructor order on every call. If any provider throws,
    // construction stops before the view model exists.
    return newInstance(contextProvider.get(), repositoryProvider.get(), feedRepositoryProvider.get(), remoteConfigServiceProvider.get());
  }

  public static ChatViewModel_Factory create(Provider<Context> contextProvider,
      Provider<LLMChatRepository> repositoryProvider,
      Provider<FeedRepository> feedRepositoryProvider,
      Provider<RemoteConfigService> remoteConfigServiceProvider) {
    return new ChatViewModel_Factory(contextProvider, repositoryProvider, feedRepositoryProvider, remoteConfigServiceProvider);
  }

  /**
   * Arguments must follow the constructor order: context, chat repository, feed repository, remote
   * config service.
   */
  public static ChatViewModel newInstance(Context context, LLMChatRepository repository,
      FeedRepository feedRepository, RemoteConfigService remoteConfigService) {
    return new ChatViewModel(context, repository, feedRepository, remoteConfigService);
  }
}
