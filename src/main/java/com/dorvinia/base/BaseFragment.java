package com.dorvinia.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of every fragment: inflates setLayoutContent(), binds the views with ButterKnife, then runs
 * initView and initData.
 */
public abstract class BaseFragment extends Fragment {
    protected final String TAG = getClass().getSimpleName();
    protected FragmentActivity mContext;
    protected Intent mIntent;
    protected int pageNum = 1;
    protected int pageSize = 10;
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        View view = inflater.inflate(setLayoutContent(), container, false);
        unbinder = ButterKnife.bind(this, view);
        initView(savedInstanceState, view);
        initData();
        return view;
    }

    protected abstract int setLayoutContent();

    protected void initView(Bundle savedInstanceState, View view) {
    }

    protected void initData() {
    }

    /**
     * Loads the fragment's data; fragments that page or reload override it and call it themselves.
     */
    protected void getData() {
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(mContext, cls));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
