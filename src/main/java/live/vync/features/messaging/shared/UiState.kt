package live.vync.features.messaging.shared

/**
 * Three attachment lists plus two independent paging states, files and linksStream.
 */
data class UiState(
  val media: List<Attachment>,
  val documents: List<Attachment>,
  val links: List<Attachment>,
  val files: StreamState,
  val linksStream: StreamState,
)
