/*
 * Gives views press feedback and runs small one-off animations. The four animarDedoSobreImagen
 * variants install a touch listener that shrinks and/or dims the view on ACTION_DOWN and ignores
 * ACTION_MOVE. On any other action it animates the changed properties back to 1.0 over duracion
 * milliseconds. Each listener returns false, so the touch is not consumed and the view's click
 * handling still runs. Installing one listener replaces any touch listener set earlier on that
 * view, so the variants cannot be combined. The last two methods run standalone fade and scale
 * animations.
 */
package com.ixlezo.pokememory.util;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import com.ixlezo.pokememory.R;

public class Animaciones {

    //Animación que te da un efecto parecido al botón del nexus para cada botón
    public static void animarDedoSobreImagen(final View img, final int duracion) {
        img.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Applied instantly with no animation so the press shows at once; a scale of
                    // 0.95 is a 5% shrink.
                    v.setScaleX(0.95f);
                    v.setScaleY(0.95f);
                    v.setAlpha(0.5f);
                } else if (event.getAction() != MotionEvent.ACTION_MOVE) {
                    // Cancelling first stops a release animation still running from an earlier
                    // tap, so the new one starts from the current values. v.animate() returns the
                    // same animator each time, so the three calls below run together.
                    v.animate().cancel();
                    v.animate().alpha(1.0f).setDuration(duracion).start();
                    v.animate().scaleX(1.0f).setDuration(duracion).start();
                    v.animate().scaleY(1.0f).setDuration(duracion).start();
                }
                // Returning false leaves the event unhandled here, which lets OnClickListener and
                // the view's own touch processing run.
                return false;
            }
        });
    }

    //Animación que te da un efecto parecido al botón del nexus para cada botón + ROTATE
    public static void animarDedoSobreImagenConRotacion(Context context, final View img, final int duracion) {

        img.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int eventAction = event.getAction();

                // The animation is loaded and configured on every touch event, ACTION_MOVE
                // included, but it is only started on ACTION_DOWN.
                final Animation animation = AnimationUtils.loadAnimation(context, R.anim.loop_rotate);
                animation.setInterpolator(new LinearInterpolator());
                // Repeats without end, one cycle per 1400 ms at constant speed, until
                // clearAnimation runs on release.
                animation.setRepeatCount(Animation.INFINITE);
                animation.setDuration(1400);

                switch (eventAction) {
                    case MotionEvent.ACTION_DOWN:
                        v.setScaleX(0.95f);
                        v.setScaleY(0.95f);
                        v.startAnimation(animation);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // The finger is still down.
                        break;
                    default:
                        v.animate().cancel();
                        v.animate().scaleX(1.0f).setDuration(duracion).start();
                        v.animate().scaleY(1.0f).setDuration(duracion).start();

                        // Stops the repeating animation started on ACTION_DOWN; without this call
                        // the view would keep rotating after the finger lifts.
                        v.clearAnimation();
                }

                return false;
            }
        });
    }

    //Animación que te da un efecto parecido al botón del nexus para cada botón, pero sin cambiar el alpha
    public static void animarDedoSobreImagenSinAlpha(final View img, final int duracion) {
        img.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    v.setScaleX(0.95f);
                    v.setScaleY(0.95f);
                } else if (event.getAction() != MotionEvent.ACTION_MOVE) {
                    v.animate().cancel();
                    v.animate().scaleX(1.0f).setDuration(duracion).start();
                    v.animate().scaleY(1.0f).setDuration(duracion).start();
                }
                return false;
            }
        });
    }

    //Animación que te da un efecto parecido al botón del nexus para cada botón, pero sin cambiar el tamaño
    public static void animarDedoSobreImagenSinCambioTamanyo(final View img, final int duracion) {
        img.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    v.setAlpha(0.5f);
                } else if (event.getAction() != MotionEvent.ACTION_MOVE) {
                    // Only alpha is restored here because this variant never changes the scale.
                    v.animate().cancel();
                    v.animate().alpha(1.0f).setDuration(duracion).start();
                }
                return false;
            }
        });
    }

    //Animación para hacer aparecer un objeto poco a poco
    public static void animarCambioConAlpha(View v, int duracion, float alInicio, float alFinal) {
        // Construyendo la animación
        AlphaAnimation animation1 = new AlphaAnimation(alInicio, alFinal);
        animation1.setDuration(duracion);
        animation1.setStartOffset(0);
        // Keeps the view drawn at alFinal after the animation ends. A view animation changes only
        // how the view is drawn, not its alpha property.
        animation1.setFillAfter(true);

        v.startAnimation(animation1);
    }

    public static void animarSaltito(View v, int duracion, float scInicio, float scFinal){
        // Animates a plain float and applies it to both scale axes on every frame.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(scInicio,scFinal);
        valueAnimator.setDuration(duracion);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                v.setScaleX((float)animation.getAnimatedValue());
                v.setScaleY((float)animation.getAnimatedValue());
            }
        });

        // One repeat in REVERSE mode plays scInicio to scFinal and then back. With 1.0, 1.2 and
        // 150 ms, the view grows for 150 ms, shrinks for 150 ms and ends at 1.0.
        valueAnimator.setRepeatCount(1);
        valueAnimator.setRepeatMode(ValueAnimator.REVERSE);

        valueAnimator.start();
    }
}
