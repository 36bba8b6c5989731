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
        super(locator.provider4$delegate, locator.provider5$delegate);
        this.locator = locator;
        this.analyticsManagerProvider = locator.analyticsProvider$delegate;
        this.manifestSyncWorkerProvider = locator.networkWorker$delegate;
    }
}
