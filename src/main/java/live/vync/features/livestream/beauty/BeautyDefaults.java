/*
 * An empty final class that declares no fields, constructors or methods.
 */
package live.vync.features.livestream.beauty;

public final class BeautyDefaults {
}
