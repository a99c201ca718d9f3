/*
 * Storage contract for a user id and name, profile data and bytes.
 */
package unnamed;

public interface DataStore {
    void clear();

    void save(long userId, String name);

    ProfileData loadProfile();

    byte[] getBytes();

    void flush();
}
