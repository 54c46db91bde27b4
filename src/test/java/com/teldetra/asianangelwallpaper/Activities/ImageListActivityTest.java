/*
 * Robolectric test of the album screen. It starts ImageListActivity with a title extra and three
 * image names, then checks the title and the grid's layout. It then taps a cell and checks the
 * slideshow dialog that opens.
 */
package com.teldetra.asianangelwallpaper.Activities;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.teldetra.asianangelwallpaper.R;

import host.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ImageListActivityTest {
    @Test
    public void showsTheAlbumInASquareGridAndATapOpensTheSlideshowThere() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageListActivity.class)
                .putExtra("IDOL_NAME", "Aiko")
                .putExtra("IMAGE_LIST", new ArrayList<>(Arrays.asList("a.png", "b.png", "c.png")));
        ImageListActivity activity = Robolectric.buildActivity(ImageListActivity.class, intent).setup().get();
        assertEquals("Aiko", activity.getSupportActionBar().getTitle());

        RecyclerView grid = activity.findViewById(R.id.rv_images);
        assertEquals(3, grid.getChildCount());
        View first = grid.getChildAt(0), second = grid.getChildAt(1), third = grid.getChildAt(2);
        // A cell half the grid's width means two columns; equal width and height means square
        // cells.
        assertEquals(grid.getWidth() / 2, first.getWidth());
        assertEquals(first.getWidth(), first.getHeight());
        assertEquals(first.getTop(), second.getTop());
        // The second cell shares the first cell's row and the third starts just below it, as two
        // columns predict.
        assertEquals(first.getBottom(), third.getTop());

        // Device.tap dispatches a real down and up pair to the grid instead of calling
        // performClick on the cell.
        Device.tap(grid, second);
        DialogFragment slideshow = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("slideshow");
        ViewPager pager = slideshow.getView().findViewById(R.id.viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        // Index 1 is the second image counting from zero, so the slideshow opens on the tapped
        // cell.
        assertEquals(1, pager.getCurrentItem());
    }
}
