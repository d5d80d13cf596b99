/*
 * Adds a red, translated warning line to an item's client tooltip when that stack's identifier is
 * in the client-side disabled list.
 */
package me.telnero.itemdisabled;

import dev.architectury.event.events.client.ClientTooltipEvent;

import me.telnero.itemdisabled.client.ClientDisabledItemManager;
import me.telnero.itemdisabled.util.ItemUtils;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;

public class ItemdisabledClient {

    public static void init() {
        // Register Tooltip Event
        ClientTooltipEvent.ITEM.register((stack, lines, context, flag) -> {
            // A nexo id in the stack's custom data comes before the registry name, so a custom
            // item is matched by its own id rather than by its base item.
            String itemStr = ItemUtils.getItemIdentifier(stack);
            if (ClientDisabledItemManager.isDisabled(itemStr)) {
                lines.add(Component.translatable("itemdisabled.tooltip.disabled")
                        .withStyle(ChatFormatting.RED));
            }
        });
    }
}
