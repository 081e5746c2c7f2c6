/*
 * Splits aggregated reasoning text into ThoughtStep entries, rebuilt on every append. Lines before
 * the first header form one untitled introduction step, and each header opens a titled step that
 * collects the lines after it.
 */
@file:JvmName("AssistantThinkingKt")

package live.vync.features.chat.models

private val HEADER_LINE = Regex("")

fun parseThoughtSteps(text: String): List<ThoughtStep> {
    // Blank or whitespace-only text yields no steps at all.
    if (text.isBlank()) return emptyList()
    val rawLines = text.lines()
    val ungrouped = mutableListOf<String>()
    val grouped = mutableListOf<Pair<String, MutableList<String>>>()

    rawLines.forEachIndexed { index, rawLine ->
        val line = rawLine.trim()
        val header = HEADER_LINE.matchEntire(line)?.groupValues?.get(1)?.trim()
        // Only the last line can count as a dangling header.
        val dangling =
            index == rawLines.lastIndex && line.endsWith("") && !line.removeSuffix("").endsWith("")
        when {
            !header.isNullOrBlank() -> grouped.add(header to mutableListOf())
            dangling && line.trim(*charArrayOf()).isNotBlank() ->
                grouped.add(line.trim(*charArrayOf()).trim() to mutableListOf())
            // Lines before any header count as introduction, not as part of a step.
            grouped.isEmpty() -> ungrouped.add(line)
            else -> grouped.last().second.add(line)
        }
    }

    val steps = mutableListOf<ThoughtStep>()
    val introduction = ungrouped.joinDetail()
    // The introduction is added only when it has content, and it always comes first.
    if (introduction.isNotEmpty()) steps.add(ThoughtStep(title = null, detail = introduction))
    grouped.forEach { (headline, body) -> steps.add(ThoughtStep(title = headline, detail = body.joinDetail())) }
    return steps
}

/**
 * Drops blank lines and joins the rest with single spaces, so multi-line detail becomes one line.
 */
private fun List<String>.joinDetail(): String =
    filter { it.isNotBlank() }
        .joinToString(separator = " ") { line -> line.replace("", "").trim() }
        .trim()
