/*
 * Feeds image URLs to a grid RecyclerView, one cell per ImageListModel, and supplies a touch
 * listener for taps on its cells. The adapter itself sets no click handlers. RecyclerTouchListener
 * is added to the RecyclerView and watches touches before the children get them. It reports a
 * single tap, with the tapped child's adapter position, to an OnImageListClickListener.
 */
package com.teldetra.asianangelwallpaper.Adapters;

import android.content.Context;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.teldetra.asianangelwallpaper.Interfaces.OnImageListClickListener;
import com.teldetra.asianangelwallpaper.Models.ImageListModel;
import com.teldetra.asianangelwallpaper.R;

import java.util.ArrayList;

/**
 * The album grid: one square cell an image, loaded from its URL.
 */
public class ImageListAdapter extends RecyclerView.Adapter<ImageListAdapter.ViewHolder> {
    private Context mContext;
    private ArrayList<ImageListModel> mImageList;

    public ImageListAdapter(Context context, ArrayList<ImageListModel> imageList) {
        mContext = context;
        mImageList = imageList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_image, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The URL is loaded asynchronously; Glide drops the previous request on a recycled cell,
        // so no stale image lands in it.
        Glide.with(mContext).load(mImageList.get(position).getImageUrl()).into(holder.imgCell);
    }

    @Override
    public int getItemCount() {
        return mImageList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgCell;

        ViewHolder(View itemView) {
            super(itemView);
            imgCell = itemView.findViewById(R.id.img_cell);
        }
    }

    /**
     * Reports a tap on a child of the RecyclerView, with the child's adapter position, to the
     * listener.
     */
    public static class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {
        private GestureDetector gestureDetector;
        private OnImageListClickListener clickListener;

        public RecyclerTouchListener(Context context, RecyclerView recyclerView, OnImageListClickListener clickListener) {
            this.clickListener = clickListener;
            // Returning true from onSingleTapUp makes the detector's onTouchEvent answer true on
            // the up event of a tap and false for the down event, so the listener fires once per
            // tap.
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    return true;
                }
            });
        }

        @Override
        public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            View child = rv.findChildViewUnder(e.getX(), e.getY());
            // The detector only sees events that land on a child; a touch in the gaps between
            // cells gives a null child and is skipped.
            if (child != null && gestureDetector.onTouchEvent(e)) {
                clickListener.onItemClick(child, rv.getChildAdapterPosition(child));
            }
            // Never intercepting leaves every event to the children and to scrolling, so watching
            // for taps does not stop the grid from scrolling.
            return false;
        }

        @Override
        public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }
}
