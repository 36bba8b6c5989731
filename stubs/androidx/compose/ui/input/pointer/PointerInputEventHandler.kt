package androidx.compose.ui.input.pointer

/** Stand-in for the UI toolkit's pointer-input handler: the block run in a pointer-input scope. */
fun interface PointerInputEventHandler {
    suspend operator fun PointerInputScope.invoke()
}
