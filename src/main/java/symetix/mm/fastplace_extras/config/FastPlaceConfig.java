package symetix.mm.fastplace_extras.config;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.Set;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import net.fabricmc.loader.api.FabricLoader;

/**
 * The settings, kept as JSON in fastplace_extras.json under the game's config folder. A missing
 * file, or one that can't be read or parsed, gives the defaults so the game still starts.
 */
public class FastPlaceConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * Resolved once when the class loads, so the config folder is fixed from then on.
     */
    private static final Path FILE = FabricLoader.getInstance().getConfigDir().resolve("fastplace_extras.json");

    public boolean enabled = true;
    /** The item-use cooldown FastPlace lowers to, in ticks; the screen's slider gives 0 to 10. */
    public int placeDelay = 0;
    public boolean fastHitEnabled = false;
    public boolean fastHitSpamMode = false;
    public boolean whitelistEnabled = false;
    public boolean blacklistEnabled = false;
    /** Item ids such as minecraft:stone; the config screen edits both sets in place. */
    public Set<String> whitelist = new HashSet<>();
    public Set<String> blacklist = new HashSet<>();

    /**
     * Gson builds the object through its no-argument constructor, so a field missing from the file
     * keeps its default: {"placeDelay":3} gives placeDelay 3 with enabled still true.
     */
    public static FastPlaceConfig load() {
        try (Reader reader = Files.newBufferedReader(FILE)) {
            FastPlaceConfig config = GSON.fromJson(reader, FastPlaceConfig.class);
            // An empty file parses to null, which also gives the defaults.
            if (config != null) return config;
        } catch (IOException | JsonParseException e) {
            // Falls through to the defaults.
        }
        return new FastPlaceConfig();
    }

    /** Writes every field, making the config folder if needed. */
    public void save() {
        try {
            Files.createDirectories(FILE.getParent());
            // Replaces the whole file each time; pretty printing only changes the layout, and load
            // reads either form.
            Files.writeString(FILE, GSON.toJson(this));
        } catch (IOException e) {
            // A failed save must not crash the game; the settings stay in effect until it closes.
            System.err.println("[FastPlace Extras] Could not save " + FILE + ": " + e);
        }
    }
}
