/*
 * Click handler whose switch on the clicked view's id has no cases, so every click does nothing.
 */
package com.talvidor.finance.portfolio.empty;

import android.content.Context;
import android.view.View;

public class EmptyClickListener implements View.OnClickListener{
    private Context context;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }
}
