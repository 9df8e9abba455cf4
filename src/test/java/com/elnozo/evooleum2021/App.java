package com.elnozo.evooleum2021;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.elnozo.evooleum2021.activities.Main;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

/** Test helpers: start the app as its launcher does and act on its screens as a user taps. */
public final class App {

    private App() {
    }

    /** The launcher activity, then the screen that it starts. */
    public static Main start() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        return (Main) follow(splash);
    }

    /** Starts the activity that the given one started last, as Android would. */
    public static Activity follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        Class<? extends Activity> type;
        try {
            type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        Activity activity = Robolectric.buildActivity(type, next).setup().get();
        idleMainLooper();
        return activity;
    }

    /** Picks a drawer item as a tap on it does. */
    public static void drawer(Main main, int itemId) {
        com.google.android.material.navigation.NavigationView nav = main.findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(itemId, 0);
        settle(main);
    }

    public static void tap(Activity activity, int viewId) {
        activity.findViewById(viewId).performClick();
        settle(activity);
    }

    /** Runs what the main thread has queued and lays the screen out, as a frame would. */
    public static void settle(Activity activity) {
        for (int i = 0; i < 20; i++) {
            idleMainLooper();
            View decor = activity.getWindow().getDecorView();
            layout(decor, decor.getWidth(), decor.getHeight());
            if (org.robolectric.shadows.ShadowLooper.shadowMainLooper().isIdle()) break;
        }
    }

    /** Lets animations run their course over a second of drawn frames. */
    public static void frames(Activity activity) {
        android.graphics.Canvas canvas = new android.graphics.Canvas(
                android.graphics.Bitmap.createBitmap(1000, 2000, android.graphics.Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 10; i++) {
            org.robolectric.shadows.ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            activity.getWindow().getDecorView().draw(canvas);
            idleMainLooper();
        }
    }

    public static void layout(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
    }

    /** The fragment shown in the activity's section frame. */
    public static Fragment section(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    /** Binds every row of a list by laying it out tall enough, then returns row n. */
    public static View row(RecyclerView recycler, int n) {
        layout(recycler, 1080, 40000);
        RecyclerView.ViewHolder holder = recycler.findViewHolderForAdapterPosition(n);
        if (holder == null) throw new AssertionError("no row " + n);
        return holder.itemView;
    }

    public static int drawable(ImageView image) {
        Drawable drawable = image.getDrawable();
        return drawable == null ? 0 : shadowOf(drawable).getCreatedFromResId();
    }

    public static android.widget.PopupWindow popup() {
        return shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The intent a tap started, unwrapping a chooser. */
    public static Intent started(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        if (intent != null && Intent.ACTION_CHOOSER.equals(intent.getAction()))
            return intent.getParcelableExtra(Intent.EXTRA_INTENT);
        return intent;
    }
}
