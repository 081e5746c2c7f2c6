/*
 * Pairs a HandlerBackedContext with a Runnable so that disposing removes that runnable's pending
 * posts from the context's handler.
 */
package app.dispatch2;

import app.chat.support.Disposable;

public final class ViewRunnableDisposable implements Disposable {
    public final HandlerBackedContext view;
    public final Runnable action;

    public ViewRunnableDisposable(HandlerBackedContext handlerContext, Runnable runnable) {
        this.view = handlerContext;
        this.action = runnable;
    }

    @Override
    public final void dispose() {
        this.view.handler.removeCallbacks(this.action);
    }
}
