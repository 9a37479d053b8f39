// Stand-in for the CustomListView library, written from its callers: a ScrollView on the base panel the
// layout made for it, holding item panels one under the other, each followed by a divider gap.
package b4a.example3;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

import java.util.ArrayList;

public class customlistview {
    public static class _clvitem {
        public B4XViewWrapper Panel;
        public int Offset;
    }

    /** The scroll view; its content height is the height of the panel holding the items. */
    public class _scrollview {
        public int getScrollViewContentHeight() {
            return content.getLayoutParams().height;
        }

        public void setScrollViewContentHeight(int h) {
            content.getLayoutParams().height = h;
            content.requestLayout();
        }
    }

    public final _scrollview _sv = new _scrollview();
    private final ArrayList<_clvitem> items = new ArrayList<>();
    private B4XViewWrapper base;
    private BALayout content;

    public String _initialize(BA ba, Object callback, String eventName) {
        return "";
    }

    public String _designercreateview(Object b, LabelWrapper lbl, Map props) {
        base = AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), b);
        ScrollView sv = new ScrollView(((View) b).getContext());
        content = new BALayout(sv.getContext()) {
            @Override
            protected void onMeasure(int w, int h) {
                // a ScrollView leaves its child's height open: the content takes the height set
                super.onMeasure(w, h);
                setMeasuredDimension(getMeasuredWidth(), getLayoutParams().height);
            }
        };
        sv.addView(content, new FrameLayout.LayoutParams(-1, 0));
        ((ViewGroup) b).addView(sv, new BALayout.LayoutParams(0, 0, -1, -1));
        return "";
    }

    /** Adds the panel at the bottom, as wide as the list and as high as the panel is. */
    public String _add(B4XViewWrapper p, Object value) {
        _clvitem it = new _clvitem();
        it.Panel = p;
        it.Offset = _sv.getScrollViewContentHeight();
        int h = p.getHeight();
        content.addView((View) p.getObject(), new BALayout.LayoutParams(0, it.Offset, base.getWidth(), h));
        items.add(it);
        _sv.setScrollViewContentHeight(it.Offset + h + _getdividersize());
        return "";
    }

    public String _clear() {
        content.removeAllViews();
        items.clear();
        _sv.setScrollViewContentHeight(0);
        return "";
    }

    public int _getsize() {
        return items.size();
    }

    public _clvitem _getrawlistitem(int i) {
        return items.get(i);
    }

    public B4XViewWrapper _asview() {
        return base;
    }

    public int _getdividersize() {
        return Common.DipToCurrent(2);
    }
}
