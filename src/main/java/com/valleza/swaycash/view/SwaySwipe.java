/*
 * A SwipeRefreshLayout that tells horizontal drags from vertical ones and adds a slide-up gesture:
 * pulling the first child upward scrolls it, and lifting after a long enough upward pull calls the
 * registered listener. dispatchTouchEvent, onInterceptTouchEvent and onTouchEvent share the down
 * point, the running offsets and swipeDirection, which is 0 until decided, 1 for horizontal and 2
 * for vertical. The attribute constructor derives both thresholds from the screen size; the
 * context-only constructor leaves them at 0.
 */
package com.valleza.swaycash.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.ScrollView;

public class SwaySwipe extends SwipeRefreshLayout {
    private ScrollView scrollView;

    public void setScrollView(ScrollView scrollView){
        this.scrollView = scrollView;
    }
    public static interface SlideUpListenter{
        void slideUp();
    }
    @SuppressWarnings("deprecation")
	public SwaySwipe(Context context, AttributeSet attrs) {
        super(context, attrs);
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
        int screenWidth = metrics.widthPixels;
        if (screenWidth<300) {
            screenWidth = 480;
        }
        // On a 1080-pixel-wide screen the gesture threshold is 72; screens narrower than 300
        // pixels use 480 instead, giving 32.
        mCheckGestureThreshold = screenWidth/15;
        // Upward travel needed to fire slideUp: 30% of the screen height, such as 576 on a
        // 1920-pixel-high screen, or 480 on narrow screens.
        mUpThresholdValue = (int) (metrics.widthPixels<300 ? 480.0f : metrics.heightPixels*0.3f);
    }
    private float mYDown ;
    private float mXDown ;
    
    private float mYDiff;
    private float mXDiff;
    private int mCheckGestureThreshold ;
    private int swipeDirection;
    public int mUpThresholdValue ;// trigger a slide-up event when slide-up-gesture >mUpThresholdValue
    private SlideUpListenter mSlideUpListenter;
    
    public SwaySwipe(Context context) {
        super(context);
    }
    
    /**
     * Without a scroll view, a refresh may start at any scroll position.
     */
    @Override
    public boolean canChildScrollUp() {
        return (this.scrollView!=null)?scrollView.canScrollVertically(-1):false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            /***
             * reset params for SWIPE_DIRECTION_SCROLL_UP
             */
            mYDiff = 0;
            swipeDirection = 0;
            mYDown = event.getY();
            mXDown = event.getX();
            break;
        case MotionEvent.ACTION_MOVE:
            mYDiff = event.getY() - mYDown;
            mXDiff = event.getX() - mXDown;
            // The direction is fixed once the drag passes the threshold; x counts only rightward
            // travel, y counts either way, and the larger absolute offset picks the direction.
            if (swipeDirection==0) {
                if(mXDiff > mCheckGestureThreshold||Math.abs(mYDiff)>mCheckGestureThreshold){
                    if (Math.abs(mXDiff)>Math.abs(mYDiff)) {
                        swipeDirection = 1;
                    }else {
                        swipeDirection = 2;
                    }
                }
                // Undecided and horizontal drags are never intercepted, which leaves them to the
                // children.
                return false;
            }else if (swipeDirection==1) {
                return false;
            }else if (swipeDirection==2) {// Handle touch event to detect SWIPE_DIRECTION_SCROLL_UP gesture.
                if (mSlideUpListenter != null) {
                    // Past the threshold upward, the child is scrolled by the excess: a 200-pixel
                    // pull with threshold 72 scrolls it to 128.
                    if (mYDiff + mCheckGestureThreshold < 0) {//SWIPE_DIRECTION_SCROLL_UP 
                        getChildAt(0).scrollTo(0, (int)Math.abs(mYDiff) - mCheckGestureThreshold);
                        return false;// Don't intercept; the child keeps the event.
                    }
                }
            }
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
        	// Release decides between firing slideUp and scrolling the child back.
        	disposeSlidingUp();
            break;
        }
        return super.onInterceptTouchEvent(event);
    }
    /**
     * Fires slideUp when the upward gesture passed the threshold, otherwise scrolls the child back.
     */
	private void disposeSlidingUp() {
		// Acts only when a listener is set.
		int scrollY = getChildAt(0).getScrollY();
		if (mSlideUpListenter != null) {
		    // mYDiff is negative for upward travel, so -mYDiff is the distance pulled up; below
		    // the threshold, a scrolled child is animated back.
		    if (-mYDiff  > mUpThresholdValue) {
                mSlideUpListenter.slideUp();
            }else {
                if (scrollY>0) {
                    resetLocation(scrollY);
                }
            }
		}
	}
	private void resetLocation(int scrollY) {
	    ValueAnimator animator ;
	    // Eases the child's scroll from its current offset back to 0 over 300 ms.
	    animator = ValueAnimator.ofInt(scrollY, 0);
	    animator.setDuration(300);
	    animator.start();
	    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                getChildAt(0).scrollTo(0, (Integer)animation.getAnimatedValue());
            }
        });
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Covers the release when the layout itself is handling the gesture, because then the
        // intercept method no longer receives events.
        switch (event.getAction()) {
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            disposeSlidingUp();
            break;
        default:
            break;
        }
        return super.onTouchEvent(event);
    }
    
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
        case MotionEvent.ACTION_MOVE:
            if (swipeDirection==2) {// vertical swipe: pin x to the down position so no horizontal movement is passed on
                event.setLocation(mXDown, event.getY());
            }
            break;
        default:
            break;
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Without a listener, slide-up scrolling and release handling are off.
     */
    public void setSlideUpListener(SlideUpListenter listener) {
        this.mSlideUpListenter = listener;
    }
    
}
