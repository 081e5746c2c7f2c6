/*
 * Wraps the controller's start coroutine as a no-argument function, so invoking it launches that
 * coroutine in controller.scope and returns Unit without waiting for it.
 */
package live.features.cylara.video;

import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Launch helper that runs the controller's start coroutine in its scope.
 */
public final class DiscussionVideoStartAction implements Function0 {

    public final DiscussionVideoController controller;

    public DiscussionVideoStartAction(DiscussionVideoController controller) {
        this.controller = controller;
    }

    @Override
    public final Object invoke() {
        DiscussionVideoController controller = this.controller;
        // launch returns a Job, which is dropped here, so the caller cannot cancel or await the
        // start.
        BuildersKt.launch(controller.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DiscussionVideoController$start$4$1(controller, null));
        return Unit.INSTANCE;
    }
}
