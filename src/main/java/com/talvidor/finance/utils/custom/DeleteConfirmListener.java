/*
 * Confirms a deletion in the editor. It removes every checked item from every group of the bound
 * view model. Then it clears the selection flag, recounts, and recomputes the shared delete flag
 * through the owning EditActionHandler.
 */
package com.talvidor.finance.utils.custom;

import android.content.DialogInterface;

import com.talvidor.finance.utils.customize.CustomizeItem;

import java.util.ArrayList;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final EditActionHandler owner;
    DeleteConfirmListener(EditActionHandler owner) { this.owner = owner; }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ArrayList<CustomizeItem> toBeDeleted = new ArrayList<>();
        for (CustomizeGroup group : owner.binding.getViewModel().groups) {
            // Checked items are gathered first and removed afterwards, because removing from
            // group.items inside its own for-each would throw ConcurrentModificationException.
            toBeDeleted.clear();
            for (CustomizeItem item : group.items)
                if (item.checked.get())
                    toBeDeleted.add(item);
            for (CustomizeItem item : toBeDeleted)
                group.items.remove(item);
        }
        owner.binding.getViewModel().hasSelection.set(false);
        owner.binding.getViewModel().refreshSelection();
        owner.updateDeleteEnabled();
    }
}
