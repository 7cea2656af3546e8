/*
 * Registers the /soloquests command for sources with permission level 2. Its "migrate" subcommand
 * runs MigrationManager and reports completion. Its "status" subcommand reads a MigrationStatus
 * snapshot and reports, in priority order, one of three things: no data directory, a listing
 * error, or the counts and names of pending and migrated entries.
 */
package talbedor.soloquests.neoforge.command;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

import talbedor.soloquests.migration.MigrationManager;

public class SoloQuestsCommands {
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();
        dispatcher.register(Commands.literal("soloquests")
                .requires(src -> src.hasPermission(2))
                .then(Commands.literal("migrate")
                        .executes(ctx -> {
                            // The done message is sent once runMigration returns, and the command
                            // result is always 1.
                            MigrationManager.runMigration(ctx.getSource().getServer());
                            ctx.getSource().sendSuccess(() -> Component.translatable("ftb_solo_quests.command.migrate.done"), true);
                            return 1;
                        })
                )
                .then(Commands.literal("status")
                        .executes(ctx -> {
                            MigrationManager.MigrationStatus status = MigrationManager.getMigrationStatus(ctx.getSource().getServer());
                            // The directory check comes first, so a missing directory is reported
                            // as "no data" even if an error is also set.
                            if (!status.dirExists()) {
                                ctx.getSource().sendSuccess(() -> Component.translatable("ftb_solo_quests.command.status.no_data"), true);
                                return 1;
                            }
                            if (status.error() != null) {
                                ctx.getSource().sendFailure(Component.translatable("ftb_solo_quests.command.status.list_failed", status.error()));
                                return 1;
                            }
                            // Output is a pending header with its count, each pending name
                            // indented by two spaces, then the same for migrated entries. An empty
                            // list prints only its header with 0.
                            ctx.getSource().sendSuccess(() -> Component.translatable("ftb_solo_quests.command.status.pending_count", status.pending().size()), true);
                            status.pending().forEach(n -> ctx.getSource().sendSuccess(() -> Component.literal("  " + n), true));
                            ctx.getSource().sendSuccess(() -> Component.translatable("ftb_solo_quests.command.status.migrated_count", status.migrated().size()), true);
                            status.migrated().forEach(n -> ctx.getSource().sendSuccess(() -> Component.literal("  " + n), true));
                            return 1;
                        })
                )
        );
    }
}
