/*
 * Handles taps on the customize screen. onItemSelected toggles a cell between checked and
 * unchecked within the session's bounds and keeps the shared SelectionManager list in step.
 * onClick on the back control posts that list as a CategoryDto, followed by a pop request.
 */
package com.talvidor.finance.utils.selection;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.talvidor.finance.R;
import com.talvidor.finance.FragmentOperation;
import com.talvidor.finance.FragmentRequest;
import com.talvidor.finance.callback.AppSession;
import com.talvidor.finance.databinding.CustomizeCategorySelectionBinding;
import com.talvidor.finance.utils.category.SelectionItem;
import com.talvidor.finance.utils.customize.CustomizeItem;
import com.talvidor.finance.utils.customize.ItemSelectListener;
import com.talvidor.finance.util.ViewUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ItemClickHandler implements View.OnClickListener, ItemSelectListener {
    protected Context context;
    private CustomizeCategorySelectionBinding binding;
    private EventSubscriber subscriber = new EventSubscriber();

    public ItemClickHandler(Context context, CustomizeCategorySelectionBinding binding) {
        this.context = context;
        this.binding = binding;

        // This subscriber is unregistered while the root view is detached from its window.
        ViewUtils.registerWhileAttached(binding.getRoot(), subscriber);
    }

    @Override
    public void onItemSelected(CustomizeItem item) {
        if (item != null) {
            // Adding is refused once the selected count has reached minSelection; for example,
            // with minSelection 5 and five tickers chosen, tapping an unchecked cell only shows
            // the toast.
            if (SelectionManager.getInstance().getSelectedItems().size() >= binding.getData().minSelection && !item.checked.get()) {
                Toast.makeText(AppSession.getAppContext(), String.format(AppSession.getAppContext().getResources().getString(R.string.global_index_max_selected_number), binding.getData().minSelection), Toast.LENGTH_SHORT).show();
            } else if (SelectionManager.getInstance().getSelectedItems().size() <= binding.getData().maxSelection && item.checked.get()) {
                Toast.makeText(AppSession.getAppContext(), String.format(AppSession.getAppContext().getResources().getString(R.string.global_index_min_reserve_number), binding.getData().maxSelection), Toast.LENGTH_SHORT).show();
            } else {
                if (item.checked.get()) {
                    // SelectionManager matches by tickerId, so a freshly built SelectionItem
                    // removes the stored one.
                    SelectionManager.getInstance().remove(new SelectionItem(item.name, item.symbol, item.countryCode));
                } else {
                    SelectionManager.getInstance().add(new SelectionItem(item.name, item.symbol, item.countryCode));
                }

                // The flag flips after the list update, so the branch above reads the state from
                // before the tap.
                item.checked.set(Boolean.valueOf(!item.checked.get()));
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.back_id) {
            CategoryDto result = new CategoryDto();
            result.title = binding.getData().id;
            // This is the shared list itself, so later changes to SelectionManager show in the
            // posted result.
            result.items = SelectionManager.getInstance().getSelectedItems();

            EventBus.getDefault().post(result);
            EventBus.getDefault().post(new FragmentRequest(new FragmentOperation(null)
                    .setOperation(FragmentOperation.Operation.Pop)));
        }
    }

    // Subscribes to ItemWrapper events without acting on them
    public class EventSubscriber {
        @Subscribe
        public void onEvent(ItemWrapper event) {
        }
    }
}
