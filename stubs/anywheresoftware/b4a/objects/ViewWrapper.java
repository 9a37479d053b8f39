// Stand-in for the B4A runtime's view wrapper: position and size live in the view's LayoutParams.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
    public static int lastId;

    /** Creates the view in subclasses; here it only wires the click event. */
    public void Initialize(BA ba, String eventName) {
        innerInitialize(ba, eventName.toLowerCase(BA.cul));
    }

    protected void innerInitialize(BA ba, String eventName) {
        setClick(ba, getObject(), eventName);
    }

    /** Raises eventName_click with the view as Sender when the module has that sub. */
    public static void setClick(BA ba, View v, String eventName) {
        if (eventName.length() > 0 && ba.subExists(eventName + "_click"))
            v.setOnClickListener(x -> ba.raiseEvent(x, eventName + "_click"));
    }

    BALayout.LayoutParams lp() {
        ViewGroup.LayoutParams p = getObject().getLayoutParams();
        if (p instanceof BALayout.LayoutParams) return (BALayout.LayoutParams) p;
        BALayout.LayoutParams n = new BALayout.LayoutParams(0, 0, p == null ? 0 : size(p.width, true),
                p == null ? 0 : size(p.height, false));
        getObject().setLayoutParams(n);
        return n;
    }

    private int size(int value, boolean width) {
        return value >= 0 ? value : width ? getObject().getWidth() : getObject().getHeight();
    }

    public int getWidth() {
        ViewGroup.LayoutParams p = getObject().getLayoutParams();
        return p == null ? getObject().getWidth() : size(p.width, true);
    }

    public int getHeight() {
        ViewGroup.LayoutParams p = getObject().getLayoutParams();
        return p == null ? getObject().getHeight() : size(p.height, false);
    }

    public int getLeft() {
        ViewGroup.LayoutParams p = getObject().getLayoutParams();
        return p instanceof BALayout.LayoutParams ? ((BALayout.LayoutParams) p).left : getObject().getLeft();
    }

    public int getTop() {
        ViewGroup.LayoutParams p = getObject().getLayoutParams();
        return p instanceof BALayout.LayoutParams ? ((BALayout.LayoutParams) p).top : getObject().getTop();
    }

    public void setWidth(int w) {
        lp().width = w;
        getObject().requestLayout();
    }

    public void setHeight(int h) {
        lp().height = h;
        getObject().requestLayout();
    }

    public void setLeft(int l) {
        lp().left = l;
        getObject().requestLayout();
    }

    public void setTop(int t) {
        lp().top = t;
        getObject().requestLayout();
    }

    /**
     * The duration is ignored in this stub and the view jumps to its new place and size at once,
     * unlike B4A, which animates it there over the given milliseconds.
     */
    public void SetLayoutAnimated(int duration, int left, int top, int width, int height) {
        BALayout.LayoutParams p = lp();
        p.left = left;
        p.top = top;
        p.width = width;
        p.height = height;
        getObject().requestLayout();
    }

    public boolean getVisible() {
        return getObject().getVisibility() == View.VISIBLE;
    }

    public void setVisible(boolean visible) {
        getObject().setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * The duration is ignored in this stub and the visibility changes at once, unlike B4A, which
     * fades the view in or out over the given milliseconds.
     */
    public void SetVisibleAnimated(int duration, boolean visible) {
        setVisible(visible);
    }

    public Object getTag() {
        return getObject().getTag();
    }

    public void setColor(int color) {
        getObject().setBackgroundColor(color);
    }

    public void SetBackgroundImageNew(Bitmap bitmap) {
        getObject().setBackground(new BitmapDrawable(getObject().getResources(), bitmap));
    }

}
