package b4a.example3;

import anywheresoftware.b4a.objects.B4XViewWrapper;

public class customlistview {
public static class _clvitem {
public B4XViewWrapper Panel;
public int Offset;
}
public static class _scrollview {
public int getScrollViewContentHeight() { return 0; }
public void setScrollViewContentHeight(int h) { }
}
public _scrollview _sv;
public int _getsize() { return 0; }
public _clvitem _getrawlistitem(int i) { return null; }
public B4XViewWrapper _asview() { return null; }
public void _add(B4XViewWrapper p, Object v) { }
public int _getdividersize() { return 0; }
}
