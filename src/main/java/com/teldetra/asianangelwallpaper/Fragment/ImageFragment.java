/*
 * Shows images full screen in a dialog as swipeable pages. onCreateView reads the image list and
 * the start index from the arguments, and SlideAdapter builds one ImageView page per image on
 * demand. The list field is shared between the two and must be set before the adapter is attached.
 */
package com.teldetra.asianangelwallpaper.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.teldetra.asianangelwallpaper.Models.ImageListModel;
import com.teldetra.asianangelwallpaper.R;

import java.util.ArrayList;

/**
 * The slideshow: a dialog that pages across the "images" argument, starting at "position".
 */
public class ImageFragment extends DialogFragment {
    private ArrayList<ImageListModel> mImageList;

    public static ImageFragment newInstance() {
        return new ImageFragment();
    }

    @SuppressWarnings("unchecked")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_image, container, false);
        // Read before setAdapter below, because attaching the adapter makes the pager call
        // getCount and instantiateItem, which both read this field.
        mImageList = (ArrayList<ImageListModel>) getArguments().getSerializable("images");

        ViewPager viewPager = view.findViewById(R.id.viewpager);
        viewPager.setAdapter(new SlideAdapter());
        // A missing "position" reads as 0, the first image; false jumps straight there without a
        // swipe animation.
        viewPager.setCurrentItem(getArguments().getInt("position"), false);
        return view;
    }

    private class SlideAdapter extends PagerAdapter {
        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView imageView = (ImageView) LayoutInflater.from(getContext()).inflate(R.layout.item_slide, container, false);
            Glide.with(ImageFragment.this).load(mImageList.get(position).getImageUrl()).into(imageView);
            container.addView(imageView);
            // The page view itself serves as the page's key, which is why isViewFromObject
            // compares by identity and destroyItem casts it back to a View.
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return mImageList.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }
}
