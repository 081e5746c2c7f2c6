package live.vync.features.home.screens;

/**
 * Empty marker interface. It declares no members, so implementing it adds no behaviour.
 */
public interface ScreenMarker {
}
