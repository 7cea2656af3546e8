/*
 * Registers the soloquests command tree, whose two subcommands share the permission check on the
 * root. The migrate subcommand runs MigrationManager against the command source's server and then
 * reports a done message. The status subcommand fetches a MigrationStatus and picks its output in
 * order: no data directory, then a listing error, then counts and names of pending and migrated
 * entries.
 */
package talbedor.soloquests.fabric.command;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.class_2168;
import net.minecraft.class_2561;

import talbedor.soloquests.migration.MigrationManager;

public class FabricSoloQuestsCommands {

    public static void register(CommandDispatcher<class_2168> dispatcher) {
        dispatcher.register(
            net.minecraft.class_2170.method_9247("soloquests")
                .requires(src -> src.method_9259(2)) // op level 2
                .then(net.minecraft.class_2170.method_9247("migrate")
                    .executes(ctx -> {
                        // The done message follows only once runMigration returns without
                        // throwing.
                        MigrationManager.runMigration(ctx.getSource().method_9211());
                        ctx.getSource().method_9226(
                            () -> class_2561.method_43471("ftb_solo_quests.command.migrate.done"), true);
                        // Every branch returns 1 as Brigadier's result, so even the error path
                        // counts as a successful execution.
                        return 1;
                    })
                )
                .then(net.minecraft.class_2170.method_9247("status")
                    .executes(ctx -> {
                        MigrationManager.MigrationStatus status = MigrationManager.getMigrationStatus(ctx.getSource().method_9211());

                        // A missing directory ends the command here, before error is checked, so
                        // an error is only shown when the directory exists.
                        if (!status.dirExists()) {
                            ctx.getSource().method_9226(
                                () -> class_2561.method_43471("ftb_solo_quests.command.status.no_data"), true);
                            return 1;
                        }

                        // Sent through method_9213 rather than method_9226, with the error value
                        // filled into the message.
                        if (status.error() != null) {
                            ctx.getSource().method_9213(
                                class_2561.method_43469("ftb_solo_quests.command.status.list_failed", status.error()));
                            return 1;
                        }

                        // Example: with pending [a, b] and migrated [c], this prints the pending
                        // count 2, then lines "  a" and "  b", then the migrated count 1 and "
                        // c".
                        ctx.getSource().method_9226(
                            () -> class_2561.method_43469("ftb_solo_quests.command.status.pending_count", status.pending().size()), true);
                        status.pending().forEach(n ->
                            ctx.getSource().method_9226(
                                () -> class_2561.method_43470("  " + n), true));

                        ctx.getSource().method_9226(
                            () -> class_2561.method_43469("ftb_solo_quests.command.status.migrated_count", status.migrated().size()), true);
                        status.migrated().forEach(n ->
                            ctx.getSource().method_9226(
                                () -> class_2561.method_43470("  " + n), true));

                        return 1;
                    })
                )
        );
    }
}
