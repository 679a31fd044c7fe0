// Stand-in for Fabric Loader's launcher and the game's input: builds the client with the mod's mixins, starts the mod, then reads commands.
package net.fabricmc.loader.impl.launch.knot;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.bytebuddy.ByteBuddy;
import net.bytebuddy.dynamic.DynamicType;
import net.bytebuddy.implementation.FieldAccessor;
import net.bytebuddy.implementation.MethodCall;
import net.bytebuddy.matcher.ElementMatchers;
import net.bytebuddy.pool.TypePool;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_746;
import net.minecraft.class_7923;
import net.minecraft.class_9779;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;
import org.spongepowered.asm.mixin.gen.Invoker;

public final class KnotClient {
    private static final ClassLoader LOADER = KnotClient.class.getClassLoader();
    private static class_310 client;

    public static void main(String[] args) throws Exception {
        boot();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
            try {
                exec(line.trim());
            } catch (RuntimeException e) {
                System.out.println("error: " + e);
            }
        }
    }

    /** Starts the client and the mod once; later calls return the same client. */
    public static synchronized class_310 boot() throws Exception {
        if (client != null) return client;
        JsonObject mod = json("fabric.mod.json");
        DynamicType.Builder<class_310> builder = new ByteBuddy().subclass(class_310.class);
        for (JsonElement config : mod.getAsJsonArray("mixins")) {
            JsonObject mixins = json(config.getAsString());
            for (JsonElement name : mixins.getAsJsonArray("client")) {
                String mixin = mixins.get("package").getAsString() + "." + name.getAsString();
                // @Mixin is kept only in the class file, so it is read from there.
                Class<?>[] targets = TypePool.Default.of(LOADER).describe(mixin).resolve()
                        .getDeclaredAnnotations().ofType(Mixin.class).load().value();
                // Real Mixin rewrites the bytecode of any target class, injections included; here
                // a mixin only becomes an interface of a generated class_310 subclass, so
                // class_310 is the one target accepted.
                if (!List.of(targets).equals(List.of(class_310.class))) {
                    throw new IllegalStateException(mixin + ": the stand-in mixes into class_310 only");
                }
                Class<?> type = Class.forName(mixin, true, LOADER);
                builder = builder.implement(type);
                for (Method method : type.getMethods()) {
                    Accessor accessor = method.getAnnotation(Accessor.class);
                    // An @Accessor reads or writes the field named by its value, and other methods
                    // call the method named by their @Invoker value; real Mixin also infers either
                    // name from the method name when the value is empty.
                    builder = builder.method(ElementMatchers.is(method)).intercept(accessor != null
                            ? FieldAccessor.ofField(accessor.value())
                            : MethodCall.invoke(ElementMatchers.named(method.getAnnotation(Invoker.class).value())).withAllArguments());
                }
            }
        }
        client = builder.make().load(LOADER).getLoaded().getConstructor().newInstance();
        for (JsonElement entrypoint : mod.getAsJsonObject("entrypoints").getAsJsonArray("client")) {
            ((ClientModInitializer) Class.forName(entrypoint.getAsString(), true, LOADER).getConstructor().newInstance()).onInitializeClient();
        }
        // The player is set from boot on, unlike the game, where it stays null until a world is
        // joined.
        client.field_1724 = new class_746();
        return client;
    }

    private static JsonObject json(String resource) throws IOException {
        try (Reader reader = new InputStreamReader(LOADER.getResourceAsStream(resource), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    /** Runs one command, as the game's input would. */
    public static void exec(String line) {
        String[] words = line.split(" ");
        class_437 screen = client.field_1755;
        switch (words[0]) {
            case "hold" -> client.field_1724.hold(new class_1799(class_7923.field_41178.method_10223(class_2960.method_60654(words[1]))));
            case "use" -> client.field_1690.field_1904.setPressed(words[1].equals("on"));
            case "attack" -> client.field_1690.field_1886.setPressed(words[1].equals("on"));
            case "press" -> {
                class_304 key = class_304.byTranslationKey(words[1]);
                key.setPressed(true);
                key.setPressed(false);
            }
            case "tick" -> {
                for (int i = words.length > 1 ? Integer.parseInt(words[1]) : 1; i > 0; i--) client.tick();
            }
            case "hud" -> HudRenderCallback.EVENT.invoker().onHudRender(new class_332(), new class_9779() {});
            case "screen" -> screen.method_25394(new class_332(), 0, 0, 0);
            case "click" -> screen.method_25402(Double.parseDouble(words[1]), Double.parseDouble(words[2]), 0);
            case "scroll" -> screen.method_25401(Double.parseDouble(words[1]), Double.parseDouble(words[2]), 0, Double.parseDouble(words[3]));
            case "type" -> line.substring(5).chars().forEach(c -> screen.method_25400((char) c, 0));
            case "esc" -> screen.method_25419();
            default -> System.out.println("commands: hold <item id>, use on|off, attack on|off, press <key binding>, tick [n], hud, screen, "
                    + "click <x> <y>, scroll <x> <y> <amount>, type <text>, esc, quit");
        }
    }
}
