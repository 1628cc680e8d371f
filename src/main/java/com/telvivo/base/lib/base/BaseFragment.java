package com.telvivo.base.lib.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

/**
 * Base of the app's screens. A subclass inflates its layout and hands it in as container; the
 * views are bound, the listeners set and the data loaded, and that layout is what the screen shows.
 */
public abstract class BaseFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initView(container);
        setListener();
        loadData();
        return container;
    }

    protected abstract void initView(View view);

    protected abstract void setListener();

    public abstract void loadData();

    public void showToast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }
}
