/*
 * Callback for a click on a system message item, receiving the clicked item view.
 */
package com.talvidor.finance.users.message;

import android.view.View;

public interface OnSystemMessageItemClickListener {
 void onItemClick(View item);
}
