package live.vync.features.messaging.viewmodel

/** How [ChatViewModel.sendMedia] sends a selection: nothing, each file alone, one item, or one album. */
enum class MediaSendPlan { None, EachSeparately, Single, Album }
