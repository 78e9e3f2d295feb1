/*
 * Walks a manager from login through the fourth bottom tab and the area screen to adding a space,
 * then through the location picker and its search screen. A search with no match must end in the
 * no-result toast, and two other searches must list rows containing the expected texts. Tapping
 * one of those rows fills the picker. Confirming must return a LocationBean under key_1 whose
 * address and coordinates match the tapped place, and that address must then show on the add
 * screen.
 */
package com.common.baidu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;

import com.module.main.R;
import com.module.main.view.activity.MainActivity;
import com.module.main.view.activity.loo.LooTest;
import com.module.main.view.activity.space.SpaceActivity;
import com.module.main.view.activity.space.SpaceManageActivity;
import com.svavo.washroom.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = LooTest.Place.class)
public class LocationTest {

    @Test
    public void searchAndPickAPlaceForAProject() {
        MainActivity main = Host.login("manager", "manager123");
        Host.click(((ViewGroup) main.findViewById(R.id.nav_view)).getChildAt(3));
        Host.click(main.findViewById(R.id.me_cy_area));
        SpaceActivity spaces = Host.next(main);
        Host.click(spaces.findViewById(R.id.right_btn));
        SpaceManageActivity add = Host.next(spaces);
        // Called before the location button is clicked, so the picker opens after this position is
        // set.
        LooTest.position("深圳市南山区科技南路8号");
        Host.click(add.findViewById(R.id.space_add_bt_location));
        LocationFilter filter = Host.next(add);
        Host.idle(500);

        Host.click(filter.findViewById(R.id.iv_search));
        LocationSearch search = Host.next(filter);
        Host.type(search, R.id.loo_search_ed_search, "火星基地");
        Host.idle(500);
        assertEquals("未找到结果", ShadowToast.getTextOfLatestToast());
        Host.type(search, R.id.loo_search_ed_search, "科技园");
        assertTrue(Host.await(() -> Host.screen(search).contains("深圳市-南山区-科技园")));
        Host.type(search, R.id.loo_search_ed_search, "深圳大学");
        assertTrue(Host.await(() -> Host.screen(search).contains("南海大道3688号")));
        Host.tap(search, "深圳大学");
        Host.back(filter, search);

        Host.click(filter.findViewById(R.id.right_btn));
        // The picker's result intent is read right after confirming; key_1 is the first extra, the
        // numbering JumpUtil is checked for in CommonRulesTest.
        LocationBean picked = (LocationBean) shadowOf(filter).getResultIntent().getSerializableExtra("key_1");
        assertEquals("南海大道3688号", picked.address);
        // Coordinates travel as strings, so they are parsed and compared within 1e-6.
        assertEquals(22.533, Double.parseDouble(picked.latitude), 1e-6);
        assertEquals(113.9363, Double.parseDouble(picked.longitude), 1e-6);
        Host.back(add, filter);
        assertTrue(Host.screen(add).contains("南海大道3688号"));
    }
}
