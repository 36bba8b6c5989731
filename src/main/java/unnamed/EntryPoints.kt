package unnamed

// The views of the app component that the app, its receivers and the service locator are cast
// to or declare; none adds members of its own.

interface ApplicationEntryPoint

interface ServiceEntryPoint

interface ReceiverEntryPoint

interface WorkerEntryPoint

interface ActivityEntryPoint

interface FragmentEntryPoint

interface SignageEntryPoint

interface SignageApplicationInjector

interface ReceiverComponentProvider
