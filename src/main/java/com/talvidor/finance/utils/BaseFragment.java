package com.talvidor.finance.utils;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.talvidor.finance.FragmentOperation;
import com.talvidor.finance.FragmentRequest;
import com.talvidor.finance.MainApplication;
import com.talvidor.finance.util.Logger;
import com.talvidor.finance.util.SystemUtils;
import com.talvidor.finance.i.TimerCallbackManager;
import com.talvidor.finance.i.UserPollTimer;
import com.talvidor.finance.networkapi.beans.TickerTuple;
import com.talvidor.finance.usercenter.common.UserProfile;
import com.talvidor.finance.users.UserContext;
import com.talvidor.finance.widget.ResourceManager;

/**
 * Base fragment that logs each lifecycle step and manages an optional timer callback for polling
 * users; subclasses opt in by overriding createTimerCallback.
 */
public class BaseFragment extends Fragment {
	private static final String TAG = "Main";
	private static final String ARG_TICKER = "ticker";

	/**
	 * Callback for timeout events.
	 */
	private TimerCallbackManager.TimeoutListener mTimerCallback;

	/**
	 * The global timer manager for the current user.
	 */
	private UserPollTimer mTimerManager;

	private UserContext mUserContext;

	public BaseFragment() {
		mResMgr = ResourceManager.getInstance();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		Logger.debugObject(this, "onAttach");

		// getActivity() is checked instead of the parameter, so the user context and timer are set
		// up only when an Activity is actually attached.
		Activity act = getActivity();

		if (act != null) {
			MainApplication app = (MainApplication) SystemUtils.getContext();
			mUserContext = app.getUserContext();

			// The timer manager is fetched here and used by listenToTimer; it stays null if no
			// Activity was attached, which is safe only while mTimerCallback is also null.
			mTimerManager = UserPollTimer.getInstance();
			// A null return (the default) turns listenToTimer into a no-op for this fragment.
			mTimerCallback = createTimerCallback();
		}
	}

	@Override
	public void onDetach() {
		Logger.debugObject(this, "onDetach");

		super.onDetach();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Logger.debugObject(this, "onCreate");

		super.onCreate(savedInstanceState);
	}

	@Override
	public void onDestroy() {
		Logger.debugObject(this, "onDestroy");

		super.onDestroy();
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		Logger.debugObject(this, "onViewCreated");

		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public void onDestroyView() {
		Logger.debugObject(this, "onDestroyView");

		super.onDestroyView();

		// Unregisters the timer callback once the view is gone, so timeouts are not delivered to a
		// fragment without a view.
		listenToTimer(false);
	}

	@Override
	public void onResume() {
		Logger.debugObject(this, "onResume");

		super.onResume();
	}

	@Override
	public void onPause() {
		Logger.debugObject(this, "onPause");

		super.onPause();
	}

	@Override
	public void onLowMemory() {
		Logger.debugObject(this, "onLowMemory!!");

		super.onLowMemory();
	}

	/**
	 * Pop the current fragment (the current fragment must be on the back stack)
	 */
	public void dismiss() {
		// Throws if the fragment is not attached, because getFragmentManager() then returns null.
		FragmentManager fm = getFragmentManager();

		fm.popBackStack();
	}

	protected ResourceManager mResMgr;

	/**
	 * Return the global user context.
	 */
	public final UserContext getUserContext() {
		return mUserContext;
	}

	/**
	 * Either start or stop listening to the timer events, depending on the
	 * given {@code start} input.
	 * <p/>
	 * A timer callback will be registered or unregistered depending on the
	 * current polling status.
	 */
	public final void listenToTimer(boolean start) {
		// A null callback means the subclass opted out of timer events.
		if (mTimerCallback != null) {
			Logger.debug(TAG, String.format("%s.listenToTimer: %b",
					this.getClass().getSimpleName(), start));
			// The callback is always removed first, so repeated calls never register it twice and
			// a stop needs no further step.
			mTimerManager.removeCallback(mTimerCallback);

			// Registration only happens when the current user polls; the interval comes from that
			// user's profile.
			if (start && UserProfile.getCurrentUser().isPollType()) {
				mTimerManager.addCallback(mTimerCallback,
						UserProfile.getCurrentUser().getRefreshInterval());
			}
		}
	}

	/**
	 * Post an event to pop the top-level fragment.
	 * 发送一个事件，弹出最上层fragment
	 */
	public static void popupFragment() {
		// Posts a Pop request with no target fragment; whoever handles FragmentRequest decides
		// which fragment is popped.
		org.greenrobot.eventbus.EventBus.getDefault().post(
				new FragmentRequest(new FragmentOperation(null)
						.setOperation(FragmentOperation.Operation.Pop)));
	}

	/**
	 * Create a {@link TimerCallbackManager.TimeoutListener} so that if the
	 * user settings require polling, a timeout callback will be invoked at
	 * proper intervals.
	 * <p/>
	 * Framework will call this method on {@link #onAttach} if there is a non-null
	 * Activity, and save the result as {@link #mTimerCallback}.
	 */
	protected TimerCallbackManager.TimeoutListener createTimerCallback() {
		return null;
	}

	/**
	 * 取消远程调用,有一些请求回填会报错,判断做一下拦截
	 */
	protected void cancelCall(retrofit2.Call call) {
		// Calls that are null or already cancelled are skipped, so each call is cancelled once.
		if (call != null && !call.isCanceled()) {
			call.cancel();
		}
	}

	/**
	 * Keeps the ticker in the arguments, so a page that the system recreates still has it.
	 */
	protected final void keepTicker(TickerTuple ticker) {
		Bundle args = new Bundle();
		args.putSerializable(ARG_TICKER, ticker);
		setArguments(args);
	}

	/**
	 * The ticker that keepTicker put in the arguments.
	 */
	protected final TickerTuple keptTicker() {
		return (TickerTuple) getArguments().getSerializable(ARG_TICKER);
	}

}
