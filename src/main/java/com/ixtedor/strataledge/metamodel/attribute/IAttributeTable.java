package com.ixtedor.strataledge.metamodel.attribute;

import com.ixtedor.strataledge.metamodel.attribute.validator.IAttributeTableValidator;

import java.util.List;

/** Un atributo tipo tabla con este sistema podra guardar utilizar todas las utilidades ofrecidas para una tabla en mas sin importar el tipo que implemente el objeto
 *
 * @param <T> El tipo a utilizar para el almacenamiento de objetos en el atributo
 */
public interface IAttributeTable<K extends Number, T> extends IAttribute{

	/**
	 * Each entry has a numeric key and data, and can be added by position or appended, with or
	 * without an ID.
	 */
	public int addData(int index, K key, T data);

	public int addData(int index, Long id, K key, T data);

	public int addData(Long id, K key, T data);
	
	public int addData(K key, T data);
	
	/**
	 * Checks keys, not data.
	 */
	public boolean contains(K key);
	
	public List<T> getAllData();
	
	public T getData(int index);
	
	/**
	 * With K = Float, getData(3) picks the index overload; pass 3f or a Float to look up by key.
	 * The same applies to getID.
	 */
	public T getData(K key);
	
	public List<K> getAllKeys();
	
	public Long getID(int index);
	
	public Long getID(K key);
	
	/**Obtener la key situada en el indice suministrado
	 * @param index Indice para la posicion de la key buscada
	 * @return Key situada en dicho indice
	 */
	public K getKey(int index);
	
	/** Devuelve la orientacion en la que se encuentra la tabla atributo
	 * @return Enum que identifica DESCENDANT_COLUMN_TYPE / ASCENDANT_COLUMN_TYPE
	 */
	public EnumOrientation getOrientation();

	/** El validador que esta asociado con la tabla
	 * @return Implementacion IAttributeTableValidator por la cual se procesan las operaciones
	 */
	public IAttributeTableValidator<K, T> getValidator();
	
	public boolean removeData(int index);
	
	/**
	 * With K = Float, removeData(3) removes by position; pass 3f or a Float to remove by key.
	 */
	public boolean removeData(K key);
	
	/** Asignar los datos asociados a una key
	 * 
	 * @param key Instancia con el valor a instalar
	 * @param data Objeto con los datos que va a ser guardado
	 */
	public int setData(K key, T data);
	
	/** Utilice este sistema para agregar un ID por medio del index
	 * @param index Index donde found el objeto deseado
	 * @param idClass ID para asociar al objeto situado en el indice index
	 */
	public void setID (int index, Long idClass);
	
	/**Reemplazo del metodo setID para el uso de las keys del atributo
	 * 
	 * @param kKey La key buscada
	 * @param lID El nuevo valor para el ID
	 */
	public void setID(K kKey, Long lID);
	
	/** Cambiar la orientacion por defecto en la que es instalado el atributo tabla 
	 *
	 * @param eNewOrien Enumerado que contiene la orientacion para el atributo tabla int
	 */
	public void setOrientation(EnumOrientation eNewOrien);

	/** Definir el validador de un Atributo tabla, que utilizaran todos los metodos que interactuen con el mismo
	 * @param oValidador Implementacion IAttributeTableValidator de revision para el Atributo tabla
	 */
	public void setValidator(IAttributeTableValidator<K, T> oValidador);
	
	/** Obtener el numero de elementos que contiene el Atributo tabla
	 * @return Instancia int con el valor resultante de la consulta
	 */
	public int size();
}
