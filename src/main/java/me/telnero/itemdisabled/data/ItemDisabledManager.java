/*
 * Holds disabled-item entries in memory, mirrored as pretty-printed JSON in
 * config/ItemDisabled/items.json. load replaces the list from the file. A daemon watcher thread
 * calls load whenever items.json is modified and then fires the reload listener. addEntry,
 * removeEntry and cleanExpired change the list, save it and fire the same listener. isDisabled
 * matches an item against "global" entries and entries whose target is the player's UUID string.
 * The list is a CopyOnWriteArrayList, so each loop works on a snapshot while the watcher thread or
 * another caller changes the list.
 */
package me.telnero.itemdisabled.data;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import dev.architectury.platform.Platform;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.lang.reflect.Type;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.nio.file.StandardWatchEventKinds;
import java.nio.file.WatchEvent;
import java.nio.file.WatchKey;
import java.nio.file.WatchService;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import net.minecraft.resources.ResourceLocation;

public class ItemDisabledManager {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final File FILE = new File(new File(Platform.getConfigFolder().toFile(), "ItemDisabled"),
            "items.json");

    /**
     * addEntry removes any entry with the same item and target before adding, so entries added
     * through it stay one per pair.
     */
    private static final List<DisabledItemEntry> ENTRIES = new CopyOnWriteArrayList<>();

    // Callback to notify when reload occurs
    private static Consumer<Void> onReloadListener;

    /**
     * Only one listener is held, and a later call replaces the earlier one. It is called with null
     * after add, remove, expiry cleanup and each file reload.
     */
    public static void setOnReloadListener(Consumer<Void> listener) {
        onReloadListener = listener;
    }

    public static void load() {
        // A missing file is created by writing the current list, which is an empty JSON array if
        // nothing has been added, so there is nothing to read.
        if (!FILE.exists()) {
            save(); // Create empty file
            return;
        }

        try (FileReader reader = new FileReader(FILE)) {
            Type type = new TypeToken<List<DisabledItemEntry>>() {
            }.getType();
            // fromJson gives null for an empty file; in that case the old entries are removed and
            // the list ends up empty.
            List<DisabledItemEntry> list = GSON.fromJson(reader, type);
            // Old entries leave after the new ones are in, so a check never sees the list empty.
            List<DisabledItemEntry> old = List.copyOf(ENTRIES);
            if (list != null) {
                ENTRIES.addAll(list);
            }
            ENTRIES.removeAll(old);
        } catch (Exception e) {
            // A read or parse failure leaves the in-memory list as it was, because the list only
            // changes after fromJson returns.
            e.printStackTrace();
            // The next save writes over a file that does not parse, so it is kept in items.json.bak.
            try {
                Files.copy(FILE.toPath(), FILE.toPath().resolveSibling("items.json.bak"), StandardCopyOption.REPLACE_EXISTING);
            } catch (Exception copyFailed) {
                copyFailed.printStackTrace();
            }
        }
    }

    public static void save() {
        try {
            // Creates the ItemDisabled folder if it is absent, so the first save also works on a
            // fresh config folder.
            FILE.getParentFile().mkdirs();
            // FileWriter truncates the file, so it holds the whole current list. This write is
            // also a modification the watcher sees, which triggers a reload and a listener call.
            try (FileWriter writer = new FileWriter(FILE)) {
                GSON.toJson(ENTRIES, writer);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setupWatcher() {
        Thread watcherThread = new Thread(() -> {
            try {
                WatchService watchService = FileSystems.getDefault().newWatchService();
                Path path = Platform.getConfigFolder().resolve("ItemDisabled");

                if (!Files.exists(path)) {
                    Files.createDirectories(path);
                }

                // Only ENTRY_MODIFY is registered, so reloads follow changes to the file's
                // contents.
                path.register(watchService, StandardWatchEventKinds.ENTRY_MODIFY);

                while (true) {
                    // take blocks until the folder has events. The loop runs for the life of the
                    // process, and the daemon flag still lets the JVM exit.
                    WatchKey key = watchService.take();
                    for (WatchEvent<?> event : key.pollEvents()) {
                        // The context is the file name relative to the watched folder, so other
                        // files there, such as items.json.bak, are ignored.
                        if (event.context().toString().equals("items.json")) {
                            // Re-load
                            Thread.sleep(100); // Tiny wait to let write finish fully
                            load();
                            if (onReloadListener != null)
                                onReloadListener.accept(null);
                        }
                    }
                    // reset re-arms the key; without it, no further events would be delivered for
                    // this folder.
                    key.reset();
                }
            } catch (Exception e) {
                // Any failure, including an interrupt during take or sleep, ends the thread, and
                // after that file changes are no longer picked up.
                e.printStackTrace();
            }
        });
        watcherThread.setDaemon(true);
        watcherThread.start();
    }

    /**
     * Returns the live list, not a copy, so changes made through it skip save and the listener.
     */
    public static List<DisabledItemEntry> getEntries() {
        return ENTRIES;
    }

    public static void addEntry(String itemStr, String target, long expirationTime) {
        // Re-disabling replaces the old expiry. Example: disabling minecraft:stone for "global"
        // twice leaves one entry with the second expiration time.
        ENTRIES.removeIf(e -> e.getItem().equals(itemStr) && e.getTarget().equals(target));
        ENTRIES.add(new DisabledItemEntry(itemStr, target, expirationTime));
        save();
        if (onReloadListener != null)
            onReloadListener.accept(null);
    }

    public static void removeEntry(String itemStr, String target) {
        // Saves and notifies only if something matched, so enabling an item that was never
        // disabled writes nothing.
        boolean removed = ENTRIES.removeIf(e -> e.getItem().equals(itemStr) && e.getTarget().equals(target));
        if (removed) {
            save();
            if (onReloadListener != null)
                onReloadListener.accept(null);
        }
    }

    // Check logic
    public static boolean isDisabled(ResourceLocation itemLoc, UUID playerUUID) {
        return isDisabled(itemLoc.toString(), playerUUID);
    }

    /**
     * playerUUID must not be null. ItemDisabledAPI handles the no-player case itself with a
     * global-only check.
     */
    public static boolean isDisabled(String itemStr, UUID playerUUID) {
        String uuidStr = playerUUID.toString();
        boolean changed = false;
        boolean disabled = false;

        // The loop does not stop at the first match, so each expired matching entry is noticed. An
        // expired player entry alongside a live global entry still gives true.
        for (DisabledItemEntry entry : ENTRIES) {
            if (entry.getItem().equals(itemStr)) {
                if (entry.getTarget().equals("global") || entry.getTarget().equals(uuidStr)) {
                    if (entry.isExpired()) {
                        changed = true;
                        continue;
                    }
                    disabled = true;
                }
            }
        }

        if (changed) {
            // Remove the expired entries that were found
            cleanExpired();
        }

        return disabled;
    }

    public static void cleanExpired() {
        boolean removed = ENTRIES.removeIf(DisabledItemEntry::isExpired);
        if (removed) {
            save();
            if (onReloadListener != null)
                onReloadListener.accept(null);
        }
    }
}
