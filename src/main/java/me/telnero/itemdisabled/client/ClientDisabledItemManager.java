package me.telnero.itemdisabled.client;

import me.telnero.itemdisabled.data.ItemDisabledManager;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;

public class ClientDisabledItemManager {

    /**
     * Answers for the client's own player from the list the game's server in this client uses; with
     * no player in a world yet nothing is disabled.
     */
    public static boolean isDisabled(String itemStr) {
        LocalPlayer player = Minecraft.getInstance().player;
        return player != null && ItemDisabledManager.isDisabled(itemStr, player.getUUID());
    }
}
