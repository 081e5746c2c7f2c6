/*
 * Gathers helpers unrelated to one another: a Bundle key check, one-time wiring of a
 * GiphyDialogView's search bar and base views, a mapping from HmacAlgorithm ordinals to algorithm
 * names, and a check of whether a FileNotFoundException should become a StorageException. Only
 * initDialogView depends on order, since it configures the views before starting the first search
 * load.
 */
package app.chat.merge

import android.os.Bundle
import android.os.Parcel
import android.view.View
import com.giphy.sdk.ui.views.dialogview.GiphyDialogView
import com.google.android.material.navigation.c_2
import crypto.HmacAlgorithm
import live.vync.features.messaging.screens.LazyItemInfo
import storage.StorageException
import themes.ThemeColors
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.security.NoSuchAlgorithmException

/**
 * Throws IllegalArgumentException naming the key when it is absent; a key mapped to null still
 * counts as present.
 */
fun checkBundleContains(bundle: Bundle, key: String) {
    if (!bundle.containsKey(key)) {
        throw IllegalArgumentException("Bundle must contain $key")
    }
}

fun initDialogView(giphyDialogView: GiphyDialogView, container: View) {
    // Both search bar callbacks are LazyItemInfo objects naming SearchActions methods by name and
    // JVM signature, each taking the dialog view and the query string.
    giphyDialogView.searchBar?.queryListener = LazyItemInfo(1, giphyDialogView, SearchActions::class.java, "queryChangedFromSearchBar", "queryChangedFromSearchBar(Lcom/giphy/sdk/ui/views/dialogview/GiphyDialogView;Ljava/lang/String;)V", 1, 24)
    giphyDialogView.searchBar?.onSearchClickAction = LazyItemInfo(1, giphyDialogView, SearchActions::class.java, "onSearchPressed", "onSearchPressed(Lcom/giphy/sdk/ui/views/dialogview/GiphyDialogView;Ljava/lang/String;)V", 1, 25)
    container.addOnLayoutChangeListener(c_2(giphyDialogView, 2))
    // Color 0 is fully transparent, so the base view gets the theme background only when
    // giphySettings.g0 is true.
    giphyDialogView.baseView.setBackgroundColor(if (giphyDialogView.giphySettings.g0) ThemeColors.theme.backgroundColor else 0)
    // 4 is INVISIBLE, so the overlay stays hidden but keeps its layout space.
    giphyDialogView.baseViewOverlay.visibility = 4
    giphyDialogView.baseView.elevation = giphyDialogView.fragmentElevation
    giphyDialogView.baseViewOverlay.elevation = giphyDialogView.fragmentElevation
    // Search results load last, after listeners, colors and elevations are set.
    giphyDialogView.loadSearchResults()
}

@Throws(NoSuchAlgorithmException::class)
fun HmacAlgorithm.getHmacAlgorithm(): String {
    // Ordinals 1 to 5 map to names; ordinal 0 or any later constant throws
    // NoSuchAlgorithmException.
    return when (ordinal) {
        1 -> "HmacSha1"
        2 -> "HmacSha384"
        3 -> "HmacSha256"
        4 -> "HmacSha512"
        5 -> "HmacSha224"
        else -> throw NoSuchAlgorithmException("hash unsupported for HMAC: $this")
    }
}

fun wrapStorageException(path: String?, exception: FileNotFoundException): Exception {
    // Reads sys.user.<id>.ce_available to tell whether credential-encrypted storage is available
    val isCredentialProtectedStorageAvailable = try {
        // SystemProperties is reached by reflection; any failure is attached to the given
        // exception as suppressed and treated as storage not available.
        val systemProperties = Class.forName("android.os.SystemProperties")
        val get = systemProperties.getMethod("get", String::class.java, String::class.java)
        // The user id is the first int written by a parceled UserHandle
        val userId = try {
            val parcel = Parcel.obtain()
            try {
                val result = android.os.Process.myUserHandle()
                result.writeToParcel(parcel, 0)
                parcel.setDataPosition(0)
                parcel.readInt()
            } finally {
                parcel.recycle()
            }
        } catch (e: Throwable) {
            // If the user id can't be read, user 0 is queried; otherwise user 10, for example,
            // reads sys.user.10.ce_available, and a missing property counts as "false".
            0
        }
        (get.invoke(null, "sys.user.$userId.ce_available", "false") as String) == "true"
    } catch (t: Throwable) {
        exception.addSuppressed(t)
        false
    }

    // The original exception is returned when credential storage is available or no directory was
    // given; the probe below runs only otherwise.
    if (isCredentialProtectedStorageAvailable || path == null) {
        return exception
    }

    // If no sibling file can be created in the directory, report a storage error instead
    val testFile = File(path, "siblingTestFile.txt")
    // Any existing probe file is removed first, so createNewFile really attempts to create a file.
    if (testFile.exists()) {
        testFile.delete()
    }

    // Successful creation returns the original exception, and an IOException wraps it in
    // StorageException; the probe file is deleted in both cases.
    return try {
        testFile.createNewFile()
        exception
    } catch (e: IOException) {
        StorageException(exception)
    } finally {
        testFile.delete()
    }
}
