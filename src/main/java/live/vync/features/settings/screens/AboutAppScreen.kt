/*
 * Builds a fixed four-row table of app and device facts inside the shared settings scaffold. The
 * values are read on each composition from the package manager and from Build. They become
 * labelled AppInfoItem rows with stable ids, drawn as label and value pairs separated by dividers.
 */
package live.vync.features.settings.screens

import android.os.Build
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.content.pm.PackageInfoCompat
import androidx.navigation.NavController
import live.social.R
import live.vync.core.theme.AppTypography

/** The app's name, version and the Android version it runs on. */
@Composable
fun AboutAppScreen(navigator: NavController) {
    val context = LocalContext.current
    // Flags 0 asks for the plain package record of this app's own package; only its version name
    // and version code are used.
    val info = context.packageManager.getPackageInfo(context.packageName, 0)
    val items = listOf(
        AppInfoItem("name", stringResource(R.string.about_app_name_label), stringResource(R.string.app_name)),
        AppInfoItem("version", stringResource(R.string.about_app_version_label), info.versionName.orEmpty()),
        AppInfoItem("build", stringResource(R.string.about_app_build_label), PackageInfoCompat.getLongVersionCode(info).toString()),
        AppInfoItem("android", stringResource(R.string.about_app_android_label), Build.VERSION.RELEASE.orEmpty()),
    )
    BaseSettingsScreen(title = stringResource(R.string.about_about_app), navigator = navigator) {
        LazyColumn(modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp)) {
            items(items, key = { it.id }) { item ->
                Row(modifier = Modifier.fillMaxWidth().padding(vertical = 14.dp)) {
                    // The label takes all spare width with weight 1f, pushing the value to the
                    // row's end.
                    Text(item.label, style = AppTypography.currentTypography().bodyLarge, modifier = Modifier.weight(1f))
                    Text(item.value, style = AppTypography.currentTypography().bodyLarge, color = MaterialTheme.colorScheme.onSurfaceVariant)
                }
                HorizontalDivider(color = MaterialTheme.colorScheme.outlineVariant)
            }
        }
    }
}
