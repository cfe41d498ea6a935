package com.ixtedor.strataledge.util;

import com.ixtedor.strataledge.common.Pair;
import com.ixtedor.strataledge.metamodel.IInterval;
import com.ixtedor.strataledge.metamodel.ILimit;

/**
 * Clase de utilidades para el calculo de medidas de profundidad util
 * 
 * 
 */
public class DepthUtils {

	private DepthUtils() {

	}

	/**
	 * Verifica si dos intervalos son solapados.
	 * 
	 * @param top
	 * @param bottom
	 * @param otherTop
	 * @param otherBottom
	 * @return
	 */
	public static boolean areIntervalsOverlapping(int top, int bottom, int otherTop, int otherBottom) {
		// Both ends are inclusive, so intervals that only touch count as overlapping: [0,10] and
		// [10,20] overlap. Each interval needs top <= bottom.
		return otherBottom >= top && otherTop <= bottom;
	}

	/**
	 * Verifica si dos intervalos son solapados.
	 * 
	 * @param interval
	 * @param otherInterval
	 * @return
	 */
	public static boolean areIntervalsOverlapping(IInterval interval, IInterval otherInterval) {
		return areIntervalsOverlapping(interval.getTopMeasure(), interval.getBottomMeasure(), otherInterval.getTopMeasure(),
				otherInterval.getBottomMeasure());
	}

	/**
	 * Calcula el array de { true | false } que indica si cada intervalo
	 * solapa (al menos) con otro intervalo
	 * @param interval
	 * @return
	 */
	public static boolean[] areIntervalsOverlapping(int[][] interval) {

		// Each row is {top, bottom}. An empty input gives an empty result, and a single row gives
		// {false}.
		boolean[] overlappedIntervals = new boolean[interval.length];
		
		for(int i = 0; i<interval.length; i++){
			boolean globalOverlappedInterval = false;
			for(int j = i+1; j<interval.length;j++){
				boolean overlapped = areIntervalsOverlapping(interval[i][0], 
															 interval[i][1],
															 interval[j][0], 
															 interval[j][1]);
				globalOverlappedInterval = globalOverlappedInterval || overlapped;
				
				if(!overlappedIntervals[j]){
					// A later interval only goes from false to true here, so a match found
					// against an earlier interval is kept.
					overlappedIntervals[j] = overlapped;
				}
			}
			// An interval is set true if it overlaps some later interval, and a mark set
			// against an earlier interval is kept.
			overlappedIntervals[i] = overlappedIntervals[i] || globalOverlappedInterval;
			
		}
		return overlappedIntervals;
	}

	/**
	 * Metodo de utilidad para calcular medidas de elementos que se sobresalgan
	 * de los limites topDepth y bottomDepth
	 * 
	 * @param topDepth
	 * @param bottomDepth
	 * @param topDepth2
	 * @param bottomDepth2
	 * @return
	 */
	public static Pair<Integer, Integer> getIntervalVisibleMeasures(int topDepth, int bottomDepth, int topDepth2,
			int bottomDepth2) {
		// Clips the first interval to the second: (5,40) against (10,30) gives (10,30), and
		// (12,20) gives (12,20). There is no overlap check, so (0,5) against (10,30) gives (10,5),
		// with top past bottom.
		int topDepthV = topDepth < topDepth2 ? topDepth2 : topDepth;
		int bottomDepthV = bottomDepth > bottomDepth2 ? bottomDepth2 : bottomDepth;
		return new Pair<Integer, Integer>(Integer.valueOf(topDepthV), Integer.valueOf(bottomDepthV));
	}

	/**
	 * Metodo de utilidad para calcular medidas de elementos que se sobresalgan
	 * de los limites topDepth y bottomDepth
	 * 
	 * @param interval
	 * @param topDepth2
	 * @param bottomDepth2
	 * @return
	 */
	public static Pair<Integer, Integer> getIntervalVisibleMeasures(IInterval interval, int topDepth2, int bottomDepth2) {
		return getIntervalVisibleMeasures(interval.getTopMeasure(), interval.getBottomMeasure(), topDepth2, bottomDepth2);
	}

	/**
	 * Verifica si una profundidad exacta se encuentra en un intervalo
	 * 
	 * @param depth
	 * @param topMeasure
	 * @param bottomMeasure
	 * @return
	 */
	public static boolean isDepthInsideInterval(int depth, int topMeasure, int bottomMeasure) {
		// Inclusive at both ends, like areIntervalsOverlapping.
		return depth >= topMeasure && depth <= bottomMeasure;
	}

	/**
	 * Verifica si una profundidad exacta se encuentra en un intervalo
	 * 
	 * @param depth
	 * @param interval
	 * @return
	 */
	public static boolean isDepthInsideInterval(ILimit depth, IInterval interval) {
		return isDepthInsideInterval(depth.getDepth(), interval.getTopMeasure(), interval.getBottomMeasure());
	}
	
}
