/*
 * Adds a TeamSyncAllButton to FTB Quests' top button panel each time that panel builds its
 * widgets, injecting at the return of addWidgets so the button is added after the panel's own
 * buttons.
 */
package talbedor.soloquests.mixin;

import dev.ftb.mods.ftbquests.client.gui.quests.OtherButtonsPanelTop;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import talbedor.soloquests.client.gui.TeamSyncAllButton;

@Mixin(OtherButtonsPanelTop.class)
public abstract class OtherButtonsPanelTopMixin {
    @Inject(method = "addWidgets", at = @At("RETURN"))
    private void soloquests$addTeamSyncAllButton(CallbackInfo ci) {
        // The cast goes through Object because this mixin class is not an OtherButtonsPanelTop at
        // compile time; Mixin merges the method into that class, so at run time this is the panel.
        OtherButtonsPanelTop self = (OtherButtonsPanelTop)(Object)this;
        // The button hides itself unless the player is in a party with sync on.
        self.add(new TeamSyncAllButton(self));
    }
}
