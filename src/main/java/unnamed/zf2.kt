package unnamed

/** The pointer-event passes under the short name the state collector uses. */
typealias zf2 = DispatchPass
