package com.talvidor.finance.main;

import android.view.View;

public class NoOpClickListener  implements View.OnClickListener{
    @Override
    public void onClick(View view) {
        // This function doesn't do anything
    }
}
