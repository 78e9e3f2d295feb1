package com.module.main.bean;

/**
 * One selectable washroom type; state is toggled when the row is tapped.
 */
public class LooType {
    public int id;
    public String name;
    public int icon;
    public boolean state;

    public LooType(int id, String name, int icon, boolean state) {
        this.id = id;
        this.name = name;
        this.icon = icon;
        this.state = state;
    }
}
