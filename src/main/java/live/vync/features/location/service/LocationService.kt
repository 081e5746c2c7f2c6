/*
 * Reads the device's last known location through the fused location client and exposes it as a
 * suspend call. The call first checks location permissions, then turns the client's task callbacks
 * into a single coroutine resumption. The caller gets null either when no permission is granted or
 * when the client has no location.
 */
package live.vync.features.location.service

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location

import com.google.android.gms.location.LocationServices

import androidx.core.content.ContextCompat

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject
import javax.inject.Singleton

import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.suspendCancellableCoroutine

@Singleton
class LocationService @Inject constructor(
    @ApplicationContext private val context: Context
) {
    /**
     * Built on first use, so the client is created only once a location is actually requested.
     */
    private val fusedClient by lazy { LocationServices.getFusedLocationProviderClient(context) }

    /**
     * The lint warning is suppressed because the permission check is done by hand just below.
     */
    @SuppressLint("MissingPermission")
    suspend fun awaitLastLocation(): Location? {
        val hasFine = ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED

        val hasCoarse = ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_COARSE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED

        // Either fine or coarse permission is enough, and without both the client is never
        // touched.
        if (!hasFine && !hasCoarse) return null

        // Success resumes with the location, which may be null, failure is rethrown in the caller
        // and a cancelled task cancels the coroutine.
        return suspendCancellableCoroutine { cont ->
            fusedClient.lastLocation
                .addOnSuccessListener { cont.resume(it) {} }
                .addOnFailureListener(cont::resumeWithException)
                .addOnCanceledListener(cont::cancel)
        }
    }
}
