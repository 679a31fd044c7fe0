/*
 * Boots the client once and drives it with KnotClient's text commands, judging the mod by the
 * lines printed to System.out: use and attack lines per tick, HUD and screen draw lines, and the
 * JSON file FastPlaceConfig writes. All tests share the static CONFIG, so each test starts from a
 * reset of its fields, the keys, the hand, the screen and the saved file.
 */
package symetix.mm.fastplace_extras;

import static org.junit.jupiter.api.Assertions.*;
import static symetix.mm.fastplace_extras.FastPlace.CONFIG;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;

import com.google.gson.Gson;

import net.fabricmc.loader.impl.launch.knot.KnotClient;
import net.minecraft.class_310;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import symetix.mm.fastplace_extras.config.FastPlaceConfig;
import symetix.mm.fastplace_extras.config.FastPlaceConfigScreen;

/** Drives the stand-in client as a player would; the screen is 427x240. */
class FastPlaceExtrasTest {
    /**
     * Resolves to the same file FastPlaceConfig writes, as the config folder is config/ under the
     * working folder.
     */
    private static final Path FILE = Path.of("config", "fastplace_extras.json");
    private static class_310 client;

    @BeforeAll
    static void boot() throws Exception {
        client = KnotClient.boot();
    }

    @BeforeEach
    void reset() throws Exception {
        // Releases both keys and empties the hand before a tick, so nothing held carries into the
        // next test.
        run("use off", "attack off", "hold minecraft:air", "tick");
        client.field_1755 = null;
        CONFIG.enabled = true;
        CONFIG.placeDelay = 0;
        CONFIG.fastHitEnabled = CONFIG.fastHitSpamMode = CONFIG.whitelistEnabled = CONFIG.blacklistEnabled = false;
        CONFIG.whitelist.clear();
        CONFIG.blacklist.clear();
        // With no file, load() gives defaults and a test can tell whether a save happened.
        Files.deleteIfExists(FILE);
    }

    private static String run(String... commands) {
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        // The finally block restores the real stream even when a command throws.
        System.setOut(new PrintStream(buffer, true));
        try {
            for (String command : commands) KnotClient.exec(command);
        } finally {
            System.setOut(out);
        }
        return buffer.toString();
    }

    private static long count(String output, String text) {
        return output.lines().filter(line -> line.contains(text)).count();
    }

    /** Uses in 7 ticks with use held; the game alone uses every 4th tick. */
    private static long uses(String item) {
        // Without the mod each use sets field_1752 to 4 and it drops by one a tick, so uses fall
        // on the 1st and 5th of the seven ticks: 2. The released ticks after let the cooldown run
        // out for the next call.
        return count(run("hold " + item, "use on", "tick 7", "use off", "tick 4"), ": use ");
    }

    /** Attacks in 10 ticks with attack held. */
    private static long attacks() {
        // The press queues one count, which the first tick drains into the game's own attack.
        return count(run("attack on", "tick 10", "attack off"), ": attack");
    }

    @Test
    void fastPlaceLowersTheCooldownButNeverRaisesIt() {
        CONFIG.placeDelay = 2;
        // A cooldown of 2 lets a use through every second tick, on the 1st, 3rd, 5th and 7th: 4 in
        // all.
        assertEquals(4, uses("minecraft:stone"));
        CONFIG.placeDelay = 10;
        assertEquals(2, uses("minecraft:stone"));
        CONFIG.enabled = false;
        CONFIG.placeDelay = 0;
        assertEquals(2, uses("minecraft:stone"));
    }

    @Test
    void itemFilterSkipsEmptyHandsAndLetsTheBlacklistWin() {
        CONFIG.whitelistEnabled = CONFIG.blacklistEnabled = true;
        CONFIG.whitelist.addAll(Set.of("minecraft:air", "minecraft:stone", "minecraft:dirt"));
        CONFIG.blacklist.add("minecraft:stone");
        // air is whitelisted but is an empty stack, so it keeps the game's pace.
        assertEquals(2, uses("minecraft:air"));
        assertEquals(2, uses("minecraft:stone"));
        assertEquals(7, uses("minecraft:dirt"));
        // sand is on neither list, so the enabled whitelist leaves it alone.
        assertEquals(2, uses("minecraft:sand"));
    }

    @Test
    void fastHitAttacksOnlyWhileAttackIsHeldInGame() {
        // The first tick also has the game's own attack for the press.
        CONFIG.fastHitEnabled = CONFIG.fastHitSpamMode = true;
        assertEquals(11, attacks());
        assertEquals(0, count(run("tick 10"), ": attack"));
        CONFIG.fastHitSpamMode = false;
        assertEquals(3, attacks());
        CONFIG.fastHitEnabled = false;
        assertEquals(1, attacks());
        CONFIG.fastHitEnabled = CONFIG.fastHitSpamMode = true;
        run("press key.fastplace_extras.open_config", "tick");
        // With a screen open, tick skips attack handling, so the queued press is never drained and
        // the mod adds none.
        assertEquals(0, attacks());
    }

    @Test
    void keyBindingsToggleAndSaveAndOpenTheScreen() {
        // press sets and clears the key at once, so the tick sees it only through the count queued
        // in timesPressed.
        run("press key.fastplace_extras.toggle_fasthit", "tick");
        assertTrue(CONFIG.fastHitEnabled);
        assertTrue(FastPlaceConfig.load().fastHitEnabled);
        run("press key.fastplace_extras.toggle_fastplace", "tick");
        assertFalse(FastPlaceConfig.load().enabled);
        run("press key.fastplace_extras.toggle_fastplace", "press key.fastplace_extras.toggle_fastplace", "tick");
        assertFalse(CONFIG.enabled);
        run("press key.fastplace_extras.open_config", "tick");
        assertInstanceOf(FastPlaceConfigScreen.class, client.field_1755);
    }

    @Test
    void hudDrawsALineForEachEnabledFeature() {
        // Each line prints as kind, x,y, colour in hex and message; a second line goes 10 px
        // lower.
        assertEquals("text 6,6 55FF55 FastPlace ON", run("hud").strip());
        CONFIG.placeDelay = 3;
        CONFIG.fastHitEnabled = true;
        assertEquals("text 6,6 55FF55 FastPlace ON (delay 3)\ntext 6,16 FF5555 FastHit ON [OPTIMAL]", run("hud").strip());
        CONFIG.enabled = false;
        CONFIG.fastHitSpamMode = true;
        assertEquals("text 6,6 FF5555 FastHit ON [SPAM]", run("hud").strip());
    }

    @Test
    void configScreenEditsEachTabAndSavesOnDone() {
        run("press key.fastplace_extras.open_config", "tick");
        // The second click lands on the delay slider, whose value follows the click x and here
        // gives 5.
        run("click 213 50", "click 208.74 75");
        assertFalse(CONFIG.enabled);
        assertEquals(5, CONFIG.placeDelay);
        String general = run("screen");
        assertTrue(general.contains("Place Delay: 5"));
        assertEquals(1, count(general, "background"));

        run("click 150 25", "click 213 50", "click 213 80");
        assertTrue(CONFIG.fastHitEnabled);
        assertTrue(CONFIG.fastHitSpamMode);

        // Filters: the lists start at y 114 with 18px rows, whitelist at x 8 and blacklist at x 221.
        run("click 290 25", "click 50 120");
        assertEquals(Set.of("minecraft:air"), CONFIG.whitelist);
        run("click 50 120");
        assertTrue(CONFIG.whitelist.isEmpty());
        for (int button = 0; button < 3; button++) {
            CONFIG.whitelist.clear();
            CONFIG.blacklist.clear();
            // air goes on the blacklist first, so the whitelist click meets a conflict.
            run("click 260 120", "click 50 120");
            String popup = run("screen");
            assertTrue(popup.contains("Conflict detected!"));
            assertTrue(popup.indexOf("DD000000") < popup.indexOf("Remove from Whitelist"));
            // Popup buttons are 24 px apart from y 105: button 0 keeps air on the blacklist only,
            // 1 on the whitelist only, 2 on neither.
            run("click 213 " + (105 + 24 * button));
            assertEquals(button == 1, CONFIG.whitelist.contains("minecraft:air"));
            assertEquals(button == 0, CONFIG.blacklist.contains("minecraft:air"));
            assertFalse(run("screen").contains("Conflict detected!"));
        }
        CONFIG.blacklist.clear();
        // Rows are 18 px from y 114, so 120 is the first row and 138 the second.
        run("scroll 50 150 -100", "click 50 120", "scroll 50 150 100", "click 50 138");
        assertEquals(Set.of("minecraft:oak_log", "minecraft:cobblestone"), CONFIG.whitelist);
        // Row text sits 4 px inside each list, at x 12 and 225.
        assertEquals(10, run("screen").lines().filter(line -> line.matches("text (12|225),.*")).count());
        String searched = run("click 213 80", "type oak", "screen");
        assertEquals(4, searched.lines().filter(line -> line.matches("text (12|225),.* oak_(log|planks)")).count());
        assertEquals(4, searched.lines().filter(line -> line.matches("text (12|225),.*")).count());

        assertFalse(Files.exists(FILE));
        run("click 213 220");
        assertNull(client.field_1755);
        FastPlaceConfig saved = FastPlaceConfig.load();
        assertEquals(5, saved.placeDelay);
        assertEquals(CONFIG.whitelist, saved.whitelist);
    }

    @Test
    void configFileLoadsBackOrFallsBackToDefaults() throws Exception {
        String defaults = "{\"enabled\":true,\"placeDelay\":0,\"fastHitEnabled\":false,\"fastHitSpamMode\":false,"
                + "\"whitelistEnabled\":false,\"blacklistEnabled\":false,\"whitelist\":[],\"blacklist\":[]}";
        Gson gson = new Gson();
        assertEquals(defaults, gson.toJson(FastPlaceConfig.load()));
        CONFIG.enabled = false;
        CONFIG.placeDelay = 7;
        CONFIG.fastHitEnabled = CONFIG.fastHitSpamMode = CONFIG.whitelistEnabled = CONFIG.blacklistEnabled = true;
        CONFIG.whitelist.add("minecraft:dirt");
        CONFIG.blacklist.add("minecraft:stone");
        CONFIG.save();
        assertEquals(gson.toJson(CONFIG), gson.toJson(FastPlaceConfig.load()));
        Files.writeString(FILE, "not json");
        // Gson finds a string where an object is expected and throws a JsonSyntaxException, a
        // JsonParseException that load() catches.
        assertEquals(defaults, gson.toJson(FastPlaceConfig.load()));
    }
}
