// Stand-in for FTB Library's TextField.
package dev.ftb.mods.ftblibrary.ui;

public class TextField extends Widget {
    public TextField(Panel parent) {
        super(parent);
    }
}
