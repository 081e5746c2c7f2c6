/*
 * Opens the system visual-media picker limited to images. invoke builds a PickVisualMediaRequest
 * with the ImageOnly media type and passes it to the ActivityResultLauncher it holds. Variants 0
 * through 4 and any other value run the same steps, so variant does not change the request. The
 * picked image is not returned here; it goes to whatever callback the launcher was registered
 * with, and invoke returns Unit.INSTANCE.
 */
package live.vync.features.communities.screens;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CommunityEventSendAction implements Function0<Unit> {
    public final int variant;
    /**
     * This launcher is supplied from outside, and its result type and callback are set where it
     * was registered.
     */
    public final ActivityResultLauncher launcher;

    public CommunityEventSendAction(ActivityResultLauncher launcher, int variant) {
        this.variant = variant;
        this.launcher = launcher;
    }

    @Override
    public final Unit invoke() {
        switch (variant) {
            case 0:
                {
                    // A new request is built on every call. ImageOnly restricts the picker to
                    // images and excludes videos.
                    PickVisualMediaRequest request = new PickVisualMediaRequest.Builder()
                            .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build();
                    // launch only starts the picker and returns at once; the selection arrives
                    // later through the launcher's callback.
                    launcher.launch(request);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    PickVisualMediaRequest request = new PickVisualMediaRequest.Builder()
                            .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build();
                    launcher.launch(request);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    PickVisualMediaRequest request = new PickVisualMediaRequest.Builder()
                            .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build();
                    launcher.launch(request);
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    PickVisualMediaRequest request = new PickVisualMediaRequest.Builder()
                            .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build();
                    launcher.launch(request);
                    return Unit.INSTANCE;
                }
            // Every variant above 3 also comes here and builds the same image-only request.
            default:
                {
                    PickVisualMediaRequest request = new PickVisualMediaRequest.Builder()
                            .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build();
                    launcher.launch(request);
                    return Unit.INSTANCE;
                }
        }
    }
}
