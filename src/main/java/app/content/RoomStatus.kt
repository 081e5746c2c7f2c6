package app.content

/** A room card's status label: [Literal] text or one of the fixed statuses such as [ScheduledStatus]. */
interface RoomStatus
