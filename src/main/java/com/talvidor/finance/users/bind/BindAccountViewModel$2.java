/*
 * Dialog click listener tied to a BindAccountViewModel; its onClick ignores the dialog and the
 * button index and does nothing.
 */
package com.talvidor.finance.users.bind;

import android.content.DialogInterface;

class BindAccountViewModel$2 implements DialogInterface.OnClickListener {
    final BindAccountViewModel this$0;
    
    BindAccountViewModel$2(final BindAccountViewModel this$0) {
        this.this$0 = this$0;
    }
    
    @Override
    public void onClick(final DialogInterface dialogInterface, final int n) {
    }
}
