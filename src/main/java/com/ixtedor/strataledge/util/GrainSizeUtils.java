package com.ixtedor.strataledge.util;

import android.util.SparseArray;
import android.util.SparseIntArray;

import com.ixtedor.common.ontology.metamodel.OntologyDefinedValueString;
import com.ixtedor.strataledge.common.Pair;
import com.ixtedor.strataledge.common.dictionary.IKnowledgeBase;
import com.ixtedor.strataledge.descriptive.controller.model.DescriptiveModelControllerFactory;
import com.ixtedor.strataledge.descriptive.controller.model.IGrainSizeController;
import com.ixtedor.strataledge.descriptive.dao.model.d2d.DescriptiveModelD2DFactory;
import com.ixtedor.strataledge.descriptive.dao.model.d2d.IRockClassD2D;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Two-way mapping between grain-size nomenclatures of two rock classes and the
 * GRAIN_SIZE_VIEW_QUANTITY guide-line positions of the view. All tables are filled once, in the
 * static block, when the class loads.
 */
public class GrainSizeUtils {

	/**
	 * Cantidad de diametros para representar en el componente view
	 */
	public static final int GRAIN_SIZE_VIEW_QUANTITY = 12;

	/**
	 * Array de mapeo para tamaños de grano sedimentario -> view
	 */
	private static Map<OntologyDefinedValueString, SparseIntArray> sedModelView = new HashMap<OntologyDefinedValueString, SparseIntArray>();

	/**
	 * Array de mapeo para tamaños de grano igmetas. -> view
	 */
	private static Map<OntologyDefinedValueString, SparseIntArray> igmeModelView = new HashMap<OntologyDefinedValueString, SparseIntArray>();


	/**
	 * Map para convertir posicion -> model
	 */
	private static SparseArray<Pair<OntologyDefinedValueString, Integer>> sedViewModel = new SparseArray<Pair<OntologyDefinedValueString, Integer>>();

	/**
	 * Map para convertir posicion -> model
	 */
	private static SparseArray<Pair<OntologyDefinedValueString, Integer>> igmeViewModel = new SparseArray<Pair<OntologyDefinedValueString, Integer>>();

	private static OntologyDefinedValueString sedRockClass;

	private static OntologyDefinedValueString igmeRockClass;

	static {
		// This runs on first use of the class, so both factory singletons must already be
		// initialized (InitUtils.initFactory).
		IRockClassD2D rockClassD2D = DescriptiveModelD2DFactory.getInstance().newRockClassD2D();
		IGrainSizeController grainSizeController = DescriptiveModelControllerFactory.getInstance().newGrainSizeController();
		// Igneous / metamorphic Grain Size
		igmeRockClass = rockClassD2D.getRockClassByID((long) IKnowledgeBase.ROCK_CLASS_IGNEOUS_METAMORPHIC);
		// The mappings below depend on the order listNomenclature returns. Reordering or inserting
		// nomenclatures changes which one each mapping gets, and too few entries makes next()
		// throw NoSuchElementException.
		Iterator<OntologyDefinedValueString> initGrainSizes = grainSizeController.listNomenclature(igmeRockClass).iterator();

		OntologyDefinedValueString igmeGrainSizeAFSFSM = initGrainSizes.next();
		// Pairs are {model position, view position}. The four igneous/metamorphic nomenclatures
		// together use view positions 1 to 11, and 0 is never mapped.
		generateMapping(igmeModelView, igmeViewModel, igmeGrainSizeAFSFSM, new int[][] { { 0, 9 }, { 1, 10 }, { 2, 11 } });

		OntologyDefinedValueString igmeGrainSizePS = initGrainSizes.next();

		generateMapping(igmeModelView, igmeViewModel, igmeGrainSizePS, new int[][] { { 0, 7 }, { 1, 8 } });

		OntologyDefinedValueString igmeGrainSizeHPG = initGrainSizes.next();

		generateMapping(igmeModelView, igmeViewModel, igmeGrainSizeHPG, new int[][] { { 0, 4 }, { 1, 5 }, { 2, 6 } });

		OntologyDefinedValueString igmeGrainSizeVCM = initGrainSizes.next();

		generateMapping(igmeModelView, igmeViewModel, igmeGrainSizeVCM, new int[][] { { 0, 1 }, { 1, 2 }, { 2, 3 } });

		// Sedimentary Grain Size
		sedRockClass = rockClassD2D.getRockClassByID((long) IKnowledgeBase.ROCK_CLASS_SEDIMENTARY);
		initGrainSizes = grainSizeController.listNomenclature(sedRockClass).iterator();

		// The entry is still consumed so that the following next() calls line up with the rest of
		// the list.
		initGrainSizes.next();// the first nomenclature is not mapped

		OntologyDefinedValueString sedGrainSize = initGrainSizes.next();
		// Each sedimentary nomenclature has the single model position 0. Views go from 11 down to
		// 1 in list order, leaving 0 unmapped.
		generateMapping(sedModelView, sedViewModel, sedGrainSize, new int[][] { { 0, 11 } });

		sedGrainSize = initGrainSizes.next();
		generateMapping(sedModelView, sedViewModel, sedGrainSize, new int[][] { { 0, 10 } });

		sedGrainSize = initGrainSizes.next();
		generateMapping(sedModelView, sedViewModel, sedGrainSize, new int[][] { { 0, 9 } });

		sedGrainSize = initGrainSizes.next();
		generateMapping(sedModelView, sedViewModel, sedGrainSize, new int[][] { { 0, 8 } });

		sedGrainSize = initGrainSizes.next();
		generateMapping(sedModelView, sedViewModel, sedGrainSize, new int[][] { { 0, 7 } });

		sedGrainSize = initGrainSizes.next();
		generateMapping(sedModelView, sedViewModel, sedGrainSize, new int[][] { { 0, 6 } });

		sedGrainSize = initGrainSizes.next();
		generateMapping(sedModelView, sedViewModel, sedGrainSize, new int[][] { { 0, 5 } });

		sedGrainSize = initGrainSizes.next();
		generateMapping(sedModelView, sedViewModel, sedGrainSize, new int[][] { { 0, 4 } });

		sedGrainSize = initGrainSizes.next();
		generateMapping(sedModelView, sedViewModel, sedGrainSize, new int[][] { { 0, 3 } });

		sedGrainSize = initGrainSizes.next();
		generateMapping(sedModelView, sedViewModel, sedGrainSize, new int[][] { { 0, 2 } });

		sedGrainSize = initGrainSizes.next();
		generateMapping(sedModelView, sedViewModel, sedGrainSize, new int[][] { { 0, 1 } });
	}

	/**
	 * Obtiene el indice dentro del view para representa un grano tamaño.
	 * 
	 * @param nomenclature
	 *            nomenclatura del grano
	 * @param rockClass
	 *            clase de la roca
	 * @return
	 */
	public static int convertGrainSizeToScreen(OntologyDefinedValueString nomenclature, Integer dimensionsOption, OntologyDefinedValueString rockClass) {
		// Gives 0 when rockClass is neither class. A nomenclature with no mapping makes get throw
		// NullPointerException, and so does a null dimensionsOption. An unmapped option gives 0,
		// the SparseIntArray default.
		int viewPosition = 0;

		if (isSedimentaryRock(rockClass)) {
			viewPosition = sedModelView.get(nomenclature).get(dimensionsOption);
		} else if (isIgneousMetamorphicRock(rockClass)) {
			viewPosition = igmeModelView.get(nomenclature).get(dimensionsOption);
		}
		return viewPosition;
	}

	/**
	 * Convierte un valor de posicion del view a su correspondiente tamaño de
	 * grano
	 * 
	 * @param guideLinePosition
	 * @param rockClass
	 * @return
	 */
	public static GrainSizeHolder convertGuideLineToGrainSize(Integer guideLinePosition, OntologyDefinedValueString rockClass) {
		return new GrainSizeHolder(convertScreenToGrainSize(guideLinePosition, rockClass));
	}

	/**
	 * Convierte un valor de posicion del view a su correspondiente tamaño de
	 * grano
	 * 
	 * @param guideLinePosition
	 * @param rockClass
	 * @return
	 */
	public static Pair<OntologyDefinedValueString, Integer> convertScreenToGrainSize(Integer guideLinePosition, OntologyDefinedValueString rockClass) {
		// Null for an unmapped position or another rock class. GrainSizeHolder then reports an
		// empty interval.
		Pair<OntologyDefinedValueString, Integer> screenToModel = null;

		if (isSedimentaryRock(rockClass)) {
			screenToModel = sedViewModel.get(guideLinePosition);
		} else if (isIgneousMetamorphicRock(rockClass)) {
			screenToModel = igmeViewModel.get(guideLinePosition);
		}
		return screenToModel;
	}

	/**
	 * Genera el mapeo para los campos de diametros.
	 * 
	 * @param modelView
	 *            mapeo nomenclatura -> (posicion del modelo -> posicion del view)
	 * @param viewModel
	 *            mapeo posicion del view -> (nomenclatura, posicion del modelo)
	 * @param nomenclature
	 *            La nomenclatura a mapear
	 * @param modelViewMapper
	 *            pares { posicion del modelo, posicion del view }
	 */
	private static void generateMapping(Map<OntologyDefinedValueString, SparseIntArray> modelView, SparseArray<Pair<OntologyDefinedValueString, Integer>> viewModel,
			OntologyDefinedValueString nomenclature, int[][] modelViewMapper) {
		SparseIntArray modelViewValues = new SparseIntArray();
		// put replaces existing keys, so a view position given twice keeps only the last
		// nomenclature.
		for (int i = 0; i < modelViewMapper.length; i++) {
			int modelPosition = modelViewMapper[i][0];
			int viewPosition = modelViewMapper[i][1];
			modelViewValues.put(modelPosition, viewPosition);
			viewModel.put(viewPosition, new Pair<OntologyDefinedValueString, Integer>(nomenclature, modelPosition));
		}
		modelView.put(nomenclature, modelViewValues);
	}

	/**
	 * Obtiene el índice al cual corresponde un tipo de grano seleccionado por
	 * el ususario en base a su nomenclatura
	 * 
	 * @param nomenclature
	 * @param rockClass
	 * @return
	 */
	public static int getGrainSizeIndex(OntologyDefinedValueString nomenclature, OntologyDefinedValueString rockClass) {
		// Gives -1 when no entry matches. rockClass must be one of the two classes; otherwise
		// viewModel stays null and the loop throws NullPointerException.
		int grainSize = -1;

		SparseArray<Pair<OntologyDefinedValueString, Integer>> viewModel = null;
		if (isSedimentaryRock(rockClass)) {
			viewModel = GrainSizeUtils.sedViewModel;
		} else if (isIgneousMetamorphicRock(rockClass)) {
			viewModel = igmeViewModel;
		}

		for (int i = 0; i < viewModel.size(); i++) {
			Pair<OntologyDefinedValueString, Integer> viewModelPosition = viewModel.valueAt(i);
			// SparseArray iterates in ascending key order, so the last matching view position
			// wins. The first igneous/metamorphic nomenclature (views 9 to 11) gives model
			// position 2.
			grainSize = viewModelPosition.getFirst().equals(nomenclature) ? viewModelPosition.getSecond() : grainSize;
		}
		return grainSize;
	}

	/**
	 * Obtiene las posiciones en pixeles desde la izquierda.
	 * 
	 * @param width
	 *            del componente view
	 * @return devuelve la lista de valores que indican la posicion en pixeles
	 *         desde el lado izquierdo del componente.
	 */
	public static ArrayList<Float> getGuideLinesPositions(int width) {
		return getLeftSidedGuideLinesPositions(width, GrainSizeUtils.GRAIN_SIZE_VIEW_QUANTITY);
	}

	/**
	 * Devuelve la posicion en pixeles de las lineas ubicadas desde el lado
	 * izquierdo.
	 * 
	 * @param width
	 * @param totNumberOfGrainSizes
	 *            Numero de tamaños de grano a representar.
	 * @return devuelve la lista de valores que indican la posicion en pixeles
	 *         desde el lado izquierdo del componente
	 */
	private static ArrayList<Float> getLeftSidedGuideLinesPositions(int width, int totNumberOfGrainSizes) {
		ArrayList<Float> units = new ArrayList<Float>();

		// se calcula la proporcion que le corresponde a cada medida
		float proportion = width / (totNumberOfGrainSizes + 0.5f);

		// posicionar a con la proporcion

		float boundDepthPosition = proportion;
		// Width is split into count + 0.5 slots, with lines at slots 1 to count. Width 250 with 12
		// sizes gives a proportion of 20, lines at 20, 40 … 240, and a half slot left at the
		// right.
		for (int i = 0; i < totNumberOfGrainSizes; i++) {
			units.add(boundDepthPosition);
			boundDepthPosition += proportion;
		}
		return units;
	}

	public static boolean isIgneousMetamorphicRock(OntologyDefinedValueString rockClass) {
		return igmeRockClass.equals(rockClass);
	}

	public static boolean isSedimentaryRock(OntologyDefinedValueString rockClass) {
		return sedRockClass.equals(rockClass);
	}

	/**
	 * Contenedor para pasar objetos por referencia.
	 * 
	 * 
	 */
	public static class GrainSizeHolder {

		private Pair<OntologyDefinedValueString, Integer> grainSize;
		/**
		 * True exactly when grainSize is null.
		 */
		private boolean isEmptyInterval;

		private GrainSizeHolder() {
			this.grainSize = null;
			isEmptyInterval = true;
		}

		/**
		 * Crea un nuevo conenedor, con el valor inicializado.
		 * 
		 * @param grainSize
		 *            el a contener Si el valor es null, el componente se
		 *            considerara vacio.
		 */
		private GrainSizeHolder(Pair<OntologyDefinedValueString, Integer> grainSize) {
			this.grainSize = grainSize;
			isEmptyInterval = this.grainSize == null;
		}

		/**
		 * Devuelve el tamaño de grano embebido.
		 * 
		 * @return
		 */
		public Pair<OntologyDefinedValueString, Integer> getGrainSize() {
			return grainSize;
		}

		/**
		 * Indica si el objeto que se pretende envolver esta vacio o no.
		 * 
		 * @return true indica si el objeto esta vacio, false de otro modo.
		 */
		public boolean isEmptyInterval() {
			return isEmptyInterval;
		}
	}
}
