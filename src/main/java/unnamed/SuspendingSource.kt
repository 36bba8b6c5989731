package unnamed

/** A suspending source: [a] answers its next value, suspending until there is one. */
fun interface SuspendingSource {
    suspend fun next(): Any?
}
