package com.taltedex.lookinggrim;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.minecraft.client.main.Main;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import org.junit.jupiter.api.Test;

/**
 * Drives the mod through the stand-in host, which loads LookingGrim as the loader does and posts
 * the tick and frame events on NeoForge.EVENT_BUS. The player starts at (0.5, 64, 0.5) looking
 * along +x.
 */
final class LookingGrimTest {
    /** 200 rolls at 1 in 8: all of them miss about once in 4 * 10^11 runs. */
    private static final int LONG_ENOUGH = 20000;

    private static Main nightAt(Dist dist, float health) {
        Main game = new Main(dist);
        game.minecraft.player.setHealth(health);
        game.minecraft.level.setDayTime(18000L);
        return game;
    }

    /** Ticks until a grim is drawn; the frame that drew it, or an empty one if none came. */
    private static List<Main.Drawn> untilGrim(Main game, int ticks) {
        List<Main.Drawn> frame = List.of();
        for (int i = 0; i < ticks && frame.isEmpty(); i++) {
            frame = game.tick();
        }
        return frame;
    }

    /** The vertices of the whole frame, the eyes' after the body's. */
    private static List<Main.Vertex> verticesOf(List<Main.Drawn> frame) {
        return frame.stream().flatMap(drawn -> drawn.vertices().stream()).toList();
    }

    private static Vec3 horizontal(Vec3 v) {
        return new Vec3(v.x, 0.0, v.z);
    }

    @Test
    void theModRegistersItsClientHandlerOnTheClientAndNothingOnADedicatedServer() {
        assertFalse(untilGrim(nightAt(Dist.CLIENT, 4.0F), LONG_ENOUGH).isEmpty());
        assertTrue(untilGrim(nightAt(Dist.DEDICATED_SERVER, 4.0F), LONG_ENOUGH).isEmpty());
    }

    @Test
    void aGrimAppearsAtLowHealthAtNightBesideTheViewWithinTheRollsReach() {
        Main game = nightAt(Dist.CLIENT, 4.0F);
        Vec3 at = untilGrim(game, LONG_ENOUGH).get(0).at();
        // 4 HP is 23 blocks, jittered to 20.24 to 25.76; the block centre adds up to 0.71.
        Vec3 away = horizontal(at.subtract(game.minecraft.player.position()));
        assertTrue(away.length() > 19.5 && away.length() < 26.5, "distance " + away.length());
        double angle = Math.toDegrees(Math.acos(away.normalize().dot(new Vec3(1.0, 0.0, 0.0))));
        assertTrue(angle > 33.0 && angle < 102.0, "angle " + angle);
        assertEquals(64.0, at.y);
        assertEquals(0.5, at.x - Math.floor(at.x));
        assertEquals(0.5, at.z - Math.floor(at.z));
    }

    @Test
    void lookingAtTheGrimTollsTheBellChosenByHealthOnce() {
        Main game = nightAt(Dist.CLIENT, 4.0F);
        LocalPlayer player = game.minecraft.player;
        Vec3 at = untilGrim(game, LONG_ENOUGH).get(0).at();
        // 12 degrees beside the grim is outside the cone of about 8 degrees that counts as looking.
        Vec3 aim = at.add(0.0, 1.55, 0.0).subtract(player.getEyePosition());
        double cos = Math.cos(Math.toRadians(12.0));
        double sin = Math.sin(Math.toRadians(12.0));
        player.lookAt(player.getEyePosition().add(aim.x * cos - aim.z * sin, aim.y, aim.x * sin + aim.z * cos));
        game.tick();
        assertTrue(game.minecraft.getSoundManager().played().isEmpty());
        player.lookAt(at.add(0.0, 1.55, 0.0));
        for (int i = 0; i < 50; i++) game.tick();
        assertEquals(List.of(new SoundManager.Played(Identifier.fromNamespaceAndPath("looking_grim", "bell_2"),
                "assets/looking_grim/sounds/bell_2.ogg", 0.9F, 0.4F)), game.minecraft.getSoundManager().played());
    }

    @Test
    void lookingAwayAfterTheTollSteppingTowardTheGrimOrLeavingTheWorldEndsItForTheCooldown() {
        Main game = nightAt(Dist.CLIENT, 4.0F);
        LocalPlayer player = game.minecraft.player;
        Vec3 at = untilGrim(game, LONG_ENOUGH).get(0).at();
        player.lookAt(at.add(0.0, 1.55, 0.0));
        assertFalse(game.tick().isEmpty());
        player.lookAt(player.getEyePosition().add(1.0, 0.0, 0.0));
        assertTrue(game.tick().isEmpty());
        assertTrue(untilGrim(game, 3500).isEmpty(), "a grim within the cooldown");
        at = untilGrim(game, LONG_ENOUGH).get(0).at();

        // 0.1 blocks in one tick toward it is more than the 0.015 that counts as approaching.
        Vec3 step = horizontal(at.subtract(player.position())).normalize().scale(0.1);
        player.setPos(player.position().add(step.x, 0.0, step.z));
        assertTrue(game.tick().isEmpty());
        assertTrue(untilGrim(game, 3500).isEmpty(), "a grim within the cooldown");
        untilGrim(game, LONG_ENOUGH).get(0);

        // Leaving the world, or moving to another, ends it too: its spot means nothing there.
        game.minecraft.level = null;
        game.tick();
        game.minecraft.level = new ClientLevel(64);
        game.minecraft.level.setDayTime(18000L);
        assertTrue(game.tick().isEmpty());
        assertTrue(untilGrim(game, 3500).isEmpty(), "a grim within the cooldown");
        untilGrim(game, LONG_ENOUGH).get(0);
        game.minecraft.level = new ClientLevel(64);
        assertTrue(game.tick().isEmpty());
    }

    @Test
    void aFrameSubmitsTheModelLitByTheLevelAndItsEyesAtTheGrimRelativeToTheCamera() {
        Main game = nightAt(Dist.CLIENT, 4.0F);
        Main.Drawn body = untilGrim(game, LONG_ENOUGH).get(0);
        assertEquals(RenderTypes.entityCutout(Identifier.fromNamespaceAndPath("looking_grim", "textures/entity/grim.png")),
                body.renderType());
        assertEquals(63 * 24, body.vertices().size());
        // Sky light 15 in the open and no block light pack to 15 << 20.
        assertTrue(body.vertices().stream().allMatch(v -> v.light() == 15 << 20));
        Main.Drawn eyes = game.render().get(1);
        assertEquals(RenderTypes.eyes(Identifier.fromNamespaceAndPath("looking_grim", "textures/entity/grim_eyes.png")),
                eyes.renderType());
        assertEquals(8, eyes.vertices().size());
        assertTrue(eyes.vertices().stream().allMatch(v -> v.light() == 0x00F000F0));

        // The camera moves with the player; the grim stays where it stands.
        game.minecraft.player.setPos(game.minecraft.player.position().add(0.0, 5.0, 0.0));
        Main.Drawn again = game.render().get(0);
        assertEquals(body.at().toString(), again.at().toString());

        // Under a roof at y = 67, over its head, the sky no longer reaches the grim.
        game.minecraft.level.setBlock(BlockPos.containing(body.at().x, 67.0, body.at().z), BlockState.SOLID);
        assertTrue(game.render().get(0).vertices().stream().allMatch(v -> v.light() == 0));
    }

    @Test
    void noGrimByDayAboveSixOrAtZeroHealthWhilePausedOrOutOfAWorld() {
        // Only one game runs at a time: each is made and ticked before the next.
        Main day = nightAt(Dist.CLIENT, 4.0F);
        day.minecraft.level.setDayTime(6000L);
        assertTrue(untilGrim(day, LONG_ENOUGH).isEmpty());
        assertTrue(untilGrim(nightAt(Dist.CLIENT, 6.5F), LONG_ENOUGH).isEmpty());
        assertTrue(untilGrim(nightAt(Dist.CLIENT, 0.0F), LONG_ENOUGH).isEmpty());
        Main paused = nightAt(Dist.CLIENT, 4.0F);
        paused.minecraft.setPaused(true);
        assertTrue(untilGrim(paused, LONG_ENOUGH).isEmpty());
        Main away = nightAt(Dist.CLIENT, 4.0F);
        away.minecraft.player = null;
        away.minecraft.level = null;
        untilGrim(away, 1000);
    }

    @Test
    void theBodyFacesThePlayerAndTheHeadWithItsEyesAndTheArmPitchAboutTheirPivots() {
        Main game = nightAt(Dist.CLIENT, 4.0F);
        LocalPlayer player = game.minecraft.player;
        Main.Drawn body = untilGrim(game, LONG_ENOUGH).get(0);
        Vec3 at = body.at();
        // Cubes 4 to 9 are the flat face at z = -4.05, the front of the model: it turns to the player.
        Vec3 face = new Vec3(0.0, 0.0, 0.0);
        for (Main.Vertex v : body.vertices().subList(4 * 24, 10 * 24)) {
            face = face.add(v.pos().x - at.x, 0.0, v.pos().z - at.z);
        }
        assertTrue(face.normalize().dot(horizontal(player.getEyePosition().subtract(at)).normalize()) > 0.99);

        // From 20 blocks north the body has no yaw. 40 blocks higher the head pitches by its most, 35
        // degrees, and the arm by its most, 50, both about the line through y = 28 and z = 0 pixels.
        player.setPos(new Vec3(at.x, 64.0, at.z - 20.0));
        List<Main.Vertex> level = verticesOf(game.render());
        player.setPos(new Vec3(at.x, 104.0, at.z - 20.0));
        List<Main.Vertex> raised = verticesOf(game.render());
        Vec3 pivot = at.add(0.0, 28.0 / 16.0, 0.0);
        Map<Long, Integer> turns = new TreeMap<>();
        for (int i = 0; i < level.size(); i++) {
            Vec3 before = level.get(i).pos().subtract(pivot);
            Vec3 after = raised.get(i).pos().subtract(pivot);
            assertEquals(before.x, after.x, 1.0E-4);
            assertEquals(before.length(), after.length(), 1.0E-4);
            double cos = (before.y * after.y + before.z * after.z) / (before.y * before.y + before.z * before.z);
            turns.merge(Math.round(Math.toDegrees(Math.acos(Math.min(1.0, cos)))), 1, Integer::sum);
        }
        assertEquals(Map.of(0L, 28 * 24, 35L, 17 * 24 + 8, 50L, 18 * 24), turns);
    }

    @Test
    void healthPicksTheDistanceAndTheBell() {
        // 1 HP is clamped to the 10 blocks of 2 HP; 6 HP is 36 blocks. Jitter and centring widen each.
        float[] healths = {1.0F, 6.0F};
        double[][] reach = {{8.0, 12.0}, {30.9, 41.1}};
        String[] bells = {"bell_1", "bell_3"};
        float[] volumes = {0.6F, 0.2F};
        for (int i = 0; i < healths.length; i++) {
            Main game = nightAt(Dist.CLIENT, healths[i]);
            Vec3 at = untilGrim(game, LONG_ENOUGH).get(0).at();
            double distance = horizontal(at.subtract(game.minecraft.player.position())).length();
            assertTrue(distance > reach[i][0] && distance < reach[i][1], "distance " + distance);
            game.minecraft.player.lookAt(at.add(0.0, 1.55, 0.0));
            game.tick();
            SoundManager.Played played = game.minecraft.getSoundManager().played().get(0);
            assertEquals(bells[i], played.event().path());
            assertEquals(volumes[i], played.volume());
        }
    }

    @Test
    void spotsMoreThanTenBlocksOffThePlayersHeightOrWithoutThreeAirBlocksAreRefused() {
        Main high = nightAt(Dist.CLIENT, 4.0F);
        high.minecraft.player.setPos(new Vec3(0.5, 75.0, 0.5));
        assertTrue(untilGrim(high, LONG_ENOUGH).isEmpty());
        high.minecraft.player.setPos(new Vec3(0.5, 74.0, 0.5));
        assertFalse(untilGrim(high, LONG_ENOUGH).isEmpty());

        // Leaves in any of the three blocks over the ground, out to beyond the farthest 4 HP spot.
        for (int y = 64; y <= 66; y++) {
            Main game = nightAt(Dist.CLIENT, 4.0F);
            for (int x = -27; x <= 27; x++) {
                for (int z = -27; z <= 27; z++) {
                    game.minecraft.level.setBlock(new BlockPos(x, y, z), BlockState.LEAVES);
                }
            }
            assertTrue(untilGrim(game, LONG_ENOUGH).isEmpty(), "leaves at y = " + y);
        }
    }
}
