/*
 * Draws the app-update prompt from the controller's state: UpdatePrompt reads the latest answer
 * and the loadingFlow value, then picks one of two surfaces by the answer's action. A "force"
 * action shows UpdateTakeover, a full-screen panel; a "soft" one shows UpdateNudgeToast aligned to
 * the bottom of the enclosing Box, which is why UpdatePrompt has a BoxScope receiver. Both
 * surfaces get the same openStore and dismiss callbacks, so their Update and Later buttons act
 * alike. The JvmName gives the file's facade class a fixed name for Java callers.
 */
@file:JvmName("UpdatePromptSurfaces")

package live.vync.core.appupdate

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import live.social.R

/**
 * What MainActivity draws over the app from the controller's last answer: a "soft" update gets the nudge at the
 * bottom, a "force" one the takeover. Update opens the answer's store listing (a blank one does nothing); Later
 * hides the prompt through [UpdatePromptController.dismiss].
 */
@Composable
fun BoxScope.UpdatePrompt(controller: UpdatePromptController) {
    // Both flows are collected as state, so a new answer or a change in loadingFlow recomposes the
    // prompt.
    val update by controller.responseFlow.collectAsState()
    val dismissed by controller.loadingFlow.collectAsState()
    // Draws nothing when there is no answer or loadingFlow is true; for example, an answer with
    // loadingFlow true shows nothing until that value turns false.
    val advice = update?.takeUnless { dismissed } ?: return
    val context = LocalContext.current
    // A null or blank storeUrl makes Update do nothing, and runCatching drops a failing
    // startActivity, such as when no app can open the URL. The trailing Unit gives the lambda the
    // type () -> Unit that both surfaces expect.
    val openStore = {
        advice.storeUrl?.takeIf { it.isNotBlank() }?.let { url ->
            runCatching { context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))) }
        }
        Unit
    }
    // A null latestVersion becomes "", so the version strings still format.
    val version = advice.latestVersion.orEmpty()
    // An action other than "force" or "soft" matches no branch and draws nothing. For the
    // takeover, release notes that are not blank replace the default message.
    when (advice.action) {
        "force" -> UpdateTakeover(
            title = stringResource(R.string.update_takeover_title),
            subtitle = stringResource(R.string.update_takeover_subtitle, version),
            message = advice.releaseNotes?.takeIf { it.isNotBlank() } ?: stringResource(R.string.update_takeover_message),
            onConfirm = openStore,
            onDismiss = controller::dismiss,
        )
        "soft" -> UpdateNudgeToast(version, advice.daysBehind, openStore, controller::dismiss, Modifier.align(Alignment.BottomCenter))
    }
}

/** A card at the bottom of the screen: the new version, how old this one is, Update and Later. */
@Composable
fun UpdateNudgeToast(latestVersion: String, daysBehind: Int?, onUpdate: () -> Unit, onDismiss: () -> Unit, modifier: Modifier = Modifier) {
    // The outer padding keeps the card off the screen edge, the background then fills what is
    // left, and the second padding insets the text inside the rounded card; reordering them
    // changes where the colour is drawn.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(16.dp)
            .background(MaterialTheme.colorScheme.surfaceVariant, RoundedCornerShape(12.dp))
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        Text(
            text = stringResource(R.string.update_nudge_title, latestVersion),
            style = MaterialTheme.typography.titleSmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
        // The days-behind line is left out when daysBehind is null rather than shown as zero.
        if (daysBehind != null) {
            Text(
                text = stringResource(R.string.update_nudge_days_behind, daysBehind),
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
        // The buttons sit at the column's end, with Later before Update.
        Row(modifier = Modifier.align(Alignment.End), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            TextButton(onClick = onDismiss) { Text(stringResource(R.string.update_later)) }
            Button(onClick = onUpdate) { Text(stringResource(R.string.update_action)) }
        }
    }
}

/** A full-screen panel over the app for an update the server requires. */
@Composable
fun UpdateTakeover(title: String, subtitle: String, message: String, onConfirm: () -> Unit, onDismiss: () -> Unit, modifier: Modifier = Modifier) {
    // The panel fills the screen with the background colour, covering the app beneath it, and
    // centers its content.
    Box(modifier = modifier.fillMaxSize().background(MaterialTheme.colorScheme.background), contentAlignment = Alignment.Center) {
        Column(
            modifier = Modifier.padding(32.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(text = title, style = MaterialTheme.typography.titleLarge, color = MaterialTheme.colorScheme.onBackground)
            Text(text = subtitle, style = MaterialTheme.typography.titleSmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
            Text(
                text = message,
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onBackground,
                textAlign = TextAlign.Center,
            )
            // Update comes first here, unlike the nudge, where Later is on the left.
            Button(onClick = onConfirm) { Text(stringResource(R.string.update_action)) }
            // Later is offered even for a forced update and calls onDismiss.
            TextButton(onClick = onDismiss) { Text(stringResource(R.string.update_later)) }
        }
    }
}
