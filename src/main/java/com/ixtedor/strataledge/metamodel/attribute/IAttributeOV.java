package com.ixtedor.strataledge.metamodel.attribute;

import com.ixtedor.common.ontology.metamodel.OntologyValue;
import com.ixtedor.strataledge.metamodel.attribute.validator.IAttributeOVValidator;

import java.util.Set;

/**
 * Attribute holding a single ontology value of type T, or null while it is empty.
 */
public interface IAttributeOV<T extends OntologyValue> extends IAttribute{
	/**
	 * Covariant override, so a clone keeps the IAttributeOV type without a cast.
	 */
	@Override
	public IAttributeOV<T> clone() throws CloneNotSupportedException;
	
	public T getData();
	
	public Set<T> getUsedNomenclature();
	
	/** Obtenga el validador asociado a dicho AttributeOV
	 * @return Implementacion del IAttributeOVValidator
	 */
	public IAttributeOVValidator<T> getValidator();
	
	/** Instalar un objeto que sea reconocido con el validador asociado con el OV
	 * @param data Instancia del objeto
	 */
	public void setData(T data);
	
	/** Definir un nuevo validador para este OV
	 * @param validador Interfaz IAttributeOVValidator
	 */
	public void setValidator(IAttributeOVValidator<T> validador);
}
