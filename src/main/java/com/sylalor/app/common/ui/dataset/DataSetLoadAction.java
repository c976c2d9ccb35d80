package com.sylalor.app.common.ui.dataset;

/**
 * Why a page is being loaded.
 */
public enum DataSetLoadAction {
    /** First page of a new query. */
    LOAD,
    /** First page again, from pull-to-refresh. */
    RELOAD,
    /** The next page. */
    LOAD_MORE
}
