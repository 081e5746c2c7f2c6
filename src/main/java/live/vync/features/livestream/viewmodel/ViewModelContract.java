/*
 * Empty marker interface; implementing it adds no methods or behavior.
 */
package live.vync.features.livestream.viewmodel;

public interface ViewModelContract {
}
