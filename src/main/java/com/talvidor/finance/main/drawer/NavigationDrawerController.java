/*
 * Drives the navigation drawer header. It inflates the header, binds itself as click handler, and
 * routes each click to a fragment request on EventBus, an activity or intent, a panel toggle, or a
 * listener call. Clicks that open something end by closing the drawer, while the two panel toggles
 * return early so the drawer stays open. Logout runs as confirmLogout, then LogoutDialogListener,
 * then logout, then LogoutRequestListener. UserInfoBinder keeps the header's user fields and
 * portfolio list in step with login and logout events.
 */
package com.talvidor.finance.main.drawer;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.support.design.widget.NavigationView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;

import com.talvidor.finance.FragmentRequest;
import com.talvidor.finance.MainApplication;
import com.talvidor.finance.R;
import com.talvidor.finance.callback.AppSession;
import com.talvidor.finance.util.SystemUtils;
import com.talvidor.finance.databinding.DrawerHeaderBinding;
import com.talvidor.finance.main.MainNavigationListener;
import com.talvidor.finance.market.ForeignExchangeCalculatorFragment;
import com.talvidor.finance.networkapi.userapi.UserAppApi;
import com.talvidor.finance.portfolio.gain.AddOrEditPortfolioFragment;
import com.talvidor.finance.settings.SettingsActivity;
import com.talvidor.finance.usercenter.common.UserProfile;
import com.talvidor.finance.usercenter.login.LoginFragment;
import com.talvidor.finance.users.ProfileFragment;
import com.talvidor.finance.users.UserContext;
import com.talvidor.finance.users.favorite.FavoriteFragment;
import com.talvidor.finance.users.memo.MemoFragment;
import com.talvidor.finance.users.message.MessageFragment;
import com.talvidor.finance.utils.LinkBuilder;
import com.talvidor.finance.utils.ToastUtils;
import com.talvidor.finance.utils.ViewUtils;
import com.talvidor.finance.widget.DialogBuilder;

import org.greenrobot.eventbus.EventBus;

public class NavigationDrawerController implements NavigationView.OnNavigationItemSelectedListener, View.OnClickListener {
    private static final String logTag = "TalvidorNavigationView";

    /**
     * The two placeholders take a language string and an integer style.
     */
    private static final String HELP_URL_TEMPLATE =
            "https://help.example/mgt/redirect/apphelp?hl=%s&style=%d";

    private MainNavigationListener listener;
    private DrawerHeaderBinding binding;

    private UserInfoBinder userInfoBinder;

    /**
     * The logged-out header always shows the opposite state to the three logged-in views.
     */
    public void setLoggedInVisibility(boolean visible) {
        binding.loggedInHeader.setVisibility(visible ? View.VISIBLE : View.GONE);
        binding.loggedInFooter.setVisibility(visible ? View.VISIBLE : View.GONE);
        binding.loggedInMenu.setVisibility(visible ? View.VISIBLE : View.GONE);
        binding.loggedOutHeader.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    public NavigationDrawerController(NavigationView view, MainNavigationListener listener) {
        this.listener = listener;

        // Inflated with no parent and not attached, because addHeaderView attaches it below.
        // executePendingBindings applies the bindings before the header is added.
        binding = DataBindingUtil.inflate(LayoutInflater.from(view.getContext()), R.layout.talvidor_drawer_header, null, false);
        binding.setController(this);
        binding.setNavigationListener(listener);
        binding.executePendingBindings();

        view.addHeaderView(binding.getRoot());
        userInfoBinder = new UserInfoBinder(binding);
        // UserInfoBinder's @Subscribe methods receive events only while it is registered with the
        // bus. Registration is handed to ViewUtils.registerWhileAttached with the header root.
        com.talvidor.finance.util.ViewUtils.registerWhileAttached(binding.getRoot(), userInfoBinder);
    }

    public void refreshPortfolioCount(){
        //refresh portfolioCount
        binding.portfolioCount.setText("(" + UserProfile.getCurrentUser().getPortfolioList().getActivePortfolios().size() + ")");
        ((PortfolioListAdapter) binding.portfolioList.getAdapter()).reloadItems();
        binding.portfolioList.getAdapter().notifyDataSetChanged();
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        item.getItemId();
        // Every menu item only closes the drawer; returning true marks the selection as handled.
        listener.closeDrawer();
        return true;
    }

    /**
     * share content
     */
    private void shareText(String text) {
        // Sends plain text through a system chooser, started from the activity that
        // SystemUtils.getActivity returns.
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, text);
        shareIntent.setType("text/plain");
        Context context = SystemUtils.getActivity();
        context.startActivity(Intent.createChooser(shareIntent, SystemUtils.getContext().getString(R.string.drawer_item_share)));
    }

    /**
     * Static, so it needs no controller instance. The style slot is always 0, so a language value
     * of "en" fills hl=en and style=0. The posted FragmentRequest reaches
     * MainFragmentController.onNavigationEvent.
     */
    public static void openHelp() {
        int theme = UserProfile.getCurrentUser().getIntValue("theme_index");
        int chartTheme = 0;
        String lang = UserProfile.getCurrentUser().getStringValue("language");
        String url = String.format(HELP_URL_TEMPLATE, lang, chartTheme);
        EventBus.getDefault().post(new FragmentRequest(LinkBuilder.buildWebFragment(url, AppSession.getAppContext().getString(R.string.drawer_item_help))));
    }

    //jump to google store
    private void rateApp() {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // NEW_TASK is required because the activity is started from the application context,
            // not an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse("market://details?id=" + AppSession.getAppContext().getPackageName()));
            // If no installed app handles the market scheme, a toast appears instead of an
            // ActivityNotFoundException.
            if (intent.resolveActivity(AppSession.getAppContext().getPackageManager()) != null) {
                AppSession.getAppContext().startActivity(intent);
            } else {
                ToastUtils.makeToast(SystemUtils.getContext().getResources().getString(R.string.label_nomarket)).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rate:
                // The rate button posts a request for the foreign-exchange calculator fragment.
                EventBus.getDefault().post(new FragmentRequest(new ForeignExchangeCalculatorFragment()));
                break;

            case R.id.navigation_header_content:
                // A null user or the uuid "anonymous" counts as logged out and leads to login;
                // otherwise the profile opens.
                if (UserProfile.getCurrentUser() == null || "anonymous".equals(UserProfile.getCurrentUser().getUuid())) {
                    EventBus.getDefault().post(new FragmentRequest(new LoginFragment()));
                } else {
                    EventBus.getDefault().post(new FragmentRequest(new ProfileFragment()));
                }
                break;

            case R.id.auth_logout_layout:
                // Passing true hides logoutLayout and shows logoutOptions before the confirmation
                // dialog appears.
                setLogoutVisible(true);
                ViewUtils.rotateView(binding.logoutArrow, false);
                confirmLogout(view);
                break;

            case R.id.show_self_combination_button:
            case R.id.drawer_item_self_combination: {
                boolean visible = binding.selfCombinationList.getVisibility() == View.VISIBLE;
                binding.selfCombinationList.setVisibility(visible ? View.GONE : View.VISIBLE);
                ViewUtils.rotateView(binding.selfCombinationArrow, !visible);
                // Returning skips closeDrawer at the end, so the drawer stays open while the list
                // expands or collapses.
                return;
            }

            case R.id.market:
                //close drawer and show market fragment
                listener.openMarket();

                break;
            case R.id.news:
                //close drawer and show news
                listener.openNews();
                break;
            case R.id.show_logout_layout_button: {
                if (UserProfile.getCurrentUser() == null || "anonymous".equals(UserProfile.getCurrentUser().getUuid())) {
                    // Logged-out users get no logout panel, and the drawer stays open.
                    return;
                }

                boolean visible = binding.logoutLayout.getVisibility() == View.VISIBLE;
                // This acts as a toggle. If logoutLayout is visible it is hidden and the options
                // are shown, and otherwise the reverse happens.
                setLogoutVisible(visible);
                ViewUtils.rotateView(binding.logoutArrow, !visible);
                return;
            }

            case R.id.message: {
                // Messages, notes and favorites all require UserContext.isLogin; otherwise the
                // login fragment is requested.
                if (getUserContext().isLogin()) {
                    EventBus.getDefault().post(new FragmentRequest(new MessageFragment()));
                } else {
                    this.openLoginPage();
                }
                break;
            }

            case R.id.note: {
                // must login
                if (getUserContext().isLogin()) {
                    EventBus.getDefault().post(new FragmentRequest(new MemoFragment()));
                } else {
                    this.openLoginPage();
                }
                break;
            }

            case R.id.favorite: {
                // must login
                if (getUserContext().isLogin()) {
                    EventBus.getDefault().post(new FragmentRequest(new FavoriteFragment()));
                } else {
                    this.openLoginPage();
                }
                break;
            }

            case R.id.setting:
                // SettingsActivity is started from the current activity, so no extra task flag is
                // needed.
                Intent intent = new Intent(AppSession.getCurrentActivity() ,SettingsActivity.class);
                AppSession.getCurrentActivity().startActivity(intent);
                break;

            case R.id.help:
                //open web view
                openHelp();
                break;

            case R.id.tickling:
                // With an empty recipient the URI is just "mailto:", so the user chooses the
                // address in the mail app.
                String email = "";
                String subject = SystemUtils.getContext().getString(R.string.drawer_item_tickling);
                String body = "";
                sendFeedbackEmail(email, subject, body);
                break;

            case R.id.share:
                shareText(SystemUtils.getContext().getString(R.string.shared_content));
                break;

            case R.id.evaluate:
                rateApp();
                break;

            case R.id.create_portfolio: {
                // The fragment gets an empty string, null, and the current user's portfolio list.
                AddOrEditPortfolioFragment addOrEditPortfolioFragment = AddOrEditPortfolioFragment.newInstance("", null, UserProfile.getCurrentUser().getPortfolioList());
                EventBus.getDefault().post(new FragmentRequest(addOrEditPortfolioFragment));
                break;

            }
            default:
                break;
        }
        listener.closeDrawer();
    }

    /**
     * Package-private so LogoutDialogListener can call it. The result goes to
     * LogoutRequestListener.
     */
    void logout(View view) {
        UserAppApi.logout(new LogoutRequestListener(this, view));
    }

    private void confirmLogout(View view) {
        // Only the positive button triggers logout; cancel passes a null listener.
        new DialogBuilder(binding.getRoot().getContext())
                .setTitleRes(R.string.label_title_prompt)
                .setMessage(SystemUtils.getContext().getString(R.string.logout_dialog_message))
                .setNegativeButtonRes(android.R.string.cancel, null)
                .setPositiveButtonRes(R.string.portfolio_move_confirm, new LogoutDialogListener(this, view))
                .show();
    }

    private UserContext getUserContext() {
        // Casts the application context to MainApplication; any other context type throws
        // ClassCastException.
        return ((MainApplication) SystemUtils.getContext()).getUserContext();
    }

    private void openLoginPage() {
        EventBus.getDefault().post(new FragmentRequest(new LoginFragment()));
    }


    /**
     * send a mail
     */
    private void sendFeedbackEmail(String to, String subject, String body) {
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        // NEW_TASK is needed because SystemUtils.getContext is the application context, and
        // EXCLUDE_FROM_RECENTS keeps the mail screen out of recents.
        emailIntent.setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_NEW_TASK);
        emailIntent.setData(Uri.parse("mailto:" + to)); // only email apps should handle this
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        emailIntent.putExtra(Intent.EXTRA_TEXT, body);
        SystemUtils.getContext().startActivity(emailIntent);
    }


    /**
     * true hides logoutLayout and shows logoutOptions; false does the reverse.
     */
    private void setLogoutVisible(boolean visible) {
        binding.logoutLayout.setVisibility(visible ? View.GONE : View.VISIBLE);
        binding.logoutOptions.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
