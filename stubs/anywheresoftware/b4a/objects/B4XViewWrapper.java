// Stand-in for the B4A runtime's cross-platform view: any Android view, with the members its callers use.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.LayoutBuilder;

public class B4XViewWrapper extends AbsObjectWrapper<Object> {
    private ViewWrapper<View> vw() {
        ViewWrapper<View> w = new ViewWrapper<>();
        w.setObject(getObject());
        return w;
    }

    public void LoadLayout(String layout, BA ba) throws Exception {
        LayoutBuilder.loadLayout(layout, ba, (ViewGroup) getObject(), getWidth(), getHeight());
    }

    public void AddView(View view, int left, int top, int width, int height) {
        ((ViewGroup) getObject()).addView(view, new BALayout.LayoutParams(left, top, width, height));
    }

    public B4XViewWrapper GetView(int index) {
        return ConvertToWrapper(new B4XViewWrapper(), ((ViewGroup) getObject()).getChildAt(index));
    }

    public void SetBitmap(Object bitmap) {
        if (bitmap instanceof AbsObjectWrapper) bitmap = ((AbsObjectWrapper<?>) bitmap).getObject();
        ((ImageView) getObject()).setImageBitmap((Bitmap) bitmap);
    }

    public String getText() {
        return ((TextView) getObject()).getText().toString();
    }

    public void setText(CharSequence text) {
        ((TextView) getObject()).setText(text);
    }

    public void setColor(int color) {
        vw().setColor(color);
    }

    public void setVisible(boolean visible) {
        vw().setVisible(visible);
    }

    public int getWidth() {
        return vw().getWidth();
    }

    public int getHeight() {
        return vw().getHeight();
    }

    public int getLeft() {
        return vw().getLeft();
    }

    public int getTop() {
        return vw().getTop();
    }

    public void setLeft(int left) {
        vw().setLeft(left);
    }

    public void setHeight(int height) {
        vw().setHeight(height);
    }

    /**
     * As in the ViewWrapper stub, the duration has no effect here: the view moves and resizes at
     * once instead of animating as it does in B4A.
     */
    public void SetLayoutAnimated(int duration, int left, int top, int width, int height) {
        vw().SetLayoutAnimated(duration, left, top, width, height);
    }

    public static class B4XBitmapWrapper extends AbsObjectWrapper<Bitmap> {
    }

    public static class XUI {
        public B4XViewWrapper CreatePanel(BA ba, String eventName) {
            PanelWrapper p = new PanelWrapper();
            p.Initialize(ba, eventName);
            return ConvertToWrapper(new B4XViewWrapper(), p.getObject());
        }

        public boolean getIsB4J() {
            return false;
        }
    }
}
