/*
 * Registers one activity-level dependency type that extends every injection interface used at
 * activity scope: the Hilt activity component, the default view model factory entry points, the
 * fragment and view component builder entry points, and the app's own activity hooks, messaging
 * and QR scan entry points. Code holding the component can cast it to any of these interfaces.
 */
package live.social;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;

import hooks.ActivityComponentHook;
import live.vync.features.messaging.activity.MessagingActivityEntry;
import live.vync.features.qr.QrScanEntryPoint;

/**
 * Declares no members; every method it exposes comes from the interfaces it extends.
 */
public abstract class ActivityEntryPointHost
		implements
				ActivityComponent,
				DefaultViewModelFactories.ActivityEntryPoint,
				HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
				FragmentComponentManager.FragmentComponentBuilderEntryPoint,
				ViewComponentManager.ViewComponentBuilderEntryPoint,
				GeneratedComponent,
				ActivityBindings,
				ActivityComponentHook,
				MessagingActivityEntry,
				QrScanEntryPoint,
				MainActivity_GeneratedInjector {
}
