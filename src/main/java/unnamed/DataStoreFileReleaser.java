package unnamed;

import java.io.File;

/** An action on a file picked by kind; the one kind made (14) releases the file from the active-store set when its connection closes. */
public final class DataStoreFileReleaser implements NullaryFunction {
    public final File file;
    public final byte kind;

    public DataStoreFileReleaser(File file, byte kind) {
        this.file = file;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        synchronized (SettingsFileStorage.activePathsLock) {
            SettingsFileStorage.activePaths.remove(file.getAbsolutePath());
        }
        return kotlin.Unit.INSTANCE;
    }
}
