package com.ixtedor.strataledge.descriptive.model.validator;

import com.ixtedor.strataledge.common.Pair;
import com.ixtedor.strataledge.descriptive.model.IBox;
import com.ixtedor.strataledge.descriptive.model.IBoxColumn;
import com.ixtedor.strataledge.descriptive.model.meta.validator.IDescriptiveColumnValidator;

/**
 * Validador de la columna de cajas
 */
public interface IBoxColumnValidator extends IDescriptiveColumnValidator {

	/**
	 * Checks one box on its own. The other methods work on a box by its position in the column and
	 * return low and high measures as a Pair. validateBoxResize can also store the new top and
	 * base when it returns true, so it is not a pure check.
	 */
	public boolean validateBox(IBox box);

	/**
	 * Obtiene la medida más baja y alta para acotar el redimiensionado de la caja
	 * 
	 * @param boxColumn
	 *            columna de cajas
	 * @param boxPosition
	 *            posicion de la caja en la lista de cajas de la columna
	 * @return medida baja y alta
	 */
	public Pair<Integer, Integer> getBoxResizeValidValues(IBoxColumn boxColumn,
			int boxPosition);

	/**
	 * Obtiene el valor valido mas alto y bajo posible para poder situar una caja con el tamanio minimo
	 * 
	 * @param boxColumn
	 *            columna de cajas
	 * @param depth
	 *            profundidad alrededor de la cual se busca el hueco para la caja
	 * @return medidas validas
	 */
	public Pair<Integer, Integer> getNewValidBoxMeasureLimits(
			IBoxColumn boxColumn, int depth);
	
	/**
	 * Valida si el redimensionado de la caja es correcto. Si lo es, actualiza
	 * las nuevas medidas
	 * 
	 * @param boxColumn
	 *            columna de cajas donde cuelga la caja a redimensionar
	 * @param boxIndex
	 *            posicion de la caja dentro de la columna de cajas
	 * @param top
	 *            medida superior de la caja
	 * @param base
	 *            medida inferior de la caja
	 * @return true si es un redimensionado correcto; false en caso contrario
	 */
	public boolean validateBoxResize(IBoxColumn boxColumn, int boxIndex, int top, int base);
	
}
