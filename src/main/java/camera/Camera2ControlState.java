/*
 * Mutable state shared by camera option updates: the session, an executor, a lock, the current
 * options builder, flags for attachment and an update in progress, and the completer of the update
 * still pending.
 */
package camera;

import androidx.concurrent.futures.k_2;

import common.AlertDismissLambda;

import concurrency.ThreadCounter;

import config.OptionsBuilder;

public final class Camera2ControlState {
    public final AlertDismissLambda session;
    public boolean attached;
    public final ThreadCounter executor;
    /**
     * SessionConfigUpdater hands this completer an r_2 through d when a newer request replaces it.
     */
    public k_2 pendingCompleter;
    public boolean updating;
    public final Object lock;

    public OptionsBuilder optionsBuilder;

    public Camera2ControlState(AlertDismissLambda session, ThreadCounter executor) {
        this.attached = false;
        this.updating = false;
        this.lock = new Object();
        this.optionsBuilder = new OptionsBuilder(0);
        this.session = session;
        this.executor = executor;
    }


}
