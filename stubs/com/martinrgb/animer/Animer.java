/*
 * Stand-in for com.martinrgb.animer.Animer (the Animer spring-animation library, not on Maven
 * Central). A small working replacement with only the members the callers use, under the
 * (obfuscated) names they write: a damped spring (tension/friction) that drives a view property
 * frame by frame through the Choreographer.
 *   W, X  spring solvers (tension, friction)      o, p  properties SCALE (scaleX+scaleY), ALPHA
 *   a0    start (from the constructor's from/to)  v     is running       i  cancel
 *   C     set current value                       E     set end value and animate to it
 *   I     set solver                              D     end listener     M  update listener
 */
package com.martinrgb.animer;

import android.view.Choreographer;
import android.view.View;
import android.view.animation.AnimationUtils;

public class Animer<T extends View> {

    /** Spring parameters: acceleration = tension * (end - value) - friction * velocity. */
    public static class Solver {
        final float tension;
        final float friction;

        Solver(float tension, float friction) {
            this.tension = tension;
            this.friction = friction;
        }
    }

    /** A float property of a view. */
    public abstract static class Prop {
        public abstract float get(View v);

        public abstract void set(View v, float value);
    }

    public interface UpdateListener {
        void onUpdate(float value, float velocity, float progress);
    }

    public interface EndListener {
        void onEnd(float value, float velocity, boolean canceled);
    }

    /** Scale: sets scaleX and scaleY together. */
    public static final Prop o = new Prop() {
        @Override
        public float get(View v) {
            return v.getScaleX();
        }

        @Override
        public void set(View v, float value) {
            v.setScaleX(value);
            v.setScaleY(value);
        }
    };

    /** Alpha. */
    public static final Prop p = new Prop() {
        @Override
        public float get(View v) {
            return v.getAlpha();
        }

        @Override
        public void set(View v, float value) {
            v.setAlpha(value);
        }
    };

    /** Spring from tension and friction. */
    public static Solver W(float tension, float friction) {
        return new Solver(tension, friction);
    }

    /** Spring from tension and friction (the callers' second solver kind; same physics). */
    public static Solver X(float tension, float friction) {
        return new Solver(tension, friction);
    }

    private static final float REST_DELTA = 0.001f;
    private static final float REST_SPEED = 0.01f;
    private static final float MAX_STEP = 1f / 60f;

    private final T target;
    private Solver solver;
    private final Prop prop;
    private float from;
    private float end;
    private float value;
    private float velocity;
    private boolean running;
    private long lastFrameMillis;
    private UpdateListener updateListener;
    private EndListener endListener;

    private final Choreographer.FrameCallback frame = new Choreographer.FrameCallback() {
        @Override
        public void doFrame(long frameTimeNanos) {
            if (!running) {
                return;
            }
            // Elapsed animation time (the uptime clock), not the frame's vsync stamp.
            long now = AnimationUtils.currentAnimationTimeMillis();
            float dt = lastFrameMillis == 0 ? MAX_STEP : (now - lastFrameMillis) / 1000f;
            lastFrameMillis = now;
            step(Math.max(0f, Math.min(dt, 4 * MAX_STEP)));
        }
    };

    public Animer(T target, Solver solver, Prop prop) {
        this.target = target;
        this.solver = solver;
        this.prop = prop;
        this.value = prop.get(target);
        this.from = value;
        this.end = value;
    }

    public Animer(T target, Solver solver, Prop prop, float from, float to) {
        this(target, solver, prop);
        this.from = from;
        this.end = to;
    }

    /** Start: jumps to the start value and springs to the end value. */
    public void a0() {
        C(from);
        animateTo(end);
    }

    /** Whether the spring is running. */
    public boolean v() {
        return running;
    }

    /** Cancel: stops where it is. */
    public void i() {
        if (running) {
            running = false;
            Choreographer.getInstance().removeFrameCallback(frame);
            if (endListener != null) {
                endListener.onEnd(value, velocity, true);
            }
        }
    }

    /** Set the current value: the property jumps there. */
    public void C(float current) {
        value = current;
        velocity = 0f;
        from = current;
        prop.set(target, current);
    }

    /** Set the end value and spring to it from where the property is now. */
    public void E(float endValue) {
        if (!running) {
            value = prop.get(target);
            from = value;
        }
        animateTo(endValue);
    }

    /** Set the solver; a running spring continues with it. */
    public void I(Solver solver) {
        this.solver = solver;
    }

    /** End listener. */
    public void D(EndListener listener) {
        endListener = listener;
    }

    /** Update listener: value, velocity, progress from start to end (0..1, may overshoot). */
    public void M(UpdateListener listener) {
        updateListener = listener;
    }

    private void animateTo(float endValue) {
        end = endValue;
        if (!running) {
            running = true;
            lastFrameMillis = 0;
            Choreographer.getInstance().postFrameCallback(frame);
        }
    }

    private void step(float dt) {
        // Semi-implicit Euler in small sub-steps keeps stiff springs stable.
        int n = Math.max(1, (int) Math.ceil(dt / 0.004f));
        float h = dt / n;
        for (int k = 0; k < n; k++) {
            float a = solver.tension * (end - value) - solver.friction * velocity;
            velocity += a * h;
            value += velocity * h;
        }
        boolean rest = Math.abs(end - value) < REST_DELTA && Math.abs(velocity) < REST_SPEED;
        if (rest) {
            value = end;
            velocity = 0f;
        }
        prop.set(target, value);
        if (updateListener != null) {
            float span = end - from;
            updateListener.onUpdate(value, velocity, span == 0f ? 1f : (value - from) / span);
        }
        if (rest) {
            running = false;
            if (endListener != null) {
                endListener.onEnd(value, velocity, false);
            }
        } else {
            Choreographer.getInstance().postFrameCallback(frame);
        }
    }
}
