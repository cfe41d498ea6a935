package com.ixtedor.strataledge.metamodel.attribute;

/** Este atributo le permite utilizar su respectivo atributo basado en el tipo
 * @param <T> El tipo de dato que va a ser utilizado
 */
public interface IAttributeNumber<T extends Number> extends IAttribute{
	/** El valor guardado en el atributo se devolvera por medio de este
	 * @return T que guarda el valor que se devolvera
	 */
	public T getValue();
	
	/** Instalar un valor para el atributo
	 * @param value Definicion del valor del atributo
	 */
	public void setValue(T value);
}
