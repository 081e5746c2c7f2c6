/*
 * Gathers identity, build and network facts about the running device into one DeviceInformation
 * snapshot. The single method reads the platform ID or a persisted random fallback, build
 * properties, package version data, the default time zone and a local IPv4 address. It fills in
 * defaults wherever a lookup fails, then assembles everything with fixed platform and device type
 * labels.
 */
package live.vync.core.utils

import timber.log.Timber
import reporting.ErrorReporter
import android.content.Context
import android.os.Build
import android.provider.Settings
import java.net.Inet4Address
import java.net.NetworkInterface
import java.util.TimeZone
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton
/**
 * Singleton scope shares one instance across injections, but each call still gathers all values
 * again.
 */
@Singleton
class DeviceInfoProvider
    @Inject
    constructor(
        private val context: Context,
    ) {
        fun buildDeviceInformation(): DeviceInformation {
            // When ANDROID_ID is null, a UUID is created once and stored in private preferences,
            // so later calls reuse the same ID; apply writes it asynchronously.
            val deviceId =
                Settings.Secure.getString(
                    context.contentResolver,
                    Settings.Secure.ANDROID_ID,
                ) ?: context
                    .getSharedPreferences("vync_device_identity", Context.MODE_PRIVATE)
                    .let { prefs ->
                        prefs.getString("fallback_device_id", null)
                            ?: UUID
                                .randomUUID()
                                .toString()
                                .also { prefs.edit().putString("fallback_device_id", it).apply() }
                    }

            val deviceName = "${Build.MANUFACTURER} ${Build.MODEL}"
            val deviceModel = Build.MODEL
            val osVersion = Build.VERSION.RELEASE
            // Any failure reading package info yields null, which makes the version and build
            // number fall back to their defaults below.
            val packageInfo =
                try {
                    context.packageManager.getPackageInfo(context.packageName, 0)
                } catch (e: Exception) {
                    null
                }
            val appVersion = packageInfo?.versionName ?: "1.0.0"
            val bundleId = context.packageName
            // From API 28 the long version code is used; older versions read the deprecated int
            // code, and both default to "1".
            val buildNumber =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    packageInfo?.longVersionCode?.toString() ?: "1"
                } else {
                    @Suppress("DEPRECATION")
                    packageInfo?.versionCode?.toString() ?: "1"
                }
            val timezone = TimeZone.getDefault().id
            val platform = "android"
            val deviceType = "mobile"

            // First non-loopback IPv4 address of an active, non-loopback interface
            var ipAddress = "0.0.0.0"
            try {
                val interfaces = NetworkInterface.getNetworkInterfaces()
                search@ while (interfaces.hasMoreElements()) {
                    val networkInterface = interfaces.nextElement()
                    if (networkInterface.isLoopback || !networkInterface.isUp) continue

                    val addresses = networkInterface.inetAddresses
                    while (addresses.hasMoreElements()) {
                        val address = addresses.nextElement()
                        // IPv6 addresses are ignored, so an interface with only IPv6 addresses
                        // contributes nothing.
                        if (address is Inet4Address && !address.isLoopbackAddress) {
                            ipAddress = address.hostAddress ?: "0.0.0.0"
                            break@search
                        }
                    }
                }
            } catch (e: Exception) {
                Timber.tag("DeviceInfoProvider")
                e.message
                ErrorReporter.report()
            }

            // For OS release 14 and model A1 this produces Android/14 (A1).
            val userAgent = "Android/$osVersion ($deviceModel)"

            return DeviceInformation(
                deviceId = deviceId,
                deviceType = deviceType,
                platform = platform,
                deviceName = deviceName,
                deviceModel = deviceModel,
                osVersion = osVersion,
                appVersion = appVersion,
                bundleId = bundleId,
                buildNumber = buildNumber,
                timezone = timezone,
                ipAddress = ipAddress,
                userAgent = userAgent,
            )
        }
    }
