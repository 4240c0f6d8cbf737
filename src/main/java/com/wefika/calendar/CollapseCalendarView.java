/*
 * Shows a collapsible calendar driven by a CalendarManager. refresh reads the manager's state and
 * current unit and fills either one row per week of a month or a single week row, reusing removed
 * rows through an internal queue. Navigation through the arrows, expand/collapse or selectDate
 * moves the manager, refreshes the view and reports the selected day to the listeners. Touch
 * handling is passed to a GestureManager, which is also updated before each draw and released on
 * detach. Flagged days live in a static list shared by every instance and appear as a drawable
 * under the day number.
 */
package com.wefika.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wefika.calendar.manager.CalendarManager;
import com.wefika.calendar.manager.Day;
import com.wefika.calendar.manager.GestureManager;
import com.wefika.calendar.manager.Sortable;
import com.wefika.calendar.manager.CalendarFormatter;
import com.wefika.calendar.manager.Week;
import com.wefika.calendar.widget.DayView;
import com.wefika.calendar.widget.WeekView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.DateTimeConstants;
import org.joda.time.LocalDate;

public class CollapseCalendarView extends LinearLayout implements View.OnClickListener {

    private static final String TAG = "CalendarView";
    @NonNull
    private final ViewRecycler viewRecycler = new ViewRecycler();
    // Layout components
    @NonNull
    private TextView titleView;
    @NonNull
    private ImageButton prevButton;
    @NonNull
    private ImageButton nextButton;
    @NonNull
    private LinearLayout weeksLayout;
    /**
     * Package-visible so that DayClickListener can notify it directly.
     */
    @Nullable
    DateSelectedListener dateListener;
    private MonthSelectedListener monthListener;
    private TitleClickListener titleClickListener;
    @Nullable
    public CalendarManager manager;
    @NonNull
    private final LayoutInflater inflater;
    @NonNull
    private GestureManager gestureManager;

    /**
     * Set once the weekday labels are written, so initDayHeaders fills them only on the first
     * refresh that has a manager.
     */
    private boolean daysInitialized;
    private Animation inAnimation;
    private Animation outAnimation;
    @NonNull
    private TextView selectionTitle;
    @NonNull
    private RelativeLayout headerLayout;

    /**
     * Parses the yyyy-MM-dd strings passed to selectDate and setDateWithoutAnimation, which is the
     * same shape LocalDate.toString produces.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Field initializers run after the super constructor and before the constructor body, so these
     * drawables are ready before onFinishInflate triggers refresh.
     */
    Drawable flagDrawable = getResources().getDrawable(CalendarResourceIds.DrawableResources.point);
    Drawable noFlagDrawable = getResources().getDrawable(CalendarResourceIds.DrawableResources.point_no);


    /**
     * Static, so flags set through one calendar show on every instance and outlive any single
     * view.
     */
    private static final ArrayList<LocalDate> flagDays = new ArrayList<>();


    public interface DateSelectedListener {
        void onDateSelected(LocalDate date);
    }

    public interface TitleClickListener {
        void onTitleClick();
    }

    public interface MonthSelectedListener {
        void onMonthSelected(LocalDate date);
    }


    public CollapseCalendarView(Context context) {
        this(context, null);
    }

    public CollapseCalendarView(Context context, AttributeSet attrs) {
        this(context, attrs, CalendarResourceIds.AttrResources.calendarViewStyle);
    }

    public CollapseCalendarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.inflater = LayoutInflater.from(context);

        gestureManager = new GestureManager(this);

        inflate(context, CalendarResourceIds.LayoutResources.calendar_layout, this);

        setOrientation(LinearLayout.VERTICAL);

        initAnimations();

        // Views created in code get no onFinishInflate call, so the children are looked up here.
        onFinishInflate();
    }

    private void initAnimations() {
        // makeInAnimation slides in from the left when the flag is true and from the right when it
        // is false. expand uses the first and collapse the second.
        inAnimation = AnimationUtils.makeInAnimation(getContext(), true);
        outAnimation = AnimationUtils.makeInAnimation(getContext(), false);
    }

    public void selectDate(String date) {
        // Plain string comparison orders these dates correctly because both sides are zero-padded
        // yyyy-MM-dd, with year and month first. An equal date plays no animation.
        if (date.compareTo(manager.getSelectedDay().toString()) > 0) {
            weeksLayout.setAnimation(outAnimation);
            outAnimation.start();
        } else if (date.compareTo(manager.getSelectedDay().toString()) < 0) {
            weeksLayout.setAnimation(inAnimation);
            inAnimation.start();
        }
        try {
            manager.setSelectedDay((LocalDate.fromDateFields(dateFormat.parse(date))));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // setManager refreshes and notifies the date listener even though the manager object is
        // the same one.
        setManager(manager);
    }

    public void setDateWithoutAnimation(String date) {
        try {
            manager.setSelectedDay((LocalDate.fromDateFields(dateFormat.parse(date))));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        setManager(manager);
    }

    public void expand() {
        // prev reports whether the manager moved, and the view is redrawn only then. The slide
        // animation plays either way.
        if (manager.prev()) {
            refresh();
        }
        weeksLayout.setAnimation(inAnimation);
        inAnimation.start();
    }

    /**
     * Unlike expand, this also reports the selected day to both listeners after moving.
     */
    public void expandAndNotify() {
        if (manager.prev()) {
            refresh();
        }

        if (dateListener != null) {
            dateListener.onDateSelected(manager.getSelectedDay());
        }
        if (monthListener != null) {
            monthListener.onMonthSelected(manager.getSelectedDay());
        }
        weeksLayout.setAnimation(inAnimation);
        inAnimation.start();
    }

    public void collapse() {
        if (manager.next()) {
            refresh();
        }
        weeksLayout.setAnimation(outAnimation);
        outAnimation.start();
    }

    public void collapseAndNotify() {
        if (manager.next()) {
            refresh();
        }

        if (dateListener != null) {
            dateListener.onDateSelected(manager.getSelectedDay());
        }
        if (monthListener != null) {
            monthListener.onMonthSelected(manager.getSelectedDay());
        }
        weeksLayout.setAnimation(outAnimation);
        outAnimation.start();
    }

    public void setTitleClickListener(TitleClickListener titleClickListener) {
        this.titleClickListener = titleClickListener;
    }

    public GestureManager getNeedManager() {
        return gestureManager;
    }

    public void selectNextDay() {
        // Goes through the string form: toString gives yyyy-MM-dd, which dateFormat parses back.
        // plusDays handles month and year boundaries.
        LocalDate day = getSelectedDate().plusDays(1);
        setDateWithoutAnimation(day.toString());
    }

    public void selectPreviousDay() {
        LocalDate day = getSelectedDate().minusDays(1);
        setDateWithoutAnimation(day.toString());
    }

    public void setManager(@NonNull CalendarManager manager) {
        // A null argument is ignored, and the current manager stays in place.
        if (manager != null) {
            this.manager = manager;
            refresh();

            if (dateListener != null) {
                dateListener.onDateSelected(this.manager.getSelectedDay());
            }
        }
    }

    @Nullable
    public CalendarManager getManager() {
        return manager;
    }

    @Override
    //click event
    public void onClick(View view) {
        if (manager != null) {
            int id = view.getId();
            // The prev arrow steps back through expandAndNotify and the next arrow steps forward
            // through collapseAndNotify. All three clicks are ignored until a manager is set.
            if (id == CalendarResourceIds.IdResources.prev) {
                expandAndNotify();
            } else if (id == CalendarResourceIds.IdResources.next) {
                collapseAndNotify();
            } else if (id == CalendarResourceIds.IdResources.title) {
                if (titleClickListener != null) {
                    titleClickListener.onTitleClick();
                }
            }
        }
    }

    /**
     * Lets the gesture manager update before the children are drawn.
     */
    @Override
    protected void dispatchDraw(@NonNull Canvas canvas) {
        gestureManager.onDraw();
        super.dispatchDraw(canvas);
    }

    @Nullable
    public CalendarManager.State getState() {
        if (manager != null) {
            return manager.getState();
        }
        return null;
    }

    /**
     * Sets external user events listener
     */
    public void setListener(@Nullable DateSelectedListener listener) {
        this.dateListener = listener;
    }

    /**
     * Sets external user events listener
     */
    public void setMonthListener(MonthSelectedListener listener) {
        this.monthListener = listener;
    }

    public void setTitle(@Nullable String title) {
        // A null or empty title shows the navigation header. A non-empty title hides the header
        // and shows the text in its place.
        if (StringUtils.isEmpty(title)) {
            headerLayout.setVisibility(VISIBLE);
            selectionTitle.setVisibility(GONE);
        } else {
            headerLayout.setVisibility(GONE);
            selectionTitle.setVisibility(VISIBLE);
            selectionTitle.setText(title);
        }
    }

    /**
     * Keeps the parent from intercepting touch events so the calendar can handle its own gestures.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * scroll gestures
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return gestureManager.onInterceptTouchEvent(ev);
    }

    /**
     * scroll gestures
     */
    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        // The super result is discarded, so only the gesture manager decides whether the event is
        // consumed.
        super.onTouchEvent(event);
        return gestureManager.onTouchEvent(event);
    }

    @Override
    protected void onFinishInflate() {
        // For a view inflated from XML this runs twice, once from the constructor and once from
        // the inflater, so the lookups and listener setup are simply repeated.
        super.onFinishInflate();
        titleView = (TextView) findViewById(CalendarResourceIds.IdResources.title);
        prevButton = (ImageButton) findViewById(CalendarResourceIds.IdResources.prev);
        nextButton = (ImageButton) findViewById(CalendarResourceIds.IdResources.next);
        weeksLayout = (LinearLayout) findViewById(CalendarResourceIds.IdResources.weeks);
        headerLayout = (RelativeLayout) findViewById(CalendarResourceIds.IdResources.header);
        selectionTitle = (TextView) findViewById(CalendarResourceIds.IdResources.selection_title);

        prevButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        titleView.setOnClickListener(this);

        // Does nothing when called from the constructor, because no manager is set yet.
        refresh();
    }

    private void initDayHeaders() {
        if (!daysInitialized) {
            CalendarManager manager = getManager();
            if (manager != null) {
                CalendarFormatter formatter = manager.getFormatter();
                LinearLayout days = (LinearLayout) findViewById(CalendarResourceIds.IdResources.days);

                // Starts from the Monday of the current week, so the seven labels run Monday
                // through Sunday in the formatter's wording. The days container must hold at least
                // seven TextView children.
                LocalDate day = LocalDate.now().withDayOfWeek(DateTimeConstants.MONDAY);
                for (int i = 0; i < 7; i++) {
                    TextView child = (TextView) days.getChildAt(i);
                    child.setText(formatter.getDayName(day));
                    day = day.plusDays(1);
                }
                daysInitialized = true;
            }
        }
    }

    //set a date object had already completed
    public void setFlagDay(LocalDate flagDay) {
        // contains uses LocalDate equality, so the same date is never stored twice.
        if (!flagDays.contains(flagDay)) {
            flagDays.add(flagDay);
        }
        refresh();
    }

    //clear all date days
    public void clearFlagDays() {
        flagDays.clear();
        refresh();
    }

    //set many date objects had already completed
    public void setFlagDays(LocalDate[] flagDays) {
        for (LocalDate flangDay : flagDays) {
            // this.flagDays resolves to the static list, because the parameter has the same name.
            if (!this.flagDays.contains(flangDay)) {
                this.flagDays.add(flangDay);
            }
        }
        refresh();
    }

    //set many date objects had already completed by ArrayList which contains LocalDate
    public void setFlagDaysByList(List<LocalDate> flagDays) {
        for (LocalDate flangDay : flagDays) {
            if (!this.flagDays.contains(flangDay)) {
                this.flagDays.add(flangDay);
            }
        }
        refresh();
    }

    public ArrayList<LocalDate> getFlagDaysList() {
        // Returns the shared static list itself, so a caller's changes affect every calendar and
        // appear on the next refresh.
        return flagDays;
    }


    public void refresh() {
        // If the calendar is set
        if (manager != null) {
            initDayHeaders();

            // Sets the arrow states from the manager's bounds before the rows are refilled.
            prevButton.setEnabled(manager.hasPrev());
            nextButton.setEnabled(manager.hasNext());
            titleView.setText(manager.getHeaderText());

            // In month state the current unit is cast to Sortable holding several weeks; in any
            // other state it must be a single Week.
            if (manager.getState() == CalendarManager.State.MONTH) {
                updateMonthView((Sortable) manager.getCurrentUnit());
            } else {
                updateWeekView((Week) manager.getCurrentUnit());
            }
        }
    }

    public LocalDate getActiveMonth() {
        return manager.getActiveMonth();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);

        // Makes this view and its rows visible again after any visibility change that reaches it,
        // including one on an ancestor.
        setVisibility(VISIBLE);
        weeksLayout.setVisibility(VISIBLE);
        if (visibility == GONE) {
            ViewGroup.LayoutParams params = getLayoutParams();
            params.width = LayoutParams.MATCH_PARENT;
            params.width = LayoutParams.WRAP_CONTENT;
            setLayoutParams(params);
        }

    }

    private void updateMonthView(Sortable weekList) {
        List<Week> weeks = weekList.getWeeks();
        int weeksNumber = weeks.size();

        for (int i = 0; i < weeksNumber; i++) {
            // getWeekView creates or reuses rows up to index i, so row i exists before it is
            // filled.
            WeekView weekView = getWeekView(i);
            Week week = weeks.get(i);
            fillWeekView(week, weekView);
        }

        // Rows past the month's week count are taken out and queued for reuse.
        int currentWeeksCount = weeksLayout.getChildCount();
        if (weeksNumber < currentWeeksCount) {
            for (int i = weeksNumber; i < currentWeeksCount; i++) {
                removeWeekView(i);
            }
        }
    }

    private void updateWeekView(Week week) {
        WeekView weekView = getWeekView(0);
        fillWeekView(week, weekView);

        int weeksNumber = 1;
        int currentWeeksCount = weeksLayout.getChildCount();
        // weeksNumber is 1 and getWeekView(0) has just ensured one row exists, so this always
        // runs. It removes rows from the end down to index 1 and keeps only the filled first row.
        if (weeksNumber <= currentWeeksCount) {
            for (int i = currentWeeksCount - 1; i > 0; i--) {
                removeWeekView(i);
            }
        }
    }

    private void fillWeekView(@NonNull Week week, @NonNull WeekView weekView) {
        List<Day> days = week.getDays();
        // Assumes every Week holds seven days and every row holds seven DayView children.
        for (int i = 0; i < 7; i++) {
            Day day = days.get(i);
            DayView dayView = (DayView) weekView.getChildAt(i);

            dayView.setText(day.getText());
            dayView.setSelected(day.isSelected());
            dayView.setCurrent(day.isCurrent());


            // Both branches size the drawable from flagDrawable, so the dot and the empty
            // placeholder take the same space. The Day model is marked to match.
            if (!flagDays.contains(day.getDate())) {
                noFlagDrawable.setBounds(0, 0, flagDrawable.getMinimumWidth(), flagDrawable.getMinimumHeight());
                dayView.setCompoundDrawables(null, null, null, noFlagDrawable);
                day.setFlagged(false);
            } else {
                flagDrawable.setBounds(0, 0, flagDrawable.getMinimumWidth(), flagDrawable.getMinimumHeight());
                dayView.setCompoundDrawables(null, null, null, flagDrawable);
                day.setFlagged(true);
            }

            // Text colour order: a selected day gets dark text. Otherwise, in month state, days
            // outside the shown month are dimmed; in week state, days outside the active month are
            // dimmed. All other days are white.
            if (day.isSelected()) {
                //set text is selected color
                dayView.setTextColor(getResources().getColor(CalendarResourceIds.ColorResources.black_text));
            } else if (manager.getState() == CalendarManager.State.MONTH) {
                if (!((Sortable) manager.getCurrentUnit()).isInMonth(day.getDate())) {
                    dayView.setTextColor(getResources().getColor(CalendarResourceIds.ColorResources.text_no_current));
                } else {
                    dayView.setTextColor(Color.WHITE);
                }
            } else if (!((Week) manager.getCurrentUnit()).isInActiveMonth(manager, day.getDate())) {
                dayView.setTextColor(getResources().getColor(CalendarResourceIds.ColorResources.text_no_current));
            } else {
                dayView.setTextColor(Color.WHITE);
            }

            // Today overrides the colour chosen above with white text on the today background,
            // unless today is also selected.
            if (day.isToday() && !day.isSelected()) {
                dayView.setBackgroundResource(CalendarResourceIds.DrawableResources.today_background);
                dayView.setTextColor(Color.WHITE);
            } else {
                dayView.setBackgroundResource(CalendarResourceIds.DrawableResources.bg_btn_calendar);
            }

            // Disabled days lose their click listener. Enabled days get a new DayClickListener on
            // every refresh, so the listener holds the current Day object.
            boolean inCurrentMonth = day.isEnabled();
            dayView.setEnabled(inCurrentMonth);
            if (inCurrentMonth) {
                dayView.setOnClickListener(new DayClickListener(this, day));
            } else {
                dayView.setOnClickListener(null);
            }
        }
    }

    @NonNull
    public LinearLayout getWeeksView() {
        return weeksLayout;
    }

    @NonNull
    private WeekView getWeekView(int position) {
        int childCount = weeksLayout.getChildCount();
        // Appends as many rows as needed to reach the index. For example, position 5 with 3
        // existing children adds 3 rows, at indices 3, 4 and 5.
        if (childCount < position + 1) {
            int newItemsCount = (position + 1) - childCount;
            for (int i = 0; i < newItemsCount; i++) {
                View weekView = getView();
                weeksLayout.addView(weekView);
            }
        }

        return (WeekView) weeksLayout.getChildAt(position);
    }


    private View getView() {
        View convertView = null;
        // A queued row is reused as it is, and its old day cells stay until fillWeekView
        // overwrites them.
        convertView = viewRecycler.getRecycledView();

        if (convertView == null) {
            // There is no recycled view, create new one
            convertView = inflater.inflate(CalendarResourceIds.LayoutResources.week_layout, this, false);
        } else {
            // There is a recycled view, show it
            convertView.setVisibility(VISIBLE);
        }
        return convertView;
    }

    private void removeWeekView(int position) {
        View view = weeksLayout.getChildAt(position);
        // getChildAt returns null for an index out of range, so such positions are ignored.
        if (view != null) {
            weeksLayout.removeViewAt(position);
            viewRecycler.recycleView(view);
        }
    }

    public LocalDate getSelectedDate() {
        return manager.getSelectedDay();
    }

    // Keeps removed week views for reuse
    private class ViewRecycler {

        /**
         * A FIFO queue. poll returns null when it is empty, which makes getView inflate a new row.
         */
        private final Queue<View> views = new LinkedList<View>();

        @Nullable
        public View getRecycledView() {
            return views.poll();
        }

        public void recycleView(@NonNull View view) {
            views.add(view);
        }
    }

    /**
     * Releases the gesture manager when the view leaves the window.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        gestureManager.release();
    }
}
