/*
 * Builds CommunityRepository instances for Dagger: create stores four providers, and each get asks
 * every provider for a value and passes the four results to newInstance, which calls the
 * constructor. This class keeps no instance of its own, so each get returns a new repository, and
 * any single-instance behaviour named by the Singleton metadata comes from outside this class.
 */
package live.vync.features.profile.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import live.vync.core.database.OwnerScope;
import live.vync.features.communities.api.CommunitiesApi;
import live.vync.features.profile.api.ProfileApi;
import live.vync.features.profile.database.CommunityDao;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class CommunityRepository_Factory implements Factory<CommunityRepository> {
  private final Provider<ProfileApi> profileApiProvider;

  private final Provider<CommunitiesApi> communitiesApiProvider;

  private final Provider<CommunityDao> communityDaoProvider;

  private final Provider<OwnerScope> ownerScopeProvider;

  /**
   * The constructor is private, so instances come only from create.
   */
  private CommunityRepository_Factory(Provider<ProfileApi> profileApiProvider,
      Provider<CommunitiesApi> communitiesApiProvider, Provider<CommunityDao> communityDaoProvider,
      Provider<OwnerScope> ownerScopeProvider) {
    this.profileApiProvider = profileApiProvider;
    this.communitiesApiProvider = communitiesApiProvider;
    this.communityDaoProvider = communityDaoProvider;
    this.ownerScopeProvider = ownerScopeProvider;
  }

  @Override
  public CommunityRepository get() {
    // Each call asks all four dependency providers once, in the order of the constructor's
    // parameters.
    return newInstance(profileApiProvider.get(), communitiesApiProvider.get(), communityDaoProvider.get(), ownerScopeProvider.get());
  }

  public static CommunityRepository_Factory create(Provider<ProfileApi> profileApiProvider,
      Provider<CommunitiesApi> communitiesApiProvider, Provider<CommunityDao> communityDaoProvider,
      Provider<OwnerScope> ownerScopeProvider) {
    return new CommunityRepository_Factory(profileApiProvider, communitiesApiProvider, communityDaoProvider, ownerScopeProvider);
  }

  public static CommunityRepository newInstance(ProfileApi profileApi,
      CommunitiesApi communitiesApi, CommunityDao communityDao, OwnerScope ownerScope) {
    return new CommunityRepository(profileApi, communitiesApi, communityDao, ownerScope);
  }
}
