package live.vync.features.settings.viewmodel;

/**
 * Has no equals override, so LOADING and FAILED are told apart only by reference.
 */
public final class PrivacyLoadStatus implements PrivacyUiState {
    public static final PrivacyLoadStatus FAILED = new PrivacyLoadStatus();
    public static final PrivacyLoadStatus LOADING = new PrivacyLoadStatus();
}
