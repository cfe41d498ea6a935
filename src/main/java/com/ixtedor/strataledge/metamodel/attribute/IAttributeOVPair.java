package com.ixtedor.strataledge.metamodel.attribute;

import com.ixtedor.common.ontology.metamodel.OntologyValue;
import com.ixtedor.strataledge.common.Pair;
import com.ixtedor.strataledge.metamodel.attribute.validator.IAttributeOVPairValidator;

import java.util.Set;

/**
 * Attribute whose data is one Pair of ontology values, with F first and S second.
 */
public interface IAttributeOVPair<F extends OntologyValue, S extends OntologyValue>
		extends IAttribute{
	
	/**
	 * Covariant override, so a clone keeps both type parameters without a cast.
	 */
	@Override
	public IAttributeOVPair<F,S> clone() throws CloneNotSupportedException;
	
	public Pair<F, S> getData();
	
	public Set<Pair<F, S>> getUsedNomenclature();
	
	/** Obtenga el validador asociado a dicho AttributeOVPair
	 * @return Implementacion del IAttributeOVPairValidator
	 */
	public IAttributeOVPairValidator<F,S> getValidator();
	
	/** Instalar un objeto que sea reconocido con el validador asociado con el OV
	 * @param data Instancia del objeto
	 */
	public void setData(Pair<F, S> data);
	
	/** Definir un nuevo validador para este OV
	 * @param validador Interfaz IAttributeOVPairValidator
	 */
	public void setValidator(IAttributeOVPairValidator<F,S> validador);
}
