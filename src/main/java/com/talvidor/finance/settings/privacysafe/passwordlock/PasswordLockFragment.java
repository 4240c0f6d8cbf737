package com.talvidor.finance.settings.privacysafe.passwordlock;

import android.os.Bundle;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;
import android.text.TextUtils;
import android.widget.TextView;

import com.talvidor.finance.FragmentOperation;
import com.talvidor.finance.FragmentRequest;
import com.talvidor.finance.R;

import org.wordpress.passcodelock.j;

/**
 * Fragment version of the set screen. Mode 1 here only checks the passcode, and the result is
 * reported on pause.
 */
public class PasswordLockFragment extends org.wordpress.passcodelock.f {

    public final static String EXTRA_TYPE = "type";

    private int mode = -1;
    private String firstPasscode = null;
    private String title;

    /**
     * Read only in mode 1 and sent with the LockStateEvent when the fragment pauses.
     */
    private boolean passcodeVerified = false;

    public static PasswordLockFragment newInstance(String title, String passcode, int mode) {
        PasswordLockFragment fragment = new PasswordLockFragment();
        // j_3 is filled directly from the passcode argument before the base class uses it.
        fragment.j_3 = passcode;
        fragment.mode = mode;
        fragment.title = title;

        return fragment;
    }

    /**
     * Without a title, b() keeps the layout's own action bar title.
     */
    public static PasswordLockFragment newInstance(String passcode, int mode) {
        PasswordLockFragment fragment = new PasswordLockFragment();
        fragment.j_3 = passcode;
        fragment.mode = mode;

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
    }


    @Override
    protected void a() {
        super.a();
        g_3 = R.layout.activity_passwordlock_set;
    }

    @Override
    protected void b() {
        super.b();
        // An empty or null title skips this, so the default title stays.
        if(!TextUtils.isEmpty( title )) {
            TextView titleView = (TextView)c.findViewById( R.id.action_bar_title );
            titleView.setText( title );
        }
        c.findViewById( R.id.back_id ).setOnClickListener( new PasswordLockFragmentBackListener( PasswordLockFragment.this ) );
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Mode 1 reports whether the check passed. Every other mode, including a mode-0 that was
        // changed from 2, sends CloseEvent.
        if(mode==1) {
            postLockStateEvent();
        } else {
            postCloseEvent();
        }
    }

    @Override
    protected void c() {
        // i_3 holds the entered passcode.
        String key = this.i_3;

        // clear status
        a("");

        switch(mode) {
            case 0: {
                // In mode 0 the first entry is only stored, and the second must match it exactly.
                if(firstPasscode==null) {
                    // re-input
                    TextView prompt = (TextView) c.findViewById( R.id.passcodelock_prompt );
                    prompt.setText(R.string.passcode_re_enter_passcode);

                    firstPasscode = key;
                } else {
                    if(key.equals( firstPasscode )) {
                        // ok
                        j.a().d()
                                .d( key );
                        // The override of g() below also asks for a Pop, so saving pops the
                        // fragment.
                        g();
                        return;
                    } else {
                        // input invalid or not consistent
                        firstPasscode = null;
                        d.setText( R.string.passcodelock_prompt_message );
                        i();
                        return;
                    }
                }
                break;
            }
            case 1: {
                // check
                if( j.a().d()
                        .c( key ) ) {
                    // ok
                    passcodeVerified = true;
                    g();
                } else {
                    passcodeVerified = false;
                    i();
                }
                break;
            }
            // Once the old passcode passes, mode becomes 0 and the next two entries set a new one.
            case 2: {
                // modify
                if( j.a().d()
                        .c( key ) ) {
                    // ok
                    mode = 0;
                    d.setText( R.string.passcodelock_prompt_message );
                } else {
                    i();
                }
                break;
            }
        }
    }

    @Override
    protected FingerprintManagerCompat.AuthenticationCallback d() {
        return null;
    }

    public void postCloseEvent() {
        org.b.a.c_2.a().d( new CloseEvent() );
    }

    public void postLockStateEvent() {
        org.b.a.c_2.a().d( new LockStateEvent( passcodeVerified ) );
    }

    @Override
    protected void g() {
        super.g();
        org.b.a.c_2.a().d( new FragmentRequest(new FragmentOperation( null ).setOperation( FragmentOperation.Operation.Pop )));
    }
}
