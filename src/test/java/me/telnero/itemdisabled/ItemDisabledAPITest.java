/*
 * Tests the disabled-item API against the list stored in items.json: per-player and global
 * entries, enabling one target, expiry, identifiers read from custom data, and how the file is
 * loaded, recreated and backed up. Before each test the list is cleared in memory and saved empty,
 * so one test's entries don't show up in the next. STONE is registered once for the class in the
 * item registry, and FILE is items.json under the config folder.
 */
package me.telnero.itemdisabled;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.util.UUID;

import dev.architectury.platform.Platform;
import me.telnero.itemdisabled.api.ItemDisabledAPI;
import me.telnero.itemdisabled.data.ItemDisabledManager;
import me.telnero.itemdisabled.util.ItemUtils;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ItemDisabledAPITest {

    static final Item STONE = Registry.register(BuiltInRegistries.ITEM, ResourceLocation.parse("minecraft:stone"), new Item());
    static final File FILE = Platform.getConfigFolder().resolve("ItemDisabled/items.json").toFile();
    /**
     * Two players with random UUIDs: one as the target of an entry, the other as a bystander it
     * must not affect.
     */
    final Player player = new Player(UUID.randomUUID());
    final Player other = new Player(UUID.randomUUID());

    @BeforeEach
    void clearList() {
        // Clearing memory alone would leave the old entries in items.json; saving makes the file
        // empty too.
        ItemDisabledManager.getEntries().clear();
        ItemDisabledManager.save();
    }

    /**
     * CustomData.of copies the tag, so a tag edited later needs a new call; customIdRules calls
     * this again after each edit.
     */
    static ItemStack custom(CompoundTag tag) {
        ItemStack stack = new ItemStack(STONE);
        stack.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
        return stack;
    }

    @Test
    void disableCountsForItsTarget() {
        // An entry targeted at one UUID matches only that player; neither the other player nor a
        // null player is caught.
        ItemDisabledAPI.disableItem(STONE, player.getUUID(), -1);
        assertTrue(ItemDisabledAPI.isDisabled(new ItemStack(STONE), player));
        assertFalse(ItemDisabledAPI.isDisabled(new ItemStack(STONE), other));
        assertFalse(ItemDisabledAPI.isDisabled(new ItemStack(STONE), null));

        // A null target makes a global entry, stored as "global", which matches every player and a
        // null player as well.
        ItemDisabledAPI.disableItem("minecraft:stone", null, -1);
        assertTrue(ItemDisabledAPI.isDisabled(new ItemStack(STONE), other));
        assertTrue(ItemDisabledAPI.isDisabled(new ItemStack(STONE), null));
    }

    @Test
    void enableRemovesOnlyThatTarget() {
        ItemDisabledAPI.disableItem("minecraft:stone", null, -1);
        ItemDisabledAPI.disableItem("minecraft:stone", player.getUUID(), -1);
        // Enabling for one UUID removes only that target's entry, so the global stone entry stays
        // and the list holds exactly one.
        ItemDisabledAPI.enableItem(STONE, player.getUUID());
        assertEquals(1, ItemDisabledManager.getEntries().size());
        assertEquals("global", ItemDisabledManager.getEntries().get(0).getTarget());

        ItemDisabledAPI.enableItem("minecraft:stone", null);
        assertFalse(ItemDisabledAPI.isDisabled(new ItemStack(STONE), null));
    }

    @Test
    void checkSkipsOrRemovesExpiredEntries() throws Exception {
        ItemDisabledAPI.disableItem("minecraft:stone", null, 60);
        assertTrue(ItemDisabledAPI.isDisabled(new ItemStack(STONE), player));
        assertFalse(ItemDisabledAPI.isDisabled(null, player));
        assertFalse(ItemDisabledAPI.isDisabled(ItemStack.EMPTY, null));
        // The custom id makes this stack nexo:ruby rather than minecraft:stone, so the global
        // stone entry doesn't match it.
        CompoundTag tag = new CompoundTag();
        tag.putString("nexo:id", "ruby");
        assertFalse(ItemDisabledAPI.isDisabled(custom(tag), null));
        ItemDisabledAPI.disableItem("nexo:ruby", null, -1);
        assertTrue(ItemDisabledAPI.isDisabled(custom(tag), null));

        // Disabling stone again replaces the 60 entry with one already expired, leaving two
        // entries: nexo:ruby and the expired stone. A check with a null player skips the expired
        // entry but keeps it; a check with a player removes it and saves, giving one entry and a
        // file without stone.
        ItemDisabledAPI.disableItem("minecraft:stone", null, -5);
        assertFalse(ItemDisabledAPI.isDisabled(new ItemStack(STONE), null));
        assertEquals(2, ItemDisabledManager.getEntries().size());
        assertFalse(ItemDisabledAPI.isDisabled(new ItemStack(STONE), player));
        assertEquals(1, ItemDisabledManager.getEntries().size());
        assertFalse(Files.readString(FILE.toPath()).contains("minecraft:stone"));
    }

    @Test
    void customIdRules() {
        CompoundTag tag = new CompoundTag();
        // Precedence, traced: no custom keys gives the registry key; root nexo:item gives "nexo:"
        // plus its value; root nexo:id wins over it and is kept as is when it already has a
        // namespace; a PublicBukkitValues compound wins over the root keys, and inside it nexo:id
        // again wins over nexo:item.
        assertEquals("minecraft:stone", ItemUtils.getItemIdentifier(custom(tag)));
        tag.putString("nexo:item", "root_item");
        assertEquals("nexo:root_item", ItemUtils.getItemIdentifier(custom(tag)));
        tag.putString("nexo:id", "nexo:root_id");
        assertEquals("nexo:root_id", ItemUtils.getItemIdentifier(custom(tag)));
        CompoundTag bukkit = new CompoundTag();
        bukkit.putString("nexo:item", "bukkit_item");
        // The compound is stored by reference, so the nexo:id added to bukkit later is still seen
        // through tag.
        tag.put("PublicBukkitValues", bukkit);
        assertEquals("nexo:bukkit_item", ItemUtils.getItemIdentifier(custom(tag)));
        bukkit.putString("nexo:id", "bukkit_id");
        assertEquals("nexo:bukkit_id", ItemUtils.getItemIdentifier(custom(tag)));
    }

    @Test
    void entriesLastInItemsJson() throws Exception {
        // The entry survives clearing memory and reloading, so it came back from the file.
        ItemDisabledAPI.disableItem("minecraft:stone", player.getUUID(), 60);
        ItemDisabledManager.getEntries().clear();
        ItemDisabledManager.load();
        assertTrue(ItemDisabledAPI.isDisabled(new ItemStack(STONE), player));

        // An empty file loads as an empty list.
        Files.writeString(FILE.toPath(), "");
        ItemDisabledManager.load();
        assertTrue(ItemDisabledManager.getEntries().isEmpty());

        // A missing file is recreated containing an empty JSON array.
        assertTrue(FILE.delete());
        ItemDisabledManager.load();
        assertEquals("[]", Files.readString(FILE.toPath()));

        // Any old backup is deleted first, so the assertion can only see a backup made from this
        // broken file. The unfinished JSON fails to load, and after the next disable has saved,
        // items.json.bak holds the broken text.
        Files.deleteIfExists(FILE.toPath().resolveSibling("items.json.bak"));
        Files.writeString(FILE.toPath(), "[{\"item\": \"minecraft:stone\"");
        ItemDisabledManager.load();
        ItemDisabledAPI.disableItem("minecraft:dirt", null, -1);
        assertTrue(Files.readString(FILE.toPath().resolveSibling("items.json.bak")).contains("minecraft:stone"));
    }
}
