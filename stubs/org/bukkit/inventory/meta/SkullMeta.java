// Stand-in for the Bukkit server API: the meta of a player head, with its owner.
package org.bukkit.inventory.meta;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

import org.bukkit.OfflinePlayer;

@Getter
@Setter
@EqualsAndHashCode(callSuper = true)
public class SkullMeta extends ItemMeta {
    private OfflinePlayer owningPlayer;
}
