/*
 * Turns an item stack into the string key used for disabled-item lookups. A stack whose custom
 * data carries a nexo:id or nexo:item string gets that value, with the nexo: prefix ensured.
 * Otherwise the item's registry name is used. Null or empty stacks give an empty string.
 */
package me.telnero.itemdisabled.util;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;

public class ItemUtils {

    public static String getItemIdentifier(ItemStack stack) {
        if (stack == null || stack.isEmpty())
            return "";

        // Try to get Nexo id
        try {
            // Any error while reading custom data is swallowed, so the lookup falls back to the
            // registry name instead of failing.
            CustomData customData = stack.get(DataComponents.CUSTOM_DATA);
            if (customData != null) {
                CompoundTag tag = customData.copyTag();
                String nexoId = extractNexoId(tag);
                if (nexoId != null)
                    return nexoId;
            }
        } catch (Throwable ignored) {
        }

        // Fallback to vanilla registry name
        ResourceLocation loc = BuiltInRegistries.ITEM.getKey(stack.getItem());
        return loc != null ? loc.toString() : "";
    }

    private static String extractNexoId(CompoundTag tag) {
        if (tag == null)
            return null;

        // Check PublicBukkitValues
        CompoundTag bukkitValues = getCompoundTag(tag, "PublicBukkitValues");
        // PublicBukkitValues is checked before the root tag, and nexo:id before nexo:item. An
        // empty value counts as absent and moves the search on.
        if (bukkitValues != null) {
            // Check nexo:id
            String id = getStringTag(bukkitValues, "nexo:id");
            if (id != null && !id.isEmpty())
                return id.startsWith("nexo:") ? id : "nexo:" + id;

            // Check nexo:item
            String item = getStringTag(bukkitValues, "nexo:item");
            if (item != null && !item.isEmpty())
                return item.startsWith("nexo:") ? item : "nexo:" + item;
        }

        // Fallback: check the root tag
        String id = getStringTag(tag, "nexo:id");
        if (id != null && !id.isEmpty())
            return id.startsWith("nexo:") ? id : "nexo:" + id;

        String item = getStringTag(tag, "nexo:item");
        if (item != null && !item.isEmpty())
            return item.startsWith("nexo:") ? item : "nexo:" + item;

        return null;
    }

    private static CompoundTag getCompoundTag(CompoundTag tag, String key) {
        // contains is checked first, so a missing key gives null and the caller can tell it apart
        // from a present tag.
        if (tag.contains(key)) {
            return tag.getCompound(key);
        }
        return null;
    }

    private static String getStringTag(CompoundTag tag, String key) {
        if (tag.contains(key)) {
            return tag.getString(key);
        }
        return null;
    }
}
