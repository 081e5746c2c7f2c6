/*
 * Holds one shared RoomLevelStore_Factory, created once when this class initializes.
 */
package live.vync.features.cylara.level;

public abstract class RoomLevelStoreHolder {
    public static final RoomLevelStore_Factory factory;

    static {
        factory = new RoomLevelStore_Factory();
    }
}
