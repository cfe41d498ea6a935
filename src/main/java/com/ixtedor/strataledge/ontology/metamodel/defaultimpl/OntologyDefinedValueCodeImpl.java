package com.ixtedor.strataledge.ontology.metamodel.defaultimpl;

import com.ixtedor.common.ontology.metamodel.defaultimpl.OntologyDefinedValueIndexImpl;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyDefinedValueCode;

import java.util.Locale;
import java.util.Map;

/**
 * Indexed value that also carries a code, such as a country or a datum code.
 */
class OntologyDefinedValueCodeImpl extends OntologyDefinedValueIndexImpl implements IOntologyDefinedValueCode {

	private String code;

	public OntologyDefinedValueCodeImpl(Integer id, int ordering, Map<Locale, String> value, Locale locale, String code) {
		super(id, ordering, value, locale);
		this.code = code;
	}

	@Override
	public String getCode() {
		return this.code;
	}

	@Override
	public void setCode(String code) {
		this.code = code;
	}
}
