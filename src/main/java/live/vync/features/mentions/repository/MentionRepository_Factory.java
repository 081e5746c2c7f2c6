/*
 * Dagger factory that constructs MentionRepository from a MentionApi provider, resolving the API
 * on each get() and passing it to newInstance().
 */
package live.vync.features.mentions.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import live.vync.features.mentions.api.MentionApi;

/**
 * The Singleton scope metadata tells the Dagger component to cache the result, yet get() here
 * still builds a new repository on every call; one shared instance comes from the component
 * wrapping this factory.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class MentionRepository_Factory implements Factory<MentionRepository> {
  private final Provider<MentionApi> mentionApiProvider;

  private MentionRepository_Factory(Provider<MentionApi> mentionApiProvider) {
    this.mentionApiProvider = mentionApiProvider;
  }

  @Override
  public MentionRepository get() {
    return newInstance(mentionApiProvider.get());
  }

  public static MentionRepository_Factory create(Provider<MentionApi> mentionApiProvider) {
    return new MentionRepository_Factory(mentionApiProvider);
  }

  public static MentionRepository newInstance(MentionApi mentionApi) {
    return new MentionRepository(mentionApi);
  }
}
