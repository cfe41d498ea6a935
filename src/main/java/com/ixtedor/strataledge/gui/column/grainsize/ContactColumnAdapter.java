/*
 * Adapter for the contacts between facies intervals. It looks up contacts by depth range in the
 * bound facies column and builds or reuses a ContactView for each one. Facies views are not served
 * here: the IFacies getView overload always throws.
 */
package com.ixtedor.strataledge.gui.column.grainsize;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.ixtedor.strataledge.descriptive.model.IContact;
import com.ixtedor.strataledge.descriptive.model.IFacies;
import com.ixtedor.strataledge.descriptive.model.IFaciesColumn;
import com.ixtedor.strataledge.gui.column.FaciesColumnAdapter;
import com.ixtedor.strataledge.gui.column.IntervalColumnAdapterView;

import java.util.List;

public class ContactColumnAdapter extends FaciesColumnAdapter {

	private ContactView createContactView() {
		Context context = getContext();

		ContactView result = new ContactView(context);
		// Each view is CONTACT_VIEW_HEIGHT_DP tall, with HALF_CONTACT_VIEW_HEIGHT_DP as top and
		// bottom margins. The margins are set after setLayoutParams but still apply, because the
		// view holds this same params object.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, GrainSizeColumnAdapterView.CONTACT_VIEW_HEIGHT_DP);
		result.setLayoutParams(lp);
		lp.bottomMargin = GrainSizeColumnAdapterView.HALF_CONTACT_VIEW_HEIGHT_DP;
		lp.topMargin = GrainSizeColumnAdapterView.HALF_CONTACT_VIEW_HEIGHT_DP;
		return result;
	}

	private IFaciesColumn contactColumn;

	public ContactColumnAdapter(Context context) {
		super(context);
	}

	/**
	 * Valid only after setModel has bound contactColumn; the depth range is passed unchanged to
	 * the column.
	 */
	public List<IContact> getContactsInsideInterval(int top, int bottom) {
		return contactColumn.getContactsByDepthInterval(top, bottom);
	}

	public View getView(IContact model, View convertView, IntervalColumnAdapterView parent) {
		ContactView result;
		if (convertView == null) {
			result = createContactView();
			result.setUIState(parent.getUIState());
		} else {
			result = (ContactView) convertView;
		}
		result.setModel(model);
		return result;
	}

	@Override
	public View getView(IFacies model, View convertView, IntervalColumnAdapterView parent) {
		throw new UnsupportedOperationException("This operation is not supported.");
	}

	@Override
	public void setModel(IFaciesColumn model) {
		super.setModel(model);
		this.contactColumn = model;
	}
}
