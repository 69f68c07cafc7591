/*
 * Draws an unlock control made of a ring, a slider that the user drags sideways from the center,
 * and up to two targets on the ring to its right and left, and reports which target the slider is
 * released on. The targets and drawables are built lazily on the first onLayout, which also sets
 * the center and radii from the view size. onTouchEvent routes down, move, up and cancel events
 * through the handle methods, which share mDragging, mActiveTarget and mTargetAlpha, and then
 * redraws. Text and icons set before the first layout shape init; after that, only update() pushes
 * text changes into the existing targets.
 */
package com.valleza.swaycash.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.b.a.a_2;
import com.valleza.swaycash.R;

import java.util.ArrayList;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class SlidingUnLockView extends View {
    // Animation properties.
    private static final int HIDE_ANIMATION_DELAY = 1000;
    private static final int RETURN_TO_HOME_DURATION = 300;

    // the distance away from the inner ring that will trigger snapping
    private float mSnapMargin = 50;

    /**
     * Receives the index of the target the slider is released on; while it is null, releases are
     * ignored.
     */
    private OnTriggerListener mOnTriggerListener;

    /**
     * Registers a callback to be invoked when the user triggers an event.
     *
     * @param listener the OnTriggerListener to attach to this view
     */
    public void setOnTriggerListener(OnTriggerListener listener) {
        mOnTriggerListener = listener;
    }

    /**
     * Dispatches a trigger event to listener
     */
    private void dispatchTriggerEvent(int whichHandle) {

        if (mOnTriggerListener != null) {
            mOnTriggerListener.onTrigger(this, whichHandle);
        }
    }

	/**
	 * target is 0 for the right item and 1 for the left one, matching the order in which init adds
	 * them.
	 */
	public interface OnTriggerListener {
		void onTrigger(View v, int target);
	}
    private Tweener mSliderAnimation;
    private Tweener tweenerOuterRing;

    /**
     * Added to the computed center in onLayout; no method in this class sets them, so they stay 0.
     */
    private float mHorizontalOffset;
    private float mVerticalOffset;
    /**
     * Guards init so the targets are built once, on the first onLayout; update() does nothing
     * until then.
     */
    private boolean hasInit = false;

    private int mActiveTarget = -1; // index into mTargetDrawables or -1

    // state variable for whether the slider is taking touch input (i.e. user touched it and hasn't let go)
    private boolean mDragging = false;

    // appearance
    private float mHitRadius = 100; // this is recalculated based on view radius
    private Drawable targetDefaultBg;
    private Drawable targetSelectBg;
    private int leftIconId = R.drawable.icon_unlock;
    private int rightIconId = R.drawable.icon_unlock;
    private String leftText = null;
    private String rightText = null;

    private TargetDrawable mOuterRing;
    private TargetDrawable mTargetSlider;
    /**
     * Replaced in onLayout by three eighths of the width, computed with integer math.
     */
    private float mOuterRadius = 250;
    private float mCenterX;// including horizontal offset
    private float mCenterY;// including vertical offset

    // Targets placed on the outer ring (index 0: right, index 1: left)
    private ArrayList<TargetDrawable> mTargetDrawables = new ArrayList<TargetDrawable>();

    // Listener for animation updates
    private ValueAnimator.AnimatorUpdateListener mUpdateListener = new UpdateListener(this);

    private Animator.AnimatorListener mResetListener = new AnimatorListenerAdapter() {
        public void onAnimationEnd(Animator animation) {
        }
    };

    private Animator.AnimatorListener mResetListenerWithPing = new AnimatorListenerAdapter() {
        public void onAnimationEnd(Animator animation) {
        }
    };


    public SlidingUnLockView(Context context) {
        super(context);
    }

    public SlidingUnLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlidingUnLockView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    /**
     * Squared distance, so callers can compare against squared radii without taking a square root.
     */
    private float dist2(float dx, float dy) {
        return dx*dx+dy*dy;
    }

    /**
     * Starts a drag only if the finger lands near the center; otherwise each later move repeats
     * the same test through handleTouchMove.
     */
    private void handleTouchDown(MotionEvent event) {
       if (!trySwitchToFirstTouchState(event)) {
            mDragging = false;
        }
        hideOuterRing();
    }

    private float square(float f) {
    	return f * f;
    }

    /**
     * Accepts the touch when its squared distance from the center is at most (2 * mSnapMargin)^2;
     * with the default margin, a touch at dx 60, dy 80 is exactly 100 away and just qualifies. The
     * slider jumps to the finger's x but keeps its y.
     */
    private boolean trySwitchToFirstTouchState(MotionEvent event) {
        final float x = event.getX();
        final float y = event.getY();
        final float dx = x - mCenterX;
        final float dy = y - mCenterY;
        boolean singleTargetHit = false;
        if (dist2(dx,dy) <= square(2.0f * mSnapMargin)) {
            moveSliderTo(x, -1, false);
            mDragging = true;
            singleTargetHit = true;
        }
        return singleTargetHit;
    }

    /**
     * Alpha passed to every target when drawing: 255 while a finger is down or moving and 0 after
     * up or cancel, so the targets show only during a gesture.
     */
    private float mTargetAlpha=0;
    private void handleTouchMove(MotionEvent event) {
        if (mDragging) {
            int activeTarget = -1;
            final int numDrawables = mTargetDrawables.size();
            // Walks the batched historical samples first and the current position last, so fast
            // moves are still tested at every recorded point.
            final int numPointerEvents = event.getHistorySize() + 1;
            for (int hist = 0 ; hist < numPointerEvents ; hist++) {
                final float hx = hist < (numPointerEvents - 1) ? event
                        .getHistoricalX(hist) : event.getX();
                final float hy = hist < (numPointerEvents - 1) ? event
                        .getHistoricalY(hist) : event.getY();
                final float dx = hx - mCenterX;
                final float dy = hy - mCenterY;
                float distanceToCenter = (float) Math.sqrt(dist2(dx, dy));
                float scale = 1.0f;
                // Points beyond the ring are scaled back onto it: at distance 500 with
                // mOuterRadius 250, scale is 0.5, so (tx, ty) lands halfway along the finger's
                // direction.
                if (distanceToCenter > mOuterRadius) {
                    scale = mOuterRadius / distanceToCenter;
                }

                float tx = mCenterX + scale *dx;
                float ty = mCenterY + scale *dy;
                float snapRadius = mHitRadius;
                float snapDistance2 = snapRadius * snapRadius;
                // inside the snap area follow the finger, otherwise use the position clamped to the outer ring
                float sliderX = hx;
                // Inside the outer radius minus the snap margin, the slider follows the raw x;
                // beyond that it uses the clamped x, so it stops at the ring edge. Only x changes,
                // because moveSliderTo gets y -1.
                if (!(distanceToCenter <= mOuterRadius - mSnapMargin)) {
                    sliderX = tx;
                }
                // Find the closest valid target in range
                float dist = Float.MAX_VALUE;
                // Targets are hit-tested against the clamped point, not the finger; only targets
                // within mHitRadius that report isValid count, and the nearest one wins.
                for (int i = 0; i < numDrawables; i++) {
                    final TargetDrawable target = mTargetDrawables.get(i);
                    float targetMinX =  tx - target.getX();
                    float targetMinY =  ty -  target.getY();
                    float currentDist = targetMinX*targetMinX+targetMinY*targetMinY;
                    if (target.isValid() && currentDist < snapDistance2) {
                        if (currentDist < dist) {
                            activeTarget = i;
                            dist = currentDist;
                        }
                    }
                }
                // Both backgrounds return to default on every sample before the chosen target is
                // highlighted below; the size check skips index 1 when the left item was never
                // added.
                resetTargetBackground(0);
                if(numDrawables>1){
                	resetTargetBackground(1);
                }
                moveSliderTo(sliderX, -1, false);
                mTargetSlider.setAlpha(0.5f);
            }

            // update states
            mActiveTarget = activeTarget;
            // A target under the slider gets the select background and the slider is hidden; with
            // no target, the slider stays half transparent.
            if (activeTarget != -1) {
            	mTargetDrawables.get(activeTarget).setBackground(targetSelectBg);
                mTargetSlider.setAlpha(0.0f);
            }
        } else {
            trySwitchToFirstTouchState(event);
        }
    }

    /**
     * Runs after onTouchEvent has fed the final position through handleTouchMove, so mActiveTarget
     * reflects where the finger lifted.
     */
    private void handleTouchUp(MotionEvent event) {
        if (mActiveTarget != -1) {
        	mTargetSlider.setAlpha(0.0f);
        	resetTargetBackground(mActiveTarget);
            dispatchTriggerEvent(mActiveTarget);
        } else {
        	// With no target hit, the slider is animated back to the center.
        	mTargetSlider.setAlpha(0.5f);
        	doSliderGoBackCenterAnimation();
        }

    }

    /**
     * Acts only while an outer-ring tween exists: it ends the animation, drops the tween and hides
     * the ring.
     */
    private void hideOuterRing() {
        if (tweenerOuterRing != null) {
            tweenerOuterRing.animator.end();
            tweenerOuterRing = null;
            mOuterRing.setAlpha(0.0f);
        }
    }

    /**
     * Builds the ring, slider and targets from resources, using the icon and text fields as they
     * are at this moment. The right target always goes in at index 0, and the left one goes in at
     * index 1 only when leftIconId is not -1; a second call would append more targets, which
     * hasInit prevents.
     */
    public void init(){
        Resources res = getContext().getResources();
        mOuterRing = new TargetDrawable(res,
                res.getDrawable(R.drawable.oo));
        mTargetSlider = new TargetDrawable(res,
                res.getDrawable(R.drawable.icon_slider));
        
        targetDefaultBg=res.getDrawable(R.drawable.bg_target_default);
        
        //Custom icon and text for RIGHT
        TargetDrawable target= new TargetDrawable(res,res.getDrawable(rightIconId));
        if(this.rightText != null){
            target.setText(this.rightText);
        }
        
        //Select state background
    	targetSelectBg=res.getDrawable(R.drawable.bg_target_select);
    	target.setBackground(targetDefaultBg);
    	
        mTargetDrawables.add(target);
        
        //Custom icon and text for LEFT.
        if (leftIconId != -1) {//<--if you want to hide the left item, you just set left icon to -1, like: setResource(null, -1, null)
            target= new TargetDrawable(res,res.getDrawable(leftIconId));
            if(this.leftText != null){
                    target.setText(this.leftText);
            }
            //Default BG
            target.setBackground(targetDefaultBg);
            
            mTargetDrawables.add(target);
        }
        
    }

    /**
     * A y of -1 keeps the slider's current y; the animate flag is not read.
     */
    private void moveSliderTo(float x, float y, boolean animate) {
        if (-1 == y) {
            y = mTargetSlider.getY();
        }
        mTargetSlider.setX(x);
        mTargetSlider.setY(y);
    }
    
    private void performInitialLayout(float centerX, float centerY) {
        moveSliderTo(centerX, centerY, false);
    }
    
    private void resetTargetBackground(int index){
    	mTargetDrawables.get(index).setBackground(targetDefaultBg);
    }

    @Override
    protected void onDraw(Canvas canvas) {
            // Draws the ring at the bottom, then the slider, then the targets on top; the four -20
            // values are passed unchanged to TargetDrawable.draw.
            mOuterRing.draw(canvas,255.0f);
            mTargetSlider.draw(canvas,255.0f,-20,-20,-20,-20);
            for(TargetDrawable t:mTargetDrawables){
            	t.draw(canvas,mTargetAlpha);
            }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if(!hasInit){
        	init();
        	hasInit = true;
        }

        // With width 720, mOuterRadius is 720/2*3/4 = 270 and mHitRadius is 72 + 70 = 142; the
        // integer division runs before the float assignment.
        int width = right-left;
        int height = bottom-top;
        mOuterRadius = width/2*3/4;
        mHitRadius  = (width/10)+70;
        
        // The center is half of the larger of the view size and the ring size, so a ring bigger
        // than the view shifts the center instead of shrinking.
        float dragRingX = (Math.max(width, mOuterRing.getWidth()))/2+mHorizontalOffset;
        float dragRingY = (Math.max(height, mOuterRing.getHeight()))/2+mVerticalOffset;

        // Positions are recomputed only when the center moves; on the first layout, with the
        // center still at 0, the slider is also placed at the new center.
        if (dragRingX != mCenterX || dragRingY != mCenterY) {
            if (mCenterX == 0 && mCenterY == 0) {
                // This is the first layout before the initial size has been set
                performInitialLayout(dragRingX,dragRingY);
            }
            mCenterX = dragRingX;
            mCenterY = dragRingY;
            mOuterRing.setX(mCenterX);
            mOuterRing.setY(Math.max(mCenterY,mCenterY));
            updateTargetPositions();
        }

    }

    private void updateTargetPositions() {
        // Reposition the target drawables if the view changed.

        final int size =mTargetDrawables.size();
        // The angle is -π·i: i 0 gives (cx + R, cy) on the right and i 1 gives (cx - R, cy) on the
        // left; with cx 360 and R 270, these are x 630 and x 90.
        for (int i = 0; i < size; i++) {
        	// targets are spaced half a turn apart
        	double angle = (-Math.PI * 2.0f * i / 2.0);
        	float x = mCenterX + mOuterRadius*((float)Math.cos(angle));
        	float y = mCenterY + mOuterRadius*((float)Math.sin(angle));
            TargetDrawable target = mTargetDrawables.get(i);
            target.setX(x);
            target.setY(y);
        }
    }

    /**
     * The user could change the string of text.
     */
    public void update(){
    	
    	// Before the first layout there are no targets; text set earlier is picked up by init
    	// instead.
    	if(!hasInit){
    		return;
    	}
        Resources res = getContext().getResources();
        
        
        //Left item
        TargetDrawable targetLeft = mTargetDrawables.get(1);
        
        // Index 1 is the left target, so this needs init to have added it, which means leftIconId
        // was not -1 at the first layout; the left icon is reloaded here, but the right icon is
        // not.
        targetLeft.setDrawableForTarget(res.getDrawable(leftIconId));
        if(leftText != null){
            targetLeft.setText(leftText);
        }else{
        	targetLeft.setText(null);
        }
        
      //Right item
        TargetDrawable targetRight = mTargetDrawables.get(0);
        if(rightText != null){
            targetRight.setText(rightText);
        }else{
        	targetRight.setText(null);
        }
        
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // getAction is compared as a whole value, so multi-touch pointer actions match no case and
        // only cause a redraw.
        final int action = event.getAction();
        switch (action) {
        case MotionEvent.ACTION_DOWN:
        	handleTouchDown(event);
        	mTargetAlpha=255.0f;
            break;

        case MotionEvent.ACTION_MOVE:
            handleTouchMove(event);
            mTargetAlpha=255.0f;
            break;

        case MotionEvent.ACTION_UP:
            // UP and CANCEL first run the move logic on the final position, so the active target
            // is current before release.
            handleTouchMove(event);
            handleTouchUp(event);
            mTargetAlpha=0.0f;
            break;

        case MotionEvent.ACTION_CANCEL:
            // Cancel refreshes the target state but neither dispatches a trigger nor returns the
            // slider.
            handleTouchMove(event);
            mTargetAlpha=0.0f;
            break;
        }

        // Always consumes the event, so the view keeps receiving the rest of the gesture.
        invalidate();
        return true;
    }

    public void setTargetResources(int resId) {

    }

    private void doSliderGoBackCenterAnimation() {
    	// Tweens the slider to the center over RETURN_TO_HOME_DURATION ms, redrawing through
    	// mUpdateListener.
    	mSliderAnimation = Tweener.to(mTargetSlider, RETURN_TO_HOME_DURATION,
    			"delay", 0,
                "alpha", 1.0f,
                "x", mCenterX,
                "y", mCenterY,
                "onUpdate", mUpdateListener,
                "onComplete", mResetListenerWithPing
        );
    }
    private void showOuterRing() {
        // Pulses the ring's alpha between 1.0 and 0.3 after a one-second delay, repeating forever
        // in reverse; hideOuterRing ends it.
        Object[] objs={"alpha", new float[]{1.0f, 0.3f},
        		"delay", HIDE_ANIMATION_DELAY,
        		"onUpdate", mUpdateListener,
        		"repeatCount",-1};
        tweenerOuterRing = Tweener.to(mOuterRing,1000,objs);
        tweenerOuterRing.animator.setRepeatMode(ValueAnimator.REVERSE);
    }
          
    
    public void setLeftText(String text){
        a_2.O("3333 " + text);
        this.leftText = text;
    }
    
    public void setLeftIcon(int iconId){
        this.leftIconId = iconId;
    }
    
    public void setRightText(String text){
        this.rightText = text;
    }
    
    /**
     * Only stores the values; they reach the targets when init runs on the first layout, and after
     * that only text changes and the left icon are applied, through update().
     */
    public void setResource(String text_left,int icon_left,String text_right,int icon_right){
        this.leftText = text_left;
        this.leftIconId = icon_left;
        
        this.rightText = text_right;
        this.rightIconId = icon_right;
    }
    
    /**
     * Same as the four-argument form, but keeps the current right icon.
     */
    public void setResource(String text_left,int icon_left,String text_right){
        this.leftText = text_left;
        this.leftIconId = icon_left;
        
        this.rightText = text_right;
    }


}
