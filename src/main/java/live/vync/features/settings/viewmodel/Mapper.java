/*
 * Declares an empty abstract class with no fields or methods to inherit.
 */
package live.vync.features.settings.viewmodel;

public abstract class Mapper {
}
