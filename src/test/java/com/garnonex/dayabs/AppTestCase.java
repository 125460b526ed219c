package com.garnonex.dayabs;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.GlideReset;
import com.garnonex.dayabs.Database.DatabaseHelper;
import com.garnonex.dayabs.UI.Main.Main;
import com.garnonex.dayabs.UI.SplashScreen.SplashScreen;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import store.billing.StoreBillingTestAccess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as a phone does and drives its screens.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    @Before
    public void setUpHost() {
        GlideReset.reset();
        StoreBillingTestAccess.setPaid(false);
        // The host's media player learns the beep's length, as a device would from the file.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(250, 0));
    }

    @After
    public void tearDownHost() {
        GlideReset.reset();
    }

    /**
     * The launcher starts SplashScreen; once it hands on, the screen it starts is built.
     */
    protected Main startApp() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        return open(shadowOf(splash).getNextStartedActivity(), Main.class);
    }

    /**
     * Lets the main looper and the background work run until the condition holds.
     */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            idle();
            sleep();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    protected static <T extends Activity> T open(Intent intent, Class<T> type) {
        assertNotNull("no screen was started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /**
     * Builds the screen that the activity started last, after the animations that lead to it.
     */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        idleFor(1000);
        return open(shadowOf(from).getNextStartedActivity(), type);
    }

    protected static void drawer(Main main, int itemId) {
        NavigationView navigationView = main.findViewById(R.id.navigationView_main);
        navigationView.getMenu().performIdentifierAction(itemId, 0);
        idleFor(1000);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void idleFor(long millis) {
        ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    private static void sleep() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Lays the list out tall enough to bind every row.
     */
    protected static RecyclerView list(View root, int id) {
        RecyclerView recyclerView = root.findViewById(id);
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(30000, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 1080, 30000);
        return recyclerView;
    }

    protected static View row(RecyclerView recyclerView, int position) {
        return recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * The texts of the shown text views under the view, in layout order.
     */
    protected static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Moves the active run's start to the given day, as if it had been started then.
     */
    protected static void startedOn(Context context, LocalDate day) {
        SQLiteDatabase db = new DatabaseHelper(context).getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("date_started", day.atTime(9, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
        db.update("active", cv, "is_active = ?", new String[]{"1"});
        db.close();
    }

    /**
     * The Monday of this week (today, on a Monday).
     */
    protected static LocalDate monday() {
        LocalDate today = LocalDate.now();
        return today.minusDays(today.getDayOfWeek().getValue() - DayOfWeek.MONDAY.getValue());
    }

    /**
     * Long-presses a row and drags it down over the given number of rows, then lets it go.
     */
    protected static void drag(RecyclerView recyclerView, int position, int rows) {
        View view = row(recyclerView, position);
        float x = view.getWidth() / 2f;
        float y = view.getTop() + view.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        recyclerView.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        idleFor(1000);
        // The first move after the long press hands the gesture to the drag helper.
        recyclerView.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y, 0));
        for (int i = 1; i <= rows; i++) {
            // A row is passed once the dragged row's bottom is below the next row's.
            y += view.getHeight() * 1.1f;
            // A move is taken only once the list is laid out again after the previous one.
            list(recyclerView.getRootView(), recyclerView.getId());
            recyclerView.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y, 0));
        }
        recyclerView.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        idleFor(1000);
    }

    /**
     * Picks the item at the position in the popup menu that the activity shows last.
     */
    protected static void popupItem(Activity activity, int position) {
        idle();
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews();
        ListView menu = find(windows.get(windows.size() - 1), ListView.class);
        menu.performItemClick(null, position, menu.getAdapter().getItemId(position));
        idleFor(1000);
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
