package live.vync.features.messaging.viewmodel

data class ErrorState2(val message: String) : GroupState() {
    override fun toString(): String = "Error(message=$message)"
}
