/*
 * Process-wide static pool of pre-inflated player views, shared with PlayerPoolWarmer and queried
 * by ActivityEffectFactory. warmUp registers activity lifecycle callbacks once and records the
 * latest context weakly. It then removes pooled views matched by a filter built from that context
 * and, if no warmer is queued and the pool is not saturated, queues a PlayerPoolWarmer on the
 * calling thread's idle queue. The warmer clears warmupPending whenever it unregisters, so a later
 * warmUp can queue another.
 */
package live.vync.features.home.video;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Looper;

import androidx.media3.ui.PlayerView;

import java.lang.ref.WeakReference;
import java.util.Iterator;

import kotlin.collections.ArrayDeque;
import kotlin.collections.CollectionsKt;

import live.vync.features.cylara.game.motion.FeedbackEventHandler;

public abstract class PlayerPoolRegistry {
    public static final ArrayDeque pool = new ArrayDeque<>();
    /**
     * Weak so the registry does not hold the last context alive, and the warmer treats a cleared
     * reference as a signal to stop.
     */
    public static WeakReference contextRef;
    /**
     * True while a warmer sits on an idle queue, and it stops warmUp from adding a second one.
     */
    public static boolean warmupPending;
    /**
     * Set only when registration succeeds, so a context whose application context is not an
     * Application retries on the next call.
     */
    public static boolean lifecycleCallbacksRegistered;

    public static Activity findActivity(Context context) {
        // Follows base contexts until it meets an Activity, and it returns null once it reaches a
        // context that is not a ContextWrapper.
        for (; context instanceof ContextWrapper; context = ((ContextWrapper) context).getBaseContext()) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
        }
        return null;
    }

    /**
     * The pool is saturated at three views in total or two views for the given context.
     */
    public static boolean isPoolSaturated(Context context) {
        ArrayDeque pool = PlayerPoolRegistry.pool;
        // With three views of any context the pool is saturated without counting. With fewer, two
        // views for this context saturate it, while one does not.
        if (pool.size() < 3) {
            int count;
            if (pool.isEmpty()) {
                count = 0;
            } else {
                Iterator iterator = pool.iterator();
                count = 0;
                while (iterator.hasNext()) {
                    // Identity comparison, so views inflated from a different wrapper around the
                    // same activity are not counted.
                    if (((PlayerView) iterator.next()).getContext() == context) {
                        count++;
                    }
                }
            }
            if (count < 2) {
                return false;
            }
        }
        return true;
    }

    public static boolean isActivityGone(Context context) {
        Activity activity = findActivity(context);
        // False when no activity is found, so a non-activity context never counts as gone.
        return activity != null && (activity.isFinishing() || activity.isDestroyed());
    }

    public static void warmUp(Context context) {
        if (!lifecycleCallbacksRegistered) {
            Context applicationContext = context.getApplicationContext();
            Application application;
            if (applicationContext instanceof Application) {
                application = (Application) applicationContext;
            } else {
                application = null;
            }
            if (application != null) {
                lifecycleCallbacksRegistered = true;
                application.registerActivityLifecycleCallbacks(new PlayerPoolLifecycleCallbacks());
            }
        }
        // Replaced on every call, so the warmer always inflates with the most recent context.
        contextRef = new WeakReference<>(context);
        FeedbackEventHandler filter = new FeedbackEventHandler(context, 9);
        CollectionsKt.removeAll(pool, filter);
        if (!warmupPending && !isPoolSaturated(context)) {
            warmupPending = true;
            Looper.myQueue().addIdleHandler(new PlayerPoolWarmer());
        }
    }
}
