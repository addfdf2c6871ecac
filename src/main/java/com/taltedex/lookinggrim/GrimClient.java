/*
 * Shows an apparition to a badly hurt player after dark, on the client only. A tick handler now
 * and then picks a spot near the player, then tracks and ends the encounter, while a geometry
 * handler draws the figure facing the player each frame. The two handlers share grimPos, which is
 * non-null only during an encounter. The bell tolls the first time the player looks at the figure;
 * looking away afterwards or stepping toward it ends the encounter, and each end starts a
 * cooldown.
 */
package com.taltedex.lookinggrim;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.concurrent.ThreadLocalRandom;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.SubmitCustomGeometryEvent;

public final class GrimClient {
    private static final Identifier GRIM_TEXTURE =
            Identifier.fromNamespaceAndPath(LookingGrim.MODID, "textures/entity/grim.png");
    private static final Identifier EYES_TEXTURE =
            Identifier.fromNamespaceAndPath(LookingGrim.MODID, "textures/entity/grim_eyes.png");
    private static final SoundEvent BELL_1 = SoundEvent.createVariableRangeEvent(
            Identifier.fromNamespaceAndPath(LookingGrim.MODID, "bell_1"));
    private static final SoundEvent BELL_2 = SoundEvent.createVariableRangeEvent(
            Identifier.fromNamespaceAndPath(LookingGrim.MODID, "bell_2"));
    private static final SoundEvent BELL_3 = SoundEvent.createVariableRangeEvent(
            Identifier.fromNamespaceAndPath(LookingGrim.MODID, "bell_3"));

    /**
     * New spawns are only tried at or below this health and above zero.
     */
    private static final float HEALTH_TRIGGER = 6.0F;
    /**
     * Spawn checks run only on ticks that are multiples of this, every 5 seconds at 20 ticks per
     * second.
     */
    private static final int CHECK_INTERVAL = 100;
    /**
     * Ticks after an encounter ends before another can start, three minutes at 20 ticks per
     * second.
     */
    private static final int COOLDOWN_TICKS = 3600;

    /**
     * Foot position of the current figure, or null when there is none; both handlers read null as
     * no encounter.
     */
    private Vec3 grimPos;
    private int ticks;
    private int cooldown;
    private int encounterAge;
    private boolean bellPlayed;
    private Vec3 lastPlayerPos;
    /**
     * Level the encounter began in, compared by identity each tick.
     */
    private ClientLevel grimLevel;

    @SubscribeEvent
    public void onClientTick(ClientTickEvent.Post event) {
        Minecraft mc = Minecraft.getInstance();
        // Leaving the world, or moving to another, ends an encounter: its spot means nothing there.
        if (grimPos != null && mc.level != grimLevel) endEncounter();
        // While paused or out of a world, neither the tick count nor the cooldown advances.
        if (mc.player == null || mc.level == null || mc.isPaused()) return;

        ticks++;
        if (cooldown > 0) cooldown--;

        float health = mc.player.getHealth();
        // Eligibility only gates new spawns; an ongoing encounter keeps running if health recovers
        // or daylight comes.
        boolean eligible = health > 0.0F && health <= HEALTH_TRIGGER && !mc.level.isBrightOutside();

        if (grimPos != null) {
            encounterAge++;
            Vec3 playerPos = mc.player.position();
            if (lastPlayerPos != null) {
                // Stepping horizontally toward the grim dispels it
                Vec3 movement = playerPos.subtract(lastPlayerPos);
                Vec3 towardGrim = grimPos.subtract(playerPos);
                // Both vectors are flattened so jumping or falling doesn't count as approaching.
                towardGrim = new Vec3(towardGrim.x, 0.0, towardGrim.z);
                Vec3 horizontalMove = new Vec3(movement.x, 0.0, movement.z);
                // This tick's movement, projected onto the unit direction to the figure, must
                // exceed 0.015 blocks: walking 0.2 blocks straight at it gives 0.2 and ends it,
                // while strafing gives about 0. The length check avoids normalizing a zero vector
                // when the player stands on the figure's spot.
                if (towardGrim.lengthSqr() > 0.0001 && horizontalMove.dot(towardGrim.normalize()) > 0.015) {
                    endEncounter();
                    return;
                }
            }
            // Stored only after the step check, so the next tick measures one tick's movement.
            lastPlayerPos = playerPos;

            // The bell tolls on first sight; looking away afterwards ends the encounter
            boolean looking = isLookingAtGrim(mc.player.getEyePosition(), mc.player.getViewVector(1.0F));
            if (bellPlayed && !looking) {
                endEncounter();
                return;
            }
            if (!bellPlayed && looking) {
                bellPlayed = true;
                playHeartToll(mc, health);
            }
            // An ongoing encounter never also tries a spawn in the same tick.
            return;
        }

        if (!eligible || cooldown > 0 || ticks % CHECK_INTERVAL != 0) return;
        // With the interval this gives one try per 8 checks on average, about every 40 seconds
        // while eligible.
        if (ThreadLocalRandom.current().nextInt(8) != 0) return;

        Vec3 spawn = findSpawn(mc, health);
        if (spawn != null) {
            grimPos = spawn;
            grimLevel = mc.level;
            encounterAge = 0;
            bellPlayed = false;
            // Seeded here so the step check works from the first encounter tick.
            lastPlayerPos = mc.player.position();
        }
    }

    /**
     * Picks the bell by health band: 2 or less gives BELL_1 at volume 0.6, up to 4 gives BELL_2 at
     * 0.4, and above that BELL_3 at 0.2, all at pitch 0.9 as non-positional sounds.
     */
    private void playHeartToll(Minecraft mc, float health) {
        if (health <= 2.0F) {
            mc.getSoundManager().play(SimpleSoundInstance.forUI(BELL_1, 0.9F, 0.6F));
        } else if (health <= 4.0F) {
            mc.getSoundManager().play(SimpleSoundInstance.forUI(BELL_2, 0.9F, 0.4F));
        } else {
            mc.getSoundManager().play(SimpleSoundInstance.forUI(BELL_3, 0.9F, 0.2F));
        }
    }

    private Vec3 findSpawn(Minecraft mc, float health) {
        Vec3 player = mc.player.position();
        Vec3 look = mc.player.getViewVector(1.0F);
        // Horizontal view angle as atan2(z, x), so the cos and sin below map back to x and z.
        double lookAngle = Math.atan2(look.z, look.x);
        // Lower health brings the grim closer: 10 blocks at 2 HP up to 36 blocks at 6 HP
        double t = Math.max(0.0, Math.min(1.0, (health - 2.0) / 4.0));
        // At 4 HP, t is 0.5 and the distance is 23 blocks; health under 2 clamps to 10.
        double distance = 10.0 + 26.0 * t;

        // Up to 18 random tries; if none fits, null is returned and no encounter starts.
        for (int attempt = 0; attempt < 18; attempt++) {
            // Place it off to one side of the view, 35 to 100 degrees away from the look direction
            double side = ThreadLocalRandom.current().nextBoolean() ? 1.0 : -1.0;
            double offset = Math.toRadians(35.0 + ThreadLocalRandom.current().nextDouble() * 65.0) * side;
            double angle = lookAngle + offset;
            // Jitters the distance by 12 percent either way, so 23 becomes 20.24 to 25.76.
            double d = distance * (0.88 + ThreadLocalRandom.current().nextDouble() * 0.24);
            int x = (int) Math.floor(player.x + Math.cos(angle) * d);
            int z = (int) Math.floor(player.z + Math.sin(angle) * d);
            // The first y above the highest motion-blocking block that isn't leaves.
            int y = mc.level.getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z);
            // Skips columns more than 10 blocks above or below the player.
            if (Math.abs(y - player.y) > 10.0) continue;
            BlockPos feet = new BlockPos(x, y, z);
            // Needs three blocks of air above solid ground
            if (!mc.level.getBlockState(feet).isAir()
                    || !mc.level.getBlockState(feet.above()).isAir()
                    || !mc.level.getBlockState(feet.above(2)).isAir()
                    || mc.level.getBlockState(feet.below()).isAir()) continue;
            // Centered in the block, with y at the feet.
            return new Vec3(x + 0.5, y, z + 0.5);
        }
        return null;
    }

    private boolean isLookingAtGrim(Vec3 eye, Vec3 view) {
        if (grimPos == null) return false;
        // Aims 1.55 blocks above the feet, the same head height the renderer pitches from.
        Vec3 target = grimPos.add(0.0, 1.55, 0.0);
        Vec3 toGrim = target.subtract(eye);
        double len = toGrim.length();
        // An eye at the target point counts as looking and avoids dividing by zero.
        if (len < 0.001) return true;
        // Roughly within 8 degrees of the view direction
        return view.normalize().dot(toGrim.scale(1.0 / len)) > 0.9905;
    }

    /**
     * Clears all encounter state and restarts the cooldown, whatever ended it.
     */
    private void endEncounter() {
        grimPos = null;
        encounterAge = 0;
        bellPlayed = false;
        lastPlayerPos = null;
        grimLevel = null;
        cooldown = COOLDOWN_TICKS;
    }

    private static boolean isNight(long dayTime) {
        long time = Math.floorMod(dayTime, 24000L);
        return time >= 13000L && time <= 23000L;
    }

    @SubscribeEvent
    public void onSubmitGeometry(SubmitCustomGeometryEvent event) {
        if (grimPos == null) return;
        Minecraft mc = Minecraft.getInstance();
        if (mc.level == null || mc.player == null) return;

        // Vertices are placed relative to the camera, so the pose is translated by the figure's
        // offset from it.
        Vec3 camera = event.getLevelRenderState().cameraRenderState.pos;

        // Turn the body, head and arm toward the player's eyes
        Vec3 eye = mc.player.getEyePosition();
        Vec3 toPlayer = eye.subtract(grimPos);
        double horizontal = Math.sqrt(toPlayer.x * toPlayer.x + toPlayer.z * toPlayer.z);
        float bodyYaw = (float) Math.toDegrees(Math.atan2(-toPlayer.x, -toPlayer.z));
        // Elevation of the eye above head height; the floor of 0.001 on the horizontal distance
        // keeps a player straight overhead near 90 degrees.
        float verticalAngle = (float) Math.toDegrees(Math.atan2(toPlayer.y - 1.55, Math.max(0.001, horizontal)));
        // The head turns at most 35 degrees up or down, the arm 50.
        float headPitch = clamp(verticalAngle, -35.0F, 35.0F);
        float armPitch = clamp(verticalAngle, -50.0F, 50.0F);

        // Light is sampled one block above the feet.
        BlockPos lightPos = BlockPos.containing(grimPos.x, grimPos.y + 1.0, grimPos.z);
        int block = mc.level.getBrightness(LightLayer.BLOCK, lightPos);
        int sky = mc.level.getBrightness(LightLayer.SKY, lightPos);
        // Packs block light into bits 4 to 7 and sky light into bits 20 to 23; block 7 and sky 15
        // give 0xF00070.
        int packedLight = block << 4 | sky << 20;

        PoseStack bodyPose = new PoseStack();
        bodyPose.translate(grimPos.x - camera.x, grimPos.y - camera.y, grimPos.z - camera.z);
        event.getSubmitNodeCollector().submitCustomGeometry(bodyPose, RenderTypes.entityCutout(GRIM_TEXTURE),
                (pose, buffer) -> GrimModelGeometry.render(pose, buffer, bodyYaw, headPitch, armPitch, packedLight));
        // The eyes glow on the same pose, turned with the body and pitched with the head.
        event.getSubmitNodeCollector().submitCustomGeometry(bodyPose, RenderTypes.eyes(EYES_TEXTURE),
                (pose, buffer) -> GrimModelGeometry.renderEyes(pose, buffer, bodyYaw, headPitch));
    }

    private static float clamp(float v, float min, float max) {
        return Math.max(min, Math.min(max, v));
    }
}
