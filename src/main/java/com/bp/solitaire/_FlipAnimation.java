/*
 * Animation that turns a view about the vertical axis and swaps it for a second view halfway
 * through, like flipping a card. initialize fixes the pivot at fromView's centre in its parent and
 * makes the Camera. applyTransformation builds the rotation matrix each frame. reverse switches
 * the direction and the roles of the two views.
 */
package com.bp.solitaire;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

class _FlipAnimation extends Animation {
    private Camera camera;

    private View fromView;
    private View toView;

    private boolean forward = true;

    private float centerX;
    private float centerY;

    public _FlipAnimation(View fromView, View toView) {
        this.fromView = fromView;
        this.toView = toView;

        // The rotation is not kept once the animation ends.
        setFillAfter(false);
    }

    /**
     * Only the first call swaps the views; any later call just keeps forward false.
     */
    public void reverse() {
        if (forward) {
            View switchView = toView;
            toView = fromView;
            fromView = switchView;
        }
        forward = false;
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        centerX = fromView.getX() + fromView.getWidth() / 2;
        centerY = fromView.getY() + fromView.getHeight() / 2;
        camera = new Camera();
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        // angle to rotate in degrees
        // 半周＝180度 （PI:180 = t:deg)
        float deg = (float) (Math.PI * interpolatedTime * 180 / Math.PI);

        // In the second half the angle is shifted by −180 so the new view starts edge-on: 0.75
        // gives −45, reaching 0 at the end. The visibility check makes the swap run only once.
        if (interpolatedTime >= 0.5f) {
            deg -= 180.f;

            if (toView.getVisibility() != View.VISIBLE) {
                fromView.setVisibility(View.GONE);
                toView.setVisibility(View.VISIBLE);
                toView.bringToFront();
            }
        }

        if (forward)
            deg = -deg;

        Matrix matrix = t.getMatrix();
        camera.save();
        camera.rotateY(deg);
        camera.getMatrix(matrix);
        camera.restore();
        // The translations move the pivot to the origin before rotating and back afterwards, so
        // the turn happens about the view's centre.
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }

}
