package hooks;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;

/**
 * Hilt entry point installed in the activity component.
 */
@EntryPoint
@InstallIn(ActivityComponent.class)
public interface ActivityComponentHook {}
