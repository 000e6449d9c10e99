// Stand-in for ConvenientBanner 2.x: told which page (data position) was tapped.
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
