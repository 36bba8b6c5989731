package unnamed;

/**
 * The app component: the bindings of the service locator under the names the app and its
 * receivers read.
 */
public final class AppComponentImpl extends AppComponent implements SignageEntryPoint, SignageApplicationInjector {
    public final ServiceLocator locator;
    public final InstanceProvider analyticsManagerProvider;
    public final InstanceProvider manifestSyncWorkerProvider;

    public AppComponentImpl(ServiceLocator locator) {
        super(locator.installEvents, locator.updateRestarter);
        this.locator = locator;
        this.analyticsManagerProvider = locator.analyticsDispatcher;
        this.manifestSyncWorkerProvider = locator.syncWorkerFactory;
    }
}
