/*
 * Base fragment for one page of the new-user guide. It inflates a shared layout and, once the view
 * exists, fills the background color, three text lines and logo from the PageConfig that a
 * subclass sets in its constructor. It also serves as its own GuidePageItem, handing the pager
 * itself as the fragment and an empty title.
 */
package com.talvidor.finance.userguide;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvidor.finance.R;
import com.talvidor.finance.utils.BaseFragment;

/**
 * 新用户引导的一个页面
 */
public class GuidePage extends BaseFragment implements GuidePageItem {

    /**
     * Must be set before onViewCreated runs, which dereferences it without a check; each subclass
     * assigns it in its constructor.
     */
    protected PageConfig pageConfig;

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public String getTitle() {
        return "";
    }

    @Override
    public
    @Nullable
    View onCreateView(LayoutInflater inflater, ViewGroup container,
                      Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_guide_page, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Looks up the inner guide_page view rather than using the inflated view directly, so a
        // subclass that inflates another layout must still contain this id and the head, subhead,
        // caption and logo views.
        final View root = view.findViewById(R.id.guide_page);
        root.setBackgroundColor(getResources().getColor(pageConfig.backgroundColorRes));
        ((TextView) root.findViewById(R.id.guide_page_head)).setText(pageConfig.headRes);
        ((TextView) root.findViewById(R.id.guide_page_subhead)).setText(pageConfig.subheadRes);
        ((TextView) root.findViewById(R.id.guide_page_caption)).setText(pageConfig.captionRes);
        final ImageView logo = ((ImageView) root.findViewById(R.id.guide_page_logo));
        logo.setImageResource(pageConfig.logoRes);
    }

    /**
     * Holds resource ids only; onViewCreated resolves them to a color, three strings and a
     * drawable.
     */
    public static class PageConfig {

        public final int backgroundColorRes, logoRes, headRes, subheadRes, captionRes;

        public PageConfig(int bgColor, int logo, int head, int subhead, int caption) {
            backgroundColorRes = bgColor;
            logoRes = logo;
            headRes = head;
            subheadRes = subhead;
            captionRes = caption;
        }
    }
}
