/*
 * Checks under Robolectric that AcontecioEncendiose draws one filled rectangle per line of its
 * text. With three lines there are three rectangles, and the last uses black paint at alpha 200,
 * with its top matching the top of the third line.
 */
package biblia.de.estudios.dios.habla.hoy.gratis;

import static org.junit.Assert.assertEquals;

import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowLegacyCanvas;

@RunWith(RobolectricTestRunner.class)
public class AcontecioEncendioseTest {
    @Test
    public void drawsATranslucentBlackBoxBehindEachLine() {
        AcontecioEncendiose textView = new AcontecioEncendiose(RuntimeEnvironment.getApplication(), null);
        textView.setText("uno\ndos\ntres");
        // The width is at most 400 and the height unspecified, so the view sizes itself to its
        // three lines. layout must follow so that getLayout and the line tops exist.
        textView.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        textView.layout(0, 0, textView.getMeasuredWidth(), textView.getMeasuredHeight());
        Canvas canvas = new Canvas();
        textView.draw(canvas);
        // The canvas's shadow records every drawRect call with its Paint, so the rectangles can be
        // counted and inspected.
        ShadowLegacyCanvas shadowCanvas = Shadow.extract(canvas);
        assertEquals(3, shadowCanvas.getRectPaintHistoryCount());
        ShadowCanvas.RectPaintHistoryEvent box = shadowCanvas.getDrawnRect(2);
        assertEquals(Color.BLACK, box.paint.getColor());
        // Alpha 200 out of 255 is about 78 percent opaque.
        assertEquals(200, box.paint.getAlpha());
        assertEquals(textView.getLayout().getLineTop(2), (int)box.top);
    }
}
