/* Stand-in for BottomNavigationBar (me.sugarkawhi.bottomnavigationbar, a tab bar): a small working replacement written from this app's calls. */
package me.sugarkawhi.bottomnavigationbar;

/**
 * One tab of the bar: its text, the icons when not selected and selected, and the badge number.
 */
public class BottomNavigationEntity {

    private final String text;
    private final int unSelectIconRes;
    private final int selectIconRes;
    private final int badgeNum;

    public BottomNavigationEntity(String text, int unSelectIconRes, int selectIconRes, int badgeNum) {
        this.text = text;
        this.unSelectIconRes = unSelectIconRes;
        this.selectIconRes = selectIconRes;
        this.badgeNum = badgeNum;
    }

    public String getText() {
        return text;
    }

    public int getUnSelectIconRes() {
        return unSelectIconRes;
    }

    public int getSelectIconRes() {
        return selectIconRes;
    }
}
