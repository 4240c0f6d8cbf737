/*
 * Binds the navigation drawer header layout to two variables: every clickable drawer entry gets
 * the controller as its click listener, and the portfolio RecyclerView is set up with the
 * navigation listener through PortfolioListAdapter. Each setter stores its variable, sets a dirty
 * bit under the instance lock and requests a rebind. executeBindings then takes a snapshot of the
 * bits, clears them, and reapplies only the groups whose bits are set. Callers get an instance
 * from inflate or bind, which check the root view tag before calling the constructor. The
 * constructor maps every view once and schedules a full first pass.
 */
package com.talvidor.finance.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvidor.finance.R;
import com.talvidor.finance.main.MainNavigationListener;
import com.talvidor.finance.main.drawer.NavigationDrawerController;
import com.talvidor.finance.main.drawer.PortfolioListAdapter;

/**
 * Binding of talvidor_drawer_header, the navigation drawer's header. The controller (variable
 * onClickListener) handles the clicks of every drawer entry, told apart by view id; the
 * navigation listener (variable navigationViewCallBack) goes to the portfolio list. Bit 0x1 is the
 * controller, 0x2 the listener and 0x4 a full rebind.
 */
public class DrawerHeaderBinding extends ViewDataBinding {

    /**
     * The layout has no included layouts, so mapBindings finds only the tagged views and the ids
     * listed below.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views the controller and UserInfoBinder reach directly; slots 19 to 33. Slots 1 to 18
        // are the bound views, found by their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.logged_in_header, 19);
        sViewsWithIds.put(R.id.logged_out_header, 20);
        sViewsWithIds.put(R.id.avatar, 21);
        sViewsWithIds.put(R.id.user_name, 22);
        sViewsWithIds.put(R.id.user_email, 23);
        sViewsWithIds.put(R.id.login_layout, 24);
        sViewsWithIds.put(R.id.logout_button, 25);
        sViewsWithIds.put(R.id.logout_arrow, 26);
        sViewsWithIds.put(R.id.logout_layout, 27);
        sViewsWithIds.put(R.id.logout_options, 28);
        sViewsWithIds.put(R.id.logged_in_menu, 29);
        sViewsWithIds.put(R.id.self_combination_arrow, 30);
        sViewsWithIds.put(R.id.self_combination_list, 31);
        sViewsWithIds.put(R.id.portfolio_count, 32);
        sViewsWithIds.put(R.id.logged_in_footer, 33);
    }
    // views
    public final LinearLayout navigationHeaderContent;
    public final LinearLayout showLogoutLayoutButton;
    public final LinearLayout authLogoutLayout;
    public final TextView drawerItemSelfCombination;
    public final LinearLayout showSelfCombinationButton;
    public final TextView createPortfolio;
    public final TextView market;
    public final TextView news;
    public final TextView message;
    public final TextView note;
    public final TextView favorite;
    public final TextView setting;
    public final TextView help;
    public final TextView tickling;
    public final TextView share;
    public final TextView evaluate;
    public final TextView rate;
    public final RecyclerView portfolioList;
    public final LinearLayout loggedInHeader;
    public final LinearLayout loggedOutHeader;
    public final ImageView avatar;
    public final TextView userName;
    public final TextView userEmail;
    public final LinearLayout loginLayout;
    public final TextView logoutButton;
    public final ImageView logoutArrow;
    public final LinearLayout logoutLayout;
    public final LinearLayout logoutOptions;
    public final LinearLayout loggedInMenu;
    public final ImageView selfCombinationArrow;
    public final LinearLayout selfCombinationList;
    public final TextView portfolioCount;
    public final LinearLayout loggedInFooter;
    /**
     * This is slot 0, the layout root. It is only reached here to clear its tag.
     */
    private final LinearLayout rootLayout;
    // variables
    private NavigationDrawerController controller;
    /**
     * The navigation listener is passed to PortfolioListAdapter.setupPortfolioList on every pass
     * where bit 0x2 or 0x4 is set.
     */
    private MainNavigationListener navigationListener;
    /**
     * The value starts with every bit set, and the constructor's invalidateAll narrows it to 0x4.
     * Reads and writes happen under the instance lock.
     */
    private long dirtyFlags = -1L;

    public DrawerHeaderBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // There are 34 slots: the root at 0, the 18 tagged views at 1 to 18, and the 15 id-only
        // views at 19 to 33. The array index equals the slot.
        final Object[] bindings = mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds);
        this.navigationHeaderContent = (LinearLayout) bindings[1];
        // Only the tagged views have their tags cleared. The id-only views in slots 19 to 33 keep
        // their tags.
        this.navigationHeaderContent.setTag(null);
        this.showLogoutLayoutButton = (LinearLayout) bindings[2];
        this.showLogoutLayoutButton.setTag(null);
        this.authLogoutLayout = (LinearLayout) bindings[3];
        this.authLogoutLayout.setTag(null);
        this.drawerItemSelfCombination = (TextView) bindings[4];
        this.drawerItemSelfCombination.setTag(null);
        this.showSelfCombinationButton = (LinearLayout) bindings[5];
        this.showSelfCombinationButton.setTag(null);
        this.createPortfolio = (TextView) bindings[6];
        this.createPortfolio.setTag(null);
        this.market = (TextView) bindings[7];
        this.market.setTag(null);
        this.news = (TextView) bindings[8];
        this.news.setTag(null);
        this.message = (TextView) bindings[9];
        this.message.setTag(null);
        this.note = (TextView) bindings[10];
        this.note.setTag(null);
        this.favorite = (TextView) bindings[11];
        this.favorite.setTag(null);
        this.setting = (TextView) bindings[12];
        this.setting.setTag(null);
        this.help = (TextView) bindings[13];
        this.help.setTag(null);
        this.tickling = (TextView) bindings[14];
        this.tickling.setTag(null);
        this.share = (TextView) bindings[15];
        this.share.setTag(null);
        this.evaluate = (TextView) bindings[16];
        this.evaluate.setTag(null);
        this.rate = (TextView) bindings[17];
        this.rate.setTag(null);
        this.portfolioList = (RecyclerView) bindings[18];
        this.portfolioList.setTag(null);
        this.loggedInHeader = (LinearLayout) bindings[19];
        this.loggedOutHeader = (LinearLayout) bindings[20];
        this.avatar = (ImageView) bindings[21];
        this.userName = (TextView) bindings[22];
        this.userEmail = (TextView) bindings[23];
        this.loginLayout = (LinearLayout) bindings[24];
        this.logoutButton = (TextView) bindings[25];
        this.logoutArrow = (ImageView) bindings[26];
        this.logoutLayout = (LinearLayout) bindings[27];
        this.logoutOptions = (LinearLayout) bindings[28];
        this.loggedInMenu = (LinearLayout) bindings[29];
        this.selfCombinationArrow = (ImageView) bindings[30];
        this.selfCombinationList = (LinearLayout) bindings[31];
        this.portfolioCount = (TextView) bindings[32];
        this.loggedInFooter = (LinearLayout) bindings[33];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Links the root view back to this binding, so the binding can be looked up from the view
        // later.
        setRootTag(root);
        // Even before any variable is set, the first pass applies listeners to all entries and
        // sets up the portfolio list, with null values at that point.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment here drops any pending 0x1 or 0x2 bits. Both masks 0x5 and 0x6
                // contain 0x4, so nothing is lost.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any bit is set, including the -1 value before the constructor
            // finishes.
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Variable id 26 maps to the controller and 25 to the navigation listener. Any other id
        // returns false without a cast. A right id holding the wrong type throws
        // ClassCastException from the cast.
        boolean variableSet = true;
        switch(variableId) {
            case 26 :
                setController((NavigationDrawerController) variable);
                break;
            case 25 :
                setNavigationListener((MainNavigationListener) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setController(NavigationDrawerController controller) {
        this.controller = controller;
        synchronized(this) {
            // OR-ing the bit keeps any other pending bits. For example, setController then
            // setNavigationListener before a pass leaves 0x3, so one pass redoes both groups.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    public NavigationDrawerController getController() {
        return controller;
    }

    public void setNavigationListener(MainNavigationListener navigationListener) {
        this.navigationListener = navigationListener;
        synchronized(this) {
            // Bit 0x2 reaches only the portfolio list block, so changing the listener never
            // rewires the click listeners.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    public MainNavigationListener getNavigationListener() {
        return navigationListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No variable is observable, so a field change never marks anything dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Taking a snapshot and clearing under the lock means a setter that runs during this
            // pass sets its bit again and schedules another pass, instead of being wiped.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Local copies keep one pass consistent if a setter replaces a field mid-pass.
        NavigationDrawerController controller = this.controller;
        MainNavigationListener navigationListener = this.navigationListener;
        // Mask 0x5 means the controller changed or a full rebind is pending. For example,
        // setNavigationListener alone gives 0x2, and this block is skipped.
        if ((dirtyFlags & 0x5L) != 0) {
            // A null controller clears the click listener on all seventeen entries.
            this.navigationHeaderContent.setOnClickListener(controller);
            this.showLogoutLayoutButton.setOnClickListener(controller);
            this.authLogoutLayout.setOnClickListener(controller);
            this.drawerItemSelfCombination.setOnClickListener(controller);
            this.showSelfCombinationButton.setOnClickListener(controller);
            this.createPortfolio.setOnClickListener(controller);
            this.market.setOnClickListener(controller);
            this.news.setOnClickListener(controller);
            this.message.setOnClickListener(controller);
            this.note.setOnClickListener(controller);
            this.favorite.setOnClickListener(controller);
            this.setting.setOnClickListener(controller);
            this.help.setOnClickListener(controller);
            this.tickling.setOnClickListener(controller);
            this.share.setOnClickListener(controller);
            this.evaluate.setOnClickListener(controller);
            this.rate.setOnClickListener(controller);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // This runs on the first pass even if no listener has been set yet, passing null.
            PortfolioListAdapter.setupPortfolioList(this.portfolioList, navigationListener);
        }
    }

    public static DrawerHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static DrawerHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout under the given parent and returns the binding it
        // created, cast to this type.
        return (DrawerHeaderBinding) DataBindingUtil.inflate(inflater, R.layout.talvidor_drawer_header, root, attachToRoot, bindingComponent);
    }
    public static DrawerHeaderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static DrawerHeaderBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and never attaches, then goes through bind, so the root tag is
        // checked.
        return bind(inflater.inflate(R.layout.talvidor_drawer_header, null, false), bindingComponent);
    }
    public static DrawerHeaderBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static DrawerHeaderBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only the root of this layout carries this tag. Any other view, or a view with no tag,
        // throws before construction.
        if (!"layout/talvidor_drawer_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DrawerHeaderBinding(bindingComponent, view);
    }
}
