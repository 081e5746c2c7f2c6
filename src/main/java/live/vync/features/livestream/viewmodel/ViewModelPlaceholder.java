/*
 * Empty final class with no fields, methods or behavior.
 */
package live.vync.features.livestream.viewmodel;

public final class ViewModelPlaceholder {
}
