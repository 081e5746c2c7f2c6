/*
 * A Choreographer frame callback with two behaviours chosen by $r8$classId, which the constructor
 * used sets. The continuation constructor (id 0) resumes that continuation on
 * MainDispatcherHolder.dispatcher, passing the frame time. The ProfileInstallerInitializer
 * constructor (id 1) keeps only the Context. On the next frame it schedules a k_2 task on the main
 * looper after a randomized delay.
 */
package app.dispatch2;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import androidx.appcompat.app.k_2;
import androidx.profileinstaller.ProfileInstallerInitializer;

import java.util.Random;

import kotlinx.coroutines.Dispatchers;
import chatui.ResumableContinuation;

import mainthread.MainDispatcherHolder;

import scheduling.SchedulerDispatcher;

public final class StartupFrameCallback implements Choreographer.FrameCallback {
    public final int $r8$classId;
    public final Object f$0;

    public StartupFrameCallback(ResumableContinuation continuation) {
        this.$r8$classId = 0;
        this.f$0 = continuation;
    }

    public StartupFrameCallback(ProfileInstallerInitializer initializer, Context context) {
        this.$r8$classId = 1;
        this.f$0 = context;
    }

    @Override // android.view.Choreographer.FrameCallback
    public final void doFrame(long j) {
        switch (this.$r8$classId) {
            case 0:
                ResumableContinuation continuation = (ResumableContinuation) this.f$0;
                kotlinx.coroutines.CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
                continuation.resumeOnDispatcher(MainDispatcherHolder.dispatcher, j);
                return;
            default:
                Context context = (Context) this.f$0;
                int sdkInt = Build.VERSION.SDK_INT;
                // On API 28 and above, createAsync gives a main-looper handler whose messages are
                // not held back by synchronization barriers; earlier versions fall back to a plain
                // handler.
                Handler handler = sdkInt >= 28 ? Handler.createAsync(Looper.getMainLooper()) : new Handler(Looper.getMainLooper());
                // Random delay of 5000 to 5999 ms before the task runs.
                int delay = new Random().nextInt(Math.max(1000, 1));
                // For example, a draw of 250 posts the task 5250 ms after this frame runs.
                handler.postDelayed(new k_2(context, 1), delay + 5000);
                return;
        }
    }
}
