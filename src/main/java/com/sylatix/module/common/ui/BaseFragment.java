/*
 * Base fragment that loads data lazily and optionally registers with the default EventBus.
 * onViewCreated registers when isEventBusEnabled returns true, marks the view as created and calls
 * loadData. setUserVisibleHint(true) calls loadData again only while a view exists, so loadData
 * can run more than once and should tolerate repeats. onDestroyView unregisters and clears the
 * flag.
 */
package com.sylatix.module.common.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import com.sylatix.module.common.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class BaseFragment extends Fragment {
    private boolean viewCreated;

    private void lazyLoad() {
        loadData();
    }

    /**
     * Empty by default; subclasses override it to fetch their content.
     */
    public void loadData() {
    }

    protected void showToast(String message) {
        ToastUtils.show(getContext(), message);
    }

    protected boolean isEventBusEnabled() {
        return false;
    }

    protected boolean isViewCreated() {
        return viewCreated;
    }

    @Override
    public void onDestroyView() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
        viewCreated = false;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (isEventBusEnabled()) {
            EventBus.getDefault().register(this);
        }
        viewCreated = true;
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isViewCreated()) {
            lazyLoad();
        }
    }
}
