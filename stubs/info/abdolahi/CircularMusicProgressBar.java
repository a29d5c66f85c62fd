// Stand-in for info.abdolahi's CircularMusicProgressBar: an ImageView that draws a progress ring
// over its picture for setValue(0..100).
package info.abdolahi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CircularMusicProgressBar extends ImageView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ring = new RectF();
    private float value;

    public CircularMusicProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    /** Progress in percent; values outside 0..100 are held at the ends. */
    public void setValue(float value) {
        this.value = Math.max(0, Math.min(100, value));
        invalidate();
    }

    public float getValue() {
        return value;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = paint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight()) - 2 * inset;
        ring.set(0, 0, size, size);
        ring.offset((getWidth() - size) / 2, (getHeight() - size) / 2);
        paint.setColor(Color.LTGRAY);
        canvas.drawOval(ring, paint);
        paint.setColor(Color.rgb(67, 160, 71));
        canvas.drawArc(ring, -90, value * 3.6f, false, paint);
    }
}
