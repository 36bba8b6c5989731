/*
 * Suspend lambda bodies that act on an UpdateManager, with stateIndex choosing one of five
 * actions. invoke builds a fresh copy with the same stateIndex through create, runs its
 * invokeSuspend at once and returns Unit. None of the shown bodies suspends. The actions are:
 * replace an install-ready state with an adjusted copy, restart session monitoring, postpone a
 * non-forced update, cancel or resume a pending install, and start installing a downloaded or
 * failed release.
 */
package unnamed;

import android.content.Intent;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

public final class ViewModelCoroutine extends ContinuationImpl implements SuspendFunction {
    /**
     * Chooses both the body that invokeSuspend runs and the copy that create builds; values other
     * than 0 to 3 run the default body.
     */
    public final byte stateIndex;
    public final UpdateManager viewModel;

    public ViewModelCoroutine(UpdateManager viewModel, Continuation scope, byte stateIndex) {
        super(2, scope);
        this.stateIndex = stateIndex;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        Unit unit = Unit.INSTANCE;
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        Continuation cont = (Continuation) continuation;
        switch (this.stateIndex) {
            case 0:
                ((ViewModelCoroutine) create(cont, coroutineScope)).invokeSuspend(unit);
                return unit;
            case 1:
                ((ViewModelCoroutine) create(cont, coroutineScope)).invokeSuspend(unit);
                return unit;
            case 2:
                ((ViewModelCoroutine) create(cont, coroutineScope)).invokeSuspend(unit);
                return unit;
            case 3:
                ((ViewModelCoroutine) create(cont, coroutineScope)).invokeSuspend(unit);
                return unit;
            default:
                ((ViewModelCoroutine) create(cont, coroutineScope)).invokeSuspend(unit);
                return unit;
        }
    }

    @Override
    public final Continuation create(Continuation continuation, Object value) {
        switch (this.stateIndex) {
            case 0:
                return new ViewModelCoroutine(this.viewModel, continuation, (byte) 0);
            case 1:
                return new ViewModelCoroutine(this.viewModel, continuation, (byte) 1);
            case 2:
                return new ViewModelCoroutine(this.viewModel, continuation, (byte) 2);
            case 3:
                return new ViewModelCoroutine(this.viewModel, continuation, (byte) 3);
            default:
                return new ViewModelCoroutine(this.viewModel, continuation, (byte) 4);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        InstallReadyState readyState;
        switch (this.stateIndex) {
            case 0: {
                Unit a = Unit.INSTANCE;
                // Rethrows if the resumed result is a failure; every body starts with this check.
                ResultUnwrap.throwOnFailure(obj);
                UpdateManager viewModel = this.viewModel;
                Object current = viewModel.stateFlow.getValue();
                // Only an InstallReadyState is replaced, by a copy made with null, false and 11;
                // any other state leaves the flow as it is.
                if (current instanceof InstallReadyState) {
                    readyState = (InstallReadyState) current;
                } else {
                    readyState = null;
                }
                if (readyState != null) {
                    viewModel.stateFlow.setValue(InstallReadyState.copy(readyState, null, false, 11));
                }
                return a;
            }
            case 1: {
                Unit a2 = Unit.INSTANCE;
                ResultUnwrap.throwOnFailure(obj);
                Integer num = this.viewModel.sessionId;
                // Without a session id nothing happens; otherwise the old monitor job is cancelled
                // before a new SessionMonitorBlock job takes its place in monitorJob.
                if (num != null) {
                    int sessionId = num;
                    Job monitorJob = this.viewModel.monitorJob;
                    if (monitorJob != null) {
                        monitorJob.cancel(null);
                    }
                    UpdateManager manager = this.viewModel;
                    manager.monitorJob = JobLauncher.launch(manager.scope, manager.dispatcher, null, new SessionMonitorBlock(manager, sessionId, null), 2);
                }
                return a2;
            }
            case 2: {
                Unit a3 = Unit.INSTANCE;
                ResultUnwrap.throwOnFailure(obj);
                UpdateManager manager = this.viewModel;
                UpdateState downloadState = (UpdateState) manager.stateFlow.getValue();
                DownloadRequest downloadRequest = downloadState.getUpdate();
                // Only a present, non-forced update that is not yet install-ready gets postponed:
                // the install and download jobs are cancelled, the version code is recorded, the
                // state becomes PostponedState and an update_postponed event is logged.
                if (downloadRequest != null && !downloadRequest.isForced()) {
                    if (!(downloadState instanceof InstallReadyState)) {
                        Job installJob = manager.installJob;
                        if (installJob != null) {
                            installJob.cancel(null);
                        }
                        Job downloadJob = manager.downloadJob;
                        if (downloadJob != null) {
                            downloadJob.cancel(null);
                        }
                        // Boxes the request's versionCode into installedVersionCode.
                        manager.installedVersionCode = new Long(downloadRequest.versionCode);
                        manager.stateFlow.setValue(PostponedState.INSTANCE);
                        manager.analytics.logEvent("update_postponed", UpdateManager.buildAnalyticsParams(downloadRequest));
                    }
                }
                return a3;
            }
            case 3: {
                Unit a4 = Unit.INSTANCE;
                ResultUnwrap.throwOnFailure(obj);
                UpdateManager f2 = this.viewModel;
                Object current = f2.stateFlow.getValue();
                if (current instanceof InstallReadyState) {
                    readyState = (InstallReadyState) current;
                } else {
                    readyState = null;
                }
                if (readyState != null) {
                    Intent intent = f2.pendingIntent;
                    // With no pending intent, the install is abandoned and reported as cancelled;
                    // with an intent, the ready state is replaced by a copy that carries it, made
                    // with false and 3.
                    if (intent == null) {
                        Number number = f2.sessionId;
                        if (number != null) {
                            SessionInstaller installer = f2.packageInstaller;
                            int sessionId = number.intValue();
                            PackageSessionInstaller sessionInstaller = (PackageSessionInstaller) installer;
                            try {
                                // Any error from abandonSession is swallowed, so reset and failure
                                // reporting still run.
                                sessionInstaller.getPackageInstaller().abandonSession(sessionId);
                            } catch (Throwable e) {
                                // Failures while abandoning the session are ignored.
                            }
                        }
                        // reset runs before onInstallFailed, which still gets the update from the
                        // captured readyState.
                        f2.reset();
                        f2.preferences.clearRestartTarget();
                        f2.onInstallFailed(readyState.getUpdate(), InstallCancelled.INSTANCE);
                    } else {
                        f2.stateFlow.setValue(InstallReadyState.copy(readyState, intent, false, 3));
                    }
                }
                return a4;
            }
            default: {
                ResultUnwrap.throwOnFailure(obj);
                UpdateManager j = this.viewModel;
                UpdateState state = (UpdateState) j.stateFlow.getValue();
                if (state != null) {
                    // A DownloadedState starts installing its release with false and a
                    // FailedResult with true; a null state or any other state does nothing.
                    if (state instanceof DownloadedState) {
                        j.startInstall(((DownloadedState) state).release, false);
                    } else if (state instanceof FailedResult) {
                        j.startInstall(((FailedResult) state).release, true);
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
