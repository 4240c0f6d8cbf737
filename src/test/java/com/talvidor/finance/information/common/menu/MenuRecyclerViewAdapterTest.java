/*
 * Builds an adapter over two menu rows, the first with a checkbox, and binds each row to its own
 * view holder. It then checks the first row's checkbox and clicks the second row's root. The
 * listener records each model it receives, and in stateSeen the selected flag at the moment of the
 * call. This proves that the adapter writes mIsMenuItemSelected before it calls the listener, and
 * that a plain row click reports its own model.
 */
package com.talvidor.finance.information.common.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;

import com.talvidor.finance.DataBindingViewHolder;
import com.talvidor.finance.databinding.MenuItemBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MenuRecyclerViewAdapterTest {

    /**
     * Models in the order the listener got them: index 0 from the checkbox, index 1 from the
     * click.
     */
    private final ArrayList<MenuItemModel> reported = new ArrayList<>();

    @Test
    public void checkingARowStoresItsStateBeforeTellingTheListenerAndARowTapReportsItsItem() {
        MenuItemModel miniCard = new MenuItemModel();
        miniCard.mMenuItemId = 0;
        miniCard.mMenuItemName = "Mini cards";
        miniCard.mIsShowCheckBox = true;
        MenuItemModel home = new MenuItemModel();
        home.mMenuItemId = 1;
        home.mMenuItemName = "Home";
        ArrayList<MenuItemModel> items = new ArrayList<>();
        items.add(miniCard);
        items.add(home);
        // A one-element array lets the anonymous listener write a value. It holds the flag as it
        // was during the call, unlike miniCard's field, which is read only afterwards.
        final boolean[] stateSeen = new boolean[1];
        MenuRecyclerViewAdapter adapter = new MenuRecyclerViewAdapter(items, new MenuItemChangeListener() {
            @Override
            public void onItemClickedOrValuedChanged(MenuItemModel menuItemModel) {
                reported.add(menuItemModel);
                stateSeen[0] = menuItemModel.mIsMenuItemSelected;
            }
        });
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        // Both rows use view type 0, and each gets its own holder so that the two bindings stay
        // separate.
        DataBindingViewHolder<MenuItemBinding> first = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(first, 0);
        DataBindingViewHolder<MenuItemBinding> second = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(second, 1);

        // setChecked calls the listener synchronously, so the assertions that follow already see
        // its effect.
        first.getBinding().checkBox.setChecked(true);
        assertSame(miniCard, reported.get(0));
        assertTrue(stateSeen[0]);
        assertTrue(miniCard.mIsMenuItemSelected);

        second.getBinding().getRoot().performClick();
        // A size of 2 shows that the check reported once and the click added exactly one more.
        assertEquals(2, reported.size());
        assertSame(home, reported.get(1));
    }
}
