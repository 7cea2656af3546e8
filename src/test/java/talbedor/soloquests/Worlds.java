/*
 * Helpers shared by the server tests. party writes a world folder in which FTB Teams knows one
 * party with three fixed members and, if asked, an FTB Quests file for that party. run sends one
 * console command to a started test host and returns everything it printed.
 */
package talbedor.soloquests;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.UUID;

import net.minecraft.server.Main;

/** Test worlds laid out as the README shows, and console commands run on a started host. */
public final class Worlds {
    /**
     * Fixed ids let tests name the files that migration writes, such as ALICE + ".snbt", and
     * compare them with what commands list.
     */
    public static final UUID PARTY = UUID.fromString("8f5e2c3a-1b2d-4e6f-9a0b-1c2d3e4f5a6b");
    public static final UUID ALICE = UUID.fromString("11111111-2222-3333-4444-555555555555");
    public static final UUID BOB = UUID.fromString("66666666-7777-8888-9999-000000000000");
    public static final UUID CAROL = UUID.fromString("aaaaaaaa-bbbb-cccc-dddd-eeeeeeeeeeee");

    private Worlds() {
    }

    /** The party Builders of Alice, Bob and Carol in ftbteams/party/; with partyQuests, its file in ftbquests/. */
    public static Path party(Path world, String partyQuests) throws IOException {
        Files.createDirectories(world.resolve("ftbteams/party"));
        // The members map gives each member uuid its display name; the file takes its name from
        // PARTY in dashed form.
        Files.writeString(world.resolve("ftbteams/party/" + PARTY + ".snbt"), "{name: \"Builders\", members: {\""
                + ALICE + "\": \"Alice\", \"" + BOB + "\": \"Bob\", \"" + CAROL + "\": \"Carol\"}}");
        // Passing null writes no quest file and leaves the world without an ftbquests folder.
        if (partyQuests != null) {
            Files.createDirectories(world.resolve("ftbquests"));
            Files.writeString(world.resolve("ftbquests/" + PARTY + ".snbt"), partyQuests);
        }
        return world;
    }

    public static String run(Main host, String command, int permissionLevel) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The stream flushes on each write and both sides use UTF-8, so the returned text is
        // exactly what the command printed, newlines included.
        host.run(command, permissionLevel, new PrintStream(out, true, StandardCharsets.UTF_8));
        return out.toString(StandardCharsets.UTF_8);
    }
}
