package host;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.teldetra.asianangelwallpaper.Activities.ImageListActivity;
import com.teldetra.asianangelwallpaper.Activities.MainActivity;
import com.teldetra.asianangelwallpaper.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.nio.file.Paths;

/**
 * The start, with Robolectric as the device (README): serves the folder -Dsample (stubs/sample)
 * with the list-server stand-in, launches MainActivity, waits for the list, prints what the
 * screen shows and saves target/start-list.png. With -Didol=N it taps the Nth idol and shows its
 * album (target/start-album.png); with -Dimage=M too, it taps the Mth image and shows the
 * slideshow (target/start-slideshow.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        ListServer server = new ListServer(Paths.get(System.getProperty("sample", "stubs/sample")));
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            RecyclerView list = main.findViewById(R.id.mList_cosplayerlist);
            View failure = main.findViewById(R.id.layout_not_connect);
            Device.idleUntil(() -> list.getChildCount() > 0 || failure.getVisibility() == View.VISIBLE, 10000);
            Device.idleUntil(() -> false, 2000);
            show("list", main.getWindow().getDecorView());
            if (System.getProperty("idol") == null) {
                return;
            }

            list.getChildAt(Integer.parseInt(System.getProperty("idol")) - 1).performClick();
            Intent intent = shadowOf(main).getNextStartedActivity();
            ImageListActivity album = Robolectric.buildActivity(ImageListActivity.class, intent).setup().get();
            Device.idleUntil(() -> false, 2000);
            System.out.println("Title: " + album.getSupportActionBar().getTitle());
            show("album", album.getWindow().getDecorView());
            if (System.getProperty("image") == null) {
                return;
            }

            RecyclerView grid = album.findViewById(R.id.rv_images);
            Device.tap(grid, grid.getChildAt(Integer.parseInt(System.getProperty("image")) - 1));
            DialogFragment slideshow = (DialogFragment) album.getSupportFragmentManager().findFragmentByTag("slideshow");
            Device.idleUntil(() -> false, 2000);
            show("slideshow", slideshow.getDialog().getWindow().getDecorView());
        } finally {
            server.stop();
        }
    }

    private static void show(String screen, View view) throws Exception {
        String file = "target/start-" + screen + ".png";
        Device.screenshot(view, file);
        System.out.println("Screen " + screen + " (" + file + "):\n" + Device.screenText(view));
    }
}
