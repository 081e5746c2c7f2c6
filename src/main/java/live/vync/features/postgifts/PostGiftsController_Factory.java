/*
 * Dagger factory that builds a PostGiftsController from a provided PostGiftApi. get() asks the
 * provider for an API on each call and passes it to newInstance. The Singleton scope appears here
 * only as metadata, so any caching of a single controller happens outside this class.
 */
package live.vync.features.postgifts;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class PostGiftsController_Factory implements Factory<PostGiftsController> {
  private final Provider<PostGiftApi> apiProvider;

  private PostGiftsController_Factory(Provider<PostGiftApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public PostGiftsController get() {
    return newInstance(apiProvider.get());
  }

  public static PostGiftsController_Factory create(Provider<PostGiftApi> apiProvider) {
    return new PostGiftsController_Factory(apiProvider);
  }

  public static PostGiftsController newInstance(PostGiftApi api) {
    return new PostGiftsController(api);
  }
}
