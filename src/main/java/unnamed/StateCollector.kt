/*
 * Reports, for every Initial-pass pointer event and never stopping, whether
 * MotionEventChecks.isGestureEnd judges the gesture still ongoing.
 */
package unnamed

suspend fun AwaitPointerEventScope.collectStates(onChange: (Boolean) -> Unit) {
    var lastResult = awaitPointerEvent(DispatchPass.Initial)
    while (true) {
        onChange.invoke(!MotionEventChecks.isGestureEnd(lastResult))
        lastResult = awaitPointerEvent(DispatchPass.Initial)
    }
}
