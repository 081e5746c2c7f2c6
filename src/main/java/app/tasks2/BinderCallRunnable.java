/*
 * Runnable that gets a service from the held CredentialSignInContext, casts it to RemoteService
 * and passes the stored ResultCallback to its send method. The kind code picks a switch branch,
 * but branches 0, 1 and default run the same fetch, cast and send steps, so every int value has
 * the same effect.
 */
package app.tasks2;

import callbacks.ResultCallback;

import remote.RemoteService;

public final class BinderCallRunnable implements Runnable {

   /**
    * Branch selector read in run; any value other than 0 or 1 goes to the default branch.
    */
   public final int kind;

   public final ResultCallback callback;
   public final CredentialSignInContext holder;

   public BinderCallRunnable(CredentialSignInContext holder, ResultCallback callback, int kind) {
      this.kind = kind;
      this.holder = holder;
      this.callback = callback;
   }

   @Override
   public final void run() {
      switch (this.kind) {
         case 0: {
            CredentialSignInContext contextHolder = this.holder;
            ResultCallback resultBinder = this.callback;
            // The cast throws ClassCastException if getService returns a non-RemoteService object;
            // a null result passes the cast and then throws NullPointerException at send.
            RemoteService binder = (RemoteService)contextHolder.getService();
            binder.send(resultBinder);
            break;
         }
         case 1: {
            CredentialSignInContext contextHolder = this.holder;
            ResultCallback resultBinder = this.callback;
            RemoteService binder = (RemoteService)contextHolder.getService();
            binder.send(resultBinder);
            break;
         }
         default: {
            CredentialSignInContext contextHolder = this.holder;
            ResultCallback resultBinder = this.callback;
            RemoteService binder = (RemoteService)contextHolder.getService();
            binder.send(resultBinder);
            break;
         }
      }
   }
}
