package com.talvidor.finance.utils;

/**
 * Base of the settings screens, with BaseFragment's lifecycle logging and user context.
 */
public class AppBaseFragment extends BaseFragment {
}
