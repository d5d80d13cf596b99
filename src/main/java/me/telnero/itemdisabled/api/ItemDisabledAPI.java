package me.telnero.itemdisabled.api;

import java.util.UUID;

import me.telnero.itemdisabled.data.ItemDisabledManager;
import me.telnero.itemdisabled.util.ItemUtils;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

public class ItemDisabledAPI {

    /**
     * Check if an item is disabled for a specific player
     * @param stack The ItemStack to check
     * @param player The Player to check for, or null to check only global entries
     * @return true if the item is disabled for this player
     */
    public static boolean isDisabled(ItemStack stack, @Nullable Player player) {
        // A null or empty stack is never disabled.
        if (stack == null || stack.isEmpty()) return false;
        String itemStr = ItemUtils.getItemIdentifier(stack);
        UUID uuid = player != null ? player.getUUID() : null;

        // With no player, player-specific entries are ignored and expired global entries are
        // skipped but not removed.
        if (uuid == null) {
             // If no player context, only check for global
             return ItemDisabledManager.getEntries().stream()
                .anyMatch(e -> e.getItem().equals(itemStr) && e.getTarget().equals("global") && !e.isExpired());
        }
        
        return ItemDisabledManager.isDisabled(itemStr, uuid);
    }

    /**
     * Disable an item
     * @param itemStr The item identifier (e.g. "minecraft:stone" or "nexo:item_id")
     * @param playerUUID The UUID of the player to disable for, or null for global
     * @param durationSeconds The duration in seconds, or -1 for permanent
     */
    public static void disableItem(String itemStr, @Nullable UUID playerUUID, int durationSeconds) {
        String target = playerUUID != null ? playerUUID.toString() : "global";
        long exp;
        // Only exactly -1 means permanent; any other value, even negative, becomes a timestamp
        // relative to now.
        if (durationSeconds == -1) {
            exp = -1;
        } else {
            // Multiplying by 1000L widens to long first, so large second counts do not overflow
            // int; 60 seconds gives now plus 60000 ms.
            exp = System.currentTimeMillis() + (durationSeconds * 1000L);
        }
        
        ItemDisabledManager.addEntry(itemStr, target, exp);
    }

    /**
     * Disable an item (by Item object)
     */
    public static void disableItem(Item item, @Nullable UUID playerUUID, int durationSeconds) {
        // Identifiers are stored as the registry key string, for example "minecraft:stone".
        ResourceLocation loc = BuiltInRegistries.ITEM.getKey(item);
        disableItem(loc.toString(), playerUUID, durationSeconds);
    }

    /**
     * Enable (remove restriction for) an item
     * @param itemStr The item identifier
     * @param playerUUID The UUID of the player, or null for global
     */
    public static void enableItem(String itemStr, @Nullable UUID playerUUID) {
        // Removes only the entry with this exact target, so disabling globally and enabling for
        // one player leaves the global entry in place.
        String target = playerUUID != null ? playerUUID.toString() : "global";
        ItemDisabledManager.removeEntry(itemStr, target);
    }

    /**
     * Enable (remove restriction for) an item (by Item object)
     */
    public static void enableItem(Item item, @Nullable UUID playerUUID) {
        ResourceLocation loc = BuiltInRegistries.ITEM.getKey(item);
        enableItem(loc.toString(), playerUUID);
    }
}
