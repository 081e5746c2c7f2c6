/*
 * Binds a fixed argument to a one-argument callback and exposes the pair as a no-argument action,
 * so a handler can report a preset choice. The kind set at construction picks the argument. It can
 * be a watch prompt event, a community search item, an image editor tab, a visibility string, a
 * media target, a battle side, a small integer, an empty string or null. Each branch calls arg0 at
 * most once and returns Unit, discarding whatever arg0 returns.
 */
package live.vync.features.cylara.watch;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.feed.reports.CommunitySearchItem;
import live.vync.core.utils.MediaFile;
import live.vync.features.editor.models.ImageEditorTab;
import live.vync.features.livestream.battle.BattleSide;

public final class SelectionCallbackAction implements Function0 {
    /**
     * The receiving callback. Function1 is untyped here, so its parameter type must match the
     * argument its kind supplies; a mismatch only shows up inside the callback.
     */
    public final Function1 arg0;
    public final int kind;

    public SelectionCallbackAction(Function1 function1, int i) {
        this.kind = i;
        this.arg0 = function1;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Some kinds send the same value: 0 and 4 both send WatchPromptAvailable, 25 and
                // 26 send HOST, and 27 and 28 send OPPONENT. They differ only in the number the
                // caller passed.
                this.arg0.invoke(WatchPromptAvailable.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                this.arg0.invoke(IdlePromptDismissed.INSTANCE);
                return Unit.INSTANCE;
            case 2:
                this.arg0.invoke(BubbleSkipped.INSTANCE);
                return Unit.INSTANCE;
            case 3:
                this.arg0.invoke(AlertDismissed.INSTANCE);
                return Unit.INSTANCE;
            case 4:
                this.arg0.invoke(WatchPromptAvailable.INSTANCE);
                return Unit.INSTANCE;
            case 5:
                this.arg0.invoke(CameraCodeChanged.INSTANCE);
                return Unit.INSTANCE;
            case 6:
                // Kinds 6 and 21 pass null, so callbacks built for them must accept a nullable
                // argument.
                this.arg0.invoke(null);
                return Unit.INSTANCE;
            case 7:
                this.arg0.invoke(CommunitySearchItem.POSTS);
                return Unit.INSTANCE;
            case 8:
                this.arg0.invoke(CommunitySearchItem.PEOPLE);
                return Unit.INSTANCE;
            case 9:
                this.arg0.invoke("");
                return Unit.INSTANCE;
            case 10:
                this.arg0.invoke(ImageEditorTab.RESIZE);
                return Unit.INSTANCE;
            case 11:
                this.arg0.invoke(ImageEditorTab.ADJUST);
                return Unit.INSTANCE;
            case 12:
                this.arg0.invoke(ImageEditorTab.FILTER);
                return Unit.INSTANCE;
            case 13:
                this.arg0.invoke(ImageEditorTab.BACKGROUND);
                return Unit.INSTANCE;
            case 14:
                this.arg0.invoke(ImageEditorTab.MARKUP);
                return Unit.INSTANCE;
            case 15:
                // Integer arguments are boxed before the call. Kind 15 sends 0 and kind 16 sends
                // 1; the default branch also sends 0, so any kind below 0 or above 28 behaves like
                // 15.
                Object obj2 = 0;
                this.arg0.invoke(obj2);
                return Unit.INSTANCE;
            case 16:
                Object obj3 = 1;
                this.arg0.invoke(obj3);
                return Unit.INSTANCE;
            case 17:
                Function1 function1 = this.arg0;
                // Kind 17 is the only branch that checks arg0 for null. Every other branch throws
                // NullPointerException if the action was built with a null callback.
                if (function1 != null) {
                    function1.invoke(0);
                }
                return Unit.INSTANCE;
            case 18:
                // Kinds 18 to 20 send plain lowercase strings (public, private, unlisted) rather
                // than enum constants, so the receiver has to compare text.
                this.arg0.invoke("public");
                return Unit.INSTANCE;
            case 19:
                this.arg0.invoke("private");
                return Unit.INSTANCE;
            case 20:
                this.arg0.invoke("unlisted");
                return Unit.INSTANCE;
            case 21:
                this.arg0.invoke(null);
                return Unit.INSTANCE;
            case 22:
                // Kinds 22 to 24 each pick a different MediaFile constant; the order of the kinds
                // is not the order of the constants.
                this.arg0.invoke(MediaFile.FACEBOOK_STORY);
                return Unit.INSTANCE;
            case 23:
                this.arg0.invoke(MediaFile.INSTAGRAM_POST);
                return Unit.INSTANCE;
            case 24:
                this.arg0.invoke(MediaFile.FACEBOOK_POST);
                return Unit.INSTANCE;
            case 25:
                this.arg0.invoke(BattleSide.HOST);
                return Unit.INSTANCE;
            case 26:
                this.arg0.invoke(BattleSide.HOST);
                return Unit.INSTANCE;
            case 27:
                this.arg0.invoke(BattleSide.OPPONENT);
                return Unit.INSTANCE;
            case 28:
                this.arg0.invoke(BattleSide.OPPONENT);
                return Unit.INSTANCE;
            default:
                Object obj4 = 0;
                this.arg0.invoke(obj4);
                return Unit.INSTANCE;
        }
    }
}
