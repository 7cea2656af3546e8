/*
 * Static holder for the active SyncConfig; it reports sync enabled until set replaces it.
 */
package talbedor.soloquests.config;

public final class SyncConfigHolder {
    private static SyncConfig instance = () -> true;

    private SyncConfigHolder() {
    }

    public static void set(SyncConfig config) {
        instance = config;
    }

    public static SyncConfig get() {
        return instance;
    }
}
