/*
 * A text view that paints a translucent black band behind each laid-out line of its text and then
 * draws the text on top of the bands.
 */
package biblia.de.estudios.dios.habla.hoy.gratis;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.util.AttributeSet;

public class AcontecioEncendiose
        extends androidx.appcompat.widget.AppCompatTextView {
    public AcontecioEncendiose(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    // Draws a translucent black box behind every line of text
    @Override
    public void draw(Canvas canvas) {
        // The layout is null until the view has been measured, and then only the plain text is
        // drawn.
        Layout layout = this.getLayout();
        if (layout != null) {
            int lineCount = layout.getLineCount();
            Rect rect = new Rect();
            Paint paint = new Paint();
            paint.setColor(Color.BLACK);
            // An alpha of 200 out of 255 leaves the background faintly visible through each band.
            paint.setAlpha(200);
            int line = 0;
            while (line < lineCount) {
                rect.top = this.getLayout().getLineTop(line);
                rect.left = (int)(this.getLayout().getLineLeft(line) - 10.0f);
                rect.right = (int)this.getLayout().getLineRight(line) + 10;
                int lineBottom = this.getLayout().getLineBottom(line);
                // Extra line spacing is cut from every box except the last one, which leaves a gap
                // between bands. For example, a line bottom of 60 with spacing 8 gives a box
                // bottom of 52.
                float spacing = line + 1 == lineCount ? 0.0f : this.getLayout().getSpacingAdd();
                rect.bottom = (int)((float)lineBottom - spacing);
                canvas.drawRect(rect, paint);
                ++line;
            }
        }
        // This comes after the boxes so the text lands on top of them.
        super.draw(canvas);
    }
}
