/*
 * Guide page for the index section, supplying only its PageConfig of color, logo and three text
 * resources for GuidePage to render.
 */
package com.talvidor.finance.userguide;

import com.talvidor.finance.R;

/**
 * 指数分布的部分
 *
 */
public class IndexGuidePage extends GuidePage {

    public IndexGuidePage() {
        pageConfig = new PageConfig(R.color.guide_color_index,
                R.drawable.guide_index_logo, R.string.guide_index_head,
                R.string.guide_index_subhead, R.string.guide_index_caption);
    }
}
