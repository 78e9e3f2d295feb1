/* Stand-in for SmartRefreshLayout 1.x (listener.SimpleMultiPurposeListener): a small working replacement written from this app's calls. */
package com.scwang.smartrefresh.layout.listener;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * A listener with empty callbacks; subclasses override the ones they need. onRefresh is called
 * when the user pulls down past the top of the content.
 */
public class SimpleMultiPurposeListener {

    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
    }
}
