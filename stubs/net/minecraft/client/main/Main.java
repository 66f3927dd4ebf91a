// Stand-in launcher for the game and Fabric Loader: starts the mod from fabric.mod.json, then plays the game from commands read on standard input.
package net.minecraft.client.main;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.systems.RenderPass;
import com.pririlin.mixin.GameRendererMixin;
import com.pririlin.mixin.OptionsScreenMixin;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.client.rendering.v1.world.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.world.WorldRenderEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.class_7923;
import net.minecraft.class_9779;

import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Starts the mod without the game: it reads mixin names and entrypoints from fabric.mod.json, runs
 * the main then client initializers, prints registered sound ids, then runs commands from standard
 * input until end or quit. After that it closes the game renderer and runs the close injection.
 */
public final class Main {
    private static final Set<String> MIXINS = new HashSet<>();
    private static final class_9779 TICK_COUNTER = new class_9779() {};
    private static class_310 client;
    private static class_638 world;
    private static class_746 player;

    public static void main(String[] args) throws Exception {
        Locale.setDefault(Locale.ROOT);
        Files.createDirectories(FabricLoader.getInstance().getConfigDir());
        client = new class_310();
        world = client.field_1687;
        player = client.field_1724;

        JsonObject mod = json("fabric.mod.json");
        for (JsonElement config : mod.getAsJsonArray("mixins")) {
            JsonObject mixins = json(config.getAsString());
            for (JsonElement name : mixins.getAsJsonArray("client"))
                MIXINS.add(mixins.get("package").getAsString() + "." + name.getAsString());
        }
        JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
        for (JsonElement name : entrypoints.getAsJsonArray("main")) ((ModInitializer) create(name)).onInitialize();
        for (JsonElement name : entrypoints.getAsJsonArray("client")) ((ClientModInitializer) create(name)).onInitializeClient();
        class_7923.field_41172.entries.keySet()
                .forEach(id -> System.out.println("registry " + class_7923.field_41172.name + " " + id));

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            line = line.strip();
            if (line.isEmpty() || line.startsWith("#")) continue;
            System.out.println("> " + line);
            String[] words = line.split("\\s+", 2);
            if (words[0].equals("quit")) break;
            try {
                command(words[0], words.length > 1 ? words[1] : "");
            } catch (NumberFormatException e) {
                System.out.println("not a number: " + line);
            }
        }
        client.gameRenderer.close();
        inject(GameRendererMixin.class, new GameRendererMixin(), "close()V");
    }

    private static void command(String name, String argument) {
        switch (name) {
            case "health" -> player.health = Math.min(player.method_6063(), Float.parseFloat(argument));
            case "tick" -> tick(argument.isEmpty() ? 1 : Integer.parseInt(argument));
            case "pause", "resume" -> client.paused = name.equals("pause");
            case "yaw" -> player.yaw = Float.parseFloat(argument);
            case "leave", "join" -> {
                client.field_1687 = name.equals("join") ? world : null;
                client.field_1724 = name.equals("join") ? player : null;
            }
            case "menu" -> {
                client.method_1507(gameMenu());
                printScreen();
            }
            case "click" -> {
                class_4185 button = client.screen == null ? null : client.screen.buttons.stream()
                        .filter(b -> b.message.string().startsWith(argument)).findFirst().orElse(null);
                if (button == null) System.out.println("no button " + argument);
                else button.press();
                printScreen();
            }
            case "esc" -> {
                if (client.screen != null) client.screen.method_25419();
                printScreen();
            }
            default -> System.out.println("unknown command " + name);
        }
    }

    /** Each tick ends with one frame: the world, then the HUD. What the last frame drew is printed. */
    private static void tick(int count) {
        class_332 hud = new class_332();
        for (int i = 0; i < count; i++) {
            ClientTickEvents.END_CLIENT_TICK.listeners.forEach(listener -> listener.onEndTick(client));
            RenderPass.DRAWN.clear();
            if (client.field_1724 != null) {
                class_746 p = client.field_1724;
                // The camera sits at standing eye height, 1.62 above the feet, with no sneaking or
                // third-person view.
                WorldRenderContext context = new WorldRenderContext(new class_243(p.x, p.y + 1.62, p.z));
                WorldRenderEvents.BEFORE_TRANSLUCENT.listeners.forEach(listener -> listener.beforeTranslucent(context));
            }
            class_332 frame = hud = new class_332();
            HudRenderCallback.EVENT.listeners.forEach(listener -> listener.onHudRender(frame, TICK_COUNTER));
        }
        RenderPass.DRAWN.forEach(System.out::println);
        hud.lines.forEach(line -> System.out.println("hud " + line));
    }

    /** The game menu as Mixin would merge it: class_433's own button, then OptionsScreenMixin's injection at init's return. */
    private static class_437 gameMenu() {
        return new OptionsScreenMixin() {
            @Override
            protected void method_25426() {
                method_37063(class_4185.method_46430(class_2561.method_43470("Back to Game"), b -> field_22787.method_1507(null))
                        .method_46433(field_22789 / 2 - 102, field_22790 / 4 + 8).method_46437(204, 20).method_46431());
                inject(OptionsScreenMixin.class, this, "method_25426()V");
            }
        };
    }

    private static void printScreen() {
        if (client.screen == null) {
            System.out.println("screen none");
            return;
        }
        class_332 context = new class_332();
        client.screen.method_25394(context, 0, 0, 0f);
        StringBuilder line = new StringBuilder("screen");
        context.texts.forEach(text -> line.append(" \"").append(text).append('"'));
        System.out.println(line);
    }

    /** Mixin's part: runs the handlers of a mixin that the mixin config lists whose @Inject names the target method. */
    private static void inject(Class<?> mixin, Object self, String target) {
        // Mixin rewrites the target's bytecode. Here each handler of a listed mixin whose @Inject
        // names the target is called by reflection with a fresh CallbackInfo, and nothing checks
        // whether it was cancelled.
        if (!MIXINS.contains(mixin.getName())) return;
        for (Method handler : mixin.getDeclaredMethods()) {
            Inject inject = handler.getAnnotation(Inject.class);
            if (inject == null || !Arrays.asList(inject.method()).contains(target)) continue;
            try {
                handler.setAccessible(true);
                handler.invoke(self, new CallbackInfo(target, inject.cancellable()));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Entrypoints are built only through a no-argument constructor; Fabric Loader also accepts a
     * static field or method written with "::", which fails here.
     */
    private static Object create(JsonElement name) throws ReflectiveOperationException {
        return Class.forName(name.getAsString()).getDeclaredConstructor().newInstance();
    }

    private static JsonObject json(String resource) throws Exception {
        try (var in = Main.class.getClassLoader().getResourceAsStream(resource)) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }
}
