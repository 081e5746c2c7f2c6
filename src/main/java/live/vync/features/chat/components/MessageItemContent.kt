/*
 * Renders one chat row for a lazy list. Given an index, it picks the message, reads its state from
 * the screen's Content snapshot, and chooses how to draw it. User messages, the message still
 * streaming and plain assistant replies go into a ChatMessageBubble. Other assistant replies are
 * sorted by keyword counts into an insight, vibe-check or draft card, whose fields are parsed line
 * by line from the text and remembered per content. One ChatMessageColumnContent is built per row
 * and shown either inside the bubble or under the card, never in both places.
 */
package live.vync.features.chat.components

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import callbacks.AspectRatioSelectAction
import live.vync.core.media.IndexedFunctionAdapter
import live.vync.features.chat.models.AssistantThinking
import live.vync.features.chat.models.ChatMessage
import live.vync.features.chat.viewmodel.ChatViewModel
import live.vync.features.chat.viewmodel.Content

/**
 * Typed Compose lambda for message item rendering in LazyColumn.
 * Analysis is computed here as a remember{} value.
 */
class MessageItemContent(
    private val messages: List<ChatMessage>,
    private val uiState: Content,
    private val context: Context,
    private val mediaUrl: String,
    private val viewModel: ChatViewModel,
    private val onAction: (String) -> Unit,
    private val expandedState: MutableState<Boolean>,
    private val visibleState: MutableState<Boolean>,
    private val prompt: String
) : @Composable LazyItemScope.(index: Int) -> Unit {
    @Composable
    override fun LazyItemScope.invoke(index: Int) {
        // The typing flag, the three draft-id sets and the message list all come from the uiState
        // snapshot, so the row recomposes with the state it was handed.
        val isTyping = uiState.isTyping
        val postingDraftMessageIds = uiState.postingDraftMessageIds
        val postedDraftMessageIds = uiState.postedDraftMessageIds
        val discardedDraftMessageIds = uiState.discardedDraftMessageIds
        val messages = uiState.messages
        // The row's message is taken from the constructor's list by index. The later last-message
        // checks use uiState.messages, which shadows that list inside this method.
        val msg = this@MessageItemContent.messages[index]
        val isUser = msg.role == "user"
        // The checks run in a fixed order: vibe check needs two or more label hits, a draft needs
        // one phrase hit, and an insight needs two analytics hits. Each entry counts once, however
        // often it occurs. For example, content with one vibe label and one draft phrase becomes
        // GHOST_WRITER_DRAFT. User and blank messages are always NONE.
        val analysis = remember(msg.content) {
            if (isUser || msg.content.isBlank()) AudioAttachmentScopeUpdate.NONE else {
                val lower = msg.content.lowercase()
                val vibeMatches = ChatTextParser.vibeCheckLabels.count { lower.contains(it) }
                if (vibeMatches >= 2) AudioAttachmentScopeUpdate.VIBE_CHECK
                else {
                    val draftMatches = ChatTextParser.draftPhrases.count { lower.contains(it) }
                    if (draftMatches >= 1) AudioAttachmentScopeUpdate.GHOST_WRITER_DRAFT
                    else {
                        val analyticsMatches = ChatTextParser.analyticsPhrases.count { lower.contains(it) }
                        if (analyticsMatches >= 2) AudioAttachmentScopeUpdate.INSIGHT
                        else AudioAttachmentScopeUpdate.NONE
                    }
                }
            }
        }
        // The three membership flags are keyed on both the set and the id, so a new set from the
        // view model recomputes them.
        val isDiscarded = remember(discardedDraftMessageIds, msg.id) {
            msg.id in discardedDraftMessageIds
        }
        val isPosted = remember(postedDraftMessageIds, msg.id) {
            msg.id in postedDraftMessageIds
        }
        val isPosting = remember(postingDraftMessageIds, msg.id) {
            msg.id in postingDraftMessageIds
        }
        // Only messages with role "assistant" count here. The streaming check below accepts any
        // role other than "user".
        val isLastAssistant = remember(messages, msg.id) {
            messages.lastOrNull { it.role == "assistant" }?.id == msg.id
        }
        val isLastMessage = remember(messages, msg.id) {
            messages.lastOrNull()?.id == msg.id
        }
        // The adapter is rebuilt whenever the message text changes, not only when the row changes.
        val mediaHandler = remember(msg.content) {
            IndexedFunctionAdapter(9, context, mediaUrl)
        }
        // Keyed only on the id, so the same action object survives content updates of a streaming
        // message.
        val messageAction = remember(msg.id) {
            ChatMessageActionLambda(viewModel, msg, 1)
        }
        // The newest non-user message is still being streamed while typing
        val isStreaming = isTyping && !isUser &&
                msg.id == messages.lastOrNull { it.role != "user" }?.id
        // Thinking is dropped when it has no steps, so an empty timeline never renders a header.
        val assistantThinkingUIState: AssistantThinking? = if (isUser) null else
            uiState.thinking[msg.id]?.takeIf { it.steps.isNotEmpty() }
        // The strip needs a finished non-user message that is either the last assistant reply or a
        // draft card, and that draft must be neither posted nor discarded. For example, an older
        // draft reply still gets a strip, while an older plain reply does not.
        val shouldShowActionStrip = !isUser
                && !isStreaming
                && (isLastAssistant || analysis == AudioAttachmentScopeUpdate.GHOST_WRITER_DRAFT)
                && !isPosted
                && !isDiscarded
        // Suggestions attach only to the very last message, and only when it is not from the user,
        // typing has stopped and it is not a posted or discarded draft.
        val suggestions: List<String> = if (!isUser
            && isLastMessage
            && !isTyping
            && !isDiscarded
            && !isPosted
        ) uiState.suggestions else emptyList()
        // This single instance is reused below, either as the bubble's onMore or as the strip
        // under a card.
        val columnContent = ChatMessageColumnContent(
            showGhostOrInsightFlag = shouldShowActionStrip,
            message = msg,
            viewModel = viewModel,
            mediaUrl = mediaHandler,
            messageAction,
            suggestions = suggestions,
            onAction = onAction
        )
        // The bubble branch covers user messages, streaming messages and NONE. The card block
        // requires the opposite, so each row shows exactly one of them. A card reply renders as a
        // bubble while it streams and switches to its card once streaming ends.
        Column {

            // Main message content — thinking is passed INTO bubble as header
            if (isUser || isStreaming || analysis == AudioAttachmentScopeUpdate.NONE) {
                // Remembered without keys, so the setter is created once per row and keeps
                // pointing at the shared expanded and visible states.
                val onExpandChange = remember { StateSetterLambda(0, expandedState, visibleState) }
                val content = if (assistantThinkingUIState != null) {
                    ThinkingTimelineLambda(assistantThinkingUIState)
                } else {
                    null
                }
                // User bubbles get no action strip, and assistant bubbles reuse the row's column
                // content.
                val actionStrip = if (!isUser) {
                    columnContent
                } else {
                    null
                }
                ChatMessageBubble(
                    msg = msg,
                    isExpanded = onExpandChange,
                    mediaUrl = mediaHandler,
                    thinking = content,
                    onMore = actionStrip
                )
            } else if (assistantThinkingUIState != null) {
                // Messages shown as cards still show their thinking
                AssistantTurnRow(
                    content = {
                        AssistantThinkingContent(assistantThinkingUIState)
                    }
                )
            }

            // Analysis cards — only for assistant messages (not user, not during streaming)
            if (!isUser && !isStreaming) {
                // Each branch parses the message text once per content value inside remember and
                // wraps the resulting card in a full-width box.
                when (analysis) {
                    AudioAttachmentScopeUpdate.INSIGHT -> {
                        val insight = remember(msg.content) {
                            // The title is the first non-blank line that is not a heading,
                            // stripped of bold or italic markers. For example, "**Post
                            // Performance**" becomes "Post Performance".
                            val lines = msg.content.lines()
                            var title = ""
                            var myScore = 0.0f
                            var avgScore = 0.0f
                            var tip = ""
                            for (line in lines) {
                                val trimmed = line.trim()
                                if (trimmed.isBlank() || trimmed.startsWith("#")) continue
                                title = trimmed.removePrefix("**")
                                    .removeSuffix("**")
                                    .removePrefix("*")
                                    .removeSuffix("*")
                                    .trim()
                                break
                            }
                            // The loop never breaks, so a later matching line overwrites an
                            // earlier score. A line holding both "your post" and "average" sets
                            // only myScore, because that case is checked first.
                            for (line in lines) {
                                val lower = line.lowercase().trim()
                                when {
                                    lower.contains("your post") &&
                                            (lower.contains(":") || lower.contains("=")) ->
                                        myScore = ChatTextParser.extractScore(line)

                                    lower.contains("average") && (lower.contains(":") || lower.contains("=")) ->
                                        avgScore = ChatTextParser.extractScore(line)

                                    // The tip is the text after the line's first colon. For
                                    // example, "Pro tip: post at 9am" gives "post at 9am".
                                    lower.contains("tip:") || lower.contains("suggestion:") ||
                                            lower.contains("advice:") || lower.contains("recommendation:") ||
                                            lower.contains("action:") ->
                                        tip = line.substringAfter(":").trim()
                                }
                            }
                            // The fallback patterns are tried only when no labelled tip line was
                            // found. They search the whole message, ignoring case.
                            if (tip.isBlank()) {
                                // The dot does not cross line breaks, so a capture must end right
                                // at a blank line, the end of the text or, in the second pattern,
                                // a period.
                                val tipPatterns = listOf(
                                    "(?:tip|recommendation|suggestion|advice|pro tip)\\s*[:\\-–]\\s*(.+?)(?:\\n\\n|$)",
                                    "(?:try|consider|you should|i recommend|i suggest|focus on|start|keep)\\s+(.+?)(?:\\.|\\n\\n|$)"
                                )
                                for (pattern in tipPatterns) {
                                    val match =
                                        Regex(pattern, RegexOption.IGNORE_CASE).find(msg.content)
                                    if (match != null && match.groupValues.size > 1) {
                                        val candidate = match.groupValues[1].trim()
                                        // Matches shorter than 10 or longer than 300 characters
                                        // are rejected, and the next pattern is tried. For
                                        // example, "Consider posting earlier in the day." captures
                                        // a 26-character tip that is accepted.
                                        if (candidate.length in 10..300) {
                                            tip = candidate
                                            break
                                        }
                                    }
                                }
                            }
                            // Scores stay 0 when no matching line parses, and a blank title is
                            // passed through unchanged.
                            InsightData(
                                title = title,
                                myScore = myScore,
                                avgScore = avgScore,
                                tip = tip,
                                isActionable = tip.isNotBlank()
                            )
                        }
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = 8.dp, end = 16.dp),
                            contentAlignment = Alignment.TopStart
                        ) {
                            // The quick-fix callback exists only when a tip was found, so the card
                            // can hide its action otherwise.
                            InsightCard(
                                insight = insight,
                                onQuickFix = if (insight.isActionable) remember(viewModel) {
                                    ChatInputCallback(viewModel, 1)
                                } else null
                            )
                        }
                    }

                    AudioAttachmentScopeUpdate.VIBE_CHECK -> {
                        val vibe = remember(msg.content) {
                            // Per line, cleaned is the text after the first colon without bold
                            // markers, or the whole line if there is no colon. The short value is
                            // that text cut at the first dash, parenthesis, dot or bar and capped
                            // at 30 characters. For example, "Engagement Rate: **4.2%** (above
                            // avg)" gives "4.2%".
                            val lines = msg.content.lines()
                            var type = ""
                            var engagement = ""
                            var postFreq = ""
                            var community = ""
                            var growth = ""
                            var hotTake = 5f
                            val traits = mutableListOf<String>()
                            for (line in lines) {
                                val lower = line.lowercase().trim()
                                val cleaned = line.substringAfter(":").trim()
                                    .replace("**", "").trim()
                                val value = cleaned.split("-", " – ", " - ", "(", "·", "|")
                                    .first().trim().take(30)
                                // Each line fills at most one field, taken from the first key it
                                // contains. Any line mentioning "growth" sets growth, and a later
                                // match overwrites an earlier one.
                                when {
                                    // If nothing follows a colon, the type falls back to the first
                                    // bold span on the line.
                                    lower.contains("creator type") -> {
                                        type = if (cleaned.isNotBlank())
                                            cleaned
                                        else Regex("\\*\\*(.+?)\\*\\*").find(line)?.groupValues?.getOrNull(
                                            1
                                        )?.trim() ?: ""
                                    }

                                    lower.contains("engagement rate") -> {
                                        engagement = value.ifBlank { ChatTextParser.extractLabel(line) }
                                    }

                                    lower.contains("post frequency") || lower.contains("posting frequency") ->
                                        postFreq = value.ifBlank { ChatTextParser.extractLabel(line) }

                                    lower.contains("community rep") || lower.contains("reputation") ->
                                        community = value.ifBlank { ChatTextParser.extractLabel(line) }

                                    lower.contains("growth") ->
                                        growth = value.ifBlank { ChatTextParser.extractLabel(line) }

                                    // The text before "/" is kept, stripped to digits and dots,
                                    // and parsed. For example, "Hot Take: 7/10" gives 7.
                                    // Unparsable text falls back to 5.
                                    lower.contains("hot take") -> hotTake =
                                        value.substringBefore("/").replace(Regex("[^0-9.]"), "")
                                            .toFloatOrNull() ?: 5f

                                    // Inline traits are split on commas and bars, and leading
                                    // dashes are removed.
                                    lower.contains("personality") || lower.contains("traits") -> {
                                        val traitText = cleaned.ifBlank { line.substringAfter(":").trim() }
                                        if (traitText.isNotBlank()) traits.addAll(
                                            traitText.split(",", "|")
                                                .map { it.trim().removePrefix("-").trim() }
                                                .filter { it.isNotBlank() })
                                    }
                                }
                            }
                            // When no inline traits were found, the code collects bullet lines
                            // after the first line mentioning "trait". It stops at a blank line or
                            // at a non-bullet line with a colon, and skips other non-bullet lines.
                            if (traits.isEmpty()) {
                                val traitStart = lines.indexOfFirst {
                                    it.lowercase().contains("trait")
                                }
                                if (traitStart >= 0) {
                                    for (li in traitStart + 1 until lines.size) {
                                        val trimmed = lines[li].trim()
                                        if (trimmed.startsWith("-") || trimmed.startsWith("*") || trimmed.startsWith(
                                                "•"
                                            )
                                        )
                                            traits.add(
                                                trimmed.removePrefix("-").removePrefix("*")
                                                    .removePrefix("•").trim()
                                            )
                                        else if (trimmed.isBlank() || trimmed.contains(":")) break
                                    }
                                }
                            }
                            // Missing fields get display defaults, and at most six traits are
                            // kept.
                            VibeCheckData(
                                type = type.ifBlank { "Creator" },
                                engagement = engagement.ifBlank { "--" },
                                postingFrequency = postFreq.ifBlank { "--" },
                                communityReputation = community.ifBlank { "--" },
                                growthMomentum = growth.ifBlank { "--" },
                                hotTakeLevel = hotTake,
                                personalityTraits = traits.take(6)
                            )
                        }
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = 8.dp, end = 16.dp),
                            contentAlignment = Alignment.TopStart
                        ) {
                            VibeCheckCard(
                                vibe = vibe,
                                onAction = remember(viewModel, vibe) {
                                    AspectRatioSelectAction(6, viewModel, vibe)
                                }
                            )
                        }
                    }

                    AudioAttachmentScopeUpdate.GHOST_WRITER_DRAFT -> {
                        // A discarded draft renders no card, and the strip below is also
                        // suppressed for it.
                        if (!isDiscarded) {
                            val draft = remember(msg.content) {
                                val lines = msg.content.lines()
                                var draftText = ""
                                var communityName: String? = null
                                val contentSection = mutableListOf<String>()
                                var inBlock = false
                                // A "community:" or "community name:" line sets the community, and
                                // because it is checked first it is never added to the draft body.
                                // The block opens on a line containing "---" or triple quotes, or
                                // starting with ">" or a code fence. The opening line itself is
                                // excluded, and the block closes on a line that is exactly a
                                // fence, "---" or triple quotes.
                                for (line in lines) {
                                    val lower = line.lowercase().trim()
                                    when {
                                        lower.contains("community:") ||
                                                lower.contains("community name:") ->
                                            communityName =
                                                line.substringAfter(":").trim()
                                                    .removePrefix("**").removeSuffix("**").trim()

                                        !inBlock && (lower.contains("---") || lower.contains("\"\"\"") ||
                                                lower.startsWith(">") || lower.startsWith("```")) -> inBlock = true

                                        inBlock && (lower == "```" || lower == "---" || lower == "\"\"\"") -> break

                                        inBlock -> contentSection.add(line)
                                    }
                                }
                                // With no delimited block, the draft is every line after the
                                // first. If that is blank, it is the whole message. For example,
                                // "Here's a draft:\n---\nHello world\n---" yields "Hello world".
                                draftText = if (contentSection.isNotEmpty()) {
                                    contentSection.joinToString("\n").trim()
                                } else {
                                    val rest = lines.drop(1).joinToString("\n").trim()
                                    when {
                                        rest.isNotBlank() -> rest
                                        else -> msg.content
                                    }
                                }
                                GhostWriterDraft(
                                    draftText = draftText,
                                    communityName = communityName
                                )
                            }
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(start = 16.dp, top = 4.dp, end = 16.dp),
                                contentAlignment = Alignment.TopStart
                            ) {
                                GhostWriterCard(
                                    draft = draft,
                                    onRegenerate = remember(viewModel) {
                                        ChatInputCallback(viewModel, 0)
                                    },
                                    onEdit = remember(viewModel, msg) {
                                        DraftMessageCallback(viewModel, msg, 0)
                                    },
                                    onDiscard = remember(viewModel, msg) {
                                        ChatMessageActionLambda(viewModel, msg, 0)
                                    },
                                    isPosted = isPosted,
                                    isPosting = isPosting,
                                    onPost = remember(onAction, prompt) {
                                        StringInvokeLambda(onAction, prompt, 0)
                                    }
                                )
                            }
                        }
                    }

                    AudioAttachmentScopeUpdate.NONE -> {} // Regular conversation - no extra card
                }

                // Action strip below card messages
                if (analysis != AudioAttachmentScopeUpdate.NONE && !isDiscarded) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth(0.88f)
                            .padding(start = 24.dp, top = 4.dp)
                    ) {
                        columnContent()
                    }
                }
            }
        }
    }

}
