/*
 * Builds a settings file connection, or returns the coordinator of one, depending on kind. Kind 0
 * registers the file's canonical path in a shared set, so a second registration of the same file
 * fails with IllegalStateException. Any other kind returns the coordinator of the connection held
 * by producer.connection.
 */
package unnamed;

import java.io.File;
import java.util.Set;

public final class DataStoreInitializer implements NullaryFunction {
    public final byte kind;
    public final ManifestSource producer;

    public DataStoreInitializer(ManifestSource owner, byte b) {
        this.kind = b;
        this.producer = owner;
    }

    @Override
    public final Object invoke() {
        try {
            switch (this.kind) {
                case 0: {
                    SettingsFileStorage factory = this.producer.fileStorage;
                    // getCanonicalFile resolves the path, so two spellings of one file share one
                    // entry in activePaths. It can throw IOException, which the catch rethrows
                    // unchanged.
                    File file = ((File) factory.produceFile.invoke()).getCanonicalFile();
                    // The membership check and the add run under one lock, so two threads cannot
                    // both register the same path.
                    synchronized (SettingsFileStorage.activePathsLock) {
                        String canonicalPath = file.getAbsolutePath();
                        Set set = SettingsFileStorage.activePaths;
                        if (set.contains(canonicalPath)) {
                            throw new IllegalStateException(("There are multiple DataStores active for the same file: " + canonicalPath + ". You should either maintain your DataStore as a singleton or confirm that there is no two DataStore's active on the same file (by confirming that the scope is cancelled).").toString());
                        }
                        canonicalPath.getClass();
                        set.add(canonicalPath);
                    }
                    return new SettingsFileConnection(file, (FileWriteCoordinator) factory.coordinatorProducer.invoke(file), new DataStoreFileReleaser(file, (byte) 14));
                }
                default:
                    return ((SettingsFileConnection) this.producer.connection.getValue()).coordinator;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions such as the one from getCanonicalFile without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
