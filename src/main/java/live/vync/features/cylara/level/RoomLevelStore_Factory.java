/*
 * Dagger factory for RoomLevelStore, which takes no dependencies; get builds a new store on each
 * call.
 */
package live.vync.features.cylara.level;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class RoomLevelStore_Factory implements Factory<RoomLevelStore> {
  @Override
  public RoomLevelStore get() {
    return newInstance();
  }

  public static RoomLevelStore_Factory create() {
    // Returns the shared instance from RoomLevelStoreHolder, which works because this factory has
    // no fields.
    return RoomLevelStoreHolder.factory;
  }

  public static RoomLevelStore newInstance() {
    return new RoomLevelStore();
  }
}
