// Stand-in for the game client's launcher, doing the host's part only: it constructs the mod as the loader does on
// a client, puts one player in a world, then prints the tooltip lines of each item id read from standard input.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.UUID;

import me.telnero.itemdisabled.Itemdisabled;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

public class Main {
    public static void main(String[] args) throws IOException {
        new Itemdisabled(net.neoforged.api.distmarker.Dist.CLIENT);
        LocalPlayer player = new LocalPlayer(UUID.randomUUID());
        Minecraft.getInstance().player = player;
        System.out.println("Player " + player.getUUID() + " joined; type item ids, one a line");

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            if (line.isBlank()) continue;
            // An id not seen yet is registered as a new item.
            ResourceLocation key = ResourceLocation.parse(line.trim());
            // An unknown key gives null in this stub; the game's item registry answers air.
            Item item = BuiltInRegistries.ITEM.get(key);
            if (item == null) item = Registry.register(BuiltInRegistries.ITEM, key, new Item());
            System.out.println(key + ":");
            for (Component text : new ItemStack(item).getTooltipLines(Item.TooltipContext.EMPTY, player, TooltipFlag.NORMAL)) {
                System.out.println("  [" + ((MutableComponent) text).getColor() + "] " + text.getString());
            }
        }
    }
}
