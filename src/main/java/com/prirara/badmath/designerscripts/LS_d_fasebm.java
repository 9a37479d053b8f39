/*
 * Places the views of a game screen for the given screen width, height and density scale. It first
 * runs the designer's automatic scaling over every view, then overrides sizes and positions with
 * fractions of the screen or offsets from views already placed. Each statement reads the current
 * geometry of earlier views, so statement order is dependency order: a line moved above the one
 * that sets what it reads would pick up the scaled designer value instead. Views not named here
 * keep their scaled designer geometry.
 */
package com.prirara.badmath.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_d_fasebm
{

public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> LS, int width, int height, float scale) {
    // Scaling runs before any explicit placement, so the settings below replace the scaled values
    // rather than being scaled again.
    LayoutBuilder.setScaleRate(0.300);
    LayoutBuilder.scaleAll(LS);

	LS.get("pcomecar").vw.setWidth((int)((1.000) * width));
	LS.get("pcomecar").vw.setHeight((int)((1.000) * height));
	LS.get("pcomecar").vw.setTop((int)((0.000) * height));
	LS.get("pcomecar").vw.setLeft((int)((0.000) * width));

	LS.get("pjogo").vw.setWidth((int)((1.000) * width));
	LS.get("pjogo").vw.setHeight((int)((1.000) * height));
	LS.get("pjogo").vw.setTop((int)((0.000) * height));
	LS.get("pjogo").vw.setLeft((int)((0.000) * width));

	// This is the centring pattern used throughout: the left edge is half the screen minus half
	// the view's own width. For example, width 1080 gives a 756 px label at left 540 - 378 = 162,
	// and the int division of getWidth() drops any odd pixel.
	LS.get("linfo").vw.setWidth((int)((0.700) * width));
	LS.get("linfo").vw.setLeft((int)((0.500) * width - (LS.get("linfo").vw.getWidth() / 2)));
	LS.get("linfo").vw.setTop((int)((0.200) * height));

	LS.get("lcomecar").vw.setLeft((int)((0.500) * width - (LS.get("lcomecar").vw.getWidth() / 2)));

	LS.get("rbestrelas").vw.setLeft((int)((0.500) * width - (LS.get("rbestrelas").vw.getWidth() / 2)));
	// Stacks rbestrelas 20 dip (20 times scale) below the bottom of linfo. lcomecar and lshare
	// repeat the same gap below the view above them, so linfo's top and height must be final
	// first.
	LS.get("rbestrelas").vw.setTop((int)((LS.get("linfo").vw.getTop() + LS.get("linfo").vw.getHeight()) + ((20.000) * scale)));

	LS.get("lcomecar").vw.setTop((int)((LS.get("rbestrelas").vw.getTop() + LS.get("rbestrelas").vw.getHeight()) + ((20.000) * scale)));

	LS.get("lshare").vw.setTop((int)((LS.get("lcomecar").vw.getTop() + LS.get("lcomecar").vw.getHeight()) + ((20.000) * scale)));
	LS.get("lshare").vw.setLeft((int)((0.500) * width - (LS.get("lshare").vw.getWidth() / 2)));

	LS.get("bcomprartempo").vw.setTop((int)((0.990) * height - (LS.get("bcomprartempo").vw.getHeight() ) ));
	LS.get("bcomprartempo").vw.setLeft((int)((0.500) * width - (LS.get("bcomprartempo").vw.getWidth() / 2)));

	LS.get("pstatus").vw.setWidth((int)((0.950) * width));
	LS.get("pstatus").vw.setLeft((int)((0.500) * width - (LS.get("pstatus").vw.getWidth() / 2)));

	LS.get("inivel").vw.setLeft((int)(LS.get("pstatus").vw.getLeft() ));

	LS.get("lnivel").vw.setWidth((int)((0.400) * width));
	LS.get("lnivel").vw.setLeft((int)(LS.get("inivel").vw.getLeft() + (LS.get("inivel").vw.getWidth() / 2)));

	// Places itempoatual's right edge 5% of the screen width inside pstatus's right edge. With
	// width 1000, pstatus spans 25 to 975, so that edge lands at 925.
	LS.get("itempoatual").vw.setLeft((int)((LS.get("pstatus").vw.getLeft() + LS.get("pstatus").vw.getWidth()) - ((0.050) * width) - LS.get("itempoatual").vw.getWidth()));

	LS.get("ltempoatual").vw.setWidth((int)((0.400) * width));
	// ltempoatual ends at the horizontal centre of itempoatual, mirroring lnivel, which starts at
	// the centre of inivel.
	LS.get("ltempoatual").vw.setLeft((int)(LS.get("itempoatual").vw.getLeft() + (LS.get("itempoatual").vw.getWidth() / 2) - LS.get("ltempoatual").vw.getWidth() ));

	LS.get("lganho").vw.setWidth((int)((0.600) * width));
	// Centres against pstatus's width rather than the screen's, so the left edge is measured
	// within a span as wide as pstatus.
	LS.get("lganho").vw.setLeft((int)((0.500) * LS.get("pstatus").vw.getWidth() - (LS.get("lganho").vw.getWidth() / 2)));

	LS.get("rbquestoes").vw.setWidth((int)((0.900) * width));
	LS.get("rbquestoes").vw.setLeft((int)((0.500) * LS.get("pstatus").vw.getWidth() - (LS.get("rbquestoes").vw.getWidth() / 2)));

	// Uses a fixed 10 px gap that is not multiplied by scale, unlike the 20 dip gaps above; the br
	// gaps below use the same raw 10.
	LS.get("pquestao2").vw.setTop((int)((LS.get("pstatus").vw.getTop() + LS.get("pstatus").vw.getHeight()) + 10.000));

	LS.get("pquestao3").vw.setTop((int)(LS.get("pquestao2").vw.getTop() ));

	LS.get("presposta").vw.setTop((int)((LS.get("pquestao2").vw.getTop() + LS.get("pquestao2").vw.getHeight()) + 10.000));

	LS.get("presposta").vw.setWidth((int)((0.950) * width));
	LS.get("presposta").vw.setLeft((int)((0.500) * width - (LS.get("presposta").vw.getWidth() / 2)));

	// Centres br2 within presposta's width and places br1 and br3 10 px to its left and right;
	// br4, br5 and br6 repeat the same arrangement.
	LS.get("br2").vw.setLeft((int)((0.500) * LS.get("presposta").vw.getWidth() - (LS.get("br2").vw.getWidth() / 2)));

	LS.get("br1").vw.setLeft((int)((LS.get("br2").vw.getLeft() - (10.000)) - LS.get("br1").vw.getWidth() ));

	LS.get("br3").vw.setLeft((int)((LS.get("br2").vw.getLeft() + LS.get("br2").vw.getWidth()) + 10.000));

	LS.get("br4").vw.setLeft((int)((0.500) * LS.get("presposta").vw.getWidth() - (LS.get("br4").vw.getWidth() / 2)));

	LS.get("br5").vw.setLeft((int)((LS.get("br4").vw.getLeft() - (10.000)) - LS.get("br5").vw.getWidth() ));

	LS.get("br6").vw.setLeft((int)((LS.get("br4").vw.getLeft() + LS.get("br4").vw.getWidth()) + 10.000));

	LS.get("pquestao2").vw.setWidth((int)((0.950) * width));
	LS.get("pquestao2").vw.setLeft((int)((0.500) * width - (LS.get("pquestao2").vw.getWidth() / 2)));

	LS.get("iop1a").vw.setLeft((int)((0.500) * LS.get("pquestao2").vw.getWidth() - (LS.get("iop1a").vw.getWidth() / 2)));
	// Vertically centres iop1a on lq1a, whose top is not set here and so comes from the scaled
	// designer layout.
	LS.get("iop1a").vw.setTop((int)((LS.get("lq1a").vw.getTop() + (LS.get("lq1a").vw.getHeight() / 2)) - (LS.get("iop1a").vw.getHeight() / 2)));

	LS.get("lq1a").vw.setLeft((int)((LS.get("iop1a").vw.getLeft() - ((0.050) * width) - LS.get("lq1a").vw.getWidth() )));

	LS.get("lq2a").vw.setLeft((int)((LS.get("iop1a").vw.getLeft() + LS.get("iop1a").vw.getWidth()) + ((0.050) * width)));

	LS.get("pquestao3").vw.setWidth((int)((0.950) * width));
	LS.get("pquestao3").vw.setLeft((int)((0.500) * width - (LS.get("pquestao3").vw.getWidth() / 2)));

	LS.get("lq2b").vw.setLeft((int)((0.500) * LS.get("pquestao3").vw.getWidth() - (LS.get("lq2b").vw.getWidth() / 2)));

	LS.get("lq1b").vw.setLeft((int)((LS.get("lq2b").vw.getLeft() - ((0.080) * width) - LS.get("lq1b").vw.getWidth() )));

	LS.get("lq3b").vw.setLeft((int)((LS.get("lq2b").vw.getLeft() + LS.get("lq2b").vw.getWidth()) + ((0.080) * width)));

	// Centres iop1b on the midpoint between the centres of lq1b and lq2b. Centres at 100 and 300
	// give 100 + 200/2 = 200, so a 40 px wide iop1b gets left 180.
	LS.get("iop1b").vw.setLeft((int)(((LS.get("lq1b").vw.getLeft() + (LS.get("lq1b").vw.getWidth() / 2)) + ( (LS.get("lq2b").vw.getLeft() + (LS.get("lq2b").vw.getWidth() / 2) ) - ( LS.get("lq1b").vw.getLeft() + (LS.get("lq1b").vw.getWidth() / 2) ) ) / (double)2) - (LS.get("iop1b").vw.getWidth() / 2)));

	LS.get("iop2b").vw.setLeft((int)(((LS.get("lq2b").vw.getLeft() + (LS.get("lq2b").vw.getWidth() / 2)) + ( (LS.get("lq3b").vw.getLeft() + (LS.get("lq3b").vw.getWidth() / 2) ) - ( LS.get("lq2b").vw.getLeft() + (LS.get("lq2b").vw.getWidth() / 2) ) ) / (double)2) - (LS.get("iop2b").vw.getWidth() / 2)));

	LS.get("iop1b").vw.setTop((int)((LS.get("lq1b").vw.getTop() + (LS.get("lq1b").vw.getHeight() / 2)) - (LS.get("iop1b").vw.getHeight() / 2)));

	// iop2b is also aligned on lq1b's vertical centre, so both share one row.
	LS.get("iop2b").vw.setTop((int)((LS.get("lq1b").vw.getTop() + (LS.get("lq1b").vw.getHeight() / 2)) - (LS.get("iop2b").vw.getHeight() / 2)));

	LS.get("lpontos").vw.setWidth((int)((0.900) * width));
	LS.get("lpontos").vw.setLeft((int)((0.500) * LS.get("pstatus").vw.getWidth() - (LS.get("lpontos").vw.getWidth() / 2)));
}
}
