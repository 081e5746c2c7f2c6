package live.vync.features.cylara.game.motion;

import android.content.Context;
import android.widget.Toast;

import androidx.media3.ui.PlayerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import live.vync.core.utils.LinkUtils;

/**
 * One Function1 serving many feedback uses, selected by branch. value is cast to the type that
 * branch expects, so a mismatched value throws ClassCastException.
 */
public final class FeedbackEventHandler implements Function1 {
    public final int branch;
    public final Context context;

    public FeedbackEventHandler(Context context, int branch) {
        this.branch = branch;
        this.context = context;
    }

    @Override
    public final Object invoke(Object value) {
        int branch = this.branch;
        boolean otherContext = true;
        Object result = null;
        Context context = this.context;
        switch (branch) {
            case 0:
                {
                    // Resolves a cue's raw resource id; null when the resource does not exist.
                    SfxCue cue = (SfxCue) value;
                    GameSoundPlayer.Companion.getClass();
                    // Lookup is by name among the app's raw resources. If a raw file is renamed
                    // without updating resourceName, load records the cue as failed.
                    int identifier = context.getResources().getIdentifier(cue.getResourceName(), "raw",
                            context.getPackageName());
                    return identifier != 0 ? Integer.valueOf(identifier) : result;
                }
            case 5:
                {
                    String url = (String) value;
                    LinkUtils.INSTANCE.openLink(context, url, true, "");
                    return Unit.INSTANCE;
                }
            case 6:
                Toast.makeText(context, "Failed to start livestream: " + (String) value, 1).show();
                return Unit.INSTANCE;
            case 9:
                // True when the view belongs to a different Context than this handler's, false for
                // the same instance. The comparison is by reference.
                return ((PlayerView) value).getContext() == context ? false : otherContext;
            default:
                // The other branches (share results, link and level messages of other screens) stand
                // apart in FeedbackEventHandlerInternals.java, left out of the build; nothing
                // constructs them.
                return Unit.INSTANCE;
        }
    }
}
