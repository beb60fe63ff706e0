import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.elmeza.driverconnect.MainApp;
import com.elmeza.driverconnect.R;
import com.elmeza.driverconnect.TestSupport;
import com.elmeza.driverconnect.services.DmeWebService;
import com.elmeza.driverconnect.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.concurrent.atomic.AtomicBoolean;

import dealerservice.DealerWebService;

/**
 * The host's part of the README's start (`mvn -B test -Dtest=StartApp`): starts the web service
 * stand-in, launches the app through its launcher intent with Robolectric as the device, runs the
 * services the app starts, waits for the initialization broadcast, then prints what the screen
 * shows and saves it as target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        DealerWebService.start();
        MainApp app = MainApp.getInstance();
        final AtomicBoolean initialized = new AtomicBoolean();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                initialized.set(true);
            }
        }, new IntentFilter(DmeWebService.ACTION_INITIALIZE_APP));

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        TestSupport.runStartedServices();
        TestSupport.waitFor(initialized::get);
        TestSupport.waitFor(() -> activity.findViewById(android.R.id.list) != null);

        System.out.println("Side menu:");
        print(activity.findViewById(R.id.side_menu), R.id.label);
        System.out.println("Special offers:");
        print(activity.findViewById(android.R.id.list), R.id.title);
        Intent next = shadowOf(activity).peekNextStartedActivity();
        if (next != null) {
            System.out.println("Opened next: " + next.getComponent().getShortClassName());
        }

        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream("target/start-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved as target/start-screen.png");
    }

    private static void print(ListView list, int textId) {
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            TextView text = row instanceof TextView ? (TextView) row : row.findViewById(textId);
            System.out.println((row instanceof TextView ? "  == " : "  - ") + text.getText());
        }
    }
}
