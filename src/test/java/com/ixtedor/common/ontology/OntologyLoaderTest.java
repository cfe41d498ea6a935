/*
 * Exercises loading the ontology from an example knowledge database and the model objects built
 * from it. A class-level setup registers one data source for both database roles and creates a
 * session with its configuration, and each loader test passes that session to a new
 * OntologyLoader. Two tests round-trip objects through Java serialization and check that what is
 * read back still matches the loaded ontology. The last two tests build model objects directly,
 * with no database.
 */
package com.ixtedor.common.ontology;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixtedor.common.annotation.AnnotationsCache;
import com.ixtedor.common.config.defaultimpl.SystemConfigImpl;
import com.ixtedor.common.db.DataSourceManager;
import com.ixtedor.common.example.ExportExample;
import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.common.ontology.metamodel.OntologyIntervalarValue;
import com.ixtedor.common.ontology.metamodel.defaultimpl.MetaModelFactoryImpl;
import com.ixtedor.common.ontology.model.ItfOntologyAttribute;
import com.ixtedor.common.ontology.model.ItfOntologyConcept;
import com.ixtedor.common.ontology.model.ItfQueryPredicate;
import com.ixtedor.common.ontology.model.defaultimpl.DefaultOntologyConceptImpl;
import com.ixtedor.common.ontology.model.defaultimpl.DefaultOntologyQueryImpl;
import com.ixtedor.common.ontology.model.defaultimpl.DefaultQueryPredicateImpl;
import com.ixtedor.common.ontology.model.defaultimpl.DefaultQueryRestrictionLineImpl;
import com.ixtedor.common.ontology.model.queryimpl.ObjectSave;
import com.ixtedor.common.security.SessionManagement;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.UUID;

import javax.sql.DataSource;

import org.junit.BeforeClass;
import org.junit.Test;

public class OntologyLoaderTest {
	/**
	 * Shared by all tests and set once in the class setup, before any test runs.
	 */
	private static UUID session;

	@BeforeClass
	public static void knowledgeDatabase() throws Exception {
		// One data source serves as both the knowledge and the data database, so both
		// registrations point at the same example tables.
		DataSource ds = ExportExample.knowledgeBase("knowledge");
		DataSourceManager.registerPetroKnowDS(ds);
		DataSourceManager.registerPetroDataDS(ds);
		session = SessionManagement.getInstance().createNewSessionUID("ontology");
		Properties props = new Properties();
		props.setProperty("app.available.languages", "en_US");
		props.setProperty("ixtedor.cache", "false");
		// The configuration is created after the session because it is keyed by that session's id.
		SystemConfigImpl.createInstance(session, props);
	}

	/**
	 * Color's valid values must come back in the order Grey, Red. A query with one predicate is
	 * then wrapped in an ObjectSave, serialized to bytes and read back. The read-back query's
	 * saved form must join the attribute's full name, the screen text and the SQL text, each after
	 * its own marker. Its predicate's attribute must equal the freshly loaded Color.
	 */
	@Test
	public void ontologyLoadsAndASavedQueryReadsBack() throws Exception {
		ItfOntologyAttribute<?> color = new OntologyLoader(session).loadOntology().getConcept("Macroscopic").getAttribute("Color");
		List<String> values = new ArrayList<>();
		for (OntologyDefinedValueString value : color.getValidValues())
			values.add(value.getValue());
		assertEquals(Arrays.asList("Grey", "Red"), values);

		DefaultOntologyQueryImpl query = new DefaultOntologyQueryImpl("Grey rocks", 7, Locale.US);
		query.addPredicate(new DefaultQueryPredicateImpl(color, "Color = Grey", "MACR_DESCR.ID_COLOR = 10"));
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// Closing the stream before reading flushes all buffered object data into the byte array.
		try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
			out.writeObject(new ObjectSave("Grey rocks", query, null));
		}
		ObjectSave saved = (ObjectSave) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
		assertEquals("Grey rocks", saved.getName());
		assertEquals("%ENPQ_PRD%Macroscopic.Color%ENPQ_SCR%Color = Grey%ENPQ_SQL%MACR_DESCR.ID_COLOR = 10", saved.getQuery().toSave());
		assertEquals(color, saved.getQuery().getPredicates().iterator().next().getAttribute());
	}

	@Test
	public void annotationsCacheWithAValueReadsBack() throws Exception {
		ItfOntologyConcept macroscopic = new OntologyLoader(session).loadOntology().getConcept("Macroscopic");
		ItfOntologyAttribute<?> color = macroscopic.getAttribute("Color");
		// The first valid value, Grey, is the one stored in the cache under Macroscopic and Color.
		OntologyDefinedValueString grey = color.getValidValues().get(0);
		AnnotationsCache cache = new AnnotationsCache();
		cache.addValue(macroscopic, color, grey);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
			// Writing the cache, attribute and value in one call keeps shared references. Any
			// object reachable from both the cache and the array is restored as one instance, so
			// the lookup below compares within a single read graph.
			out.writeObject(new Object[] { cache, color, grey });
		}
		Object[] read = (Object[]) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
		assertTrue(((AnnotationsCache) read[0]).containsValue((ItfOntologyAttribute<?>) read[1], (OntologyDefinedValueString) read[2]));
	}

	@Test
	public void attributeIsLoadedByRockClassAndAttributeId() throws Exception {
		// The mapping pair 3, 1 must yield the Macroscopic.Color attribute with both of its valid
		// values.
		ItfOntologyAttribute<?> attribute = new OntologyLoader(session).loadAttributeByOntologyMappingID(3, 1);
		assertEquals("Macroscopic.Color", attribute.getFullName());
		assertEquals(2, attribute.getValidValues().size());
	}

	@Test
	public void queryNamesAndRestrictionLines() throws Exception {
		ItfOntologyConcept concept = new OntologyLoader(session).loadOntology().getConcept("Macroscopic");
		assertArrayEquals(new String[] { "Color" }, concept.getAttributesName());

		ItfQueryPredicate grey = new DefaultQueryPredicateImpl(concept.getAttribute("Color"), "Color = Grey", "ID_COLOR = 10");
		ItfQueryPredicate red = new DefaultQueryPredicateImpl(concept.getAttribute("Color"), "Color = Red", "ID_COLOR = 11");
		DefaultQueryRestrictionLineImpl line = new DefaultQueryRestrictionLineImpl(concept.getAttribute("Color"));
		// The list passes Grey twice. The call must return false, and the line must keep one Grey
		// and one Red, in first-seen order.
		assertFalse(line.addPredicates(Arrays.asList(grey, grey, red)));
		assertEquals(Arrays.asList(grey, red), line.getPredicates());
	}

	@Test
	public void intervalsTakeTheirLowBoundFirst() {
		// The factory takes the low bound first, so 1.0 is the low value and 3.0 lies inside.
		OntologyIntervalarValue<Double> interval = MetaModelFactoryImpl.getMetaModelFactoryImpl().newOntologyIntervalarValue(1.0, 5.0);
		assertEquals(1.0, interval.getLowValue(), 0);
		assertTrue(interval.constains(3.0));
	}

	/** A concept is found in a list among concepts with and without translations. */
	@Test
	public void conceptsAreFoundInAList() {
		DefaultOntologyConceptImpl lithology = new DefaultOntologyConceptImpl("Lithology",
				Collections.singletonMap(Locale.ENGLISH, "Lithology"), 1, null);
		DefaultOntologyConceptImpl fossil = new DefaultOntologyConceptImpl("Fossil");
		DefaultOntologyConceptImpl structure = new DefaultOntologyConceptImpl("Structure");
		List<ItfOntologyConcept> concepts = Arrays.asList(fossil, lithology, structure);
		// indexOf goes by equals. Finding Structure at 2, and not at Fossil's index 0, shows that
		// two concepts without translations but with different names are not equal. Lithology,
		// which has a translation map, is found at 1.
		assertEquals(Arrays.asList(1, 2), Arrays.asList(concepts.indexOf(lithology), concepts.indexOf(structure)));
	}
}
