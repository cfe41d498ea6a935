/*
 * Draws one contact between two facies intervals with the texture of its contact type, and handles
 * selection and deletion of that contact through the shared UI state. setModel binds the contact's
 * "Contact Type" attribute and calls update, which rebuilds the texture drawable; onLayout then
 * sizes it and onDraw paints it. A faulted contact also gets a black horizontal line across the
 * middle, and its texture is not repeated. A first tap selects the contact, and a tap on a
 * selected contact opens the contact type chooser. A long press on a selected contact deletes it
 * unless both adjacent intervals are described.
 */
package com.ixtedor.strataledge.gui.column.grainsize;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;

import com.ixtedor.strataledge.common.dictionary.IKnowledgeBase;
import com.ixtedor.strataledge.descriptive.controller.model.DescriptiveModelControllerFactory;
import com.ixtedor.strataledge.descriptive.controller.model.IContactController;
import com.ixtedor.strataledge.descriptive.controller.model.IContactTypeController;
import com.ixtedor.strataledge.descriptive.model.IContact;
import com.ixtedor.strataledge.descriptive.model.IFacies;
import com.ixtedor.strataledge.descriptive.model.attribute.IContactType;
import com.ixtedor.strataledge.gui.column.AttributeView;
import com.ixtedor.strataledge.gui.column.state.UIState;
import com.ixtedor.strataledge.ontology.metamodel.android.IAndroidOntologyDefinedValueStringIconTexture;

import java.beans.PropertyChangeEvent;

public class ContactView extends AttributeView<IContact> implements UIState.ContactSelectionListener {

	/**
	 * Shared by every instance. It is looked up from the contact type controller by the first
	 * constructor call that finds it null, and update compares each contact type against it with
	 * equals.
	 */
	private static IAndroidOntologyDefinedValueStringIconTexture FAULTED_CONTACT;
	/**
	 * Placeholder drawn until update replaces texture with a drawable built from the contact type.
	 */
	private static final BitmapDrawable EMPTY_BACKGROUND_TEXTURE;
	static {
		EMPTY_BACKGROUND_TEXTURE = new BitmapDrawable();
	}

	private IContactType modelContactType;
	private BitmapDrawable texture;
	private boolean isFaultedContact;
	private Paint faultedContactLinePaint;
	private IContactTypeController controller;

	public ContactView(Context context) {
		this(context, null, 0);
	}

	public ContactView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ContactView(Context context, AttributeSet attrs, int defaultStyle) {
		super(context, attrs, defaultStyle);

		this.isFaultedContact = false;

		this.controller = DescriptiveModelControllerFactory.getInstance().newContactTypeController();
		if (FAULTED_CONTACT == null) {
			FAULTED_CONTACT = (IAndroidOntologyDefinedValueStringIconTexture) controller
					.getContactByID(Long.valueOf(IKnowledgeBase.CONTACT_FAULTED));
		}

		this.faultedContactLinePaint = new Paint();
		faultedContactLinePaint.setColor(Color.BLACK);
		faultedContactLinePaint.setStyle(Paint.Style.STROKE);
		faultedContactLinePaint.setStrokeWidth(3);

		texture = EMPTY_BACKGROUND_TEXTURE;
		setBackgroundColor(Color.TRANSPARENT);
	}

	public ContactView(Context context, IContact model) {
		this(context, null, 0);
		setModel(model);
	}

	/**
	 * Builds a drawable from the contact type's texture bitmap, centered in both directions; only
	 * non-faulted textures tile across the width.
	 */
	private BitmapDrawable updateTextureDrawable(Bitmap textureBitmap) {
		BitmapDrawable result = new BitmapDrawable(getContext().getResources(), textureBitmap);

		if (!isFaultedContact) {
			// Do not repeat faulted contact along X axis.
			result.setTileModeX(Shader.TileMode.REPEAT);
		}
		result.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
		return result;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		getUIState().addContactSelectionListener(this);
		// Both listeners need a bound model: modelContactType comes from setModel, so the view
		// must get its model before it is attached.
		modelContactType.addPropertyChangeListener(this);
	}

	@Override
	public void onContactSelectionChanged(IContact currentSelection) {
		// Identity comparison: the view is selected only when the UI state's current contact is
		// this very model object.
		if (model == currentSelection) {
			setSelected(true);
		} else {
			setSelected(false);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		getUIState().removeContactSelectionListener(this);
		modelContactType.removePropertyChangeListener(this);
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// The fault line is drawn before the texture, so the texture paints over it.
		if (isFaultedContact) {
			float y = getHeight() / 2f;
			canvas.drawLine(0, y, getWidth(), y, faultedContactLinePaint);
		}
		texture.draw(canvas);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		int height = b - t;

		super.onLayout(changed, 0, 0, width, height);

		int textureHeight = texture.getIntrinsicHeight();
		// Centers the texture vertically. A texture 10 high in a view 20 high gives an inset of 5
		// and bounds from 5 to 15. Math.abs makes a taller texture, 30 in 20, give the same 5 to
		// 15 bounds rather than negative ones.
		int textureYInset = (Math.abs(textureHeight - height)) / 2;
		texture.setBounds(0, textureYInset, width, height - textureYInset);
	}

	@Override
	public boolean onLongPress(MotionEvent event) {
		// Only a selected contact reacts, and the method returns false in every case.
		if (isSelected()) {
			IContactController controller;
			controller = DescriptiveModelControllerFactory.getInstance().newContactController();
			IFacies topInterval = model.getTopInterval();
			IFacies bottomInterval = model.getBottomInterval();

			/*
			 * We do not allow for deleting a contact if both of its adjacent
			 * facies intervals are described.
			 */
			if (topInterval.isDescribed() && bottomInterval.isDescribed()) {
				UIState uiState = getUIState();
				uiState.showContactDeleteWarningToast();
			} else {
				controller.deleteContact(model);
			}
		}
		return false;
	}

	@Override
	public void onNoContactsSelected() {
		setSelected(false);
	}

	@Override
	public boolean onSingleTap(MotionEvent evt) {
		/*
		 * If this contact is already selected, the contact type value chooser
		 * is shown. Otherwise, the contact becomes selected.
		 */
		if (isSelected()) {
			// The chooser is opened whatever the superclass returns, and that return value is
			// passed on.
			boolean consumed = super.onSingleTap(evt);
			getUIState().fireValueChooserEvoked("Contact Type");
			return consumed;
		} else {
			UIState state = getUIState();
			state.selectContact(model);
			return true;
		}
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		super.propertyChange(evt);

		String name = evt.getPropertyName();
		if ("CONTACT_TYPE_SET_DATA".equals(name)) {
			update();
		}
	}

	@Override
	public void setModel(IContact model) {
		super.setModel(model);
		this.modelContactType = (IContactType) model.getAttribute("Contact Type");

		update();

		/*
		 * Sync the selection state with the currently selected contact.
		 */
		onContactSelectionChanged(getUIState().getCurrentContact());
	}

	@Override
	protected void update() {
		IAndroidOntologyDefinedValueStringIconTexture texture;
		// Assumes setModel has bound modelContactType and that its data is a textured contact
		// type. The local name shadows the texture field until the field is reassigned below.
		texture = (IAndroidOntologyDefinedValueStringIconTexture) modelContactType.getData();

		isFaultedContact = texture.equals(FAULTED_CONTACT);

		Bitmap bitmap = texture.getAndroidTextureData();
		this.texture = updateTextureDrawable(bitmap);

		// requestLayout is needed because onLayout sets the new drawable's bounds from its
		// intrinsic height; invalidate then repaints it.
		requestLayout();
		invalidate();
	}
}
