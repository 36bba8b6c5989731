package unnamed

import kotlinx.coroutines.launch

/**
 * Starts receiving InstallResultReceiver's events from the app's InstallEvents, once (a second
 * call does nothing). The component calls it when it creates the manager.
 */
fun UpdateManager.start(events: InstallEvents) {
    if (!isStarted.compareAndSet(false, true)) return
    scope.launch(dispatcher) { events.channel.events.collect(::onInstallEvent) }
}

/** An installer result for the session being installed moves the Installing state on; others are ignored. */
fun UpdateManager.onInstallEvent(event: Any) {
    val installing = stateFlow.value as? Installing ?: return
    val update = installing.update
    when (event) {
        is UserActionRequired -> if (event.sessionId == sessionId) {
            pendingIntent = event.intent
            stateFlow.value = installing.copy(pendingIntent = event.intent, awaitingUser = true)
        }
        is InstallSucceeded -> if (event.sessionId == sessionId) {
            // The restarter relaunches the app; the version is not offered again meanwhile.
            installedVersionCode = update.versionCode
            reset()
            stateFlow.value = Idle
        }
        is InstallFailed -> if (event.sessionId == sessionId) {
            reset()
            preferences.clearRestartTarget()
            // A verification reason makes a verification failure; status 6 (storage) becomes NotEnoughSpace.
            onInstallFailed(update, event.reason?.let(::VerificationFailed) ?: mapRetryError(update, InstallFailed(event.code, event.message)))
        }
    }
}
