/*
 * Shows a guide bubble with an arrow in a transparent full-screen popup. The bubble is placed by
 * the gravity of a RelativeLayout wrapper and by the bubble's own margins, not by the window's
 * position. The constructor builds the bubble and the wrapper. showAtLocation then records the
 * anchor, sets gravity and margins, and copies the margin on the arrow's side into baseMargin.
 * When animated, it starts an animator whose values are added to that margin. While the popup is
 * shown, touches are passed on to the anchor view and a release closes the popup.
 */
package app.dialog;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavovo.hsing.views.guide.GuidePopView;

import app.util.Logger;
import app.util.DimenUtils;

public class GuidePopupWindow extends PopupWindow
{
	private Context context;
	
	private GuidePopView guideParams;
	public boolean autoDismiss = false;
	private int dismissState = 0;
	
	private View anchorView;
	private int arrowPosition;
	
	private boolean animated;
	private RelativeLayout.LayoutParams guideLayoutParams;
	/**
	 * Margin on the arrow's side as placed by showAtLocation; animation offsets are added to this
	 * value, not to the current margin, so they never pile up.
	 */
	private int baseMargin;
	private int animOffset;
	
	private int guideStyle;
	private String guideText;
	private int tintColor;
	private int maxWidth;
	private boolean marquee;
	
	public GuidePopupWindow(Context context, int guideStyle, int arrowPosition, String guideText, boolean animated)
	{
		// A tint and width of zero skip tinting and the marquee, because both are applied only
		// when positive.
		this(context,guideStyle, arrowPosition, guideText, animated, 0, 0);
	}
	
	public GuidePopupWindow(Context context, int guideStyle, int arrowPosition, String guideText, boolean animated, int tintColor, int maxWidth)
	{
		super(context);
		
		this.context = context;
		this.arrowPosition = arrowPosition;
		this.animated = animated;
		this.guideStyle = guideStyle;
		this.guideText = guideText;
		this.tintColor = tintColor;
		this.maxWidth = maxWidth;
		initWindow();
	}
	
	/**
	 * Writes baseMargin + animOffset to the margin on the arrow's side, using the same mapping as
	 * applyArrowStyle and readMargin, so an arrow at the top moves the top margin. Example: a base
	 * of 120 and an offset of 8 give 128.
	 */
	private void updateMargin()
	{
		// 0: start, 2: end, 3/6/7: bottom, any other position: top
		switch(arrowPosition)
		{
		case 0:
	        getGuideLayoutParams().setMarginStart(baseMargin + animOffset);
			break;
		case 2:
	        getGuideLayoutParams().setMarginEnd(baseMargin + animOffset);
	        break;
        case 3:
        case 6:
        case 7:
        	getGuideLayoutParams().bottomMargin = baseMargin + animOffset;
        	break;
		default:
			getGuideLayoutParams().topMargin = baseMargin + animOffset;
			break;
		}
	}
	
	/**
	 * Caches the bubble's params; the cast holds because createContentView adds the bubble to a
	 * RelativeLayout, so this must not run before that.
	 */
	private RelativeLayout.LayoutParams getGuideLayoutParams()
	{
		if (guideLayoutParams == null) {
			guideLayoutParams = (RelativeLayout.LayoutParams) guideParams.getLayoutParams();
		}
		return guideLayoutParams;
	}
	
	private void initWindow()
	{
		View popupView = createContentView(guideText);
        setContentView(popupView); 
        
        // A transparent window that fills the parent leaves all placement to gravity and margins;
        // disabling clipping lets the window extend past the screen edges.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);  
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        setTouchable(true); 
        setBackgroundDrawable(new ColorDrawable(0x0));
        setClippingEnabled(false);
        setTouchInterceptor((v, event) -> dispatchTouch(v, event));
	}
	
	private void readMargin()
	{
		switch(arrowPosition)
		{
        case 1:
        case 4:
        case 5:
			baseMargin = getGuideLayoutParams().topMargin;
			break;
        case 3:
        case 6:
        case 7:
        	baseMargin = getGuideLayoutParams().bottomMargin;
        	break;
        case 0:
			baseMargin = getGuideLayoutParams().getMarginStart();
			break;
        case 2:
	        baseMargin = getGuideLayoutParams().getMarginEnd();
	        break;
		}
	}
	
	/**
	 * Each option is applied to the bubble before it joins a WRAP_CONTENT RelativeLayout, whose
	 * gravity later positions it inside the full-screen window.
	 */
	private View createContentView(final String text)
	{
		guideParams = new GuidePopView(context);
		guideParams.setText(text);
		if (guideStyle == 1)
		{
			guideParams.applyAlternateStyle();
		}
		applyArrowStyle();
		if (tintColor > 0)
		{
			guideParams.setGuidePopTint(tintColor);
		}

		if (maxWidth > 0)
		{
			applyMarquee();
		}

    	RelativeLayout content = new RelativeLayout(context);
    	RelativeLayout.LayoutParams contentLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    	content.addView(guideParams, contentLp);
    	
    	return content;
	}

	private boolean dispatchTouch(View v, MotionEvent event)
	{
		// Forward the touch to the anchor view and close on release
		View view = anchorView;
		if (null == view)
		{
			return false;
		}
    	// Every event, including the down, reaches the anchor before the release closes the popup,
    	// so the anchor sees the whole gesture.
    	boolean result = view.dispatchTouchEvent(event);
		if (event.getAction() == MotionEvent.ACTION_UP)
        {
        	dismiss();
        }
        return result;
	}
	
	@Override
	public ViewGroup getContentView()
	{
		// Returns the bubble's inner group, not the wrapper passed to setContentView, so
		// setContentClickListener attaches its listener there.
		return guideParams.getContentView();
	}
	
	@Override
    public void dismiss()
	{
    	try
    	{
    		super.dismiss();
    	}
    	catch (Exception e)
    	{
    		Logger.error("GuidePopupWindow", e.getMessage());
    	}
        dismissState = 12;
    }

	public GuidePopView getGuidePopView()
	{
		return guideParams;
	}
	
	public TextView getGuideTextView()
	{
		return guideParams.getGuideTextView();
	}
	
	public void setContentClickListener(View.OnClickListener l)
	{
		getContentView().setOnClickListener(l);
	}
	
	public void setGuideClickListener(View.OnClickListener l)
	{
		guideParams.setOnClickListener(l);
	}
	
	public void setText2(final String text)
	{
		this.guideText = text;
		guideParams.setText(text);
	}
	
	public void startAnimation()
	{
		if (animated)
        {
        	updateMargin();
    	   guideParams.setAnimation(valueAnimator -> onOffsetChanged(valueAnimator));
        }
	}

	private void onOffsetChanged(ValueAnimator valueAnimator) {
		// The animator must yield Integer values or this cast throws; each frame recomputes the
		// margin from baseMargin and reapplies the params.
		animOffset = (int) valueAnimator.getAnimatedValue();
		updateMargin();
		guideParams.setLayoutParams(getGuideLayoutParams());
	}

	public void showAtLocationSuper(View parent, int gravity, int x, int y)
    {
    	super.showAtLocation(parent,gravity,x,y);   	
    }
    
    @Override
	public void showAtLocation(final View parent,int gravity,int x,int y)
	{
    	this.anchorView = parent;
    	RelativeLayout.LayoutParams pGuideLL = (RelativeLayout.LayoutParams) guideParams.getLayoutParams();
    	// A non-zero x clears the CENTER_HORIZONTAL bit. For example, TOP|CENTER_HORIZONTAL
    	// (0x31) becomes TOP (0x30), so the margin sets the horizontal position instead of
    	// centering.
    	if (x != 0)
    	{
    		((RelativeLayout)guideParams.getParent()).setGravity(gravity & ~Gravity.CENTER_HORIZONTAL);
    	}
    	else
    	{
    		((RelativeLayout)guideParams.getParent()).setGravity(gravity);
    	}
    	// y is counted above the navigation bar: a y of 40 with a 48 bar gives a bottom margin of
    	// 88.
    	if ((gravity & Gravity.TOP) == Gravity.TOP)
    	{
    		pGuideLL.topMargin = y;
    	}
    	else if ((gravity & Gravity.BOTTOM) == Gravity.BOTTOM)
    	{
    		pGuideLL.bottomMargin = y + DimenUtils.getNavigationBarHeight(context);
    	}
    	// Gravity with no horizontal bits, such as TOP alone (0x30), fails every test and takes
    	// the final branch, which uses x as the start margin.
    	if ((gravity & Gravity.START) == Gravity.START)
    	{
    		pGuideLL.setMarginStart(x);
    	}
    	else if ((gravity & Gravity.END) == Gravity.END)
    	{
    		pGuideLL.setMarginEnd(x);
    	}
    	else if ((gravity & Gravity.CENTER_HORIZONTAL) == Gravity.CENTER_HORIZONTAL)
    	{
    		if (x != 0)
    		{
    			// measure(0, 0) passes UNSPECIFIED specs, giving the natural width; subtracting
    			// half of it centers the bubble on x, so an x of 300 and a width of 200 give a
    			// start margin of 200.
    			guideParams.measure(0, 0);
    			pGuideLL.setMarginStart(x - guideParams.getMeasuredWidth() / 2);
    		}
    	}
    	else
    	{
    		pGuideLL.setMarginStart(x);
    	}
    	guideParams.getParent().requestLayout();

		guideParams.requestLayout();
		guideParams.requestFocus();

    	// Must follow the margin writes so that baseMargin captures the placed position.
    	readMargin();

    	try
    	{
    		// The full-screen window opens at the top-start corner; if that throws, the method
    		// returns before the marquee and the animation start.
    		super.showAtLocation(parent, Gravity.TOP|Gravity.START,0,0);
    	}
    	catch (Exception e)
    	{
    		return;
    	}
		if (marquee && maxWidth > 0)
		{
			applyMarquee();
		}
    	startAnimation();
	}

    /**
     * Marquee scrolling needs a single line, a width cap and focus; a repeat limit of -1 scrolls
     * without end.
     */
    private void applyMarquee()
	{
		guideParams.getGuideTextView().setSingleLine();
		guideParams.getGuideTextView().setMaxWidth(maxWidth);
		guideParams.getGuideTextView().setEllipsize(TextUtils.TruncateAt.MARQUEE);
		guideParams.getGuideTextView().setFocusableInTouchMode(true);
		guideParams.getGuideTextView().setMarqueeRepeatLimit(-1);
		guideParams.getGuideTextView().setFocusable(true);
	}

	/**
	 * Positions 4 to 7 also move the triangle 10 from the bubble's start or end edge; values
	 * outside 0 to 7 call no arrow method.
	 */
	private void applyArrowStyle()
    {
    	switch(arrowPosition)
    	{
    	case 1:
    		guideParams.showTopArrow();
    		break;
    	case 3:
    		guideParams.showBottomArrow();
    		break;
    	case 2:
    		guideParams.showRightArrow();
    		break;
    	case 0:
    		guideParams.showLeftArrow();
    		break;

        case 4:
            guideParams.showTopArrow();
            guideParams.setTriangleMarginStart(10);
            break;

        case 5:
            guideParams.showTopArrow();
            guideParams.setTriangleMarginEnd(10);
            break;

        case 6:
            guideParams.showBottomArrow();
            guideParams.setTriangleMarginStart(10);
            break;

        case 7:
            guideParams.showBottomArrow();
            guideParams.setTriangleMarginEnd(10);
            break;

    	}
    }
}
