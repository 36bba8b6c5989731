package unnamed

suspend fun cb3.collectStates(onChange: (Boolean) -> Unit) {
    var lastResult = a(zf2.Initial)
    // Loops without end, so this returns only when the calling coroutine is cancelled.
    while (true) {
        // The callback receives the negation of the last result, sent before the next one is
        // fetched.
        onChange.invoke(!fy2.a(lastResult))
        lastResult = a(zf2.Initial)
    }
}
