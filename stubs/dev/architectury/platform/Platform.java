// Stand-in for the cross-loader API's Platform: the game folder is run/ under the working directory.
package dev.architectury.platform;

import java.nio.file.Path;

public final class Platform {
    public static Path getConfigFolder() {
        // Fixed to run/config under the working directory; the real one asks the loader.
        return Path.of("run", "config").toAbsolutePath();
    }
}
