/*
 * Builds a chud's display name by drawing one entry from each of two fixed pools and joining them
 * with a single space. Each pool holds 50 entries, so there are 50 × 50 = 2,500 possible pairings,
 * and the caller supplies the random source.
 */
package com.zenbetra.entity;

import net.minecraft.class_5819;

/** First names and surnames that roll together into a chud's default name,
 *  e.g. "Chudrick McChudface". */
public final class ChudNamePools {

	private ChudNamePools() {}

	private static final String[] FIRST_NAMES = {
			"Chudsley", "Chudbert", "Chudrick", "Chudwin", "Chudmund", "Chudolph",
			"Chudney", "Chudford", "Chudson", "Chudwig", "Chudius", "Chudric",
			"Chudthony", "Chudward", "Chudlin", "Chudreth", "Chudmore",
			"Chudsworth", "Chudgar", "Chudmond", "Chudrian", "Chudomir", "Chudfrey",
			"Chudmar", "Chudbald", "Chudphonso", "Chudthelm", "Chudwald", "Chudvis",
			"Chudarnaby", "Chudgil", "Chudorio", "Chudencio", "Chudleyton", "Chudel",
			"Chuderick", "Chudathan", "Chudaiah", "Chudorian", "Chudleroy",
			"Chudmerson", "Chudbaldo", "Chudavio", "Chudrigo", "Chudberto",
			"Chudinho", "Chudias", "Chudemiah", "Chudekiah", "Chudimir"
	};

	/**
	 * Some entries contain spaces, such as "Von Chud" or "Chudney Jr.", so a rolled name can run
	 * past two words. "Chudsworth" is also in the first-name pool, so "Chudsworth Chudsworth" can
	 * be rolled.
	 */
	private static final String[] SURNAMES = {
			"McChudface", "Chuddington", "Chudsworth", "O'Chud", "Chudmeister",
			"Chudavich", "Chudopoulos", "Von Chud", "Chudensky", "Chudleton",
			"Chudberg", "MacChud", "Chudarelli", "Chudstein", "Chudington-Smythe",
			"Chudalot", "Chudheart", "Chudingway", "Chudowitz", "Chudenko",
			"Chudman", "Chudinski", "Chudleworth", "Chudbury", "Chudcastle",
			"Chudfield", "Chudmoore", "Chudridge", "Chudington Jr.", "Chudly",
			"Chudkins", "Chudster", "Chudlet", "Chudholm", "Chudthorpe",
			"Chudwick", "Chudsen", "Chudquist", "Chudarian", "Chudville",
			"Chudmont", "Chudsby", "Chudrow", "Chudham", "Chudton", "Chudney Jr.",
			"Chudworthy", "Chuddleston", "Chudmacher", "Chudvane"
	};

	/** Rolls one "First Surname" name. */
	public static String randomName(class_5819 random) {
		// Each index is drawn against its own pool's length, so either pool can be resized without
		// touching the other. The first name is drawn before the surname, so each call consumes
		// two draws in that order.
		String first = FIRST_NAMES[random.method_43048(FIRST_NAMES.length)];
		String surname = SURNAMES[random.method_43048(SURNAMES.length)];
		return first + " " + surname;
	}
}
