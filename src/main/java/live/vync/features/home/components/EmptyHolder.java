package live.vync.features.home.components;

/**
 * Final class with no fields or methods. It carries no state.
 */
public final class EmptyHolder {
}
