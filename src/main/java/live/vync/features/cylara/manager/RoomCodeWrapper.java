/*
 * Holds a single string, readable through the public field or through getValue.
 */
package live.vync.features.cylara.manager;

public final class RoomCodeWrapper {
    public final String value;

    public RoomCodeWrapper(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }
}
