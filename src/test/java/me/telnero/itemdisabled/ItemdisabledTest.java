/*
 * Runs the mod as a client on the stub classes: it is constructed once with Dist.CLIENT and the
 * client is given a fixed local player. One test checks that a hand edit of items.json reaches the
 * in-memory list and the reload listener. The other checks that the tooltip event adds a red
 * disabled line only for an item disabled for that player.
 */
package me.telnero.itemdisabled;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import dev.architectury.platform.Platform;
import me.telnero.itemdisabled.api.ItemDisabledAPI;
import me.telnero.itemdisabled.data.ItemDisabledManager;
import net.minecraft.ChatFormatting;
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
import net.neoforged.api.distmarker.Dist;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ItemdisabledTest {

    static final LocalPlayer PLAYER = new LocalPlayer(UUID.randomUUID());

    @BeforeAll
    static void startAsClient() {
        // Construction must come first, because the client setup it runs is what the tooltip test
        // relies on. The player must also be set before any tooltip is built, since with no player
        // nothing counts as disabled.
        new Itemdisabled(Dist.CLIENT);
        Minecraft.getInstance().player = PLAYER;
    }

    @Test
    void handEditIsReloadedAndAnnounced() throws Exception {
        CountDownLatch reloaded = new CountDownLatch(1);
        // The latch drops to zero on the first reload the manager reports.
        ItemDisabledManager.setOnReloadListener(v -> reloaded.countDown());
        Path file = Platform.getConfigFolder().resolve("ItemDisabled/items.json");
        // The watcher registers on its own thread, so the edit is repeated until it is seen.
        for (int i = 0; i < 20 && reloaded.getCount() > 0; i++) {
            Files.writeString(file, "[{\"item\": \"minecraft:dirt\", \"target\": \"global\", \"expirationTime\": -1}]");
            reloaded.await(500, TimeUnit.MILLISECONDS);
        }
        // Entry 0 being dirt shows the list was read back from the text written to the file.
        assertEquals(0, reloaded.getCount());
        assertEquals("minecraft:dirt", ItemDisabledManager.getEntries().get(0).getItem());
    }

    @Test
    void tooltipMarksItemsDisabledForTheClientPlayer() {
        Item stone = Registry.register(BuiltInRegistries.ITEM, ResourceLocation.parse("minecraft:stone"), new Item());
        Item diamond = Registry.register(BuiltInRegistries.ITEM, ResourceLocation.parse("minecraft:diamond"), new Item());
        ItemDisabledAPI.disableItem(stone, PLAYER.getUUID(), -1);

        // The stub stack starts with no lines, so any line here comes from the tooltip listener.
        // Its text is the en_us entry for the key, or the bare key if no lang file is found.
        List<Component> lines = new ItemStack(stone).getTooltipLines(Item.TooltipContext.EMPTY, PLAYER, TooltipFlag.NORMAL);
        assertEquals(1, lines.size());
        assertEquals("This item is disabled", lines.get(0).getString());
        assertEquals(ChatFormatting.RED, ((MutableComponent) lines.get(0)).getColor());
        assertTrue(new ItemStack(diamond).getTooltipLines(Item.TooltipContext.EMPTY, PLAYER, TooltipFlag.NORMAL).isEmpty());
    }
}
