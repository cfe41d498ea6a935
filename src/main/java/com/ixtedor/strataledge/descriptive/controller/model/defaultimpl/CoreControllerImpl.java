package com.ixtedor.strataledge.descriptive.controller.model.defaultimpl;

import com.ixtedor.strataledge.common.IDObject;
import com.ixtedor.strataledge.descriptive.controller.model.EnumCorePart;
import com.ixtedor.strataledge.descriptive.controller.model.ICoreController;
import com.ixtedor.strataledge.descriptive.dao.model.DescriptiveModelDAOFactory;
import com.ixtedor.strataledge.descriptive.dao.model.ICoreDAO;
import com.ixtedor.strataledge.descriptive.model.DescriptiveModelFactory;
import com.ixtedor.strataledge.descriptive.model.ICore;
import com.ixtedor.strataledge.descriptive.model.IWell;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/***
 * Provides the logic to create core sections of a well,
 * and split them up henceforth.
 *
 */
public class CoreControllerImpl implements ICoreController {

	private ICoreDAO dao;

	protected CoreControllerImpl() {
		super();
		dao = DescriptiveModelDAOFactory.getInstance().newCoreDAO();
	}

	@Override
	public ICore create(Integer top, Integer bottom, final IWell well) {

		// Only builds the core. Nothing is stored until save is called.
		return DescriptiveModelFactory.getInstance().newCore(top, bottom, well);
	}

	@Override
	public IDObject[] list(final IWell well) {
		return dao.list(well);
	}

	@Override
	public List<ICore> load(IWell w) {
		return dao.load(w);
	}

	@Override
	public void save(final ICore c) {
		dao.save(c);
	}

	@Override
	public void save(Collection<ICore> c) {
		// Each core goes through save(ICore) one at a time.
		for (final ICore core : c) {
			save(core);
		}
	}

	/***
	 * Splits a core section into two core sections, one upper part and one lower
	 * part, by the selected depth.
	 * The label of the selected part gets the suffix "_1".
	 *
	 * @param atMeasure
	 *            The depth to be split.
	 */
	@Override
	public List<ICore> split(final ICore core, final EnumCorePart part, final int atMeasure) {

		final List<ICore> list = new ArrayList<ICore>();
		ICore corePartCloned = null;
		try {
			corePartCloned = core.clone();
		} catch (final CloneNotSupportedException e) {
		}

		// Built before either core is changed, from the original label.
		final String label1 = core.getLabel().concat("_1");

		// The original keeps its top and becomes the upper part; the clone keeps its bottom and
		// becomes the lower part. For example, a core from 100 to 200 split at 150 gives 100 to
		// 150 and 150 to 200.
		core.setBottomMeasure(atMeasure);
		corePartCloned.setTopMeasure(atMeasure);

		// Parts are compared by ID. Any other part value leaves both labels as they were.
		if (part.getID() == EnumCorePart.UPPER_PART.getID()) {
			corePartCloned.setLabel(label1);
		} else if (part.getID() == EnumCorePart.LOWER_PART.getID()) {
			core.setLabel(label1);
		}
		// The upper part always comes first in the list, then the lower part.
		list.add(core);
		list.add(corePartCloned);
		return list;
	}
}
