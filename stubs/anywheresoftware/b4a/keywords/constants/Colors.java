// Stand-in for the B4A runtime's colour constants.
package anywheresoftware.b4a.keywords.constants;

public class Colors {
    public static final int White = 0xFFFFFFFF, Black = 0xFF000000, Transparent = 0, DarkGray = 0xFF444444,
            Gray = 0xFF888888, LightGray = 0xFFCCCCCC, Red = 0xFFFF0000, Green = 0xFF00FF00, Blue = 0xFF0000FF,
            Yellow = 0xFFFFFF00;

    public static int ARGB(int a, int r, int g, int b) {
        return a << 24 | r << 16 | g << 8 | b;
    }
}
