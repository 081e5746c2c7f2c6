/*
 * Handles the result of a photo picker. For a non-null Uri it records the image, raises an
 * uploading flag and launches a coroutine in the given scope. That coroutine receives the view
 * model, the Uri and the same flag state. A null result leaves every state untouched.
 */
package live.vync.features.communities.screens.create;

import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import android.net.Uri;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import live.vync.features.communities.viewmodel.CreateCommunityViewModel;

import coroutine.LaunchScope;

public final class CommunityPhotoPickedHandler implements Function1 {
    public final MutableState<Boolean> $isUploading;
    public final LaunchScope $scope;
    public final CreateCommunityViewModel $viewModel;
    public final MutableState<Uri> $uri;

    public CommunityPhotoPickedHandler(LaunchScope launchScope, MutableState<Uri> mutableState, MutableState<Boolean> mutableState2, CreateCommunityViewModel createCommunityViewModel) {
        this.$scope = launchScope;
        this.$uri = mutableState;
        this.$isUploading = mutableState2;
        this.$viewModel = createCommunityViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Uri uri = (Uri) obj;
        if (uri != null) {
            this.$uri.setValue(uri);
            // The flag is set before the launch, so it is already true when the coroutine body
            // starts.
            this.$isUploading.setValue(true);
            // EmptyCoroutineContext adds nothing, so the scope's own context is used unchanged.
            // The handler returns without waiting for the coroutine.
            BuildersKt.launch(this.$scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CreateCommunityScreensKt$CreateCommunityPhotoScreen$photoPicker$1$1$1(this.$viewModel, uri, this.$isUploading, null));
        }
        return Unit.INSTANCE;
    }
}
