/*
 * Entry point the loader constructs: it loads the saved disabled-item list, starts watching its
 * file for edits, and runs client setup only on a client.
 */
package me.telnero.itemdisabled;

import me.telnero.itemdisabled.data.ItemDisabledManager;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.common.Mod;

@Mod(Itemdisabled.MOD_ID)
public class Itemdisabled {

    public static final String MOD_ID = "itemdisabled";

    public Itemdisabled(Dist dist) {
        ItemDisabledManager.load();
        ItemDisabledManager.setupWatcher();
        if (dist.isClient()) {
            ItemdisabledClient.init();
        }
    }
}
