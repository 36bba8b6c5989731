package androidx.compose.ui.geometry

/** Stand-in for the UI toolkit's size in px. */
data class Size(val width: Float, val height: Float)
