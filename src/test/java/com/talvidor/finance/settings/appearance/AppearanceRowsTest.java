/*
 * Inflates the appearance layout through its generated binding in a bare host activity and lays it
 * out at 480 by 800. It then checks that the rows post navigation requests on the default
 * EventBus. The nested Requests subscriber records every FragmentRequest posted while it is
 * registered, so the test can check their order: the row2Layout tap pushes the watchlist display
 * screen, then the back icon posts a Pop.
 */
package com.talvidor.finance.settings.appearance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;

import com.talvidor.finance.FragmentOperation;
import com.talvidor.finance.FragmentRequest;
import com.talvidor.finance.Touch;
import com.talvidor.finance.databinding.AppearanceBinding;
import com.talvidor.finance.settings.mystockviewset.MyStockViewSetFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppearanceRowsTest {

    public static class Requests {
        final List<FragmentRequest> seen = new ArrayList<>();

        @Subscribe
        public void onRequest(FragmentRequest request) {
            seen.add(request);
        }
    }

    @Test
    public void theScreenInflatesThroughItsBindingAndItsRowsReachTheirCases() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AppearanceBinding binding = AppearanceBinding.inflate(LayoutInflater.from(host));
        // The presenter is set and pending bindings are run before the tap, so the binding has
        // bound its views to the presenter first.
        binding.setItem(new AppearancePresenter(binding));
        binding.executePendingBindings();
        host.setContentView(binding.getRoot());
        // measure with 0, 0 is an unspecified size, and layout then fixes the bounds, so the rows
        // get a real height to tap.
        binding.getRoot().measure(0, 0);
        binding.getRoot().layout(0, 0, 480, 800);

        Requests requests = new Requests();
        EventBus.getDefault().register(requests);
        try {
            // the watchlist-display row has room to be tapped and opens its screen
            assertTrue(binding.row2Layout.getHeight() > 0);
            Touch.tap(binding.row2Layout);
            // the back icon pops the screen
            Touch.tap(binding.backIcon);
        } finally {
            // Unregistered in finally, so a failing tap doesn't leave the subscriber on the shared
            // bus for later tests.
            EventBus.getDefault().unregister(requests);
        }

        assertEquals(2, requests.seen.size());
        assertTrue(requests.seen.get(0).operation.fragment instanceof MyStockViewSetFragment);
        assertEquals(FragmentOperation.Operation.Pop, requests.seen.get(1).operation.getOperation());
    }
}
