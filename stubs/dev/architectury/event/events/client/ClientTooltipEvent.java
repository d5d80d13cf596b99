// Stand-in for the cross-loader API's ClientTooltipEvent: only ITEM, fired by the stand-in ItemStack.
package dev.architectury.event.events.client;

import dev.architectury.event.Event;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

public interface ClientTooltipEvent {
    Event<Item> ITEM = new Event<>(listeners -> (stack, lines, context, flag) ->
            listeners.forEach(l -> l.append(stack, lines, context, flag)));

    interface Item {
        void append(ItemStack stack, List<Component> lines, net.minecraft.world.item.Item.TooltipContext context,
                TooltipFlag flag);
    }
}
