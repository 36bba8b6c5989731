package androidx.compose.ui.unit

/** Stand-in for the UI toolkit's size in dp. */
data class DpSize(val width: Float, val height: Float)
