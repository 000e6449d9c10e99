/*
 * Shows a full-screen pager of image URLs passed in the images extra. Each page is an ImageView
 * created on demand and loaded through Glide, and a current/total counter tracks the page on
 * screen. The pager opens at the index extra without animation, and tapping any image finishes the
 * activity.
 */
package com.melrelor.sanyadailys.ui.images;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.melrelor.sanyadailys.R;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.utils.gilde.GlideUtils;

import java.util.ArrayList;

/**
 * 看图：左右滑动浏览图片，从选中的一张开始，点图片返回
 */
public class ImagesActivity extends JBaseActivity {

    /**
     * Keys callers use to pass the URL list (an ArrayList of String) and the zero-based starting
     * position.
     */
    public static final String EXTRA_IMAGES = "images";
    public static final String EXTRA_INDEX = "index";

    @Override
    protected int getLayout() {
        return R.layout.activity_images;
    }

    @Override
    protected boolean hasStatusBar() {
        return false;
    }

    @Override
    protected void initEventAndData() {
        final ArrayList<String> images = getIntent().getStringArrayListExtra(EXTRA_IMAGES);
        final TextView index = findViewById(R.id.images_index);
        ViewPager pager = findViewById(R.id.images_pager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page's key object is its ImageView itself, so an identity check is enough.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView image = new ImageView(container.getContext());
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                GlideUtils.loadImage(image, images.get(position));
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                // The view must be in the container before it is returned as the key. destroyItem
                // removes that same object when the page leaves the pager's kept range.
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Positions start at zero, so on page 0 of 5 the counter shows 1/5.
                index.setText((position + 1) + "/" + images.size());
            }
        });
        int start = getIntent().getIntExtra(EXTRA_INDEX, 0);
        // The jump is made without scrolling. onPageSelected does not fire when start is 0,
        // because 0 is already the current item, so the counter is also set by hand on the next
        // line. For example, a start of 2 with 5 images shows 3/5.
        pager.setCurrentItem(start, false);
        index.setText((start + 1) + "/" + images.size());
    }
}
