/*
 * Plays a fly-to-cart effect: a 10dp dot is added to containerRl at startView's top-left corner
 * and moved by translation along an arc, then removed when the animation ends. Horizontally it
 * travels the distance between the two views' centres; vertically it travels the distance between
 * their tops. The arc has a constant horizontal speed and a constant vertical acceleration, with
 * an initial upward speed equal to the size of the horizontal speed, so the dot rises before it
 * drops. duration is in seconds and must be nonzero.
 */
package com.velmevan.jiongjia.utils;

import android.animation.Animator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.velmevan.jiongjia.R;

public class AddCartAnimation {
    public static void AddToCart(View startView, View endView, Context context, RelativeLayout containerRl, final int duration) {
        //根据传递的点的位置信息 创建点
        int leadingM = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics());//转为dp
        final ImageView dot = new ImageView(context); //创建点
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(leadingM, leadingM);
        dot.setImageResource(R.drawable.frame_oral_ff622c);

        //求出动画起始位置的坐标
        int[] containerLocation = new int[2]; //求出父容器的坐标
        containerRl.getLocationInWindow(containerLocation);
        int[] startLocation = new int[2]; //求出点击view的坐标
        startView.getLocationInWindow(startLocation);
        int[] endLocation = new int[2]; //求出终点的坐标
        endView.getLocationInWindow(endLocation); //获取终点的坐标
        //设置点移动动画的起点位置，需去除父容器的偏移，相对于父控件的坐标
        params.leftMargin = startLocation[0] - containerLocation[0] - containerRl.getPaddingLeft();
        params.topMargin = startLocation[1] - containerLocation[1] - containerRl.getPaddingTop();

        containerRl.addView(dot, params); //添加点到容器里

        // All operands are int, so the centre-to-centre distance per second is truncated before
        // widening; for example, 305 px over 2 s gives 152. A duration of 0 throws
        // ArithmeticException.
        final float xv = (endLocation[0] - startLocation[0] + endView.getWidth() / 2 - startView.getWidth() / 2) / duration; //算出x轴的速度
        int yDistance = endLocation[1] - startLocation[1]; //算出y轴的位移
        float yA;
        if (xv > 0) {
            // Chosen so the path ends at yDistance: with t = duration, yA·t²/2 − xv·t = yDistance.
            // For example, duration 1, xv 200 and yDistance 300 give yA 1000, and the dot is at y
            // 25 at fraction 0.5 and at y 300 at fraction 1.
            yA = (yDistance + xv * duration) / duration / duration * 2;
        } else {
            // Here xv is not positive, so the sign flips to keep the initial vertical speed upward
            // while still ending at yDistance.
            yA = (yDistance - xv * duration) / duration / duration * 2;
        }
        final float finalYA = yA;//y轴的加速度

        ValueAnimator valueAnimator = new ValueAnimator();
        valueAnimator.setDuration(duration * 1000);
        // A single placeholder value: the evaluator ignores its start and end points and derives
        // the position from fraction alone.
        valueAnimator.setObjectValues(new PointF(0, 0));
        valueAnimator.setEvaluator(new TypeEvaluator<PointF>() {

            @Override
            public PointF evaluate(float fraction, PointF point, PointF point2) {
                PointF pointF = new PointF();
                pointF.x = xv * fraction * duration;//x轴匀速运动
                if (xv > 0) {
                    pointF.y = (finalYA * (duration * fraction) * (duration * fraction)) / 2 - xv * fraction * duration;
                } else {
                    pointF.y = (finalYA * (duration * fraction) * (duration * fraction)) / 2 + xv * fraction * duration;
                }
                return pointF;
            }
        });
        valueAnimator.start();
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() { //开始执行动画
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                PointF p = (PointF) valueAnimator.getAnimatedValue();
                dot.setTranslationX(p.x); //设置x轴的坐标
                dot.setTranslationY(p.y); //设置y轴的坐标
            }
        });
        valueAnimator.addListener(new Animator.AnimatorListener() { //动画执行结束移除点
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                containerRl.removeView(dot);

            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }
}
