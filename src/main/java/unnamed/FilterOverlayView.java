/*
 * A view filling its whole area with two layers: first a translucent layer in the app's filter
 * color, then a black layer on top. The alpha of each layer is set at construction and can be
 * changed later.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.ralnonix.easyeyes.R;

public class FilterOverlayView extends View {


    private Paint tintPaint;
    private Paint dimPaint;

    public FilterOverlayView(Context context, int alpha, int dim) {
        super(context);
        this.tintPaint = new Paint();
        this.tintPaint.setColor(ContextCompat.getColor(context, R.color.filter_color));
        this.tintPaint.setAlpha(alpha);

        this.dimPaint = new Paint();
        this.dimPaint.setColor(Color.BLACK);
        this.dimPaint.setAlpha(dim);
    }

    /**
     * Changes only the paint; the new alpha appears the next time the view is drawn.
     */
    public void setPaintDim(int alpha) {
        this.dimPaint.setAlpha(alpha);
    }

    public void setPaintTint(int alpha) {
        this.tintPaint.setAlpha(alpha);
    }

    //override onDraw
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //fill the canvas with the tint, then with the dim layer
        canvas.drawPaint(this.tintPaint);
        // The black layer is drawn last, so dimming also darkens the tint beneath it.
        canvas.drawPaint(this.dimPaint);
    }
}
