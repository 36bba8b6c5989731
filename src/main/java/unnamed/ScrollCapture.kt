package unnamed

import android.graphics.Rect
import android.os.CancellationSignal
import android.view.ScrollCaptureCallback
import android.view.ScrollCaptureSession
import androidx.compose.ui.platform.AndroidComposeView
import java.util.function.Consumer
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

object FlowUtils {
    /** A scope of the context, with a Job of its own when the context has none. */
    @JvmStatic fun createScope(context: CoroutineContext) = ContextScope(if (context[Job] != null) context else context + Job())
}

/**
 * Captures a scrolling node's viewport for a long screenshot: the holder's state (a SessionHolder
 * of kind 1) is true while a session runs; each requested area is drawn within the viewport.
 */
class ScrollCaptureCallbackImpl(
    private val node: SemanticsNodeInfo,
    private val viewport: IntBounds,
    private val scope: ContextScope,
    private val holder: SessionHolder,
    private val view: AndroidComposeView,
) : ScrollCaptureCallback {
    override fun onScrollCaptureSearch(signal: CancellationSignal, onReady: Consumer<Rect>) =
        onReady.accept(LayoutUtils.toAndroidRect(viewport))

    override fun onScrollCaptureStart(session: ScrollCaptureSession, signal: CancellationSignal, onReady: Runnable) {
        (holder.logSessionId as MutableState).setValue(true)
        onReady.run()
    }

    override fun onScrollCaptureImageRequest(session: ScrollCaptureSession, signal: CancellationSignal, captureArea: Rect, onComplete: Consumer<Rect>) {
        scope.launch {
            val area = Rect(captureArea)
            if (!area.intersect(LayoutUtils.toAndroidRect(viewport))) area.setEmpty()
            val canvas = session.surface.lockCanvas(null)
            try {
                canvas.translate(-area.left.toFloat(), -area.top.toFloat())
                view.draw(canvas)
            } finally {
                session.surface.unlockCanvasAndPost(canvas)
            }
            onComplete.accept(area)
        }
    }

    override fun onScrollCaptureEnd(onReady: Runnable) {
        (holder.logSessionId as MutableState).setValue(false)
        scope.cancel()
        onReady.run()
    }
}
