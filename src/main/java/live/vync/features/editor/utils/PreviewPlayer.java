package live.vync.features.editor.utils;

import timber.log.Timber;
import reporting.ErrorReporter;
import android.content.Context;
import android.view.SurfaceView;

import androidx.media3.transformer.CompositionPlayer;

import live.vync.features.editor.cinema.animation.StateSetterAction;

public final class PreviewPlayer {
    private static final PreviewPlayerCompanion Companion = new PreviewPlayerCompanion();
    public CompositionPlayer player;
    public SurfaceView surfaceView;
    public boolean playing;
    public StateSetterAction onEnded;
    public final Context context;

    public PreviewPlayer(Context context) {
        this.context = context;
    }

    /**
     * Logs the cause and then runs onEnded if it is set. Nothing is stopped or released here.
     */
    public final void handleError(String cause) {
        Timber.Forest logger = Timber.Forest;
        Object[] arr = {cause};
        logger.getClass();
        ErrorReporter.log(arr);
        StateSetterAction action = this.onEnded;
        if (action != null) {
            action.invoke();
        }
    }
}
