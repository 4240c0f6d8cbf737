/*
 * Toggles two kinds of lists in the fund brief screen on tap: the bonus list, cut to its first two
 * entries or shown in full, and a manager's fund list, shown or emptied. onClick dispatches on the
 * tapped view's id. The bonus branch keeps its state in bonusExpanded and needs bonusList and
 * sectionBinding set beforehand. The manager branch reads everything from tags on the tapped
 * button, so one shared instance can serve every manager row.
 */
package com.talvidor.finance.stocks.brief;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.talvidor.finance.R;
import com.talvidor.finance.databinding.FundBriefBinding;
import com.talvidor.finance.databinding.FundBriefManagerItemBinding;
import com.talvidor.finance.networkapi.beans.BonusBrief;
import com.talvidor.finance.networkapi.beans.ManageFundEffect;
import com.talvidor.finance.networkapi.beans.ManagerBrief;

import java.util.ArrayList;

/**
 * Click handler for the bonus expand button and the manager expand buttons; each brief has its own
 * for its bonuses, and the manager buttons share one lazily made instance.
 */
public class BonusClickHandler implements View.OnClickListener {

    public static BonusClickHandler instance;
    public ManagerLiveData sortModel;
    public FundBriefBinding sectionBinding;
    public FundBriefManagerItemBinding managerBinding;


    public ArrayList<BonusBrief> bonusList;
    public ArrayList<ManagerBrief> managerList;

    /**
     * Creates the shared instance on the first call and returns that same object on every later
     * call.
     */
    public static BonusClickHandler getInstance() {
        if (instance == null) {
            instance = new BonusClickHandler();
        }
        return instance;
    }


    /**
     * Starts false, so the first tap on less_bonus shows the whole list.
     */
    private boolean bonusExpanded = false;
    private RecyclerView bonusRecyclerView;
    private ExpandState managerExpandState;
    /**
     * Reused on every collapse: it is cleared, refilled with the first two bonuses and handed to
     * the view model as the same object.
     */
    private ArrayList<BonusBrief> visibleBonuses = new ArrayList<>();


    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.less_bonus:

                if (bonusRecyclerView==null && BriefFragment.instance.binding!=null){
                    bonusRecyclerView = (RecyclerView) BriefFragment.instance.binding.getRoot().findViewById(R.id.bonus_recyclerview);
                }
                if (bonusExpanded){
                    // Only lists longer than two are trimmed: with 5 bonuses the view keeps items
                    // 0 and 1, while with 0, 1 or 2 the list is left as is and only the icon and
                    // flag change.
                    if (bonusList.isEmpty()||bonusList.size()>2){
                        if (!visibleBonuses.isEmpty()){
                            visibleBonuses.clear();
                        }
                        if (!bonusList.isEmpty()){
                            visibleBonuses.add(bonusList.get(0));
                            visibleBonuses.add(bonusList.get(1));
                            sectionBinding.getViewModel().bonuses.set(visibleBonuses);
                            // The adapter is refreshed explicitly because after the first collapse
                            // the same visibleBonuses object is set again, and ObservableField.set
                            // raises no change for an identical value.
                            sectionBinding.bonusRecycler.getAdapter().notifyDataSetChanged();
                        }
                        ((ImageView)v).setImageResource(R.drawable.show_more);
                        bonusExpanded=false;
                    }else {
                        ((ImageView)v).setImageResource(R.drawable.show_more);
                        bonusExpanded=false;
                    }
                }else if (!bonusExpanded){
                    // Expanding shows the full bonus list.
                    sectionBinding.getViewModel().bonuses.set(bonusList);
                    sectionBinding.bonusRecycler.getAdapter().notifyDataSetChanged();
                    ((ImageView)v).setImageResource(R.drawable.show_less);
                    bonusExpanded=true;
                }

                break;

            case R.id.show_more_manager:
                // the button's tags hold the expand state and the manager item binding
                managerExpandState = (ExpandState) v.getTag(R.drawable.show_less);

                // A true flag, the ExpandState default, means this tap shows the list. The plain
                // tag holds the manager's ManageFundEffect list, which is bound with up to 100
                // lines, and the flag is cleared so the next tap collapses.
                if (managerExpandState.expanded){
                    ArrayList<ManageFundEffect> resDict = (ArrayList<ManageFundEffect>) v.getTag();

                    sortModel = new ManagerLiveData();

                    sortModel.list.set(resDict);
                    sortModel.maxLines.set(100);

                    managerBinding = (FundBriefManagerItemBinding) v.getTag(R.drawable.show_more);
                    managerBinding.setViewModel(sortModel);

                    managerExpandState.expanded = false;
                    // Stores the same mutated ExpandState object back under the show_less key.
                    v.setTag(R.drawable.show_less,managerExpandState);
                    ((ImageView)v).setImageResource(R.drawable.show_less);
                }else if (!managerExpandState.expanded){
                    // The collapsed branch binds an empty list, hiding the manager's funds as
                    // before the first tap.
                    ArrayList<ManageFundEffect> resDict = new ArrayList<>();

                    sortModel = new ManagerLiveData();

                    sortModel.list.set(resDict);
                    // Three lines is the collapsed limit, against 100 when the list is shown.
                    sortModel.maxLines.set(3);

                    managerBinding = (FundBriefManagerItemBinding) v.getTag(R.drawable.show_more);
                    managerBinding.setViewModel(sortModel);

                    managerExpandState.expanded = true;
                    v.setTag(R.drawable.show_less,managerExpandState);
                    ((ImageView)v).setImageResource(R.drawable.show_more);
                }
                break;
            default:
                break;
        }
    }

}
