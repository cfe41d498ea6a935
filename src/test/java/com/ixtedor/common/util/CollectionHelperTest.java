/*
 * Merges two fixed-size Arrays.asList lists and puts null first in a list and in a TreeSet,
 * checking order and elements. Neither input can take such a change in place: the list has a fixed
 * size and a naturally ordered TreeSet refuses null.
 */
package com.ixtedor.common.util;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.TreeSet;

import org.junit.Test;

public class CollectionHelperTest {

	@Test
	public void collectionsWhoseClassCannotBeCopiedKeepTheirElements() {
		assertEquals(Arrays.asList("Sandstone", "Shale"),
				new ArrayList<>(CollectionHelper.mergeCollections(Arrays.asList("Sandstone"), Arrays.asList("Shale"))));
		assertEquals(Arrays.asList(null, "Sandstone"), new ArrayList<>(CollectionHelper.addNullElementFirstPos(Arrays.asList("Sandstone"))));
		assertEquals(Arrays.asList(null, "Shale"), new ArrayList<>(CollectionHelper.addNullElementFirstPos(new TreeSet<>(Arrays.asList("Shale")))));
	}
}
