package com.talvidor.finance.utils;

/**
 * Base of the user-profile screens; the user context comes from BaseFragment.getUserContext.
 */
public class BaseUserFragment extends BaseFragment {
}
