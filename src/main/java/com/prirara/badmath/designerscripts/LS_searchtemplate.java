/*
 * Applies only the designer's automatic scaling, at rate 0.3, to every view of this layout;
 * nothing is placed explicitly.
 */
package com.prirara.badmath.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_searchtemplate
{

public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> LS, int width, int height, float scale) {
    LayoutBuilder.setScaleRate(0.300);
    LayoutBuilder.scaleAll(LS);
}
}
