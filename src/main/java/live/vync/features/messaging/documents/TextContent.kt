/*
 * Text viewer content, flagged when cut short, Markdown, or extracted from Office.
 */
package live.vync.features.messaging.documents

internal data class Text(
  val text: String,
  val truncated: Boolean,
  val isMarkdown: Boolean,
  val isExtractedFromOffice: Boolean,
) : DocumentSource
