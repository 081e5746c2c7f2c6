/*
 * Shows a support-contact settings screen whose rows each hold a title, a description and an
 * action string. Tapping a row either starts an app that can handle the action as a link, or
 * writes a message into shared state and raises an alert dialog. The screen owns two remembered
 * states: one for whether the dialog is visible and one for its message. Both are passed down to
 * the list content and the click handler, which write them. The dialog reads them, and its OK
 * button or an outside dismissal clears the visibility flag.
 */
@file:JvmName("ContactSupportScreenKt")

package live.vync.features.settings.screens

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.settings.ui.SettingItem
import live.social.R
import live.vync.core.theme.AppTypography
import androidx.navigation.NavController

@Composable
fun ContactSupportScreen(navigator: NavController) {
    // The context is read here during composition because the click handler runs later, outside
    // composition, where LocalContext cannot be read.
    val context = LocalContext.current
    // Both states live here so the click handler deep in the list and the dialog below share the
    // same objects.
    val showDialog = remember { mutableStateOf(false) }
    val statusMessage = remember { mutableStateOf("") }
    // Strings are resolved in composition because openContactMethod is a plain function and cannot
    // call stringResource itself.
    val supportEmail = stringResource(R.string.contact_support_email)
    val emailDescription = stringResource(R.string.contact_support_email_description)
    val liveChat = stringResource(R.string.contact_support_live_chat)
    val liveChatDescription = stringResource(R.string.contact_support_live_chat_description)
    val liveChatComingSoon = stringResource(R.string.contact_support_live_chat_coming_soon)
    // The remember has no keys, so the list is built once and keeps its identity across
    // recompositions. The action string decides each row's behaviour: an action with a colon is
    // treated as a URI, while "chat" has none and takes the coming-soon path.
    val contactMethods = remember {
        listOf(
            ContactMethod("email", supportEmail, emailDescription, "mailto:support@contact.example"),
            ContactMethod("chat", liveChat, liveChatDescription, "chat")
        )
    }
    BaseSettingsScreen(stringResource(R.string.contact_support_title), navigator) {
        // The two-entry list is never empty here, so the content renders it as rows.
        contactSupportContent(false, contactMethods, context, liveChatComingSoon, showDialog, statusMessage)
    }
    // The dialog is composed only while the flag is true, so both the OK button and an outside tap
    // close it by clearing the flag.
    if ((showDialog).value) {
        AlertDialog(onDismissRequest = { (showDialog).value = false }, confirmButton = { dismissButton(showDialog) }, title = { dialogTitle() }, text = { statusText(statusMessage) })
    }
}

@Composable
private fun dialogTitle() {
    Text(text = stringResource(R.string.contact_support_title), style = AppTypography.currentTypography().titleMedium)
}

@Composable
private fun dismissContent() {
    Text(text = stringResource(R.string.ok))
}

// An entry whose action is a link (the e-mail address) opens it; any other entry (live chat) shows
// the coming-soon message in the dialog, as does a link no app on the device can open.
private fun openContactMethod(method: ContactMethod, context: Context, liveChatComingSoon: String, showDialog: MutableState<Boolean>, statusMessage: MutableState<String>) {
    // The colon test is the only check that separates a link from any other action.
    if (':' in method.action) {
        // SENDTO with a mailto URI targets apps that can send to that address. NEW_TASK is added
        // because the activity is started through a Context rather than through an Activity API.
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse(method.action)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
            // Returning here skips the dialog, so a successful launch shows nothing further.
            return
        } catch (_: ActivityNotFoundException) {
            // When no app handles the intent, the message becomes the text after the first colon.
            // For example, "mailto:help" gives "help", so the user sees the address to write to.
            statusMessage.value = method.action.substringAfter(':')
        }
    } else {
        statusMessage.value = liveChatComingSoon
    }
    // Reached from both non-launch paths, with the message already set, so the dialog opens
    // showing the current text.
    showDialog.value = true
}

@Composable
private fun statusText(statusMessage: MutableState<String>) {
    Text(text = (statusMessage).value, style = AppTypography.currentTypography().bodyMedium)
}

@Composable
private fun dismissButton(showDialog: MutableState<Boolean>) {
    TextButton(onClick = { (showDialog).value = false }) { dismissContent() }
}

@Composable
private fun contactSupportContent(isLoading: Boolean, contactMethods: List<ContactMethod>, context: Context, liveChatComingSoon: String, showDialog: MutableState<Boolean>, statusMessage: MutableState<String>) {
    Column(modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp), verticalArrangement = Arrangement.Top) {
        when {
            // The branch order matters. The spinner shows only when loading with nothing to list.
            // An empty list that is not loading shows the empty-state text. Any non-empty list
            // renders rows whatever isLoading is.
            isLoading && contactMethods.isEmpty() -> {
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
            }
            contactMethods.isEmpty() -> {
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    Column(modifier = Modifier.padding(24.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
                        Text(text = stringResource(R.string.contact_support_no_methods), color = MaterialTheme.colorScheme.onSurface, textAlign = TextAlign.Center, style = AppTypography.currentTypography().titleMedium.copy(fontWeight = FontWeight.SemiBold))
                        Text(text = stringResource(R.string.contact_support_no_methods_description), modifier = Modifier.padding(top = 8.dp), color = MaterialTheme.colorScheme.onSurfaceVariant, textAlign = TextAlign.Center, style = AppTypography.currentTypography().bodyMedium)
                    }
                }
            }
            else -> {
                LazyColumn(modifier = Modifier.fillMaxSize()) {
                    // Each row's click passes its own method, together with the shared states, to
                    // the handler.
                    items(contactMethods) { method ->
                        SettingItem(
                            title = method.title,
                            subtitle = method.description,
                            onClick = { openContactMethod(method, context, liveChatComingSoon, showDialog, statusMessage) },
                        )
                    }
                }
            }
        }
    }
}
