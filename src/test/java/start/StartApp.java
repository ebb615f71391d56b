/*
 * Points AppConfig at a fresh local ApiServer, builds the launcher activity, then polls for up to
 * about 5 s until its loading view is no longer visible. Each round idles the main looper so
 * loaded data reaches the screen. Unlike the other tests it asserts nothing and still prints if
 * time runs out, writing an indented outline of visible text and list sizes.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.gallery.wallpaper.Activity.Activity_TopMain;
import com.app.utils.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.ApiServer;

/** Starts the app in its host: the stand-in API server, then the launcher, and prints what the screen shows. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        ApiServer server = ApiServer.start();
        AppConfig.baseUrlPrimary = server.baseUrl();
        Activity_TopMain home = Robolectric.buildActivity(Activity_TopMain.class).setup().get();
        for (int i = 0; i < 100 && home.loadingView.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // One more idle runs callbacks posted after the loading view was hidden, before anything
        // is printed.
        shadowOf(Looper.getMainLooper()).idle();
        print(home.getWindow().getDecorView(), "");
        server.stop();
    }

    static void print(View v, String indent) {
        // An invisible view's whole subtree is skipped.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof RecyclerView) {
            RecyclerView.Adapter a = ((RecyclerView) v).getAdapter();
            System.out.println(indent + "list " + v.getResources().getResourceEntryName(v.getId())
                    + ": " + (a == null ? 0 : a.getItemCount()) + " items");
            // The list's own child rows are printed one step further in.
            indent += "  ";
        } else if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println(indent + ((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i), indent);
        }
    }
}
