/*
 * Zero-argument callback that closes the assistant drawer asynchronously. Each invoke wraps the
 * stored DrawerState in a new AssistantCloseDrawerJob and launches it on the stored scope. It
 * returns Unit straight away and does not wait for the drawer to move.
 */
package live.vync.features.chat.screens;

import androidx.compose.material3.DrawerState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import concurrency.LaunchScope;
import concurrency.Launchers;

public final class AssistantCloseDrawerAction implements Function0 {
    public final LaunchScope scope;
    public final DrawerState drawerState;

    public AssistantCloseDrawerAction(DrawerState drawerState, LaunchScope coroutineScope) {
        this.scope = coroutineScope;
        this.drawerState = drawerState;
    }

    @Override
    public final Object invoke() {
        AssistantCloseDrawerJob job = new AssistantCloseDrawerJob(this.drawerState, null);
        // Launch with default context and start (mask 3)
        Launchers.launch(this.scope, null, null, job, 3);
        return Unit.INSTANCE;
    }
}
