package me.telnero.itemdisabled.client;

import me.telnero.itemdisabled.data.ItemDisabledManager;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;

public class ClientDisabledItemManager {

    /**
     * Answers for the client's own player; with no player in a world nothing is disabled.
     */
    public static boolean isDisabled(String itemStr) {
        LocalPlayer player = Minecraft.getInstance().player;
        // The null check comes first, so a missing player never has its UUID read.
        return player != null && ItemDisabledManager.isDisabled(itemStr, player.getUUID());
    }
}
