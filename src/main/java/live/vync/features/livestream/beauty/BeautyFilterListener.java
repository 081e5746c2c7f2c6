/*
 * A marker interface that declares no methods, so any class may implement it.
 */
package live.vync.features.livestream.beauty;

public interface BeautyFilterListener {
}
