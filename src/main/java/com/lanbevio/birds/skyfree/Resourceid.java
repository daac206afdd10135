/*
 * Holds four arrays of six drawable resource ids each and fills them only when load is called;
 * until then every entry is zero. In order, the arrays take the bird4x, bird5x, bird7x and bird8x
 * drawables, so index 0 holds the drawable ending in 1 and index 5 the one ending in 6.
 */
package com.lanbevio.birds.skyfree;

public class Resourceid extends BirdSky {
	int bird1[] = new int[6];
	int bird2[] = new int[6];
	int bird3[] = new int[6];
	int bird4[] = new int[6];

	public void load() {

		bird1[0] = R.drawable.bird41;
		bird1[1] = R.drawable.bird42;
		bird1[2] = R.drawable.bird43;
		bird1[3] = R.drawable.bird44;
		bird1[4] = R.drawable.bird45;
		bird1[5] = R.drawable.bird46;

		bird2[0] = R.drawable.bird51;
		bird2[1] = R.drawable.bird52;
		bird2[2] = R.drawable.bird53;
		bird2[3] = R.drawable.bird54;
		bird2[4] = R.drawable.bird55;
		bird2[5] = R.drawable.bird56;

		bird3[0] = R.drawable.bird71;
		bird3[1] = R.drawable.bird72;
		bird3[2] = R.drawable.bird73;
		bird3[3] = R.drawable.bird74;
		bird3[4] = R.drawable.bird75;
		bird3[5] = R.drawable.bird76;

		bird4[0] = R.drawable.bird81;
		bird4[1] = R.drawable.bird82;
		bird4[2] = R.drawable.bird83;
		bird4[3] = R.drawable.bird84;
		bird4[4] = R.drawable.bird85;
		bird4[5] = R.drawable.bird86;

	}
}
