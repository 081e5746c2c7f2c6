/*
 * Lists every FontChoice with a radio button, drawing each name in its own font family. A pick
 * goes to the font view model along with a callback that recreates the activity. The view model's
 * font flow marks the selected entry.
 */
package live.vync.features.settings.screens

import android.app.Activity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import live.social.R
import live.vync.core.theme.AppTypography
import live.vync.core.theme.FontChoice
import live.vync.features.settings.viewmodel.FontSettingsViewModel

/** The app fonts, each shown in itself; picking another one restarts the activity to apply it. */
@Composable
fun FontSettingsScreen(navigator: NavController, viewModel: FontSettingsViewModel = hiltViewModel()) {
    val selected by viewModel.font.collectAsState()
    // Null when the context is not an Activity, in which case the callback does nothing.
    val activity = LocalContext.current as? Activity
    BaseSettingsScreen(title = stringResource(R.string.settings_font), navigator = navigator) {
        LazyColumn(modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp)) {
            // Entries appear in enum order, without item keys.
            items(FontChoice.entries) { choice ->
                Row(
                    modifier = Modifier.fillMaxWidth().clickable { viewModel.setFont(choice) { activity?.recreate() } }.padding(vertical = 12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The enum name becomes a label by lowercasing, splitting on underscores and
                    // capitalising each word: FOO_BAR gives Foo Bar. The row and its radio make
                    // the same setFont call, and when the recreate callback runs is left to the
                    // view model.
                    Text(
                        text = choice.name.lowercase().split('_').joinToString(" ") { it.replaceFirstChar(Char::uppercase) },
                        style = AppTypography.currentTypography().bodyLarge.copy(fontFamily = AppTypography.fontFamilyFor(choice)),
                        modifier = Modifier.weight(1f)
                    )
                    RadioButton(selected = choice == selected, onClick = { viewModel.setFont(choice) { activity?.recreate() } })
                }
            }
        }
    }
}
