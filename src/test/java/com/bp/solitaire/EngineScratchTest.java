package com.bp.solitaire;

import static org.robolectric.Shadows.shadowOf;
import android.graphics.*;
import android.os.Looper;
import android.view.View;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class EngineScratchTest {
    @Test
    public void dump() throws Exception {
        GameActivity act = Robolectric.buildActivity(GameActivity.class).setup().get();
        for (int i = 0; i < 500 && (act._BE == null || act._BE.bg == null); i++) { Thread.sleep(10); shadowOf(Looper.getMainLooper()).idle(); }
        for (int i = 0; i < 50; i++) { Thread.sleep(10); shadowOf(Looper.getMainLooper()).idle(); }
        _BitmapEngine be = act._BE;
        Bitmap b = Bitmap.createBitmap(1400, 900, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        c.drawColor(Color.rgb(10,100,45));
        int[] idx = {0, 18, 50, 36, 41, 46, 39, 5};
        for (int i = 0; i < idx.length; i++) be.DrawCard(c, new Rect(20 + i*160, 20, 160 + i*160, 209), _BitmapEngine.cards.get(idx[i]), true);
        for (int id = 1; id <= 5; id++) { _BitmapEngine.CardBackID = id; be.FillCardBacks(); be.DrawCardBack(c, new Rect(20 + (id-1)*160, 240, 160 + (id-1)*160, 429), _BitmapEngine.cards.get(0), true); }
        for (int id = 0; id <= 3; id++) be.DrawCardBackwithBMP(c, new Rect(20 + id*160, 460, 160 + id*160, 649), false, _BitmapEngine.GetBitmap("card_shader/"+id+".png", act, 1), 2);
        for (int id = 0; id <= 5; id++) be.DrawCardBackwithBMP(c, new Rect(20 + id*200, 680, 200 + id*200, 790), false, _BitmapEngine.GetBitmap("main_interface/"+id+".webp", act, 16), 4);
        be.DrawCardBackwithBMP(c, new Rect(700, 460, 840, 649), false, null, 1);
        for (int g = 0; g < 3; g++) c.drawBitmap(_BitmapEngine.game_menushots.get(g), 900 + g*165, 460, null);
        c.drawBitmap(be.gsign, 900, 600, null); c.drawBitmap(be.fb_bitmap, 1020, 600, null);
        try (FileOutputStream o = new FileOutputStream("/tmp/engine-assets/dump.png")) { b.compress(Bitmap.CompressFormat.PNG, 100, o); }
        View root = act.getWindow().getDecorView();
        Bitmap s = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(s));
        try (FileOutputStream o = new FileOutputStream("/tmp/engine-assets/screen.png")) { s.compress(Bitmap.CompressFormat.PNG, 100, o); }
    }
}
