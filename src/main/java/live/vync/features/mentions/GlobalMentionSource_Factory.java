/*
 * Dagger factory that makes a GlobalMentionSource from a MentionRepository provider: get()
 * resolves the provider on each call and hands the repository to newInstance(), which calls the
 * constructor.
 */
package live.vync.features.mentions;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import live.vync.features.mentions.repository.MentionRepository;

/**
 * Empty scope metadata means this factory caches nothing, so each get() builds a new
 * GlobalMentionSource, even when the repository it receives is shared.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GlobalMentionSource_Factory implements Factory<GlobalMentionSource> {
  private final Provider<MentionRepository> repositoryProvider;

  private GlobalMentionSource_Factory(Provider<MentionRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GlobalMentionSource get() {
    return newInstance(repositoryProvider.get());
  }

  public static GlobalMentionSource_Factory create(
      Provider<MentionRepository> repositoryProvider) {
    return new GlobalMentionSource_Factory(repositoryProvider);
  }

  public static GlobalMentionSource newInstance(MentionRepository repository) {
    return new GlobalMentionSource(repository);
  }
}
