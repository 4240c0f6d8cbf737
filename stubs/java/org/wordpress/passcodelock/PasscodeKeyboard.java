// Part of the stand-in for WordPress PasscodeLock-Android (not served by the registry): the number pad both keyboard screens share.
package org.wordpress.passcodelock;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

import org.wordpress.passcodelock.view.PinCodeRoundView;

/**
 * Wires the number pad found in a keyboard layout (views with the ids button0..button9 and
 * button_erase) and collects the digits; when {@link #PASSCODE_LENGTH} digits are in, the listener
 * is told.
 */
class PasscodeKeyboard implements View.OnClickListener {
    static final int PASSCODE_LENGTH = 4;

    interface Listener {
        void onPasscodeChanged(String passcode);

        void onPasscodeComplete(String passcode);
    }

    private final Listener listener;
    private final StringBuilder entered = new StringBuilder();
    private final Map<View, String> digits = new HashMap<>();
    private PinCodeRoundView roundView;

    PasscodeKeyboard(Listener listener) {
        this.listener = listener;
    }

    /** Finds the pad's views under root; a pad may be bound more than once, the last binding wins. */
    void bind(View root) {
        Context context = root.getContext();
        digits.clear();
        for (int digit = 0; digit <= 9; digit++) {
            View button = root.findViewById(id(context, "button" + digit));
            if (button != null) {
                digits.put(button, String.valueOf(digit));
                button.setOnClickListener(this);
            }
        }
        View erase = root.findViewById(id(context, "button_erase"));
        if (erase != null) {
            erase.setOnClickListener(this);
        }
        View round = root.findViewById(id(context, "pin_code_round_view"));
        roundView = round instanceof PinCodeRoundView ? (PinCodeRoundView) round : null;
        if (roundView != null) {
            roundView.setPinLength(PASSCODE_LENGTH);
        }
        refresh();
    }

    void setPasscode(String passcode) {
        entered.setLength(0);
        if (passcode != null) {
            entered.append(passcode);
        }
        refresh();
    }

    String getPasscode() {
        return entered.toString();
    }

    @Override
    public void onClick(View v) {
        String digit = digits.get(v);
        if (digit != null) {
            if (entered.length() < PASSCODE_LENGTH) {
                entered.append(digit);
            }
        } else if (entered.length() > 0) {
            entered.deleteCharAt(entered.length() - 1);
        }
        refresh();
        listener.onPasscodeChanged(entered.toString());
        if (entered.length() == PASSCODE_LENGTH) {
            listener.onPasscodeComplete(entered.toString());
        }
    }

    private void refresh() {
        if (roundView != null) {
            roundView.refresh(entered.length());
        }
    }

    static void showWrongPasscode(Context context) {
        int message = context.getResources().getIdentifier("passcodelock_wrong_passcode", "string", context.getPackageName());
        if (message != 0) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    static int id(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }
}
