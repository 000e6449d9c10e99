/*
 * Placeholder fragment whose view is a bare View made from the inflater's context, with no layout
 * resource and no logic.
 */
package com.tj.tjbase.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * 占位 Fragment：对应模块缺失时代替其页面，显示为空白
 */
public class JBaseEmptyFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return new View(inflater.getContext());
    }
}
