/*
 * Renders a full-width outlined Material 3 button labelled "Scan QR code" that simply invokes the
 * caller's onClick, so the caller decides what scanning does. The JvmName annotation sets the
 * Java-visible class name for these top-level declarations to QrScanButtonKt.
 */
@file:JvmName("QrScanButtonKt")

package live.vync.features.qr

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Button height. */
private val buttonHeight = 48.dp

/**
 * Outlined QR scan button.
 */
@Composable
fun QrScanButton(onClick: () -> Unit, modifier: Modifier = Modifier) {
    // The caller's modifier comes first, with fillMaxWidth and the fixed 48 dp height chained
    // after it; text and border both use the theme's primary color.
    OutlinedButton(
        onClick = { onClick() },
        modifier = modifier
            .fillMaxWidth()
            .height(buttonHeight),
        shape = RoundedCornerShape(12.dp),
        colors = ButtonDefaults.outlinedButtonColors(
            contentColor = MaterialTheme.colorScheme.primary
        ),
        border = BorderStroke(1.5.dp, MaterialTheme.colorScheme.primary),
        content = { Text(text = "Scan QR code") },
    )
}
