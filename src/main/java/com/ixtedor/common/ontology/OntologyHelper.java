/*
 * Filters lists of ontology concepts and attributes by their en-US translations, using fixed name
 * sets chosen by rock class or by concept. getNotValidConceptsForAnnotation maps the session's
 * configured application name to a rock class and delegates to
 * getNotValidConceptsForAnnotationByRockClass. That method drops the listed concept names and
 * keeps the rest in input order. getNotValidAttributesForAnnotationByConcept does the opposite and
 * keeps only the attributes named for the given concept. isCompositionConcept compares against
 * localized names from the shared common bundle.
 */
package com.ixtedor.common.ontology;

import com.ixtedor.common.config.defaultimpl.SystemConfigImpl;
import com.ixtedor.common.dictionary.IKnowledgeBase;
import com.ixtedor.common.i18n.I18NProviderCommon;
import com.ixtedor.common.i18n.LocaleManager;
import com.ixtedor.common.ontology.model.ItfOntologyAttribute;
import com.ixtedor.common.ontology.model.ItfOntologyConcept;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.UUID;

public class OntologyHelper {

	/**
	 * Loaded once at class initialisation from the common i18n provider; only isCompositionConcept
	 * reads it.
	 */
	private static final ResourceBundle rsbMsgsCommon = I18NProviderCommon.getInstance().getBundle();

	/**
	 * Returns only the attributes listed for the concept, so these sets are keep lists, not
	 * exclusion lists. Any other concept, or a null concept, gives an empty list.
	 */
	public static List<ItfOntologyAttribute> getNotValidAttributesForAnnotationByConcept(
		List<ItfOntologyAttribute> ontologyAttributes,
		ItfOntologyConcept ontologyConcept) {

		List<ItfOntologyAttribute> acceptedAttributes = new ArrayList<ItfOntologyAttribute>();

		if (ontologyConcept != null) {
			// Assumes an en-US translation exists; a missing one makes the comparison below throw
			// NullPointerException.
			final String ontologyConceptName = ontologyConcept.getTranslations().get(LocaleManager.ENUS);
			if (ontologyConceptName.equalsIgnoreCase("Microscopic - Igneous")) {
				for (ItfOntologyAttribute attribute : ontologyAttributes) {
					final String attributeName = (String) attribute.getTranslations().get(LocaleManager.ENUS);
					// The comparison ignores case, so "crystal size" also qualifies. Each
					// attribute likewise needs an en-US translation.
					if ((attributeName.equalsIgnoreCase("Particle size")	||
							attributeName.equalsIgnoreCase("Crystal size") ||
							attributeName.equalsIgnoreCase("Main modal particle size"))) {
						acceptedAttributes.add(attribute);
					} // if
				} // for

			} else if (ontologyConceptName.equalsIgnoreCase("Microscopic - Metamorphic")) {
				// The metamorphic set shares only "Crystal size" with the igneous set; it adds
				// fragment and grain size.
				for (ItfOntologyAttribute attribute : ontologyAttributes) {
					final String attributeName = (String) attribute.getTranslations().get(LocaleManager.ENUS);
					if ((attributeName.equalsIgnoreCase("Crystal size") ||
							attributeName.equalsIgnoreCase("Fragment size") ||
							attributeName.equalsIgnoreCase("Grain size"))) {
						acceptedAttributes.add(attribute);
					} // if
				} // for

			} else if (OntologyHelper.isCompositionConcept(ontologyConcept)) {
				// Composition concepts are tested last, by their localized name, after the two
				// microscopic checks on the en-US name.
				for (ItfOntologyAttribute attribute : ontologyAttributes) {
					final String attributeName = (String) attribute.getTranslations().get(LocaleManager.ENUS);
					if ((attributeName.equalsIgnoreCase("Constituent set") ||
							attributeName.equalsIgnoreCase("Paragenetic relation constituent set") ||
							attributeName.equalsIgnoreCase("Pore set") ||
							attributeName.equalsIgnoreCase("Nominal amount"))) {
						acceptedAttributes.add(attribute);
					} // if
				} // for
			} // if
		} // if

		return acceptedAttributes;
	} // getNotValidAttributesForAnnotationByConcept

	public static List<ItfOntologyConcept> getNotValidConceptsForAnnotation(
		List<ItfOntologyConcept> ontologyConcepts, UUID session) {

		// The configuration is looked up again in each branch. Four recognised names choose a rock
		// class; any other name passes -1, which the rock-class method rejects with
		// IllegalArgumentException.
		if (SystemConfigImpl.getInstance(session).getAppName().equals("hardledge")) {
			return getNotValidConceptsForAnnotationByRockClass(
				ontologyConcepts,
				IKnowledgeBase.ROCK_CLASS_IGNEOUS_METAMORPHIC,
				session);
		} else if (SystemConfigImpl.getInstance(session).getAppName().equals("hardledge-i")) {
			return getNotValidConceptsForAnnotationByRockClass(
				ontologyConcepts,
				IKnowledgeBase.ROCK_CLASS_IGNEOUS,
				session);
		} else if (SystemConfigImpl.getInstance(session).getAppName().equals("hardledge-m")) {
			return getNotValidConceptsForAnnotationByRockClass(
				ontologyConcepts,
				IKnowledgeBase.ROCK_CLASS_METAMORPHIC,
				session);
		} else if (SystemConfigImpl.getInstance(session).getAppName().equals("petroledge")) {
			return getNotValidConceptsForAnnotationByRockClass(
				ontologyConcepts,
				IKnowledgeBase.ROCK_CLASS_SEDIMENTARY,
				session);
		} else {
			return getNotValidConceptsForAnnotationByRockClass(
				ontologyConcepts,
				-1,
				session);
		} // if - else
	} // getNotValidConceptsForAnnotation

	/**
	 * Builds an exclusion set of en-US concept names from the rock class and the session's version
	 * flag, then copies each concept whose name is not in that set. Matching here is exact and
	 * case-sensitive, unlike the attribute filter.
	 */
	public static List<ItfOntologyConcept> getNotValidConceptsForAnnotationByRockClass(
		List<ItfOntologyConcept> ontologyConcepts,
		Integer rockClassID,
		UUID session) {

		List<ItfOntologyConcept> acceptedConcepts = new ArrayList<ItfOntologyConcept>();

		// When this flag is set, macroscopic names are no longer excluded for the four classic
		// rock classes, and the two igneous sets add the magma placement interpretation.
		final boolean petrobrVersion = SystemConfigImpl.getInstance(session).isPetrobrVersion(null, session);

		Set<String> excludedConceptNames = new HashSet<String>();

		// Switching on the boxed Integer unboxes it, so a null rockClassID throws
		// NullPointerException before any case is tried.
		switch (rockClassID) {

		case IKnowledgeBase.ROCK_CLASS_IGNEOUS:
			if (!petrobrVersion) {
				Collections.addAll(excludedConceptNames,
					new String[] {
						"Composition - Igneous / Metamorphic",
						"Macroscopic - Igneous",
						"Microscopic - Igneous"
					}
				);
			} else {
				Collections.addAll(excludedConceptNames,
					new String[] {
						"Composition - Igneous / Metamorphic",
						"Microscopic - Igneous",
						"Magma Placement Environment Interpretation"
					});
			} // if - else
			break;

		case IKnowledgeBase.ROCK_CLASS_METAMORPHIC:
			if (!petrobrVersion) {
				Collections.addAll(excludedConceptNames,
					new String[] {
						"Composition - Igneous / Metamorphic",
						"Macroscopic - Metamorphic",
						"Microscopic - Metamorphic"
					}
				);
			} else {
				Collections.addAll(excludedConceptNames,
					new String[] {
						"Composition - Igneous / Metamorphic",
						"Microscopic - Metamorphic"
					}
				);
			} // if - else
			break;

		case IKnowledgeBase.ROCK_CLASS_SEDIMENTARY:
			if (!petrobrVersion) {
				Collections.addAll(excludedConceptNames,
					new String[] {
						"Primary Composition",
						"Diagenetic Composition",
						"Pore Composition",
						"Macroscopic",
						"Microscopic"
					}
				);
			} else {
				Collections.addAll(excludedConceptNames,
					new String[] {
						"Primary Composition",
						"Diagenetic Composition",
						"Pore Composition"
					}
				);
			} // if - else
			break;

		case IKnowledgeBase.ROCK_CLASS_IGNEOUS_METAMORPHIC:
			if (!petrobrVersion) {
				Collections.addAll(excludedConceptNames,
					new String[] {
						"Composition - Igneous / Metamorphic",
						"Macroscopic - Metamorphic",
						"Macroscopic - Igneous",
						"Microscopic - Metamorphic",
						"Microscopic - Igneous"
					}
				);
			} else {
				Collections.addAll(excludedConceptNames,
					new String[] {
						"Composition - Igneous / Metamorphic",
						"Microscopic - Metamorphic",
						"Microscopic - Igneous",
						"Magma Placement Environment Interpretation"
					});
			} // if - else
			break;

		// The pre-salt and coquina lists ignore the version flag.
		case IKnowledgeBase.ROCK_CLASS_PRE_SALT:
			Collections.addAll(excludedConceptNames,
				new String[] {
					"Microfabric",
					"Porosity"
				}
			);
			break;

		case IKnowledgeBase.ROCK_CLASS_COQUINAS:
			Collections.addAll(excludedConceptNames,
				new String[] {
					"Porosity - Coquinas",
					"Microfabric",
					"Carbonatic textural classification",
					"Carbonatic matrix",
					"Framework composition"
				}
			);
			break;

		// Reached for -1 from getNotValidConceptsForAnnotation and for any rock class without a
		// list here.
		default:
			throw new IllegalArgumentException(String.format("The rock class [%d] is not supported yet.", rockClassID));
		} // switch

		// Example: for sedimentary with the flag off, a list holding "Microscopic" and "Porosity"
		// returns only "Porosity". Concepts without an en-US name are kept, because a HashSet
		// accepts a null lookup.
		for (ItfOntologyConcept ontologyConcept : ontologyConcepts) {
			final String ontologyConceptName = ontologyConcept.getTranslations().get(LocaleManager.ENUS);
			if (!excludedConceptNames.contains(ontologyConceptName)) {
				acceptedConcepts.add(ontologyConcept);
			} // if
		} // for

		return acceptedConcepts;
	} // getNotValidConceptsForAnnotationByRockClass

	/**
	 * Compares the concept's own name, not its en-US translation, against four localized bundle
	 * entries, ignoring case; null gives false. A missing bundle key makes getString throw
	 * MissingResourceException.
	 */
	public static boolean isCompositionConcept(ItfOntologyConcept ontologyConcept) {

		if (ontologyConcept != null) {
			final String ontologyConceptName = ontologyConcept.getName();
			return (	(ontologyConceptName.equalsIgnoreCase(rsbMsgsCommon.getString("Primary_Composition"))) ||
						(ontologyConceptName.equalsIgnoreCase(rsbMsgsCommon.getString("Diagenetic_Composition"))) ||
						(ontologyConceptName.equalsIgnoreCase(rsbMsgsCommon.getString("Pore_Composition"))) ||
						(ontologyConceptName.equalsIgnoreCase(rsbMsgsCommon.getString("IGME_Composition"))));
		} else {
			return false;
		} // if - else
	} // isCompositionConcept

} // class
