/*
 * Drives a low-health screen effect from one end-of-tick handler that updates shared static state,
 * plus a HUD callback that only draws that state. On each tick that has a world and player and
 * where the paused and dead flags are clear and the mod is enabled, it caps and refreshes a list
 * of flashing numbers from current health. It starts or stops a looping sound with that cap and
 * plays a two-beat heartbeat for 80 ticks after any health drop. On first falling to 6 health or
 * less, it shows a subtitle and triggers ReznovGhost. Numbers and subtitle advance with ticks, not
 * frames.
 */
package com.pririlin;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_1109;
import net.minecraft.class_1113;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5819;
import net.minecraft.class_9779;

public class PririLinClient implements ClientModInitializer {

    private static final Random RANDOM = new Random();

    // --- Lista de números ativos ---
    private static final List<FlashNumber> activeNumbers = new ArrayList<>();
    /**
     * Counts down every active tick and may go negative; spawning waits for it to reach zero or
     * below.
     */
    private static int spawnCooldown = 0;

    // --- Coração ---
    private static int heartbeatTimer = 0;
    /**
     * Ticks left in the heartbeat window; each health drop resets it to 80, while heartbeatTimer
     * and beatPhase keep their values between windows.
     */
    private static int heartbeatTicks = 0;
    private static boolean beatPhase = false;
    /**
     * -1 marks "no reading yet", so the first tick after a reset stores health instead of counting
     * it as damage.
     */
    private static float lastHealth = -1f;

    // --- Reznov ---
    private static String resnovLine = null;
    private static int resnovTimer = 0;
    /**
     * Together with wasLowHp this makes the subtitle and ghost fire once per fall to 6 health or
     * less; both clear when health rises above 6.
     */
    private static boolean resnovPlayed = false;
    private static boolean wasLowHp = false;

    // --- Som de números (loop controlado via ClientTickEvents) ---
    private static class_1113 numbersSoundInstance = null;
    /**
     * Ensures the looping sound is started once while the cap is positive; stopNumbersSound clears
     * it so the next eligible tick starts a fresh instance.
     */
    private static boolean numbersSoundPlaying = false;
    /**
     * Cap on active numbers, recomputed every active tick and zeroed whenever the tick bails out
     * early.
     */
    private static int maxNumbersCache = 0;

    private static final String[] REZNOV_LINES = {
        "They Must Die.",
        "Blood.",
        "All Brothers.",
        "No mercy.",
        "For the Motherland.",
        "Kill them all.",
        "Do not stop.",
        "They will suffer.",
        "Remember what they took.",
        "Let them burn."
    };

    @Override
    public void onInitializeClient() {
        // Loaded before the handlers are registered so the first tick already sees saved settings.
        NumbersConfig.load();

        // Tick único para tudo: números, coração, Reznov e som
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            if (client.field_1687 == null || client.field_1724 == null) {
                stopNumbersSound(client);
                maxNumbersCache = 0;
                return;
            }
            boolean paused = client.method_1493();
            boolean dead = client.field_1724.method_29504();

            // Pause do jogo — para o som mas mantém estado
            if (paused) {
                // Returns before any counter moves, so numbers, heartbeat and subtitle freeze in
                // place; renderHud has no pause check and keeps drawing them.
                stopNumbersSound(client);
                return;
            }

            // Morte — reset completo
            if (dead) {
                // Clears every piece of state so the next life starts with no numbers, heartbeat
                // or subtitle pending.
                stopNumbersSound(client);
                activeNumbers.clear();
                maxNumbersCache = 0;
                heartbeatTicks = 0; heartbeatTimer = 0;
                resnovLine = null; resnovTimer = 0;
                resnovPlayed = false; wasLowHp = false;
                lastHealth = -1f;
                ReznovGhost.reset();
                return;
            }

            // Mod desativado — limpa tudo e para
            if (!NumbersConfig.modEnabled) {
                // Only numbers and sound are cleared; heartbeat and subtitle counters stay where
                // they were and resume when the mod is switched back on.
                stopNumbersSound(client);
                activeNumbers.clear();
                maxNumbersCache = 0;
                return;
            }

            float health = client.field_1724.method_6032();
            float maxHealth = client.field_1724.method_6063();
            float healthPercent = health / maxHealth;

            if (lastHealth < 0) lastHealth = health;
            // Only a decrease restarts the 80-tick window; healing or steady health lets it run
            // out.
            if (health < lastHealth) heartbeatTicks = 80;
            lastHealth = health;

            // --- Números ---
            maxNumbersCache =
                health >= 14f ? 0 :
                (int)(1 + (14f - health) / 14f * 31f);

            // The cap above is 0 at 14 health or more, else 1 + (14 - health) / 14 * 31 truncated:
            // 13 health gives 3, 7 gives 16, 0 gives 32.
            spawnCooldown--;
            if (spawnCooldown <= 0 && activeNumbers.size() < maxNumbersCache) {
                int slots = maxNumbersCache - activeNumbers.size();
                // One to three numbers per spawn, never more than the free slots: a cap of 16 with
                // 15 active spawns exactly 1.
                int batch = Math.min(1 + RANDOM.nextInt(3), slots);
                int sw = client.method_22683().method_4486();
                int sh = client.method_22683().method_4502();
                for (int i = 0; i < batch; i++)
                    activeNumbers.add(new FlashNumber(sw, sh));
                // Lower health spawns faster: 1-2 ticks apart at 6 or less, 2-3 at 12 or less, 4-5
                // above that.
                int baseCooldown = health <= 6f ? 1 : health <= 12f ? 2 : 4;
                spawnCooldown = baseCooldown + RANDOM.nextInt(2);
            }

            // Ages each number by one tick and drops the expired ones in the same pass.
            activeNumbers.removeIf(fn -> { fn.tick(); return fn.isDead(); });
            // The cap shrinks as health rises, so the newest numbers at the end of the list are
            // removed until the count fits.
            while (activeNumbers.size() > maxNumbersCache)
                activeNumbers.remove(activeNumbers.size() - 1);

            // --- Som de números ---
            if (maxNumbersCache > 0) {
                if (!numbersSoundPlaying) {
                    // Uses PririLin.THE_NUMBERS_ID, which must match the id PririLin registers;
                    // the flag keeps a new instance from starting every tick.
                    numbersSoundInstance = new class_1109(
                        PririLin.THE_NUMBERS_ID,
                        class_3419.field_15250, 0.6f, 1.0f,
                        class_5819.method_43047(), true, 0,
                        class_1113.class_1114.field_5478,
                        0.0, 0.0, 0.0, true // relativo = true → não depende da posição
                    );
                    client.method_1483().method_4873(numbersSoundInstance);
                    numbersSoundPlaying = true;
                }
            } else {
                stopNumbersSound(client);
            }

            // --- Coração ---
            if (heartbeatTicks > 0) {
                heartbeatTicks--;
                // Gap between beat pairs from the health fraction: 70 ticks at full health, 43 at
                // half, 22 at 10 percent.
                int heartbeatInterval = (int)(17 + healthPercent * 53);
                heartbeatTimer--;
                // Each cycle plays a louder, lower beat, waits 6 ticks, plays a softer, higher
                // one, then waits heartbeatInterval; volumes grow as health falls, at half health
                // 0.6 for the first beat and 0.45 for the second.
                if (heartbeatTimer <= 0) {
                    if (!beatPhase) {
                        client.field_1687.method_45446(
                            client.field_1724.method_24515(), class_3417.field_14632,
                            class_3419.field_15250,
                            0.4f + (1.0f - healthPercent) * 0.4f,
                            0.4f + RANDOM.nextFloat() * 0.1f, false);
                        beatPhase = true; heartbeatTimer = 6;
                    } else {
                        client.field_1687.method_45446(
                            client.field_1724.method_24515(), class_3417.field_14632,
                            class_3419.field_15250,
                            0.3f + (1.0f - healthPercent) * 0.3f,
                            0.5f + RANDOM.nextFloat() * 0.1f, false);
                        beatPhase = false; heartbeatTimer = heartbeatInterval;
                    }
                }
            }

            // --- Reznov + Ghost ---
            boolean isLowHp = health <= 6f;
            // Fires only on the tick health first reaches 6 or less; resnovPlayed stays true until
            // health goes back above 6, so more damage while low does not repeat it.
            if (isLowHp && !wasLowHp && !resnovPlayed) {
                resnovLine = REZNOV_LINES[RANDOM.nextInt(REZNOV_LINES.length)];
                resnovTimer = 140; resnovPlayed = true;
                ReznovGhost.trigger();
            }
            if (!isLowHp) { wasLowHp = false; resnovPlayed = false; }
            wasLowHp = isLowHp;

            // The subtitle runs 140 ticks and the ghost its own 60, so the ghost fades out well
            // before the text.
            if (resnovTimer > 0) resnovTimer--;
            ReznovGhost.tick();
            if (resnovTimer <= 0) resnovLine = null;
        });

        HudRenderCallback.EVENT.register(PririLinClient::renderHud);

        // Fantasma renderizado via WorldRenderEvents
        ReznovGhost.register();
    }

    /**
     * Does nothing unless a loop was started here, so the early-return paths can call it every
     * tick.
     */
    static void stopNumbersSound(class_310 client) {
        if (numbersSoundPlaying && numbersSoundInstance != null) {
            client.method_1483().method_4870(numbersSoundInstance);
            numbersSoundPlaying = false;
            numbersSoundInstance = null;
        }
    }

    /**
     * Called every frame; skips everything when there is no world or player or the mod is off.
     */
    private static void renderHud(class_332 guiGraphics, class_9779 deltaTracker) {
        class_310 client = class_310.method_1551();
        if (client.field_1687 == null || client.field_1724 == null) return;
        if (!NumbersConfig.modEnabled) return;

        // --- Desenha os números ---
        for (FlashNumber fn : activeNumbers)
            fn.render(guiGraphics);

        if (resnovLine != null && resnovTimer > 0) {
            float alpha = 1.0f;
            // Fades in over the first 10 of 140 ticks and out over the last 20: with 135 ticks
            // left alpha is 0.5, and with 10 left it is also 0.5.
            if (resnovTimer > 130) alpha = (140 - resnovTimer) / 10.0f;
            else if (resnovTimer < 20) alpha = resnovTimer / 20.0f;
            alpha = Math.max(0, Math.min(1, alpha));
            // The alpha goes in the top byte of each ARGB color, giving a red "Reznov: " label
            // followed by a white line.
            int a = (int)(alpha * 255);
            String nameStr = "Reznov: ";
            int nameW = client.field_1772.method_1727(nameStr);
            // Both parts start from the center minus half the combined width, the line shifted by
            // the label width, so the whole subtitle is centered 60 pixels above the bottom.
            int lineWidth = client.field_1772.method_1727(nameStr + resnovLine);
            int centerX = client.method_22683().method_4486() / 2;
            int subtitleY = client.method_22683().method_4502() - 60;
            guiGraphics.method_51433(client.field_1772, nameStr, centerX - lineWidth / 2, subtitleY, (a << 24) | 0xCC0000, true);
            guiGraphics.method_51433(client.field_1772, resnovLine, centerX - lineWidth / 2 + nameW, subtitleY, (a << 24) | 0xFFFFFF, false);
        }
    }

    // -----------------------------------------------------------------------
    // FlashNumber — suporta 3 modos de direção
    // -----------------------------------------------------------------------
    static class FlashNumber {
        /**
         * A random number from 1 to 26, as text.
         */
        final String text;
        /**
         * sw is the screen width at spawn; a later resize does not move existing numbers.
         */
        final int startX, y, totalLife, sw;
        int life;
        final boolean wipeLeft;
        final boolean isLeftHalf; // qual lado o número ocupa (divisão no centro)

        FlashNumber(int sw, int sh) {
            this.sw = sw;
            text = String.valueOf(1 + RANDOM.nextInt(26));

            int scale = NumbersConfig.getScale();
            int charW = 6 * scale;
            int charH = 9 * scale;

            // Keeps the text on screen vertically; Math.max stops nextInt from getting a zero or
            // negative bound on very short screens.
            y = RANDOM.nextInt(Math.max(1, sh - charH));
            // Life of 30 to 59 ticks.
            totalLife = 30 + RANDOM.nextInt(30);
            life = totalLife;
            // Direction of the STILL wipe; the moving modes ignore it.
            wipeLeft = RANDOM.nextBoolean();

            NumbersConfig.NumberMode mode = NumbersConfig.numberMode;
            int mid = sw / 2; // centro da tela
            int textW = charW * text.length();

            // STILL keeps the whole text width inside the screen horizontally.
            if (mode == NumbersConfig.NumberMode.STILL) {
                // Modo STILL: spawn normal em qualquer lado
                startX = RANDOM.nextInt(Math.max(1, sw - textW));
                isLeftHalf = false; // não usado nesse modo

            } else {
                // Modos com movimento: decide o lado por número (50/50)
                isLeftHalf = RANDOM.nextBoolean();

                // With sw = 800 (mid 400), left-to-right starts left-half numbers at 0-199 and
                // right-half ones at 400-599. Right-to-left starts them at 200-399 and 600-799.
                if (mode == NumbersConfig.NumberMode.LEFT_TO_RIGHT) {
                    // Vai da esquerda pra direita
                    // lado esquerdo: spawna dentro do primeiro quarto (começa mais à esquerda)
                    // lado direito: spawna na metade esquerda da direita
                    startX = isLeftHalf
                        ? RANDOM.nextInt(Math.max(1, mid / 2))
                        : mid + RANDOM.nextInt(Math.max(1, mid / 2));
                } else {
                    // RIGHT_TO_LEFT: vai da direita pra esquerda
                    startX = isLeftHalf
                        ? mid/2 + RANDOM.nextInt(Math.max(1, mid / 2))
                        : mid + mid / 2 + RANDOM.nextInt(Math.max(1, mid / 2));
                }
            }
        }

        void tick() { life--; }
        boolean isDead() { return life <= 0; }

        /**
         * Called every frame; the red channel is re-rolled each call between 180 and 254, so the
         * number flickers.
         */
        void render(class_332 guiGraphics) {
            int scale = NumbersConfig.getScale();
            float progress = (float) life / totalLife;

            // Wipe curto (40%) e fade rápido
            float wipeProgress = progress < 0.40f ? progress / 0.40f : 1.0f;
            int alpha = progress < 0.40f
                ? (int)(255 * wipeProgress * wipeProgress)
                : (int)(255 * Math.min(1.0f, progress * 2.5f));
            alpha = Math.max(0, Math.min(255, alpha));

            int color = (alpha << 24) | ((180 + RANDOM.nextInt(75)) << 16) | 0x000808;
            NumbersConfig.NumberMode mode = NumbersConfig.numberMode;
            int textPixelW = text.length() * 6 * scale;
            int mid = sw / 2;

            if (mode == NumbersConfig.NumberMode.STILL) {
                // --- Efeito wipe ---
                int clipW = (int)(textPixelW * wipeProgress);
                // With wipeLeft the visible strip hugs the right end, so the text vanishes from
                // the left; otherwise it vanishes from the right.
                int clipX = wipeLeft ? startX + textPixelW - clipW : startX;
                guiGraphics.method_44379(clipX, y, clipX + clipW, y + 9 * scale);
                // Translating and scaling inside a pushed matrix draws the text at startX, y at
                // the chosen size without affecting later HUD drawing.
                guiGraphics.method_51448().pushMatrix();
                guiGraphics.method_51448().translate(startX, y);
                guiGraphics.method_51448().scale(scale, scale);
                guiGraphics.method_51433(class_310.method_1551().field_1772, text, 0, 0, color, true);
                guiGraphics.method_51448().popMatrix();
                guiGraphics.method_44380();

            } else {
                // --- Movimento ---
                float traveled = (1.0f - progress) * textPixelW * 3.0f;
                int renderX;

                if (mode == NumbersConfig.NumberMode.LEFT_TO_RIGHT) {
                    renderX = (int)(startX + traveled);
                    // A number that would cross the center or leave the screen is skipped for the
                    // frame rather than clipped; since it only moves further, it stays hidden
                    // until it dies.
                    if (isLeftHalf && renderX + textPixelW > mid) return; // não cruza o centro
                    if (!isLeftHalf && renderX > sw) return; // saiu pela direita
                } else {
                    renderX = (int)(startX - traveled);
                    if (!isLeftHalf && renderX < mid) return; // não cruza o centro
                    if (isLeftHalf && renderX + textPixelW < 0) return; // saiu pela esquerda
                }

                // Horizontal clip bounds are clamped to 0 and sw.
                guiGraphics.method_44379(
                    Math.max(0, renderX), y,
                    Math.min(sw, renderX + textPixelW), y + 9 * scale);
                guiGraphics.method_51448().pushMatrix();
                guiGraphics.method_51448().translate(renderX, y);
                guiGraphics.method_51448().scale(scale, scale);
                guiGraphics.method_51433(class_310.method_1551().field_1772, text, 0, 0, color, true);
                guiGraphics.method_51448().popMatrix();
                guiGraphics.method_44380();
            }
        }
    }

} // fim PririLinClient
