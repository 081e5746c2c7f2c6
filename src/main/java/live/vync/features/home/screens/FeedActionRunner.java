/*
 * Confirmation callbacks whose four Object fields carry different things per kind, cast back
 * inside invoke. Kind 0 accepts a refused video by writing a trim length and the media file into
 * two states and clearing the refusal; kind 1 blocks a user through FeedViewViewModel, shows a
 * formatted toast, resets the state and calls e() on the NavController; other kinds block through
 * FeedViewModel, toast a ready-made message and reset the home state.
 */
package live.vync.features.home.screens;

import android.content.Context;
import android.widget.Toast;

import androidx.compose.runtime.MutableState;

import kotlinx.serialization.json.Json;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.ranges.RangesKt;

import live.social.R;
import live.vync.core.media.MediaFile;
import live.vync.features.home.upload.VideoUploadLimits;
import live.vync.features.home.viewmodel.FeedComposerViewModel;
import live.vync.features.home.viewmodel.FeedViewModel;
import live.vync.features.home.viewmodel.FeedViewViewModel;

import androidx.navigation.NavController;

import app.upload.refusal.UploadUtils;
import app.upload.refusal.VideoRefusalNotice;

public final class FeedActionRunner implements Function0 {
    public final int kind;
    /**
     * receiver, payload, host and extra are typed Object; their real types depend on kind, as
     * listed in invoke.
     */
    public final Object receiver;
    public final Object payload;
    public final Object host;
    public final Object extra;
    public final MutableState state;

    /**
     * The caller must pass objects matching kind, because invoke casts them without checks: for
     * kind 1 payload must be a BlockConfirmData and extra a NavController, otherwise a
     * BlockConfirm and a String message.
     */
    public FeedActionRunner(androidx.lifecycle.f1 viewModel, Object obj, Context context, Object obj2, MutableState mutableState, int i) {
        this.kind = i;
        this.receiver = viewModel;
        this.payload = obj;
        this.host = context;
        this.extra = obj2;
        this.state = mutableState;
    }

    /**
     * Fixes kind to 0 and puts the trim-length state into state and the media state into extra,
     * the order invoke relies on.
     */
    public FeedActionRunner(VideoRefusalNotice notice, MediaFile mediaFile, FeedComposerViewModel viewModel, MutableState lengthState, MutableState mediaState) {
        this.kind = 0;
        this.receiver = notice;
        this.payload = mediaFile;
        this.host = viewModel;
        this.state = lengthState;
        this.extra = mediaState;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        MutableState mutableState = this.state;
        Object obj = this.extra;
        Object obj2 = this.host;
        Object obj3 = this.payload;
        Object obj4 = this.receiver;
        switch (i) {
            case 0:
                VideoRefusalNotice videoRefusalNotice = (VideoRefusalNotice) obj4;
                MediaFile mediaFile = (MediaFile) obj3;
                FeedComposerViewModel feedComposerViewModel = (FeedComposerViewModel) obj2;
                MutableState mutableState2 = (MutableState) obj;
                VideoUploadLimits videoUploadLimits = videoRefusalNotice.limits;
                Json json = UploadUtils.json;
                // Trim length in milliseconds: one second under the limit, at least one second
                mutableState.setValue(Long.valueOf(RangesKt.coerceAtLeast((videoUploadLimits.maxSeconds * 1000L) - 1000L, 1000L)));
                // Example: a 60-second limit gives 60 * 1000 - 1000 = 59000 ms; a limit of 0 or 1
                // second would give -1000 or 0, which coerceAtLeast raises to 1000.
                mutableState2.setValue(mediaFile);
                feedComposerViewModel.clearVideoRefusal();
                return Unit.INSTANCE;
            case 1:
                FeedViewViewModel feedViewViewModel = (FeedViewViewModel) obj4;
                Object[] objArr = new Object[1];
                BlockConfirmData blockConfirmData = (BlockConfirmData) obj3;
                Context context = (Context) obj2;
                NavController navigator = (NavController) obj;
                feedViewViewModel.blockUser(blockConfirmData.userId);
                objArr[0] = blockConfirmData.username;
                // block_success is formatted with the username as its single argument; a duration
                // of 0 is Toast.LENGTH_SHORT.
                Toast.makeText(context, context.getString(R.string.block_success, objArr), 0).show();
                FeedViewScreenKt.resetState(mutableState);
                navigator.e();
                return Unit.INSTANCE;
            default:
                FeedViewModel feedViewModel = (FeedViewModel) obj4;
                BlockConfirm blockConfirm = (BlockConfirm) obj3;
                Context context2 = (Context) obj2;
                // In this branch extra carries the finished toast text instead of a navigator, and
                // no navigation call follows the reset.
                String str = (String) obj;
                feedViewModel.blockUser(blockConfirm.userId);
                Toast.makeText(context2, str, 0).show();
                HomeScreenKt.resetToDefault(mutableState);
                return Unit.INSTANCE;
        }
    }
}
