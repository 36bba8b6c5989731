/*
 * Keeps the running app's version code and name, fixed when built.
 */
package unnamed;

/**
 * The running app's version.
 */
public final class BuildInfo {
    public final long versionCode;
    public final String versionName;

    public BuildInfo(long versionCode, String versionName) {
        this.versionCode = versionCode;
        this.versionName = versionName;
    }
}
