/*
 * Per-quest button that asks the server to sync one quest's progress from the team. Its
 * visibility, icon and tooltip are worked out on each call from TeamSyncClientCache and the
 * client's own team data, so the button stores only its quest. A click sends that quest's id in a
 * SyncTeamProgressMessage.
 */
package talbedor.soloquests.client.gui;

import dev.architectury.networking.NetworkManager;
import dev.ftb.mods.ftblibrary.icon.Icon;
import dev.ftb.mods.ftblibrary.icon.Icons;
import dev.ftb.mods.ftblibrary.ui.Panel;
import dev.ftb.mods.ftblibrary.ui.SimpleTextButton;
import dev.ftb.mods.ftblibrary.ui.Theme;
import dev.ftb.mods.ftblibrary.ui.input.MouseButton;
import dev.ftb.mods.ftblibrary.util.TooltipList;
import dev.ftb.mods.ftbquests.client.ClientQuestFile;
import dev.ftb.mods.ftbquests.quest.Quest;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

import talbedor.soloquests.client.TeamSyncClientCache;
import talbedor.soloquests.net.SyncTeamProgressMessage;

public class TeamSyncButton extends SimpleTextButton {

    private final Quest quest;

    public TeamSyncButton(Panel panel, Quest q) {
        // The label is empty and draw is overridden, so only the icon painted there shows.
        super(panel, Component.literal(""), Icons.ACCEPT_GRAY);
        quest = q;
    }

    @Override
    public boolean shouldDraw() {
        // Hidden once the player's own team data marks the quest completed.
        return TeamSyncClientCache.isSyncEnabled() && TeamSyncClientCache.isInParty() && !ClientQuestFile.INSTANCE.selfTeamData.isCompleted(quest);
    }

    @Override
    public void draw(GuiGraphics graphics, Theme theme, int x, int y, int w, int h) {
        // Green accept icon if the team has completed the quest, gray remove icon otherwise, inset
        // one pixel per side: a 16x16 slot draws 14x14 at x+1, y+1.
        Icon icon = TeamSyncClientCache.isTeamCompleted(quest.id) ? Icons.ACCEPT : Icons.REMOVE_GRAY;
        icon.draw(graphics, x + 1, y + 1, w - 2, h - 2);
    }

    @Override
    public void onClicked(MouseButton button) {
        playClickSound();
        NetworkManager.sendToServer(new SyncTeamProgressMessage(quest.id));
    }

    @Override
    public void addMouseOverText(TooltipList list) {
        // No tooltip while hidden.
        if (!shouldDraw()) return;
        list.add(Component.translatable(TeamSyncClientCache.isTeamCompleted(quest.id)
                ? "ftb_solo_quests.gui.team_sync.tooltip.sync_available"
                : "ftb_solo_quests.gui.team_sync.tooltip.no_sync_available"));
    }
}
