/*
 * Binds the same category block for a second layout resource, using the same SearchCategory and
 * ShowMoreClickListener variables, slots and dirty bits as the other category binding. The
 * difference is the arrow: here it depends only on the expanded flag and is written with the
 * header under mask 0x32, so a show-more change alone affects only the container. Values flow from
 * setters and observable callbacks into dirtyFlags, and executeBindings turns the bits taken under
 * the lock into view writes.
 */
package com.talvidor.finance.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvidor.finance.R;
import com.talvidor.finance.market.common.ScrollDisabledRecyclerView;

/**
 * Starts with dirtyFlags at -1; the constructor's invalidateAll sets it to 0x20, so the first pass
 * writes every view.
 */
public class SearchResultCategoryPopupBinding extends android.databinding.ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewIds = null;
    public final TextView header;
    private final TextView label;
    private final ImageView arrow;
    private final LinearLayout contentLayout;
    public final LinearLayout container;
    public final ScrollDisabledRecyclerView list;
    // variables
    private SearchResultCategoryPopupBinding.CategoryPopupClickListener clickListener;
    /**
     * While null, header and container get a null click listener on the next pass that includes
     * 0x8 or 0x20.
     */
    private com.talvidor.finance.search.result.ShowMoreClickListener item;
    /**
     * Supplies the title, the history flag and the three observables; null gives null title and
     * items and leaves visibilities at 0 (VISIBLE).
     */
    private com.talvidor.finance.search.result.SearchCategory section;
    // 0x1 section.showMoreVisible, 0x2 section.expanded, 0x4 section.items, 0x8 item, 0x10 section, 0x20 everything
    private long dirtyFlags = -1;

    /**
     * Local bits from 0x40 upward record intermediate choices on the copy only and are not read
     * again in this method.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits under one lock keeps a change made during the view writes
        // pending for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        com.talvidor.finance.search.result.ShowMoreClickListener item = this.item;
        com.talvidor.finance.search.result.SearchCategory section = this.section;
        int containerVisibility = 0;
        android.databinding.ObservableArrayList<com.talvidor.finance.search.result.SearchResultItem> sectionItems = null;
        com.talvidor.finance.databinding.SearchResultCategoryPopupBinding.CategoryPopupClickListener itemAndroidViewViewOnClickListener = null;

        // The listener object is cached in clickListener; a null item skips this block and both
        // views receive null below.
        if ((dirtyFlags & 0x28L) != 0) {
            if (item != null) {
                itemAndroidViewViewOnClickListener = (clickListener == null) ? (clickListener = new CategoryPopupClickListener()) : clickListener;

                itemAndroidViewViewOnClickListener = itemAndroidViewViewOnClickListener.setItem(item);
            }
        }
        int arrowVisibility;
        int headerVisibility;
        String sectionTitle;
        int labelVisibility;
        if ((dirtyFlags & 0x37L) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {
                android.databinding.ObservableField<Boolean> sectionFlag;
                if (section != null) {
                    sectionFlag = section.showMoreVisible;
                } else {
                    sectionFlag = null;
                }
                // Slot 0 follows the current section's flag (null if none), so its changes arrive
                // as onFlagChanged.
                updateRegistration(0, sectionFlag);
                Boolean sectionFlagGet;
                if (sectionFlag != null) {
                    sectionFlagGet = sectionFlag.get();
                } else {
                    sectionFlagGet = null;
                }
                if ((dirtyFlags & 0x31L) != 0) {
                    // Treats a null section, flag or flag value as false.
                    if (Boolean.TRUE.equals(sectionFlagGet)) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }
                // A null flag value keeps containerVisibility at 0 (VISIBLE); only false hides the
                // container.
                if (sectionFlagGet != null) {
                    containerVisibility = sectionFlagGet.booleanValue() ? View.VISIBLE : View.GONE;
                }
            }
            // Unlike the other category binding, a flag-only change (0x1) does not enter this
            // block, since the arrow here ignores the flag.
            if ((dirtyFlags & 0x32L) != 0) {
                android.databinding.ObservableField<Boolean> sectionExpanded;
                if (section != null) {
                    sectionExpanded = section.expanded;
                } else {
                    sectionExpanded = null;
                }
                // Slot 1 follows the expanded flag, so its changes set 0x2 through
                // onExpandedChanged.
                updateRegistration(1, sectionExpanded);
                Boolean sectionExpandedGet;
                if (sectionExpanded != null) {
                    sectionExpandedGet = sectionExpanded.get();
                } else {
                    sectionExpandedGet = null;
                }
                if ((dirtyFlags & 0x32L) != 0) {
                    // A null expanded value counts as false here.
                    if (Boolean.TRUE.equals(sectionExpandedGet)) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }
                // TRUE shows the header, FALSE hides it, and null leaves 0, which is View.VISIBLE.
                if (sectionExpandedGet != null) {
                    if (sectionExpandedGet) {
                        headerVisibility = View.VISIBLE;
                    } else {
                        headerVisibility = View.GONE;
                    }
                } else {
                    headerVisibility = 0;
                }
                // True for both FALSE and null, so the arrow is VISIBLE unless expanded is TRUE.
                // Examples: TRUE gives header VISIBLE and arrow GONE; FALSE gives header GONE and
                // arrow VISIBLE; null gives both VISIBLE. The value is boxed from a boolean
                // expression, so the null check below always takes its first branch.
                Boolean sectionExpandedNegated = !Boolean.TRUE.equals(sectionExpandedGet);
                if ((dirtyFlags & 0x32L) != 0) {
                    if (sectionExpandedNegated) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
                if (sectionExpandedNegated != null) {
                    arrowVisibility = sectionExpandedNegated.booleanValue() ? View.VISIBLE : View.GONE;
                } else {
                    arrowVisibility = 0;
                }
            } else {
                // Zeros here are never written, because header and arrow are updated only under
                // the same 0x32 mask.
                headerVisibility = 0;
                arrowVisibility = 0;
            }
            if ((dirtyFlags & 0x30L) != 0) {
                boolean hideTitle;
                if (section != null) {
                    hideTitle = section.history;
                    sectionTitle = section.categoryName;
                } else {
                    sectionTitle = null;
                    hideTitle = false;
                }
                if ((dirtyFlags & 0x30L) != 0) {
                    if (hideTitle) {
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }
                // history true hides the label; with no section the label stays visible and its
                // text is null.
                labelVisibility = hideTitle ? View.GONE : View.VISIBLE;
            } else {
                sectionTitle = null;
                labelVisibility = 0;
            }
            if ((dirtyFlags & 0x34L) != 0) {
                if (section != null) {
                    sectionItems = section.items;
                } else {
                    sectionItems = null;
                }
                // Slot 2 watches the list object, so item additions and removals rerun
                // setupRecyclerView through bit 0x4.
                updateRegistration(2, sectionItems);
            }
        } else {
            // No section bit is pending, so these defaults stay unused: every view write below is
            // gated by a mask that includes a section bit.
            sectionTitle = null;
            labelVisibility = 0;
            containerVisibility = 0;
            headerVisibility = 0;
            arrowVisibility = 0;
        }
        if ((dirtyFlags & 0x28L) != 0) {
            // One listener serves both views, forwarding either tap to the same
            // ShowMoreClickListener.
            this.header.setOnClickListener(itemAndroidViewViewOnClickListener);
            this.container.setOnClickListener(itemAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // Header and arrow both derive only from expanded, so they are written together.
            this.header.setVisibility(headerVisibility);
            this.arrow.setVisibility(arrowVisibility);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.label, sectionTitle);
            this.label.setVisibility(labelVisibility);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // Passes null when the section is null.
            com.talvidor.finance.search.result.SearchResultAdapter.setupRecyclerView(this.list, sectionItems);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            this.container.setVisibility(containerVisibility);
        }
    }

    /**
     * 3 observable slots; mapBindings finds the six views by tag index, and each tag is cleared
     * after lookup before the full rebind is scheduled.
     */
    public SearchResultCategoryPopupBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewIds);
        this.header = (TextView) bindings[4];
        this.header.setTag(null);
        this.contentLayout = (LinearLayout) bindings[0];
        this.contentLayout.setTag(null);
        this.label = (TextView) bindings[1];
        this.label.setTag(null);
        this.arrow = (ImageView) bindings[5];
        this.arrow.setTag(null);
        this.list = (ScrollDisabledRecyclerView) bindings[2];
        this.list.setTag(null);
        this.container = (LinearLayout) bindings[3];
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Overwrites the pending bits with 0x20, a bit present in every mask used above.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * Any set bit counts, including the initial -1.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Id 42 stores the click listener and 24 the section; others return false. A wrong value type
     * fails at the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 42:
                setItem((com.talvidor.finance.search.result.ShowMoreClickListener) variable);
                break;
            case 24:
                setSection((com.talvidor.finance.search.result.SearchCategory) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    /**
     * Marks 0x8, which only reaches the two setOnClickListener calls.
     */
    public void setItem(com.talvidor.finance.search.result.ShowMoreClickListener item) {
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    public com.talvidor.finance.search.result.ShowMoreClickListener getItem() {
        return item;
    }

    /**
     * 0x10 makes the next pass reread every section value and move all three registrations to the
     * new section's objects.
     */
    public void setSection(com.talvidor.finance.search.result.SearchCategory section) {
        this.section = section;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    public com.talvidor.finance.search.result.SearchCategory getSection() {
        return section;
    }

    /**
     * Slot numbers match the updateRegistration calls in executeBindings; true requests a rebind
     * from the base class.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onFlagChanged((android.databinding.ObservableField<Boolean>) object, fieldId);
            case 1:
                return onExpandedChanged((android.databinding.ObservableField<Boolean>) object, fieldId);
            case 2:
                return onItemsChanged((android.databinding.ObservableArrayList<com.talvidor.finance.search.result.SearchResultItem>) object, fieldId);
        }
        return false;
    }

    /**
     * fieldId 0 is what ObservableField reports on set; other ids are ignored.
     */
    private boolean onFlagChanged(android.databinding.ObservableField<Boolean> Flag, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Marks 0x2, which refreshes only the header and the arrow.
     */
    private boolean onExpandedChanged(android.databinding.ObservableField<Boolean> Expanded, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Marks 0x4 for any list change reported with fieldId 0.
     */
    private boolean onItemsChanged(android.databinding.ObservableArrayList<com.talvidor.finance.search.result.SearchResultItem> Items, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    public static SearchResultCategoryPopupBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the popup variant of the layout and returns its binding.
     */
    public static SearchResultCategoryPopupBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<SearchResultCategoryPopupBinding>inflate(inflater, R.layout.search_result_category_for_popupwindow, root, attachToRoot, bindingComponent);
    }

    public static SearchResultCategoryPopupBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static SearchResultCategoryPopupBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Goes through bind, so the tag check applies to the freshly inflated view.
        return bind(inflater.inflate(R.layout.search_result_category_for_popupwindow, null, false), bindingComponent);
    }

    public static SearchResultCategoryPopupBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static SearchResultCategoryPopupBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Throws a RuntimeException naming the tag if the view does not carry this layout's exact
        // tag.
        if (!"layout/search_result_category_for_popupwindow_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SearchResultCategoryPopupBinding(bindingComponent, view);
    }

    /**
     * onClick dereferences item without a check; it is installed only after setItem returned this
     * object, which happens only for a non-null item.
     */
    public static class CategoryPopupClickListener implements android.view.View.OnClickListener {
        private com.talvidor.finance.search.result.ShowMoreClickListener item;

        public com.talvidor.finance.databinding.SearchResultCategoryPopupBinding.CategoryPopupClickListener setItem(com.talvidor.finance.search.result.ShowMoreClickListener item) {
            this.item = item;
            return (item == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            this.item.onClick(view);
        }
    }
}
