// Stand-in for FTB Library's Panel: a widget holding widgets, filled by addWidgets.
package dev.ftb.mods.ftblibrary.ui;

import java.util.ArrayList;
import java.util.List;

public class Panel extends Widget {
    private final List<Widget> widgets = new ArrayList<>();

    public Panel(Panel parent) {
        super(parent);
    }

    public void addWidgets() {
    }

    public void add(Widget widget) {
        widgets.add(widget);
    }

    public List<Widget> getWidgets() {
        return widgets;
    }

    public int getWidth() {
        return width;
    }
}
