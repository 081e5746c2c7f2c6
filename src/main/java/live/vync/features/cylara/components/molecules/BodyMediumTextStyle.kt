package live.vync.features.cylara.components.molecules

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle

/** The theme's body text style. */
@Composable
fun getBodyMediumTextStyle(): TextStyle = MaterialTheme.typography.bodyMedium
