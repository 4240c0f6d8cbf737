/*
 * Guide page that supplies only its PageConfig (the function-guide color, logo, head, subhead and
 * caption resources) for GuidePage to render.
 */
package com.talvidor.finance.userguide;

import com.talvidor.finance.R;

/**
 * 功能指引
 */
public class FuncGuidePage extends GuidePage {

    public FuncGuidePage() {
        pageConfig = new PageConfig(R.color.guide_color_func,
                R.drawable.guide_func_logo, R.string.guide_func_head,
                R.string.guide_func_subhead, R.string.guide_func_caption);
    }
}
