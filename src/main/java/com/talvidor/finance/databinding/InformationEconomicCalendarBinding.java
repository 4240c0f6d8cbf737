/*
 * Holds references to the views of an economic calendar screen and binds one boolean,
 * showCalendar, to the visibility of the content layout. setShowCalendar marks bit 0x2 and
 * invalidateAll marks 0x4. executeBindings applies the visibility when either bit is set: VISIBLE
 * for true and GONE for false. Every other view, including the calendar, pager, list and buttons,
 * is only exposed as a field for callers to drive directly.
 */
package com.talvidor.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.talvidor.finance.R;
import com.talvidor.finance.information.economiccalendar.EconomicCalendarModel;
import com.talvidor.finance.information.economiccalendar.bean.MyRecycleView;
import com.talvidor.finance.information.economiccalendar.bean.MyScrollView;
import com.talvidor.finance.information.economiccalendar.bean.ViewPagerPlus;
import com.talvidor.finance.views.TintableImageView;
import com.wefika.calendar.CollapseCalendarView;

public class InformationEconomicCalendarBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes =
        null;
    private static final android.util.SparseIntArray sViewsWithIds =
        new android.util.SparseIntArray();
    static {
        // Views with ids but no bound values fill slots 2 to 8, after the two tag-indexed slots 0
        // and 1.
        sViewsWithIds.put(R.id.back_id, 2);
        sViewsWithIds.put(R.id.return_today_id, 3);
        sViewsWithIds.put(R.id.calendar_view_layout_id, 4);
        sViewsWithIds.put(R.id.calendar_flushing, 5);
        sViewsWithIds.put(R.id.not_have_calendar_data, 6);
        sViewsWithIds.put(R.id.viewpager_plus, 7);
        sViewsWithIds.put(R.id.bottom_recyclerview, 8);
    }
    // views
    public final TintableImageView backButton;
    public final MyRecycleView bottomRecyclerView;
    public final CollapseCalendarView calendarView;
    public final LinearLayout calendarViewLayout;
    private final RelativeLayout layoutRoot;
    public final MyScrollView noDataScrollView;
    public final Button returnTodayButton;
    public final LinearLayout contentLayout;
    public final ViewPagerPlus viewPager;
    // variables
    private boolean mShowCalendar;
    /**
     * mShowCalendar starts false. The constructor sets bits to 0x4, 0x4 & 0x6 is nonzero, and so
     * the first bind hides contentLayout unless setShowCalendar(true) runs before that pass.
     */
    private long mDirtyFlags = -1L;

    public InformationEconomicCalendarBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Nine slots: 0 and 1 come from layout tags, and 2 to 8 from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.backButton = (TintableImageView) bindings[2];
        this.bottomRecyclerView = (MyRecycleView) bindings[8];
        // Slot 5 is the view registered under R.id.calendar_flushing.
        this.calendarView = (CollapseCalendarView) bindings[5];
        this.calendarViewLayout = (LinearLayout) bindings[4];
        this.layoutRoot = (RelativeLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.noDataScrollView = (MyScrollView) bindings[6];
        this.returnTodayButton = (Button) bindings[3];
        // contentLayout has its tag cleared because it was found by tag, being the one view with a
        // bound value.
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.viewPager = (ViewPagerPlus) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigning 0x4 drops any pending 0x2 bit, but the 0x6 mask still covers the 0x4
                // bit.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            switch(variableId) {
                case 19 :
                    // The cast unboxes the argument, so a null throws NullPointerException and a
                    // non-Boolean throws ClassCastException.
                    setShowCalendar((boolean) variable);
                    break;
                // Id 12 is accepted and reported as set, but nothing is stored.
                case 12 :
                    break;
                default :
                    variableSet = false;
                    break;
            }
        return variableSet;
    }

    /**
     * Drops its argument, so getCalendarModel returns null.
     */
    public void setCalendarModel(EconomicCalendarModel CalendarModel) {
    }

    public EconomicCalendarModel getCalendarModel() {
        return null;
    }

    public void setShowCalendar(boolean ShowCalendar) {
        this.mShowCalendar = ShowCalendar;
        synchronized(this) {
            // Bit 0x2 reapplies the visibility on the next pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    public boolean getShowCalendar() {
        return mShowCalendar;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The bits are cleared under the lock, so a setShowCalendar call during this pass is
            // kept for the next one.
            mDirtyFlags = 0;
        }
        boolean showCalendar = mShowCalendar;
        int contentLayoutVisibility = 0;

        if ((dirtyFlags & 0x6L) != 0) {
            if ((dirtyFlags & 0x6L) != 0) {
                if (showCalendar) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

            // read (showCalendar) ? View.VISIBLE : View.GONE
            contentLayoutVisibility = ((showCalendar) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // GONE removes the content from layout entirely instead of leaving empty space.
            this.contentLayout.setVisibility(contentLayoutVisibility);
        }
    }

    public static InformationEconomicCalendarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static InformationEconomicCalendarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the screen layout and creates this binding for it.
        return (InformationEconomicCalendarBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.information_economic_calendar, root, attachToRoot, bindingComponent);
    }
    public static InformationEconomicCalendarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static InformationEconomicCalendarBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and goes through bind's tag check.
        return bind(inflater.inflate(R.layout.information_economic_calendar, null, false), bindingComponent);
    }
    public static InformationEconomicCalendarBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static InformationEconomicCalendarBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Throws for any view whose tag is not this layout's tag.
        if (!"layout/information_economic_calendar_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new InformationEconomicCalendarBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 1 (0x2L): showCalendar
        flag 2 (0x4L): invalidateAll
        flag 3 (0x8L): showCalendar ? View.VISIBLE : View.GONE, false branch
        flag 4 (0x10L): showCalendar ? View.VISIBLE : View.GONE, true branch
    flag mapping end*/
}
