/*
 * Hosts a single detail fragment chosen by intent extras. Callers fill an intent with
 * putCardExtras, putGroupExtras or putOtherExtras. onCreate reads fragment_type and puts a
 * ListCardDetailFragment or CategoryDetailFragment into the content view. An EventBus handler
 * registered for the activity's lifetime finishes the activity when a FragmentEvent names its
 * hosted fragment.
 */
package com.talvidor.finance.market;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.talvidor.finance.market.commodity.CategoryDetailFragment;
import com.talvidor.finance.market.stock.ListCardDetailFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FragmentWrapperActivity extends AppCompatActivity {
    /**
     * Type values stored as Strings and matched with equals in onCreate; the "3" type places no
     * fragment.
     */
    public static final String fragmentTypeCard ="1";
    public static final String fragmentTypeGroup ="2";
    public static final String fragmentTypeOther ="3";
    public static final String fragmentTypeKey="fragment_type";

    public static final String cardIdKey ="card_id";
    public static final String cardTitleKey = "card_title";
    public static final String groupIdKey="groupId";
    public static final String groupNameKey="groupName";

    /**
     * Registered in onCreate and unregistered in onDestroy.
     */
    FragmentEventHandler eventHandler = new FragmentEventHandler();
    private Fragment currentFragment;
    private AppCompatActivity activity;

    public static void putCardExtras(Intent intent, String cardId,String cardTitle){
        intent.putExtra(cardIdKey, cardId);
        intent.putExtra(cardTitleKey, cardTitle);
        intent.putExtra(fragmentTypeKey,fragmentTypeCard);
    }

    public static void putGroupExtras(Intent intent, String groupId,String groupName){
        intent.putExtra(groupIdKey, groupId);
        intent.putExtra(groupNameKey, groupName);
        intent.putExtra(fragmentTypeKey,fragmentTypeGroup);
    }

    public static void putOtherExtras(Intent intent){
        intent.putExtra(fragmentTypeKey,fragmentTypeOther);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(eventHandler);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // Registration comes before the early return below, so even a launch without extras has a
        // handler for onDestroy to unregister.
        EventBus.getDefault().register(eventHandler);

        // Without extras the activity stays up with no fragment and currentFragment stays null.
        if(getIntent().getExtras()==null){
            return;
        }

        // get returns Object; equals matches only when the extra is the same String that the put
        // helpers write.
        if(fragmentTypeCard.equals(getIntent().getExtras().get(fragmentTypeKey))){
            currentFragment = ListCardDetailFragment.newInstance(getIntent().getExtras().getString(cardIdKey),
                    getIntent().getExtras().getString(cardTitleKey));
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content,currentFragment).commit();

        }else if(fragmentTypeGroup.equals(getIntent().getExtras().get(fragmentTypeKey))){
            currentFragment = CategoryDetailFragment.newInstance(getIntent().getExtras().getString(groupIdKey),
                    getIntent().getExtras().getString(groupNameKey));
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content,currentFragment).commit();

        }else if(fragmentTypeOther.equals(getIntent().getExtras().get(fragmentTypeKey))){

        }
    }

    public class FragmentEventHandler{
        @Subscribe
        public void onFragmentEvent(FragmentEvent event){
            // Reference comparison: events for any other fragment are ignored, and while no
            // fragment was placed, only an event carrying null finishes the activity.
            if(event.fragment==currentFragment){
                activity.finish();
            }
        }
    }

}
