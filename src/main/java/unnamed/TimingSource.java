/*
 * Supplies three long values named for creation, last use and update.
 */
package unnamed;

public interface TimingSource {
    long getCreatedTime();
    long getLastUsedTime();
    long getUpdatedTime();
}
