/*
 * Shows one attribute value chooser at a time inside a panel. The chooser is picked by attribute
 * key from a map that the constructor fills with fixed choosers and that grows at runtime with
 * dynamic ones. Requests arrive through UIState callbacks (a value chooser being evoked, a contact
 * or facies being selected, a hide request), and most of them end in show or hide. show relies on
 * configAttribute, which configures the chooser with the current descriptive entity, sets the
 * header text and swaps the chooser's content view into the content layout. The selected facies is
 * also listened to directly, so changes to its rock class or emptiness reconfigure or hide the
 * panel. setUIState must be called and the layout inflated before any callback arrives, because
 * the callbacks dereference uiState, the header and the content layout.
 */
package com.ixtedor.strataledge.gui.valuechooser;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtedor.strataledge.R;
import com.ixtedor.strataledge.descriptive.model.IContact;
import com.ixtedor.strataledge.descriptive.model.IFacies;
import com.ixtedor.strataledge.descriptive.model.meta.IDescriptiveEntity;
import com.ixtedor.strataledge.gui.column.IUIStateChanger;
import com.ixtedor.strataledge.gui.column.state.UIState;
import com.ixtedor.strataledge.metamodel.attribute.IAttribute;
import com.ixtedor.strataledge.util.Log;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AttributeValueChooserManager extends LinearLayout
			implements View.OnClickListener, IUIStateChanger, PropertyChangeListener, UIState.ContactSelectionListener, UIState.FaciesSelectionListener, UIState.UIStateEventListener{ 
	
	public static final String LATEST_SHOWN_ATTRIBUTE = "LATEST_SHOWN_ATTRIBUTE";
	private UIState uiState;
	/**
	 * Choosers keyed by attribute key. LinkedHashMap keeps insertion order, so
	 * getFaciesAttributeValueChoosers returns them in constructor order with dynamic ones after. A
	 * dynamic chooser that replaces an existing key keeps that key's original position.
	 */
	private final Map<String, AttributeValueChooser> mapChoosers = new LinkedHashMap<String, AttributeValueChooser>();
	//
	private boolean showFaciesAttributeChooser;
	/**
	 * Key of the last facies attribute evoked, never Contact Type, so re-selecting a facies brings
	 * back a facies chooser rather than the contact one. It stays null until a facies attribute is
	 * evoked, and configAttribute returns false for null.
	 */
	private String lastFaciesAttribute;
	/**
	 * Key of the most recently requested chooser of either kind, contact included.
	 */
	private String lastestShownAttribute;
	//
	private TextView chooserHeader;
	/**
	 * configAttribute keeps child 0 of this layout and treats child 1, when present, as the
	 * previous chooser's content view.
	 */
	private ViewGroup chooserContentLayout;

	public AttributeValueChooserManager(Context context) {
		this(context, null);
	}
	
	/**
	 * These keys are the strings looked up elsewhere in this class, and Contact Type must match
	 * what ContactValueChooser.getAttributeKey returns.
	 */
	public AttributeValueChooserManager(Context context, AttributeSet attrs) {
		super(context, attrs);
		//
		this.mapChoosers.put("Rock Color", new RockColorValueChooser(context));
		this.mapChoosers.put("Lithology", new LithologyValueChooser(context));
		this.mapChoosers.put("Structure", new StructureValueChooser(context));
		this.mapChoosers.put("Fossil", new FossilValueChooser(context));
		this.mapChoosers.put("Contact Type", new ContactValueChooser(context));
		this.mapChoosers.put("Sorting", new SortingValueChooser(context));
		this.mapChoosers.put("Roundness", new RoundnessValueChooser(context));
		this.mapChoosers.put("Sphericity", new SphericityValueChooser(context));
	}

	/**
	 * Builds a chooser through the factory and registers it under its own attribute key. An
	 * unsupported attribute type throws IllegalArgumentException, which is printed and leaves the
	 * map unchanged. A chooser displaced from an existing key gets its onDetachedFromWindow call
	 * here, because once out of the map it will not receive the one this manager forwards later.
	 */
	public <A extends IAttribute, E extends IDescriptiveEntity> void addDynamicAttributeValueChooser(final A attribute, final E entity) {
		AttributeValueChooser attributeValueChooser = null;
		try {
			attributeValueChooser = DynamicAttributeValueChooserFactory
										.getInstance()
											.newDynamicAttributeValueChooser(getContext(), attribute, entity);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
		if (attributeValueChooser != null) {
			final AttributeValueChooser replacedChooser = this.mapChoosers.put(attributeValueChooser.getAttributeKey(),  attributeValueChooser);
			if (replacedChooser != null && replacedChooser != attributeValueChooser) {
				replacedChooser.onDetachedFromWindow();
			}
		}
	}

	/**
	 * Puts the chooser for attributeKey in the panel without changing visibility. It returns true
	 * only when a chooser exists for the key and a facies or contact is selected, and false for a
	 * null key, an unknown key or no selection. On success the chooser is configured with the
	 * current entity, its name goes into the header, and its content view replaces whatever was at
	 * index 1.
	 */
	@SuppressWarnings({ "unused" })
	private boolean configAttribute(String attributeKey) {
		if(attributeKey == null) {
			return false;
		}else {
			boolean result;
			AttributeValueChooser valueChooser = this.mapChoosers.get(attributeKey);
			if(valueChooser != null &&
			   (uiState.isFaciesSelected() || uiState.isContactSelected())) {
				valueChooser.config(this.uiState.getCurrentDescriptiveEntity());
				final String attributeName = valueChooser.getAttributeName();
				// The text width is measured now, but the header's width is only known after
				// layout, so the comparison is deferred to a global layout listener.
				final float txtLenght = chooserHeader.getPaint().measureText(attributeName);
				ViewTreeObserver vto = chooserHeader.getViewTreeObserver();
				if(vto.isAlive()){
					vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

	                    @SuppressWarnings("deprecation")
						@Override
	                    public void onGlobalLayout() {
	                    	// Removing the listener first makes it one-shot, so later layout
	                    	// passes do not re-evaluate the line count.
	                    	chooserHeader.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                			// Example: a 180px name in a 150px-wide header gets two lines, and a
                			// 120px name gets one.
                			if(txtLenght >= chooserHeader.getMeasuredWidth()){
                				chooserHeader.setLines(2);
                			}else{
                				chooserHeader.setLines(1);
                			}
	                    }

	                });
				}
				this.chooserHeader.setText(attributeName);
				// Removing index 1 also lets the same chooser be shown twice in a row: its view is
				// detached before addView, which refuses a view that already has a parent.
				if(this.chooserContentLayout.getChildCount() == 2){
					this.chooserContentLayout.removeViewAt(1);
				}
				this.chooserContentLayout.addView(valueChooser.getContentView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				result = true;
			}else{
				Log.e(getClass(), "Value chooser not found for attribute ["+attributeKey+"]");
				result = false;
			}
			requestLayout();
			//
			return result;
		}
	}

	
	/**
	 * Every registered chooser except the contact one, dynamic choosers included, in map order.
	 */
	public List<AttributeValueChooser> getFaciesAttributeValueChoosers(){
		final List<AttributeValueChooser> lst = new ArrayList<AttributeValueChooser>();
		lst.addAll(mapChoosers.values());
		lst.remove(mapChoosers.get("Contact Type"));
		return lst;
	}
	
	public String getLastestShownAttribute(){
		return this.lastestShownAttribute;
	}
	
	@Override
	public UIState getUIState() {
		return this.uiState;
	}
	
	/**
	 * Only a true flag clears showFaciesAttributeChooser. With false the panel is hidden for now
	 * but the flag stays, so a later non-empty facies brings it back.
	 */
	public void hide(final boolean setAttributeNotVisible) {
		if(setAttributeNotVisible){
			this.showFaciesAttributeChooser = false;
		}
		this.setVisibility(View.GONE);
	}
	
	/**
	 * Reports the sticky facies flag, not the view's visibility: after hide(false) the panel is
	 * gone but this still returns true.
	 */
	public boolean isShowing(){
		return showFaciesAttributeChooser;
	}
	
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Measures with unconstrained specs so the panel has a measured size as soon as it is
		// attached, before the parent's first layout pass.
		measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
			// The hide button clears the sticky flag, unlike hides caused by facies changes.
			case R.id.guiAttributeValueChooserBtnHide:
				this.hide(true);
				break;
		}
	}
	
	@Override
	public void onContactSelectionChanged(IContact contact) {
		// Any contact selection switches to the contact chooser. lastFaciesAttribute is left alone
		// so the facies chooser can return later.
		lastestShownAttribute = "Contact Type";
		this.show("Contact Type");
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		
		// Stops listening to the selected facies, then forwards the detach to every registered
		// chooser, including those whose content view is not currently added.
		final IFacies facies = this.uiState.getCurrentFacies();
		if(facies != null){
			facies.removePropertyChangeListener(this);
		}
		
		final Collection<AttributeValueChooser> choosers = this.mapChoosers.values();
		for(final AttributeValueChooser chooser : choosers){
			chooser.onDetachedFromWindow();
		}
	}
	
	@Override
	public void onFaciesSelectionChanged(final IFacies currentFacies, final IFacies previousFacies) {
		// Moves the property listener from the previous facies to the new one, so propertyChange
		// only hears the selected facies. currentFacies is dereferenced without a check.
		if(previousFacies != null){
			previousFacies.removePropertyChangeListener(this);
		}
		currentFacies.addPropertyChangeListener(this);
		// A non-empty facies re-shows the last facies chooser if the panel was open, or only
		// reconfigures it while hidden. An empty facies hides the panel but keeps the flag.
		if(!currentFacies.isEmpty()){
			if(showFaciesAttributeChooser){
				this.show(lastFaciesAttribute);
			}else{
				this.configAttribute(lastFaciesAttribute);
			}
		}else{
			this.hide(false);
		}

	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		final ImageButton btnHide = (ImageButton) findViewById(R.id.guiAttributeValueChooserBtnHide);
		btnHide.setOnClickListener(this);
		chooserHeader = (TextView)findViewById(R.id.guiAttributeValueChooserHeader);
		// Allows the header to show the two lines that configAttribute may set for long names.
		chooserHeader.setRawInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE);
		chooserContentLayout = (ViewGroup)findViewById(R.id.guiAttributeValueChooserContentLayout);
	}
	
	@Override
	public void onHideValueChooserEvoked() {
		this.hide(true);
	}
	
	@Override
	public void onNewBoxDialogEvoked(int topDepth) { }
	@Override
	public void onNewFaciesDialogEvoked(int topDepth) { }
	@Override
	public void onNoContactsSelected() {
		// The panel stays only when a facies chooser is pending, meaning the flag is set and a
		// facies attribute is remembered. Otherwise it is hidden and the flag cleared.
		if(!showFaciesAttributeChooser || lastFaciesAttribute == null){
			this.hide(true);
		}
	}
	@Override
	public void onNoFaciesSelected(final IFacies previousFacies) {
		// Only the listener is unhooked; the panel's visibility is not touched.
		if(previousFacies != null){
			previousFacies.removePropertyChangeListener(this);
		}
	}
	@Override
	public void onRepositionContactDialogEvoked() { }
	@Override
	public void onResizeBoxDialogEvoked() { }
	@Override
	public void onResizeDescriptionDialogEvoked() {}
	@Override
	public void onResizeFaciesDialogEvoked() {}
	
	@Override
	public void onValueChooserEvoked(String attributeKey) {
		if(!"Contact Type".equals(attributeKey)){
			lastFaciesAttribute = attributeKey;
		}
		// Set before show, so it changes even when show cannot configure the chooser.
		lastestShownAttribute = attributeKey;
		show(attributeKey);
	}
	
	@Override
	public void propertyChange(final PropertyChangeEvent event) {
		final String propertyChanged = event.getPropertyName();
        // A rock class change reconfigures the remembered facies chooser in place, since offered
        // values can depend on rock class, as the fossil groups do.
        if("PROPERTY_FACIES_ROCK_CLASS".equals(propertyChanged)){
        	this.configAttribute(lastFaciesAttribute);
        }else if("PROPERTY_FACIES_EMPTY".equals(propertyChanged)){
        	// The new value is unboxed, so it must be a non-null Boolean. Becoming non-empty
        	// re-shows the panel only if it was open before.
        	final Boolean newValueEmpty = (Boolean)event.getNewValue();
        	if(newValueEmpty){
        		this.hide(false);
        	}else{
        		if(this.showFaciesAttributeChooser){
        			this.show(lastFaciesAttribute);
        		}
        	}
        }
		
	}
	
	@Override
	public void setUIState(final UIState uiState) {
		// Registers for UI events, facies selection and contact selection, then hands itself to
		// the state as its manager.
		uiState.addUIStateEventListener(this);
		uiState.addFaciesSelectionListener(this);
		uiState.addContactSelectionListener(this);
		this.uiState = uiState;
		this.uiState.setAttributeValueChooserManager(this);
	}
	
	/**
	 * Visibility follows configAttribute: a false result leaves the panel as it was. The sticky
	 * flag is set only while a facies is selected, so showing the contact chooser alone never
	 * makes a facies reselection reopen the panel.
	 */
	public void show(final String attributeKey){
		final boolean visible = configAttribute(attributeKey);
		if(visible){
			lastestShownAttribute = attributeKey;
			if(this.uiState.isFaciesSelected()){
				this.showFaciesAttributeChooser = true;
			}
			this.bringToFront();
			this.setVisibility(View.VISIBLE);
		}
	}

}
