/*
 * Lays out a screen with a full-screen background panel and splash panel, a centred score label,
 * three equal square buttons and a centred splash image. Every button size derives from
 * btniniciar's width, and btntreinar's top depends on both other buttons, so those lines must run
 * in this order.
 */
package com.prirara.badmath.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_d_main
{

public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> LS, int width, int height, float scale) {
    LayoutBuilder.setScaleRate(0.300);
    LayoutBuilder.scaleAll(LS);

	LS.get("pfundo").vw.setTop((int)((0.000) * height));
	LS.get("pfundo").vw.setLeft((int)((0.000) * width));
	LS.get("pfundo").vw.setWidth((int)((1.000) * width));
	LS.get("pfundo").vw.setHeight((int)((1.000) * height));

	LS.get("lscore").vw.setTop((int)((0.200) * height));
	LS.get("lscore").vw.setWidth((int)((0.900) * width));
	LS.get("lscore").vw.setLeft((int)((0.500) * width - (LS.get("lscore").vw.getWidth() / 2)));

	LS.get("btniniciar").vw.setWidth((int)((0.350) * width));
	// Setting the height equal to the width makes the button square; the other two buttons copy
	// this size.
	LS.get("btniniciar").vw.setHeight((int)(LS.get("btniniciar").vw.getWidth()));

	LS.get("btntreinar").vw.setWidth((int)(LS.get("btniniciar").vw.getWidth()));
	LS.get("btntreinar").vw.setHeight((int)(LS.get("btniniciar").vw.getWidth()));

	LS.get("btnranking").vw.setWidth((int)(LS.get("btniniciar").vw.getWidth()));
	LS.get("btnranking").vw.setHeight((int)(LS.get("btniniciar").vw.getWidth()));

	LS.get("btniniciar").vw.setTop((int)((LS.get("lscore").vw.getTop() + LS.get("lscore").vw.getHeight()) + ((35.000) * scale)));

	LS.get("btniniciar").vw.setLeft((int)((0.050) * width));

	LS.get("btnranking").vw.setTop((int)((0.900) * height - (LS.get("btnranking").vw.getHeight()) ));

	LS.get("btnranking").vw.setLeft((int)((0.200) * width));

	// Centres btntreinar vertically in the gap between btniniciar's bottom and btnranking's top. A
	// bottom of 700 and a top of 1500 give 700 + 800/2 - 150 = 950 for a 300 px button.
	LS.get("btntreinar").vw.setTop((int)((LS.get("btniniciar").vw.getTop() + LS.get("btniniciar").vw.getHeight()) + (((LS.get("btnranking").vw.getTop() - (LS.get("btniniciar").vw.getTop() + LS.get("btniniciar").vw.getHeight()))) / (double)2) - (LS.get("btntreinar").vw.getHeight() / 2)));

	LS.get("btntreinar").vw.setLeft((int)((0.950) * width - (LS.get("btntreinar").vw.getWidth())));

	LS.get("lmenu").vw.setTop((int)((0.950) * height - (LS.get("lmenu").vw.getHeight()) ));

	LS.get("lmenu").vw.setLeft((int)((0.950) * width - (LS.get("lmenu").vw.getWidth())));

	LS.get("psplash").vw.setTop((int)((0.000) * height));
	LS.get("psplash").vw.setLeft((int)((0.000) * width));
	LS.get("psplash").vw.setWidth((int)((1.000) * width));
	LS.get("psplash").vw.setHeight((int)((1.000) * height));

	LS.get("isplash").vw.setWidth((int)((0.750) * width));
	// Keeps a 3:1 width-to-height ratio at 75% of the screen width.
	LS.get("isplash").vw.setHeight((int)((LS.get("isplash").vw.getWidth() / (double)3)));
	LS.get("isplash").vw.setTop((int)((0.500) * height - (LS.get("isplash").vw.getHeight() / 2)));
	LS.get("isplash").vw.setLeft((int)((0.500) * width - (LS.get("isplash").vw.getWidth() / 2)));
}
}
