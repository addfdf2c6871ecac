// Stand-in for the game's start, net.minecraft.client.main.Main: loads the mod and plays the game's part for it.
package net.minecraft.client.main;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.taltedex.lookinggrim.LookingGrim;

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.renderer.state.LevelRenderState;
import net.minecraft.resources.Identifier;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.SubmitCustomGeometryEvent;
import net.neoforged.neoforge.common.NeoForge;

/**
 * One game: a flat world whose ground is solid below y = 64, one player standing on it at
 * (0.5, 64, 0.5) at full health, by day, looking along +x, and the mod loaded into it. One game
 * runs at a time: making one replaces the client and the bus of the one before.
 */
public final class Main {
    private static final int GROUND = 64;
    private static final Pattern MOD_ID = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"");

    public final Minecraft minecraft = new Minecraft();

    /** Starts as the given side with a bus of its own, and loads the mod into it. */
    public Main(Dist dist) {
        FMLEnvironment.dist = dist;
        NeoForge.EVENT_BUS = BusBuilder.builder().build();
        minecraft.level = new ClientLevel(GROUND);
        minecraft.player = new LocalPlayer(new Vec3(0.5, GROUND, 0.5), new Vec3(1.0, 0.0, 0.0));
        System.out.println("loaded mod " + loadMod(LookingGrim.class) + " as " + dist);
    }

    /**
     * Loads a mod as the loader does: the mod id in META-INF/neoforge.mods.toml must be the one
     * the class's @Mod names, and then the class is constructed. Returns the mod id.
     */
    private static String loadMod(Class<?> modClass) {
        try (InputStream in = Main.class.getClassLoader().getResourceAsStream("META-INF/neoforge.mods.toml")) {
            if (in == null) throw new IllegalStateException("no META-INF/neoforge.mods.toml on the classpath");
            Matcher modId = MOD_ID.matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            Mod mod = modClass.getAnnotation(Mod.class);
            if (!modId.find() || mod == null || !mod.value().equals(modId.group(1))) {
                throw new IllegalStateException(modClass.getName() + " is not the mod that neoforge.mods.toml names");
            }
            modClass.getConstructor().newInstance();
            return modId.group(1);
        } catch (IOException | ReflectiveOperationException e) {
            throw new IllegalStateException("could not load " + modClass.getName(), e);
        }
    }

    /** One client tick, then one frame; returns what the frame drew. */
    public List<Drawn> tick() {
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
        return render();
    }

    /** Draws one frame from the player's eyes; out of a world nothing is drawn. */
    public List<Drawn> render() {
        List<Drawn> frame = new ArrayList<>();
        if (minecraft.level != null && minecraft.player != null) {
            LevelRenderState state = new LevelRenderState();
            Vec3 camera = minecraft.player.getEyePosition();
            state.cameraRenderState.pos = camera;
            SubmitNodeCollector collector = new SubmitNodeCollector();
            NeoForge.EVENT_BUS.post(new SubmitCustomGeometryEvent(state, collector));
            for (SubmitNodeCollector.Submission submission : collector.submissions()) {
                VertexCollector buffer = new VertexCollector(camera);
                submission.renderer().render(submission.pose(), buffer);
                Vec3 offset = submission.pose().offset();
                frame.add(new Drawn(submission.renderType(), camera.add(offset.x, offset.y, offset.z), buffer.vertices));
            }
        }
        return frame;
    }

    /** What one submission drew: where its model stands in the world, and its vertices. */
    public record Drawn(RenderType renderType, Vec3 at, List<Vertex> vertices) {}

    /** A vertex where it lands in the world, with its packed light. */
    public record Vertex(Vec3 pos, int light) {}

    /** Keeps each vertex's place, moved back from the camera into the world, and its light. */
    private static final class VertexCollector implements VertexConsumer {
        private final Vec3 camera;
        private final List<Vertex> vertices = new ArrayList<>();

        VertexCollector(Vec3 camera) {
            this.camera = camera;
        }

        @Override
        public VertexConsumer addVertex(Vec3 point) {
            vertices.add(new Vertex(camera.add(point.x, point.y, point.z), 0));
            return this;
        }

        @Override
        public VertexConsumer setLight(int packedLight) {
            int last = vertices.size() - 1;
            vertices.set(last, new Vertex(vertices.get(last).pos(), packedLight));
            return this;
        }

        @Override
        public VertexConsumer setColor(int red, int green, int blue, int alpha) {
            return this;
        }

        @Override
        public VertexConsumer setUv(float u, float v) {
            return this;
        }

        @Override
        public VertexConsumer setOverlay(int overlay) {
            return this;
        }

        @Override
        public VertexConsumer setNormal(PoseStack.Pose pose, float x, float y, float z) {
            return this;
        }
    }

    /** Starts a client, or a dedicated server with the argument "server", and reads commands. */
    public static void main(String[] args) throws IOException {
        Main game = new Main(args.length > 0 && args[0].equals("server") ? Dist.DEDICATED_SERVER : Dist.CLIENT);
        LocalPlayer player = game.minecraft.player;
        double stepX = 0.0;
        double stepZ = 0.0;
        List<Drawn> frame = List.of();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            String[] words = line.trim().split("\\s+");
            try {
                switch (words[0]) {
                    case "" -> { }
                    case "health" -> player.setHealth(Float.parseFloat(words[1]));
                    case "time" -> game.minecraft.level.setDayTime(Long.parseLong(words[1]));
                    case "pause" -> game.minecraft.setPaused(true);
                    case "resume" -> game.minecraft.setPaused(false);
                    case "look" -> player.lookAt(new Vec3(Double.parseDouble(words[1]),
                            Double.parseDouble(words[2]), Double.parseDouble(words[3])));
                    case "step" -> {
                        stepX = Double.parseDouble(words[1]);
                        stepZ = Double.parseDouble(words[2]);
                    }
                    case "tick" -> {
                        int count = Integer.parseInt(words[1]);
                        for (int i = 0; i < count; i++) {
                            // A step moves the player during the next tick only.
                            player.setPos(player.position().add(stepX, 0.0, stepZ));
                            stepX = 0.0;
                            stepZ = 0.0;
                            boolean shown = !frame.isEmpty();
                            frame = game.tick();
                            if (!shown && !frame.isEmpty()) {
                                Vec3 at = frame.get(0).at();
                                System.out.printf("a grim appears at %s, %.1f blocks away%n", at, at.subtract(player.position()).length());
                            } else if (shown && frame.isEmpty()) {
                                System.out.println("the grim is gone");
                            }
                        }
                    }
                    case "frame" -> {
                        for (Drawn drawn : frame) {
                            Identifier texture = drawn.renderType().texture();
                            System.out.println(drawn.renderType().name() + " over " + texture + " (" + textureSize(texture) + "), "
                                    + drawn.vertices().size() + " vertices, at " + drawn.at() + ", light " + drawn.vertices().get(0).light());
                        }
                    }
                    default -> System.out.println("unknown command: " + line);
                }
            } catch (NumberFormatException | IndexOutOfBoundsException e) {
                System.out.println("bad number in: " + line);
            }
        }
    }

    /** The texture's size as the mod's resources hold it, such as "128x128", or "missing". */
    private static String textureSize(Identifier texture) throws IOException {
        InputStream in = Main.class.getClassLoader().getResourceAsStream("assets/" + texture.namespace() + "/" + texture.path());
        if (in == null) return "missing";
        try (in) {
            BufferedImage image = ImageIO.read(in);
            return image.getWidth() + "x" + image.getHeight();
        }
    }
}
