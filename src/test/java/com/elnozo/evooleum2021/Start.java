/*
 * Runs as a JUnit test under Robolectric, or from main, which runs that test. The intent the
 * launcher activity fires decides which screen is built. That screen is laid out at a fixed 1080
 * by 1920 pixels before its views are read or drawn. The looper is idled first so that work queued
 * during setup has run.
 */
package com.elnozo.evooleum2021;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

/**
 * Starts the app as its launcher does, with Robolectric as the host: the launcher activity opens
 * Main, whose home screen texts are printed and whose picture is written to target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    public static void main(String[] args) {
        // The exit status is 0 only when every test in the class passed.
        System.exit(JUnitCore.runClasses(Start.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        // If the launcher activity started nothing, next is null and the test fails here.
        Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName())
                .asSubclass(Activity.class);
        // The captured intent is passed on so the screen sees the same extras as in the app.
        Activity main = Robolectric.buildActivity(screen, next).setup().get();
        idleMainLooper();
        View decor = main.getWindow().getDecorView();
        // A Robolectric window is never laid out by a display, so measure and layout are done by
        // hand, at the bitmap's size so the drawing fills it.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        System.out.println("Screen: " + main.getClass().getSimpleName());
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getMenu().size(); i++)
            System.out.println("Menu: " + toolbar.getMenu().getItem(i).getTitle());
        printTexts(main.findViewById(R.id.content_frame));
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and opening it throws if target does not
        // exist.
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: target/home.png");
    }

    private static void printTexts(View view) {
        // Skipping a view that is not visible also skips all its children, so hidden subtrees
        // print nothing.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) System.out.println("Text: " + ((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                printTexts(((ViewGroup) view).getChildAt(i));
    }
}
