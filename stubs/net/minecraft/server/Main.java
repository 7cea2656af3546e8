// Stand-in for the dedicated server and the loader that starts it: loads the mod as neoforge, fabric or forge does,
// starts the world and runs each line of standard input as a console command with operator rights.
package net.minecraft.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;

import dev.ftb.mods.ftbquests.quest.ServerQuestFile;
import dev.ftb.mods.ftbteams.api.FTBTeamsAPI;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.stream.Stream;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.minecraft.class_2168;
import net.minecraft.commands.CommandSourceStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.common.NeoForge;

public class Main {
    public final MinecraftServer server;
    /** class_2168 is the command source under Fabric's names, so one console source serves every loader. */
    public final CommandDispatcher<? super class_2168> dispatcher;

    public static void main(String[] args) throws Exception {
        // The game's server Main parses named options; this host takes just a loader name and a
        // world folder.
        if (args.length != 2) throw new IllegalArgumentException("usage: Main <neoforge|fabric|forge> <world folder>");
        Main host = new Main(args[0], Path.of(args[1]), false);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            if (!line.isBlank()) host.run(line, 4, System.out);
        }
    }

    /** client: the game runs as a client with its integrated server, else as a dedicated server. */
    public Main(String loader, Path world, boolean client) throws Exception {
        server = new MinecraftServer(world);
        switch (loader) {
            case "neoforge" -> {
                FMLEnvironment.dist = client ? Dist.CLIENT : Dist.DEDICATED_SERVER;
                Class<?> mod = talbedor.soloquests.neoforge.SoloQuests.class;
                new talbedor.soloquests.neoforge.SoloQuests(BusBuilder.builder().build(), new ModContainer(mod.getAnnotation(net.neoforged.fml.common.Mod.class).value()));
                startWorld(world);
                // Here the starting event comes before command registration; in the game, commands
                // register while data packs load, before the server starts.
                NeoForge.EVENT_BUS.post(new net.neoforged.neoforge.event.server.ServerStartingEvent(server));
                CommandDispatcher<CommandSourceStack> commands = new CommandDispatcher<>();
                NeoForge.EVENT_BUS.post(new net.neoforged.neoforge.event.RegisterCommandsEvent(commands));
                dispatcher = commands;
            }
            case "fabric" -> {
                JsonObject entrypoints = JsonParser.parseReader(new InputStreamReader(Main.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8))
                        .getAsJsonObject().getAsJsonObject("entrypoints");
                for (var entry : entrypoints.getAsJsonArray("main")) {
                    ((ModInitializer) Class.forName(entry.getAsString()).getConstructor().newInstance()).onInitialize();
                }
                // Fabric's loader also runs "server" entrypoints on a dedicated server; this host
                // runs none.
                for (var entry : client ? entrypoints.getAsJsonArray("client") : new JsonArray()) {
                    ((ClientModInitializer) Class.forName(entry.getAsString()).getConstructor().newInstance()).onInitializeClient();
                }
                startWorld(world);
                ServerLifecycleEvents.SERVER_STARTING.invoker().onServerStarting(server);
                CommandDispatcher<class_2168> commands = new CommandDispatcher<>();
                // Fabric passes a registry context and the environment here; this host passes null
                // for both.
                CommandRegistrationCallback.EVENT.invoker().register(commands, null, null);
                dispatcher = commands;
            }
            case "forge" -> {
                Class<?> mod = talbedor.soloquests.SoloQuests.class;
                String modId = mod.getAnnotation(Mod.class).value();
                ModLoadingContext.get().activeModId = modId;
                new talbedor.soloquests.SoloQuests();
                registerSubscribers(mod, modId, client ? net.minecraftforge.api.distmarker.Dist.CLIENT : net.minecraftforge.api.distmarker.Dist.DEDICATED_SERVER);
                startWorld(world);
                MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.server.ServerStartingEvent(server));
                CommandDispatcher<CommandSourceStack> commands = new CommandDispatcher<>();
                MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.RegisterCommandsEvent(commands));
                dispatcher = commands;
            }
            default -> throw new IllegalArgumentException("loader: neoforge, fabric or forge");
        }
    }

    /** The libraries' part of a server start: FTB Teams reads the world's parties, FTB Quests starts. */
    private void startWorld(Path world) throws Exception {
        FTBTeamsAPI.api().getManager().load(world);
        ServerQuestFile.INSTANCE = new ServerQuestFile(server);
    }

    /** Registers the mod's @Mod.EventBusSubscriber classes meant for this side, found in the mod's class folder. */
    private static void registerSubscribers(Class<?> mod, String modId, net.minecraftforge.api.distmarker.Dist dist) throws Exception {
        Path root = Path.of(mod.getProtectionDomain().getCodeSource().getLocation().toURI());
        try (Stream<Path> files = Files.walk(root.resolve(mod.getPackageName().replace('.', '/')))) {
            for (Path file : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".class"))::iterator) {
                String name = root.relativize(file).toString().replace(java.io.File.separatorChar, '.').replaceAll("\\.class$", "");
                Mod.EventBusSubscriber subscriber = Class.forName(name, false, mod.getClassLoader()).getAnnotation(Mod.EventBusSubscriber.class);
                if (subscriber != null && subscriber.modid().equals(modId) && Arrays.asList(subscriber.value()).contains(dist)) {
                    // Forge sends subscribers marked for the mod bus to that bus; this host puts
                    // every match on the game bus.
                    MinecraftForge.EVENT_BUS.register(Class.forName(name));
                }
            }
        }
    }

    public void run(String command, int permissionLevel, PrintStream out) {
        try {
            dispatcher.execute(command, new class_2168(server, permissionLevel, out));
        } catch (RuntimeException e) {
            out.println(e.getMessage());
        }
    }
}
