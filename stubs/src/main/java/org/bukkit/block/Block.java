// Stand-in for the Paper server API (stubs/): only what MythicWeapons and the stand-in host call.
package org.bukkit.block;

import org.bukkit.Material;

public interface Block {
    Material getType();
}
