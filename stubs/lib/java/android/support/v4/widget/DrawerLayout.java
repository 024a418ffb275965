package android.support.v4.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stand-in for the support library's DrawerLayout (support-v4 r7, the one Maven Central serves,
 * predates it). The first child is the content; the child whose layout_gravity is start or left is
 * the drawer, which shows over the content while open and is gone while closed.
 */
public class DrawerLayout extends FrameLayout {

	/** Told when the drawer opens or closes. */
	public interface DrawerListener {
		void onDrawerSlide(View drawerView, float slideOffset);

		void onDrawerOpened(View drawerView);

		void onDrawerClosed(View drawerView);

		void onDrawerStateChanged(int newState);
	}

	public static final int STATE_IDLE = 0;

	private View mDrawer;
	private Drawable mShadow;
	private DrawerListener mListener;

	public DrawerLayout(Context context) {
		super(context);
	}

	public DrawerLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			int gravity = Gravity.getAbsoluteGravity(((LayoutParams) child.getLayoutParams()).gravity,
					getLayoutDirection());
			if ((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.LEFT) {
				mDrawer = child;
				child.setVisibility(GONE);
			}
		}
	}

	public void setDrawerShadow(int resId, int gravity) {
		mShadow = getResources().getDrawable(resId);
		invalidate();
	}

	public void setDrawerListener(DrawerListener listener) {
		mListener = listener;
	}

	public boolean isDrawerOpen(View drawerView) {
		return drawerView.getVisibility() == VISIBLE;
	}

	public boolean isDrawerOpen(int gravity) {
		return mDrawer != null && isDrawerOpen(mDrawer);
	}

	/**
	 * Opens at once and tells the listener before returning. The support library's DrawerLayout
	 * slides the drawer and reports it opened only when the slide ends.
	 */
	public void openDrawer(View drawerView) {
		if (isDrawerOpen(drawerView))
			return;
		drawerView.setVisibility(VISIBLE);
		if (mListener != null) {
			mListener.onDrawerSlide(drawerView, 1f);
			mListener.onDrawerOpened(drawerView);
			mListener.onDrawerStateChanged(STATE_IDLE);
		}
	}

	public void openDrawer(int gravity) {
		openDrawer(mDrawer);
	}

	public void closeDrawer(View drawerView) {
		if (!isDrawerOpen(drawerView))
			return;
		drawerView.setVisibility(GONE);
		if (mListener != null) {
			mListener.onDrawerSlide(drawerView, 0f);
			mListener.onDrawerClosed(drawerView);
			mListener.onDrawerStateChanged(STATE_IDLE);
		}
	}

	public void closeDrawer(int gravity) {
		closeDrawer(mDrawer);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		// The shadow runs along the open drawer's edge, over the content.
		if (mShadow != null && mDrawer != null && isDrawerOpen(mDrawer)) {
			mShadow.setBounds(mDrawer.getRight(), 0, mDrawer.getRight() + mShadow.getIntrinsicWidth(), getHeight());
			mShadow.draw(canvas);
		}
	}
}
