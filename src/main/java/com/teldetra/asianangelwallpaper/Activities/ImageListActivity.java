/*
 * Shows a two-column grid of the image URLs that the launching intent passes in, with the passed
 * name as the action bar title. Tapping a cell opens a dialog fragment that gets the whole list
 * and the tapped position. Everything happens in onCreate, which reads the "IDOL_NAME" and
 * "IMAGE_LIST" extras and wraps each URL in a model. It then binds the adapter and dismisses the
 * progress dialog it showed at the start.
 */
package com.teldetra.asianangelwallpaper.Activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldetra.asianangelwallpaper.Adapters.ImageListAdapter;
import com.teldetra.asianangelwallpaper.Fragment.ImageFragment;
import com.teldetra.asianangelwallpaper.Interfaces.OnImageListClickListener;
import com.teldetra.asianangelwallpaper.Models.ImageListModel;
import com.teldetra.asianangelwallpaper.R;

import java.util.ArrayList;

public class ImageListActivity extends AppCompatActivity {
    RecyclerView mList_Image;
    /**
     * Filled once, in the same order as the extra, so a grid position is also an index into this
     * list and into the fragment's arguments.
     */
    private ArrayList<ImageListModel> mImageList = new ArrayList<>();
    private ImageListAdapter imageListAdapter = null;
    private ProgressDialog pDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_albumview);

        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        pDialog.setIndeterminate(false);
        pDialog.setCancelable(false);
        pDialog.show();

        Intent intent = getIntent();
        String albumName = intent.getStringExtra("IDOL_NAME");
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle(albumName);
        actionBar.show();

        // The launcher must supply this extra, because the loop below reads its size with no null
        // check.
        ArrayList<String> imgList = intent.getStringArrayListExtra("IMAGE_LIST");

        for(int i =0;i<imgList.size();i++)
        {
            ImageListModel model = new ImageListModel();
            model.setImageUrl(imgList.get(i));

            mImageList.add(model);
        }

        mList_Image = findViewById(R.id.rv_images);
        // A span count of 2 puts positions 0 and 1 in the first row and 2 and 3 in the second.
        mList_Image.setLayoutManager(new GridLayoutManager(this, 2));
        mList_Image.setItemAnimator(new DefaultItemAnimator());
        mList_Image.addOnItemTouchListener(new ImageListAdapter.RecyclerTouchListener(getApplicationContext(), mList_Image, new OnImageListClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // The full list goes along with the position, so the fragment can start at the
                // tapped image and still reach the rest; tapping position 3 opens the fourth URL.
                bundle.putSerializable("images", mImageList);
                bundle.putInt("position", position);

                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                ImageFragment imageFragment = ImageFragment.newInstance();
                imageFragment.setArguments(bundle);
                imageFragment.show(transaction, "slideshow");
            }
        }));
        imageListAdapter = new ImageListAdapter(this, mImageList);
        mList_Image.setAdapter(imageListAdapter);
        // Every step above runs on the calling thread, so the dialog is dismissed before onCreate
        // returns.
        if ((pDialog != null) && (imageListAdapter != null)) {
            if (pDialog.isShowing())
                pDialog.dismiss();
        }
    }
}
