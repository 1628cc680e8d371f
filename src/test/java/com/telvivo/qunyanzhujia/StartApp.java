package com.telvivo.qunyanzhujia;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telvivo.qunyanzhujia.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The app's start (the README's start command, not one of the tests): the backend stand-in answers
 * from stubs/data.json (or -Ddata=FILE), MainActivity is launched as the launcher does, and once the
 * center info has arrived the screen's texts are printed and its picture saved to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class StartApp extends ScreenTest {

    @Override
    protected String dataFile() {
        return System.getProperty("data", "stubs/data.json");
    }

    @Test
    public void start() throws Exception {
        MainActivity activity = start(MainActivity.class, new Intent(Intent.ACTION_MAIN));
        View screen = activity.getWindow().getDecorView();
        waitFor(() -> text(screen, R.id.navigation_txt_nick_name).length() > 0);
        System.out.println("---- screen ----");
        print(screen);
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("---- picture: target/screen.png ----");
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
