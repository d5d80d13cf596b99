// Stand-in for the game's Registry: maps keys to registered values and back.
package net.minecraft.core;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public final class Registry<T> {
    private final Map<ResourceLocation, T> byKey = new HashMap<>();

    public static <T> T register(Registry<? super T> registry, ResourceLocation key, T value) {
        // A repeated key is overwritten here, while the game's registry throws on a duplicate.
        registry.byKey.put(key, value);
        return value;
    }

    public T get(ResourceLocation key) {
        return byKey.get(key);
    }

    public ResourceLocation getKey(T value) {
        return byKey.entrySet().stream().filter(e -> e.getValue() == value).map(Map.Entry::getKey)
                .findFirst().orElse(null);
    }
}
