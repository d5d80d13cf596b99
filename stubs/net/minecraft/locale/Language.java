// Stand-in for the game's Language: the entries of each assets/<namespace>/lang/en_us.json in the classpath's
// folders; a missing entry reads as its bare key.
package net.minecraft.locale;

import com.google.gson.Gson;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class Language {
    private static Language instance;
    private final Map<String, String> entries = new HashMap<>();

    public static synchronized Language getInstance() {
        if (instance == null) {
            instance = new Language();
            try {
                for (URL assets : Collections.list(Language.class.getClassLoader().getResources("assets"))) {
                    // Only folder assets are read, so lang files inside jars are skipped; the game
                    // also loads them from mod jars.
                    for (File namespace : "file".equals(assets.getProtocol()) ? new File(assets.toURI()).listFiles() : new File[0]) {
                        File lang = new File(namespace, "lang/en_us.json");
                        if (lang.isFile()) instance.entries.putAll(new Gson().fromJson(Files.readString(lang.toPath()), Map.class));
                    }
                }
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return instance;
    }

    public String getOrDefault(String key) {
        return entries.getOrDefault(key, key);
    }
}
