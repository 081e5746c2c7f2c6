package live.vync.features.main.viewmodel;

/**
 * Empty placeholder class.
 */
public final class MainScreenMarker {
}
