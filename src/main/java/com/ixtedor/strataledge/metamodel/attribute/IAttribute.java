package com.ixtedor.strataledge.metamodel.attribute;

import com.ixtedor.strataledge.metamodel.IAbstractEntity;
import com.ixtedor.strataledge.metamodel.attribute.validator.IAttributeValidator;

import java.util.Locale;
import java.util.Map;

/** Clase raiz de todo atributo, define todo lo necesario para almacenar el nombre, aplicar la validacion para una actualizacion y controlar el sistema de traducciones de un atributo.
 *
 */
public interface IAttribute extends IAbstractEntity{
	/** Resetear el atributo al estado en el cual fue creado, el estado en el cual se encuentra antes de añadir datos
	 *
	 */
	public void clear();
	
	/** Realizar una copia exacta del objeto actual
	 *
	 * @return Nuevo objeto con los mismos datos que el original
	 */
	public IAttribute clone() throws CloneNotSupportedException;
	
	/**Obtener el nombre que se encuentra configurado como traduccion por defecto para el atributo
	 * 
	* Obtiene el nombre por el cual es accedido el atributo. Mediante este podra identificar
 * el atributo en formularios, en tablas y en cualquier lugar donde haga falta identificarlo.
*<BR> 
* Mediante setName se podra definir el nombre del atributo.
	 * @return Nombre que tiene por defecto el atributo
	 */
	public String getName();
	
	/**Obtener el nombre que tiene el atributo para una traduccion concreta
	 * @param oLocal Locale de la traduccion cuyo nombre se quiere obtener
	 * @return Nombre que tiene el atributo para la correspondiente traduccion
	 */
	public String getName(Locale oLocal);
	
	/** Devuelve todas las traducciones disponibles para el nombre del atributo
	 * 
	 * @return Mapa que contiene LOCALE / NOMBRE_ATRIBUTO
	 */
	public Map <Locale, String> getNames();
	
	
	/**Obtener el objeto validador asociado al atributo
	 * 
	 * @return Validador que define la validacion para todas las operaciones con el atributo
	 */
	public IAttributeValidator getValidator();
	
	/** Obtener de regreso si el atributo no ha obtenido ningun dato por primera vez. En el caso que aun no lo haya, es true y sino false
	 * 
	 * @return Booleano que indica el estado de recepcion de datos del atributo
	 */
	public boolean isEmpty();
	
	/**En caso de ser alguna de las posibles traducciones asociadas al atributo se retornara true.
	 * 
	 * @param searchParam Texto que contiene el Nombre de la traduccion buscada
	 * @return Booleano que indica si tiene un valor de traduccion asociado.
	 */
	public boolean isTranslation(String searchParam);
	
	/** Este metodo sirve para poner una traduccion para un nombre del atributo con Local esLocale
	 * 
	 * @param esLocale LOCALE en la cual se quiere poner la traduccion del atributo
	 * @param esNombre Nombre de la traduccion que se quiere asociar al atributo al ser instalado sobre el Local
	 * @return El nombre anterior o null si no hay
	 */
	public String setName(Locale esLocale, String esNombre);
	
	/**Definir el validador para el atributo
	 * 
	 * @param oValidator Instancia para el validador
	 */
	public void setValidator(IAttributeValidator oValidator);
}
