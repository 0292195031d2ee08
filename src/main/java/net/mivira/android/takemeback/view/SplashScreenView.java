package net.mivira.android.takemeback.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import net.mivira.android.takemeback.R;

/**
 * Splash screen that slides away after a delay
 */
public class SplashScreenView extends LinearLayout {

	private SplashScreenView self;
	private Context context;
	
	private Animation slideAnimation;
	private SplashListener listener;

	public SplashScreenView(Context context) {
		super(context);
		initialize(context);
	}

	public SplashScreenView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initialize(context);
	}
	
	public SplashScreenView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initialize(context);
	}
	
	private void initialize(Context context) {
		inflate(context, R.layout.view_splash_screen, this);
		
		this.context = context;
		self = this;
		
		slideAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_left);
	}
	
	/**
	 * Show splash screen animation
	 */
	public void show() {
		// Show the view and wait for while to hide it
		this.setVisibility(SplashScreenView.VISIBLE);
 
		// After 2000 ms the slide starts. The animation listener is set again on every call,
		// replacing the previous one.
		postDelayed(new Runnable() {
			public void run() {
				slideAnimation.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {
					}
					@Override
					public void onAnimationRepeat(Animation animation) {
					}
					// Setting GONE is needed because a view animation only moves the drawing.
					// Without it the splash would reappear at its original place after the slide.
					@Override
					public void onAnimationEnd(Animation animation) {
						// Hide the view and notify listener
						self.setVisibility(SplashScreenView.GONE);
						Log.e("SplashScreenView", "splash Hidden");
						// The listener is optional and may be set after show(), as long as that
						// happens before the slide ends.
						if (listener != null)
							listener.onSplashHidden();
					}
				});
				// self stands in for this inside the anonymous classes. clearAnimation first, so a
				// repeated show restarts the slide.
				self.clearAnimation();
				self.startAnimation(slideAnimation);
			}
		}, 2000);
	}
	
	/**
	 * Set listener to be notified when splash hidden
	 * @param listener listener to notify
	 */
	public void setListener(SplashListener listener) {
		this.listener = listener;
	}
	
	/**
	 * Defines interface for listening when splash is hidden
	 */
	public interface SplashListener {
		public void onSplashHidden();
	}
}
