/*
 * On each resume, checks every permission in the array with ContextCompat and turns the
 * per-permission results into a MediaPermissionState through AppHelpers.resolveMediaPermission. It
 * then writes the outcome into the shared Compose states for permission, access and denial.
 * requestedState is shared with the code that built the observer and gates the call to
 * permissionLauncher.a; all other lifecycle events are ignored.
 */
package live.vync.features.home.components.mediapicker;

import androidx.core.content.ContextCompat;

import android.content.Context;

import androidx.compose.runtime.MutableState;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.collections.MapsKt;
import kotlin.ranges.RangesKt;

import app.util.AppHelpers;

/**
 * Re-checks the media permissions whenever the lifecycle resumes and requests them once if none is granted.
 */
public final class PermissionResumeObserver implements LifecycleEventObserver {
    public final String[] permissions;
    public final j.o permissionLauncher;
    public final Context context;
    public final MutableState permissionState;
    public final MutableState hasAccessState;
    public final MutableState deniedState;
    /**
     * Set to true right before the call to permissionLauncher.a; this class never resets it to
     * false.
     */
    public final MutableState requestedState;

    public PermissionResumeObserver(String[] permissions, j.o permissionLauncher, Context context,
            MutableState permissionState, MutableState hasAccessState, MutableState deniedState,
            MutableState requestedState) {
        this.permissions = permissions;
        this.permissionLauncher = permissionLauncher;
        this.context = context;
        this.permissionState = permissionState;
        this.hasAccessState = hasAccessState;
        this.deniedState = deniedState;
        this.requestedState = requestedState;
    }

    @Override
    public final void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            String[] strArr = this.permissions;
            // LinkedHashMap keeps the permissions in array order, with a capacity of at least 16.
            Map map = new LinkedHashMap<>(RangesKt.coerceAtLeast(MapsKt.mapCapacity(strArr.length), 16));
            for (String str : strArr) {
                // 0 is PackageManager.PERMISSION_GRANTED, so each entry is true only for a granted
                // permission.
                map.put(str, Boolean.valueOf(ContextCompat.checkSelfPermission(context, str) == 0));
            }
            MediaPermissionState state = AppHelpers.resolveMediaPermission(map);
            permissionState.setValue(state);
            // Any state other than NONE counts as access.
            hasAccessState.setValue(Boolean.valueOf(state != MediaPermissionState.NONE));
            if (state != MediaPermissionState.NONE) {
                // Denial is cleared when access exists, but this observer never sets it to true.
                deniedState.setValue(Boolean.FALSE);
            }
            if (state == MediaPermissionState.NONE) {
                MutableState requested = this.requestedState;
                if (!(Boolean) requested.getValue()) {
                    // Set before the call, so later resumes that still resolve to NONE skip the
                    // call, even if this one throws.
                    requested.setValue(Boolean.TRUE);
                    permissionLauncher.a(strArr);
                }
            }
        }
    }
}
