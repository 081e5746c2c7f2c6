/*
 * Shows the chat inside a modal side drawer that lists conversations, with both drawer and chat
 * reading the same view-model state. The drawer only shows conversation data when the state is
 * Content. Picking or creating a conversation calls the view model and then closes the drawer,
 * while the chat's dropdown action opens it. onSend and onClose are handed straight to
 * ChatContent.
 */
package live.vync.features.chat.screens

import androidx.compose.foundation.layout.width
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel

import kotlinx.coroutines.launch

import live.vync.features.chat.components.AssistantDrawerContent
import live.vync.features.chat.components.ChatContent
import live.vync.features.chat.viewmodel.ChatViewModel
import live.vync.features.chat.viewmodel.Content

@Composable
fun AssistantScreen(
    bottomInset: Dp = 0.dp,
    onSend: ((String) -> Unit)? = null,
    onClose: (() -> Unit)? = null,
    model: ChatViewModel = hiltViewModel()
) {

    // The drawer starts closed. Opening and closing it are suspend calls, so they run through the
    // remembered coroutine scope below.
    val drawerState = androidx.compose.material3.rememberDrawerState(DrawerValue.Closed)
    val scope = androidx.compose.runtime.rememberCoroutineScope()
    val chatState = model.uiState.collectAsState()

    ModalNavigationDrawer(
        drawerState = drawerState,
        gesturesEnabled = true,
        drawerContent = {
            ModalDrawerSheet(
                modifier = Modifier.width(300.dp)
            ) {
                // For any state other than Content, the safe cast yields null: the drawer gets an
                // empty list, no active id, no renaming id and isNamingUntitled false.
                val content = chatState.value as? Content
                val convs = content?.conversations ?: emptyList()
                val activeId = content?.activeConversationId
                AssistantDrawerContent(
                    conversations = convs,
                    activeConversationId = activeId,
                    onCreateConversation = {
                        // start a new conversation, then close the drawer
                        scope.launch {
                            // Within this coroutine the drawer closes only after
                            // createConversation returns.
                            model.createConversation()
                            drawerState.close()
                        }
                    },
                    onOpenConversation = { id ->
                        // switch to the chosen conversation, then close the drawer
                        scope.launch {
                            // The drawer closes only after selectConversation returns.
                            model.selectConversation(id)
                            drawerState.close()
                        }
                    },
                    onRenameConversation = { id, title -> model.renameConversation(id, title) },
                    isNamingUntitled = (content?.isNamingUntitled == true),
                    renamingConversationId = content?.renamingConversationId,
                    onNameUntitled = model::nameUntitledConversations,
                )
            }
        },
    ) {

        // ChatContent receives the raw state, not just Content, so it must handle every state type
        // itself.
        ChatContent(
            state = chatState.value,
            viewModel = model,
            onToggleDropdown = { scope.launch { drawerState.open() } },
            onNavigateBack = onClose,
            onNavigateToPost = onSend,
            bottomInset = bottomInset,
        )
    }


}
