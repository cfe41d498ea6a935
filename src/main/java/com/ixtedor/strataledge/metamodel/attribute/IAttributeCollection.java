package com.ixtedor.strataledge.metamodel.attribute;

import com.ixtedor.common.ontology.metamodel.OntologyValue;
import com.ixtedor.strataledge.metamodel.attribute.validator.IAttributeCollectionValidator;

import java.util.Iterator;
import java.util.Set;

/** Interfaz que almacena una coleccion de datos y su relacion con un objeto de identificacion de los mismos
 *
 * @param <T>Tipo de los datos guardados en la coleccion
 */
public interface IAttributeCollection<T> extends IAttribute{
	/** Añadir un objeto a las listas
	 * @param index Indice del objeto
	 * @param id ID del objeto
	 * @param data Objeto del cual se almacenan los datos
	 * @return Booleano que identifica si se ha agregado o no los datos
	 */
	public boolean addData(int index, Long id, T data);
	
	/**
	 * Inserts at a position with no ID and returns false when the data is rejected.
	 */
	public boolean addData(int index, T data);
	
	/**
	 * Appends with the given ID and returns false when the ID or the data is rejected.
	 */
	public boolean addData(Long id, T data);
	
	public boolean addData(T data);
	
	public boolean contains(T data);
	
	public T getData(int index);
	
	/**
	 * Walks the same positions as getIDIterator, so both sequences line up by index.
	 */
	public Iterator<T> getDataIterator();
	
	/** Obtiene el ID que se le ha introducido por medio del indice
	 * @param index Indice para la busqueda del ID
	 * @return Instancia Long que guarda el ID
	 */
	public Long getID(int index);

	public Iterator<Long> getIDIterator();
	
	/**
	 * Returns the stored values as a set, so a value stored twice appears once.
	 */
	public Set<OntologyValue> getUsedNomenclature();
	
	/** El validador que esta asociado con la clase se devolvera por medio de esta instruccion
	 * @return Clase que define IAttributeCollectionValidator
	 */
	public IAttributeCollectionValidator<T> getValidator();
	
	public int indexOf(T oObj);
	
	public boolean removeData(int index);
	
	public boolean removeData(T oObj);
	
	/** Utilice este sistema para agregar un ID por medio del index
	 * @param index Index donde found el objeto deseado
	 * @param idClass ID para asociar al objeto situado en el indice index
	 */
	public void setID (int index, Long idClass);
	
	/** Define el validador que esta asociado con la clase
	 * @param oValidator Implementacion IAttributeCollectionValidator
	 */
	public void setValidator(IAttributeCollectionValidator<T> oValidator);
	
	public int size();
}
