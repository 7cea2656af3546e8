// Stand-in for Minecraft's CommandSourceStack: who runs a command, with a permission level; answers reach its output.
package net.minecraft.commands;

import java.io.PrintStream;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;

public class CommandSourceStack {
    private final MinecraftServer server;
    private final int permissionLevel;
    private final PrintStream output;

    public CommandSourceStack(MinecraftServer server, int permissionLevel, PrintStream output) {
        this.server = server;
        this.permissionLevel = permissionLevel;
        this.output = output;
    }

    public boolean hasPermission(int level) {
        return permissionLevel >= level;
    }

    public MinecraftServer getServer() {
        return server;
    }

    /**
     * broadcastToAdmins is ignored here and the text is only printed, whereas Minecraft, when it
     * is true, also relays the message to operators.
     */
    public void sendSuccess(Supplier<Component> message, boolean broadcastToAdmins) {
        output.println(message.get().getString());
    }

    public void sendFailure(Component message) {
        output.println(message.getString());
    }

    // The same members under the Forge 1.20.1 runtime names.
    public boolean m_6761_(int level) {
        return hasPermission(level);
    }

    public MinecraftServer m_81377_() {
        return getServer();
    }

    public void m_288197_(Supplier<Component> message, boolean broadcastToAdmins) {
        sendSuccess(message, broadcastToAdmins);
    }

    public void m_81352_(Component message) {
        sendFailure(message);
    }
}
