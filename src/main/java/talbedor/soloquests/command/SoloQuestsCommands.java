/*
 * Registers the /soloquests admin command with two subcommands: migrate runs the same migration
 * that server start triggers and then reports completion, while status asks MigrationManager for a
 * snapshot and prints a no-data note, a listing error, or the pending and migrated names with
 * their counts.
 */
package talbedor.soloquests.command;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import talbedor.soloquests.migration.MigrationManager;

@Mod.EventBusSubscriber(modid = "ftb_solo_quests")
public class SoloQuestsCommands {
    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        var dispatcher = event.getDispatcher();

        dispatcher.register(
            // Level 2: gamemaster / moderator.
            Commands.m_82127_("soloquests")
                .requires(src -> src.m_6761_(2))
                .then(Commands.m_82127_("migrate")
                    .executes(ctx -> {
                        MigrationManager.runMigration(ctx.getSource().m_81377_());
                        ctx.getSource().m_288197_(
                            () -> Component.m_237115_("ftb_solo_quests.command.migrate.done"), true);
                        // Every branch in this tree returns 1 as the Brigadier result, including
                        // the listing-failure branch.
                        return 1;
                    })
                )
                .then(Commands.m_82127_("status")
                    .executes(ctx -> {
                        MigrationManager.MigrationStatus status = MigrationManager.getMigrationStatus(
                            ctx.getSource().m_81377_());

                        // A missing directory ends the command here, before the error or either
                        // list is looked at.
                        if (!status.dirExists()) {
                            ctx.getSource().m_288197_(
                                () -> Component.m_237115_("ftb_solo_quests.command.status.no_data"), true);
                            return 1;
                        }

                        // Distinguish "dir exists but listing failed" from "dir doesn't exist".
                        if (status.error() != null) {
                            ctx.getSource().m_81352_(
                                Component.m_237110_("ftb_solo_quests.command.status.list_failed", status.error()));
                            return 1;
                        }

                        // Output order is pending count, pending names, migrated count, migrated
                        // names; e.g. pending [a, b] and migrated [c] give five lines: the pending
                        // count 2, "  a", "  b", the migrated count 1, "  c". An empty list still
                        // prints its count line.
                        ctx.getSource().m_288197_(
                            () -> Component.m_237110_("ftb_solo_quests.command.status.pending_count", status.pending().size()),
                            true
                        );
                        status.pending().forEach(n ->
                            ctx.getSource().m_288197_(() -> Component.m_237113_("  " + n), true));
                        ctx.getSource().m_288197_(
                            () -> Component.m_237110_("ftb_solo_quests.command.status.migrated_count", status.migrated().size()),
                            true
                        );
                        status.migrated().forEach(n ->
                            ctx.getSource().m_288197_(() -> Component.m_237113_("  " + n), true));
                        return 1;
                    })
                )
        );
    }
}
