package live.vync.features.cylara.gifters;

/**
 * Holds the single factory that create() returns, so create() never allocates.
 */
public abstract class GiftersStoreFactories {
  /**
   * Shared factory instance handed out by {@link RoomGiftersStore_Factory#create()}.
   */
  public static final RoomGiftersStore_Factory factory = new RoomGiftersStore_Factory();
}
