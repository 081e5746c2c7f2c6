/*
 * Dagger factory for RoomGiftersStore: create returns one shared factory object kept in
 * GiftersStoreFactories, while get and newInstance build a fresh store on every call.
 */
package live.vync.features.cylara.gifters;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class RoomGiftersStore_Factory implements Factory<RoomGiftersStore> {
  @Override
  public RoomGiftersStore get() {
    return newInstance();
  }

  public static RoomGiftersStore_Factory create() {
    return GiftersStoreFactories.factory;
  }

  public static RoomGiftersStore newInstance() {
    return new RoomGiftersStore();
  }
}
