package com.module.main.view.activity.device;

import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.module.main.R;
import com.module.main.view.activity.MainActivity;
import com.module.main.view.activity.loo.LooInfoActivity;
import com.svavo.washroom.Host;

/** What the device tests do as a user: find a text, tap it, scroll to a row, hand a result back. */
public final class Ui {

    private Ui() {
    }

    /** The washroom detail of the named washroom, opened from the manager's main page. */
    public static LooInfoActivity washroom(String name) {
        return washroom(Host.login("manager", "manager123"), name);
    }

    public static LooInfoActivity washroom(MainActivity main, String name) {
        RecyclerView home = main.findViewById(R.id.fragment_main_lrv);
        assertTrue(Host.await(() -> Host.find(home, name) != null));
        Host.tap(home, name);
        return Host.next(main);
    }

    /** The row of the named device in the washroom detail, scrolled to as a user would; null if none. */
    public static View row(LooInfoActivity info, String name) {
        RecyclerView list = info.findViewById(R.id.loo_info_lrv_device);
        Host.await(() -> list.getChildCount() > 0);
        list.scrollToPosition(0);
        Host.idle(100);
        while (Host.find(list, name) == null && list.canScrollVertically(1)) {
            list.scrollBy(0, list.getHeight() / 2);
            Host.idle(100);
        }
        View v = Host.find(list, name);
        while (v != null && v.getParent() != list) {
            v = (View) v.getParent();
        }
        return v;
    }
}
