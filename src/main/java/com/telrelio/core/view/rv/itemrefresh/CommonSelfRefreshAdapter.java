package com.telrelio.core.view.rv.itemrefresh;

/**
 * The adapter for lists of self-refreshing presenters (and any other annotated items).
 */
public class CommonSelfRefreshAdapter extends BaseSelfRefreshAdapter {
}
