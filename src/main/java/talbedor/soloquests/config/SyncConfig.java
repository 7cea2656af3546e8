/*
 * Single query telling whether team quest sync is turned on.
 */
package talbedor.soloquests.config;

public interface SyncConfig {
    boolean isTeamSyncEnabled();
}
