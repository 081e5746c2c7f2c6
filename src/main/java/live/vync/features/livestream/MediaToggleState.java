/*
 * Mutable holder for a primitive flag and a nullable Boolean flag.
 */
package live.vync.features.livestream;

public final class MediaToggleState {
    public boolean flag;
    public Boolean nullableFlag;
}
