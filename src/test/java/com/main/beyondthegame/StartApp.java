/*
 * Reports what the home screen shows when run against the inherited server. It waits for the first
 * slide's image, then prints the visible drawer titles, the home sections, the slides, the two
 * link labels and the status line. Last, it draws the whole window into a bitmap of the window's
 * size and writes it out as a PNG.
 */
package com.main.beyondthegame;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.design.widget.NavigationView;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;

import com.main.beyondthegame.Model.slider_model;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;

/**
 * The start: the home screen against the stand-in server, printed and drawn to
 * target/home.png. Run by the README's start command; surefire leaves it out by default.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        System.out.println("Stand-in server: " + server.url());
        final MainActivity home = home(null);
        final ViewPager slider = (ViewPager) home.findViewById(R.id.ssviewpg);
        // The slide image arrives after the page is built, so the drawing waits until the first
        // page's ImageView has a drawable.
        waitFor("the first slide's image", () -> slider.getChildCount() > 0
                && ((ImageView) slider.getChildAt(0).findViewById(R.id.home_page)).getDrawable() != null);
        System.out.println("Drawer:");
        Menu menu = ((NavigationView) home.findViewById(R.id.nav_view)).getMenu();
        for (int i = 0; i < menu.size(); i++) {
            // Hidden drawer items are skipped.
            if (menu.getItem(i).isVisible()) {
                System.out.println("  " + menu.getItem(i).getTitle());
            }
        }
        for (Map.Entry<String, List<String>> section : sections(home).entrySet()) {
            System.out.println(section.getKey() + ": " + String.join(", ", section.getValue()));
        }
        System.out.println("Slides:");
        for (slider_model slide : home.slider_data) {
            System.out.println("  " + slide.getHeading() + " - " + slide.getDescription());
        }
        View screen = home.getWindow().getDecorView();
        System.out.println("Links: " + text(screen, R.id.log_in) + " | " + text(screen, R.id.singh));
        // The status text is printed only when its view is visible; otherwise the line reports
        // that the user is logged out.
        System.out.println("Status: " + (screen.findViewById(R.id.status_text).getVisibility() == View.VISIBLE
                ? text(screen, R.id.status_text) : "none (logged out)"));
        // The NATIVE graphics mode set on the class is what makes draw render real pixels into
        // this bitmap.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // FileOutputStream throws if the target directory does not exist.
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: target/home.png (" + screen.getWidth() + "x" + screen.getHeight() + ")");
    }
}
