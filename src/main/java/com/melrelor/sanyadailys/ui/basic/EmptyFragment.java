/*
 * A fragment with no content of its own; creating its view only runs the BaseFragment behaviour.
 */
package com.melrelor.sanyadailys.ui.basic;

import android.os.Bundle;
import android.view.View;

import com.melrelor.sanyadailys.ui.base.BaseFragment;

public class EmptyFragment extends BaseFragment{

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


    }
}
