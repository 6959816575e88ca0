// Stand-in for the Paper server API (stubs/): only what MythicWeapons and the stand-in host call.
package org.bukkit.persistence;

/**
 * @param <P> the stored type
 * @param <C> the type that callers set and get
 */
public interface PersistentDataType<P, C> {
    PersistentDataType<String, String> STRING = new PersistentDataType<>() { };
}
