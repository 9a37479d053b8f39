/*
 * Stacks the screen's views from a quarter of the screen height downward, with the list taking all
 * the remaining height.
 */
package com.prirara.badmath.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_d_ranking
{

public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> LS, int width, int height, float scale) {
    LayoutBuilder.setScaleRate(0.300);
    LayoutBuilder.scaleAll(LS);

	LS.get("lbluserws").vw.setTop((int)((0.250) * height));

	LS.get("btnnick").vw.setTop((int)((LS.get("lbluserws").vw.getTop() + (LS.get("lbluserws").vw.getHeight() / 2)) - (LS.get("btnnick").vw.getHeight() / 2)));

	LS.get("lblinfo").vw.setTop((int)((LS.get("lbluserws").vw.getTop() + LS.get("lbluserws").vw.getHeight()) + ((20.000) * scale)));

	LS.get("lstrank").vw.setTop((int)((LS.get("lblinfo").vw.getTop() + LS.get("lblinfo").vw.getHeight()) ));

	// The height is the screen height minus the top set just above, so the list ends at the bottom
	// edge; this line must follow that one.
	LS.get("lstrank").vw.setHeight((int)((1.000) * height - (LS.get("lstrank").vw.getTop()) ));
}
}
