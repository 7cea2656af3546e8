/*
 * Adds a TeamSyncButton for the displayed quest to the quest view panel, injected after the panel
 * has built its widgets. The button is 12 pixels square and placed at y 3. Its x is derived from
 * the panel width, or from the links button's position when that button is found and drawn.
 */
package talbedor.soloquests.mixin;

import dev.ftb.mods.ftblibrary.ui.TextField;
import dev.ftb.mods.ftblibrary.ui.Widget;
import dev.ftb.mods.ftbquests.client.gui.quests.ViewQuestPanel;
import dev.ftb.mods.ftbquests.quest.Quest;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import talbedor.soloquests.client.gui.TeamSyncButton;

@Mixin(ViewQuestPanel.class)
public abstract class ViewQuestPanelMixin {
    @Shadow private Quest quest;
    @Shadow private TextField titleField;

    @Inject(method = "addWidgets", at = @At("RETURN"))
    private void soloquests$addTeamSyncButton(CallbackInfo ci) {
        ViewQuestPanel self = (ViewQuestPanel)(Object)this;
        // With no quest loaded there is nothing to sync, so no button is added.
        if (quest == null) return;

        // Place the button left of the links button if it is shown, otherwise left of the title icons
        int size = 12, iconSize = Math.min(16, titleField.height + 2);
        // Example: a title height of 10 gives an iconSize of 12, so on a panel 200 wide x is 200 -
        // 24 - 4 - 2 - 12 = 158.
        int x = self.getWidth() - iconSize * 2 - 4 - 2 - size;
        for (Widget w : self.getWidgets()) {
            // The widget is matched by its simple class name. The loop stops at the first match,
            // so a hidden links button leaves the default x in place.
            if (!w.getClass().getSimpleName().equals("ViewQuestLinksButton")) continue;
            if (w.shouldDraw()) x = w.posX - 2 - size;
            break;
        }

        TeamSyncButton b = new TeamSyncButton(self, quest);
        self.add(b);
        b.setPosAndSize(x, 3, size, size);
    }
}
