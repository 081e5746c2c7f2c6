/*
 * Runs a stored callback, with extra steps chosen by classId. Cases 0 and 1 set a log tag and
 * clear the error reporter first. Cases 21 and 22 stop all voice playback first. Cases 5 and 6
 * hand the callback to MainTabNavigatorKt helpers and return their result. Some cases skip a null
 * callback, and cases 23 to 26 return Boolean.TRUE instead of Unit. Since classId is fixed at
 * construction, each instance always takes the same branch.
 */
package live.vync.features.livestream.components.organisms;

import timber.log.Timber;
import reporting.ErrorReporter;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.voice.VoicePlaybackManager;
import live.vync.features.main.navigation.MainTabNavigatorKt;

public final class NavigationAction implements Function0 {
    public final Function0 $action;
    /**
     * Cases 0 to 28 are listed by number; any other value falls to default, which just invokes the
     * action.
     */
    public final int classId;

    public NavigationAction(int i, Function0 function0) {
        this.classId = i;
        this.$action = function0;
    }

    @Override
    public final Object invoke() {
        int i = this.classId;
        Function0 function0 = this.$action;
        switch (i) {
            case 0:
                // The tag is set and the reporter cleared before the callback runs, so the
                // callback sees a cleared reporter.
                Timber.tag("LivestreamMiniPlayer");
                ErrorReporter.clear();
                function0.invoke();
                return Unit.INSTANCE;
            case 1:
                Timber.tag("LivestreamMiniPlayer");
                ErrorReporter.clear();
                function0.invoke();
                return Unit.INSTANCE;
            case 2:
                function0.invoke();
                return Unit.INSTANCE;
            case 3:
                function0.invoke();
                return Unit.INSTANCE;
            case 4:
                function0.invoke();
                return Unit.INSTANCE;
            case 5:
                // The helper's return value is passed back to the caller as it is, instead of
                // Unit.
                return MainTabNavigatorKt.invokeNoArgCallback(function0);
            case 6:
                return MainTabNavigatorKt.invokeOnDismiss(function0);
            case 7:
                function0.invoke();
                return Unit.INSTANCE;
            case 8:
                function0.invoke();
                return Unit.INSTANCE;
            case 9:
                function0.invoke();
                return Unit.INSTANCE;
            case 10:
                // Only cases 10, 12 to 17 and 20 check for null. Every other case calls invoke
                // directly and throws NullPointerException when the action is null.
                if (function0 != null) {
                    function0.invoke();
                }
                return Unit.INSTANCE;
            case 11:
                function0.invoke();
                return Unit.INSTANCE;
            case 12:
                if (function0 != null) {
                    function0.invoke();
                }
                return Unit.INSTANCE;
            case 13:
                if (function0 != null) {
                    function0.invoke();
                }
                return Unit.INSTANCE;
            case 14:
                if (function0 != null) {
                    function0.invoke();
                }
                return Unit.INSTANCE;
            case 15:
                if (function0 != null) {
                    function0.invoke();
                }
                return Unit.INSTANCE;
            case 16:
                if (function0 != null) {
                    function0.invoke();
                }
                return Unit.INSTANCE;
            case 17:
                if (function0 != null) {
                    function0.invoke();
                }
                return Unit.INSTANCE;
            case 18:
                function0.invoke();
                return Unit.INSTANCE;
            case 19:
                function0.invoke();
                return Unit.INSTANCE;
            case 20:
                if (function0 != null) {
                    function0.invoke();
                }
                return Unit.INSTANCE;
            case 21:
                // stopAll runs before the callback, and only in cases 21 and 22.
                VoicePlaybackManager.stopAll();
                function0.invoke();
                return Unit.INSTANCE;
            case 22:
                VoicePlaybackManager.stopAll();
                function0.invoke();
                return Unit.INSTANCE;
            case 23:
                function0.invoke();
                // Cases 23 to 26 return Boolean.TRUE rather than Unit. A caller that casts the
                // result must know which case the instance was built with.
                return Boolean.TRUE;
            case 24:
                function0.invoke();
                return Boolean.TRUE;
            case 25:
                function0.invoke();
                return Boolean.TRUE;
            case 26:
                function0.invoke();
                return Boolean.TRUE;
            case 27:
                function0.invoke();
                return Unit.INSTANCE;
            case 28:
                function0.invoke();
                return Unit.INSTANCE;
            default:
                // Unknown classIds fall through to here and just invoke the action.
                function0.invoke();
                return Unit.INSTANCE;
        }
    }
}
