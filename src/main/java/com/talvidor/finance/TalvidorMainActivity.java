/*
 * Hosts the main screen. onCreate picks the theme, inflates the binding, wires the three pagers,
 * the tool bar buttons and the drawer, and then binds the remote MQTT service. selectPage switches
 * which pager and which tab set are shown. updateVisiblePage is called from selectPage, onResume,
 * page changes and fragment resumes, and it keeps a single TabPage told that it is visible. While
 * resumed, the activity registers MainFragmentController on the event bus, so the screen requests
 * posted by the welcome flow are opened here. Back first closes the drawer, then pops opened
 * screens, and finally needs a second press to exit.
 */
package com.talvidor.finance;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.talvidor.finance.callback.AppSession;
import com.talvidor.finance.databinding.MainActivityBinding;
import com.talvidor.finance.i.UserPollTimer;
import com.talvidor.finance.main.MainFragmentController;
import com.talvidor.finance.main.MainNavigationListener;
import com.talvidor.finance.main.MainPageState;
import com.talvidor.finance.main.TabPage;
import com.talvidor.finance.main.TabPagerAdapter;
import com.talvidor.finance.main.drawer.NavigationDrawerController;
import com.talvidor.finance.mqttpush.appprocess.MqttPushApi;
import com.talvidor.finance.mqttpush.remoteprocess.IRemoteMqttAidlInterface;
import com.talvidor.finance.mqttpush.remoteprocess.RemoteProcessService;
import com.talvidor.finance.portfolio.adapter.PortfolioPagerAdapter;
import com.talvidor.finance.usercenter.common.UserProfile;
import com.talvidor.finance.userguide.newguide.UserGuideActivity;
import com.talvidor.finance.util.Logger;
import com.talvidor.finance.util.PreferenceStore;
import com.talvidor.finance.util.SystemUtils;
import com.talvidor.finance.widget.ResourceManager;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * The main screen: a tool bar (menu, title, search, overflow), the tab strip, one pager for each
 * of the portfolio, market and information pages, the navigation drawer, and the container in
 * which MainFragmentController opens the screens that a FragmentRequest asks for.
 */
public class TalvidorMainActivity extends AppCompatActivity implements MainNavigationListener {

    private static final String TAG = "TalvidorMainActivity";

    /**
     * Set once the user guide (UserGuideActivity, the interested stocks) has been opened, so it
     * opens on the first run only.
     */
    private static final String USER_GUIDE_SHOWN_KEY = "user_guide_shown";
    private static final int THEME_DARK = 2;
    /**
     * The welcome screen stays up for 1500 ms before WelcomeDismissRunnable hides it.
     */
    private static final long WELCOME_MILLIS = 1500;
    /**
     * A second back press within this time leaves the app.
     */
    private static final long EXIT_CONFIRM_MILLIS = 2000;

    /**
     * Chooses which of the three pagers the main screen shows; selectPage, currentPager and
     * currentPages all switch on it, with PORTFOLIO_PAGE in the default branch.
     */
    public enum PageType {
        PORTFOLIO_PAGE,
        MARKET_PAGE,
        INFORMATION_PAGE,
    }

    /**
     * The page shown. It is static so that the page survives the activity being created again,
     * and the tool bar's overflow menu is dispatched by it.
     */
    public static PageType currentPage = PageType.PORTFOLIO_PAGE;

    /**
     * Mini card mode of the news lists: while true, news cards hide their main layout and show
     * the other one. The news menus switch it under the name miniCardSetting or miniCardMode, and
     * the news cards read it as mainFlag; all three name this one switch.
     */
    public static final ObservableField<Boolean> miniCardMode = new ObservableField<>(false);
    /**
     * These are aliases of the same object, not copies, so setting any one of the three changes
     * all of them.
     */
    public static final ObservableField<Boolean> miniCardSetting = miniCardMode;
    public static final ObservableField<Boolean> mainFlag = miniCardMode;

    /**
     * Created in onCreate. Every method that touches views goes through it, so none of them may
     * run before setContentView.
     */
    MainActivityBinding binding;
    /**
     * The pages of the three pagers and the page title.
     */
    MainPageState pageState;
    /**
     * The remote MQTT service while it is bound; set and cleared by MqttServiceConnection.
     */
    IRemoteMqttAidlInterface remoteMqttInterface;
    /**
     * True for a short time after a back press on the main screen; ResetFlagRunnable clears it.
     */
    boolean exitPending = false;

    /**
     * Registered on the bus only between onResume and onPause, so that the activity in front is
     * the one that opens the requested screens.
     */
    private final MainFragmentController fragmentController = new MainFragmentController(getSupportFragmentManager());
    /**
     * A single connection object serves the activity's whole life, so the unbindService call in
     * onDestroy gets the same instance that bindService used.
     */
    private final ServiceConnection mqttConnection = new MqttServiceConnection(this);
    /**
     * Main-looper handler for the welcome and exit-flag delays; onDestroy removes everything
     * posted to it, so no runnable touches a destroyed activity.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One listener is shared by all three pagers. It only reads the current page, so it does not
     * matter which pager fired.
     */
    private final ViewPager.OnPageChangeListener pageChangeListener = new PageChangeListener();

    private NavigationDrawerController drawerController;
    /**
     * Kept so that dismissWelcome asks to hide the same fragment it showed; null until
     * showStartScreens runs.
     */
    private WelcomeFragment welcomeFragment;
    /**
     * The page that was last told it is visible; updateVisiblePage compares against it by identity
     * to skip repeated notices.
     */
    private TabPage visiblePage;
    /**
     * Starts true for a restored activity; otherwise the first onResume sets it, so the welcome
     * runs once per fresh creation.
     */
    private boolean startScreensShown = false;
    /**
     * Holds the result of bindService; onDestroy unbinds only when the bind was accepted.
     */
    private boolean mqttBound = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be set before the views are made; 1 is the light theme, 2 the dark one.
        setTheme(UserProfile.getCurrentUser().getIntValue("theme_index") == THEME_DARK
                ? R.style.AppTheme_Night : R.style.AppTheme);
        super.onCreate(savedInstanceState);
        AppSession.setCurrentActivity(this);
        SystemUtils.setActivity(this);
        ResourceManager.getInstance().onActivityCreate(this);

        binding = DataBindingUtil.setContentView(this, R.layout.talvidor_activity_main);
        pageState = new MainPageState();
        // The view model must be set before setupPager reads its page lists and before selectPage
        // updates it.
        binding.setViewModel(pageState);

        // Registered with recursive set to true, so fragments nested inside pages, such as those
        // in the portfolio's inner pager, also reach onFragmentResumed.
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new PageResumedCallbacks(), true);
        setupPager(binding.portfolioPager, pageState.portfolioPages);
        setupPager(binding.marketPager, pageState.marketPages);
        setupPager(binding.informationPager, pageState.informationPages);

        binding.menuButton.setOnClickListener(new MainActivityClickListener(this));
        binding.searchButton.setOnClickListener(new SearchClickListener(this));
        binding.overflowMenuButton.setOnClickListener(new OptionMenuClickListener(this));

        drawerController = new NavigationDrawerController(binding.drawerView, this);
        binding.drawerView.setNavigationItemSelectedListener(drawerController);
        // a swipe from the edge opens the drawer without toggleMenu: its portfolio list is refreshed as the drag starts
        binding.drawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerStateChanged(int newState) {
                if (newState == DrawerLayout.STATE_DRAGGING) {
                    drawerController.refreshPortfolioCount();
                }
            }
        });

        // Must follow the pager setup, because selectPage attaches the tab strip to a pager and
        // reads that pager's current item.
        selectPage(currentPage);

        // The welcome screen shows at each start; a restored activity keeps its own fragments.
        startScreensShown = savedInstanceState != null;

        // BIND_AUTO_CREATE starts the service if it is not running. remoteMqttInterface stays null
        // until the connection reports that the service is connected.
        mqttBound = bindService(new Intent(this, RemoteProcessService.class), mqttConnection, Context.BIND_AUTO_CREATE);
        PushInitializer.initPush(this);
    }

    /**
     * Gives a pager its adapter and keeps every page alive: the limit equals the page count, for
     * example 4 with 4 pages, which is more than the 3 neighbours any page can have, so no tab
     * fragment is destroyed while switching.
     */
    private void setupPager(ViewPager pager, ArrayList<TabPage> pages) {
        pager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), pages));
        pager.setOffscreenPageLimit(pages.size());
        pager.addOnPageChangeListener(pageChangeListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppSession.setCurrentActivity(this);
        SystemUtils.setActivity(this);
        ResourceManager.getInstance().onActivityCreate(this);
        // Paired with the unregister in onPause. Registering the same subscriber twice makes
        // EventBus throw, so the two calls must stay balanced.
        EventBus.getDefault().register(fragmentController);
        UserPollTimer.getInstance().onResume();
        // The start screens are posted from onResume rather than onCreate because the bus reaches
        // fragmentController only after the registration above.
        if (!startScreensShown) {
            startScreensShown = true;
            showStartScreens();
        }
        // Catches a page change made while paused; it returns at once when the shown page has not
        // changed.
        updateVisiblePage();
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(fragmentController);
        UserPollTimer.getInstance().onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // MqttPushApi forwards only INVISIBLE, so the service is told directly, with the 0 that a
        // bind sends, that the app is visible again.
        if (remoteMqttInterface != null) {
            try {
                remoteMqttInterface.setApplicationStatus(0);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Only while the service is bound; before the binder arrives there is no service to tell.
        if (remoteMqttInterface != null) {
            MqttPushApi.getInstance().setApplicationStatus(MqttPushApi.ApplicationStatus.INVISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        // Drops the pending welcome and exit-flag runnables before the views go away.
        handler.removeCallbacksAndMessages(null);
        if (mqttBound) {
            unbindService(mqttConnection);
            mqttBound = false;
        }
        ResourceManager.getInstance().onActivityDestroy(this);
        super.onDestroy();
    }

    /**
     * The welcome screen covers the main screen for a moment; on the first run the user guide
     * follows it, and the guide opens the main screen again when the user is done.
     */
    private void showStartScreens() {
        welcomeFragment = new WelcomeFragment();
        EventBus.getDefault().post(new FragmentRequest(new FragmentOperation(welcomeFragment).setKeepInStack(false)));
        // The delay is counted from when the request is posted, not from when the fragment
        // appears.
        handler.postDelayed(new WelcomeDismissRunnable(), WELCOME_MILLIS);
    }

    /**
     * Hides the welcome screen. Then, on the first run only, it stores the guide flag and replaces
     * this activity with UserGuideActivity. Any non-empty stored value counts as shown, and the
     * flag is written before the guide starts, so the guide opens at most once.
     */
    void dismissWelcome() {
        if (welcomeFragment != null) {
            EventBus.getDefault().post(new FragmentRequest(welcomeFragment, FragmentOperation.Operation.Hide));
        }
        if (TextUtils.isEmpty(PreferenceStore.getInstance().getString(USER_GUIDE_SHOWN_KEY))) {
            PreferenceStore.getInstance().putString(USER_GUIDE_SHOWN_KEY, "1");
            startActivity(new Intent(this, UserGuideActivity.class));
            finish();
        }
    }

    /**
     * Shows the given page: its pager, its tabs in the tab strip and its title. The portfolio page
     * has a header of its own, so the tool bar and the tab strip are hidden there.
     */
    public void selectPage(PageType page) {
        // Stored first, because currentPager and currentPages, which updateVisiblePage calls at
        // the end, read this field.
        currentPage = page;
        switch (page) {
            case MARKET_PAGE:
                pageState.selectPage(MainPageState.PageTab.MARKET);
                // Rebinding the tab strip replaces its tabs with the chosen pager's titles. The
                // portfolio branch leaves the strip attached to whichever pager it had before.
                binding.tabLayout.setupWithViewPager(binding.marketPager);
                break;
            case INFORMATION_PAGE:
                pageState.selectPage(MainPageState.PageTab.INFORMATION);
                binding.tabLayout.setupWithViewPager(binding.informationPager);
                break;
            default:
                pageState.selectPage(MainPageState.PageTab.PORTFOLIO);
                break;
        }
        // The title is copied by hand after pageState changes it. executePendingBindings then
        // applies the rest of the bound views at once instead of on the next frame.
        binding.titleText.setText(pageState.pageTitle.get());
        binding.toolBar.setVisibility(page == PageType.PORTFOLIO_PAGE ? View.GONE : View.VISIBLE);
        binding.executePendingBindings();
        updateVisiblePage();
    }

    /**
     * Uses the same three branches as selectPage, so a new PageType needs a case in all three
     * switches.
     */
    private ViewPager currentPager() {
        switch (currentPage) {
            case MARKET_PAGE:
                return binding.marketPager;
            case INFORMATION_PAGE:
                return binding.informationPager;
            default:
                return binding.portfolioPager;
        }
    }

    private ArrayList<TabPage> currentPages() {
        switch (currentPage) {
            case MARKET_PAGE:
                return pageState.marketPages;
            case INFORMATION_PAGE:
                return pageState.informationPages;
            default:
                return pageState.portfolioPages;
        }
    }

    /**
     * Tells the page that the user now sees, and the one he saw before, about the change. Pages
     * whose fragment is not added yet learn it once their pager has resumed it
     * (PageResumedCallbacks).
     */
    void updateVisiblePage() {
        ArrayList<TabPage> pages = currentPages();
        int index = currentPager().getCurrentItem();
        // An index past the end of the list, for example with an empty page list, gives null, and
        // null still counts as a change from a non-null page.
        TabPage page = index < pages.size() ? pages.get(index) : null;
        if (page == visiblePage) {
            return;
        }
        // The order matters: the old page is told false before the new page is told true.
        if (visiblePage != null && visiblePage.getFragment().isAdded()) {
            visiblePage.onFragmentUserVisible(false);
        }
        // Stored even when the new fragment is not added yet, so that onFragmentResumed can match
        // it later.
        visiblePage = page;
        if (page != null && page.getFragment().isAdded()) {
            page.onFragmentUserVisible(true);
        }
    }

    /**
     * The tool bar's menu button.
     */
    public void onNavigationClick() {
        toggleMenu();
    }

    /**
     * The menu button in the portfolio page's own header.
     */
    public void onMenuButtonClicked() {
        toggleMenu();
    }

    /**
     * Refreshes the drawer's portfolio count just before opening, so the list is current when the
     * drawer slides in.
     */
    public void toggleMenu() {
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            closeDrawer();
        } else {
            drawerController.refreshPortfolioCount();
            binding.drawerLayout.openDrawer(GravityCompat.START);
        }
    }

    @Override
    public void closeDrawer() {
        binding.drawerLayout.closeDrawer(GravityCompat.START);
    }

    @Override
    public void openMarket() {
        selectPage(PageType.MARKET_PAGE);
    }

    @Override
    public void openNews() {
        selectPage(PageType.INFORMATION_PAGE);
    }

    /**
     * The drawer's portfolio list posts the picked portfolio to the portfolio page itself.
     */
    @Override
    public void onPortfolioPicked() {
        selectPage(PageType.PORTFOLIO_PAGE);
    }

    /**
     * Back closes the drawer, then the screens opened over the main screen; on the main screen
     * itself a second press within EXIT_CONFIRM_MILLIS leaves the app.
     */
    @Override
    public void onBackPressed() {
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            closeDrawer();
        } else if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            // Lets the activity pop the top fragment off the back stack.
            super.onBackPressed();
        } else if (exitPending) {
            Logger.debug(TAG, "exit on second back press");
            finish();
        } else {
            // The flag lasts EXIT_CONFIRM_MILLIS, so two presses 1.5 s apart exit, while presses
            // 2.5 s apart only show the toast again.
            exitPending = true;
            Toast.makeText(this, R.string.press_back_again_to_exit, Toast.LENGTH_SHORT).show();
            handler.postDelayed(new ResetFlagRunnable(this), EXIT_CONFIRM_MILLIS);
        }
    }

    /**
     * An inner class, so it calls dismissWelcome on this activity; the removeCallbacksAndMessages
     * call in onDestroy keeps it from firing after the activity is destroyed.
     */
    private class WelcomeDismissRunnable implements Runnable {
        @Override
        public void run() {
            dismissWelcome();
        }
    }

    /**
     * A pager adds its pages' fragments only when it is first laid out, after selectPage and
     * onResume have chosen the visible page; the portfolio page shows its current portfolio in a
     * pager of its own later still, and is told again when that one has resumed.
     */
    private class PageResumedCallbacks extends FragmentManager.FragmentLifecycleCallbacks {
        @Override
        public void onFragmentResumed(FragmentManager fm, Fragment fragment) {
            // Matches either the visible page's own fragment or, for a FragmentHolder page, the
            // fragment that holder currently shows. Because && binds tighter than ||, the
            // instanceof check and the cast go together, and any other resumed fragment is
            // ignored.
            if (visiblePage != null && (visiblePage.getFragment() == fragment
                    || visiblePage.getFragment() instanceof PortfolioPagerAdapter.FragmentHolder
                    && ((PortfolioPagerAdapter.FragmentHolder) visiblePage.getFragment()).getCurrentFragment() == fragment)) {
                visiblePage.onFragmentUserVisible(true);
            }
        }
    }

    /**
     * Fires when the page changes on any of the three pagers. updateVisiblePage reads only the
     * pager of currentPage, so a change in a hidden pager finds the shown page unchanged and
     * returns.
     */
    private class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
        @Override
        public void onPageSelected(int position) {
            updateVisiblePage();
        }
    }
}
