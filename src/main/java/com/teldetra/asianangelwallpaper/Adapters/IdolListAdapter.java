/*
 * Shows a list of idols in a RecyclerView. onCreateViewHolder inflates a row and caches its two
 * views in ViewHolder, and onBindViewHolder fills them from the model at that position. A tap on
 * the row passes that model to the OnIdolClickListenter given at construction. The list is read at
 * bind time, so getItemCount and the bound rows follow whatever the caller's list holds.
 */
package com.teldetra.asianangelwallpaper.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.teldetra.asianangelwallpaper.Interfaces.OnIdolClickListenter;
import com.teldetra.asianangelwallpaper.Models.IdolListModel;
import com.teldetra.asianangelwallpaper.R;

import java.util.ArrayList;

/**
 * One row an idol: the thumbnail loaded from its URL, and the name. A tap hands the row's model
 * to the listener.
 */
public class IdolListAdapter extends RecyclerView.Adapter<IdolListAdapter.ViewHolder> {
    private Context mContext;
    private ArrayList<IdolListModel> mIdolList;
    private OnIdolClickListenter mListener;

    public IdolListAdapter(Context context, ArrayList<IdolListModel> idolList, OnIdolClickListenter listener) {
        mContext = context;
        // Kept by reference, not copied; after the caller changes this list, the adapter must be
        // notified before the rows reflect it.
        mIdolList = idolList;
        mListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_idol, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final IdolListModel model = mIdolList.get(position);
        holder.txtName.setText(model.getIdolName());
        // Glide loads asynchronously and replaces any earlier request on this recycled ImageView,
        // so a reused row does not end up with another idol's thumbnail.
        Glide.with(mContext).load(model.getIdolThumbnail()).into(holder.imgThumbnail);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onItemClick(model);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mIdolList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgThumbnail;
        TextView txtName;

        ViewHolder(View itemView) {
            super(itemView);
            imgThumbnail = itemView.findViewById(R.id.img_thumbnail);
            txtName = itemView.findViewById(R.id.txt_idol_name);
        }
    }
}
