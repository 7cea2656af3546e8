// Stand-in for Minecraft's CommandSourceStack under Fabric's runtime name, with its methods under those names.
package net.minecraft;

import java.io.PrintStream;
import java.util.function.Supplier;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;

public class class_2168 extends CommandSourceStack {
    public class_2168(MinecraftServer server, int permissionLevel, PrintStream output) {
        super(server, permissionLevel, output);
    }

    public boolean method_9259(int level) {
        return hasPermission(level);
    }

    public MinecraftServer method_9211() {
        return getServer();
    }

    public void method_9226(Supplier<Component> message, boolean broadcastToAdmins) {
        sendSuccess(message, broadcastToAdmins);
    }

    public void method_9213(Component message) {
        sendFailure(message);
    }
}
