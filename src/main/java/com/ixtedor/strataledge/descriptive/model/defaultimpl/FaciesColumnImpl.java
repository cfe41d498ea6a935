/*
 * Keeps a facies column as an ordered list of facies intervals, held by the base class, next to a
 * parallel list of contacts in which contact i is the top of facies i and contact i+1 is its base.
 * setFaciesContacts builds both lists together and requires one more contact than facies. Split
 * and merge add or remove a facies together with the contact that separates it from its neighbour,
 * and report each change as an indexed property event. That event is either fired at once or
 * collected into a group event. resize moves the column top and bottom, optionally splitting or
 * merging the end facies, and fires one grouped resize event at the end.
 */
package com.ixtedor.strataledge.descriptive.model.defaultimpl;

import com.ixtedor.common.ontology.metamodel.OntologyValue;
import com.ixtedor.strataledge.common.Pair;
import com.ixtedor.strataledge.common.propertychange.PropertyChangeGroupEvent;
import com.ixtedor.strataledge.descriptive.model.EnumDescriptiveColumnType;
import com.ixtedor.strataledge.descriptive.model.IContact;
import com.ixtedor.strataledge.descriptive.model.IFacies;
import com.ixtedor.strataledge.descriptive.model.IFaciesColumn;
import com.ixtedor.strataledge.descriptive.model.meta.IDescriptiveInterval;
import com.ixtedor.strataledge.descriptive.model.meta.defaultimpl.AbstractDescriptiveColumnImpl;
import com.ixtedor.strataledge.descriptive.model.validator.IFaciesColumnValidator;
import com.ixtedor.strataledge.metamodel.attribute.EnumOrientation;
import com.ixtedor.strataledge.metamodel.attribute.IAttribute;
import com.ixtedor.strataledge.util.DepthUtils;

import java.beans.IndexedPropertyChangeEvent;
import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class FaciesColumnImpl extends AbstractDescriptiveColumnImpl<IFacies>
		implements IFaciesColumn {

	/**
	 * Kept with its facies-column type so validateFacies and validateIndex can be called; the same
	 * object is also handed to the base class.
	 */
	private final IFaciesColumnValidator validator;

	/**
	 * Ordered top to bottom; split and merge keep contact i as the top of facies i by inserting or
	 * removing exactly one contact per facies.
	 */
	protected final List<IContact> contactList;
	
	/**
	 * appendToNomenclatureAttributesOrdering keeps each key here at most once, with the most
	 * recently appended key last.
	 */
	protected final List<String> userOrderedAttributeKeys;

	/**
	 * Reused buffer returned by getContactsByDepthInterval; each call clears and refills it, so a
	 * list returned earlier changes too.
	 */
	private final List<IContact> contactsBetweenDepths;
	
	protected FaciesColumnImpl (IFaciesColumnValidator validator) {
		super(validator);
		this.validator = validator;
		contactList = new ArrayList<IContact> ();
		userOrderedAttributeKeys = new ArrayList<String>();
		contactsBetweenDepths = new ArrayList<IContact>(); 
	}
	
	/**
	 * Moves the base interval's bottom without changing the facies count; the old and new bottoms
	 * go into the event, which joins the group when one is given and is otherwise fired at once.
	 */
	private void bottomEnlargeShrink(int bottomMeasure, 
			PropertyChangeGroupEvent group, String type) {
		int oldBottom = getBottomMeasure();
		setBottomMeasure(bottomMeasure);
		PropertyChangeEvent event = new PropertyChangeEvent(this, 
				type, oldBottom, bottomMeasure);
		if (group != null) {
			group.addPropertyChangeEvent(event);
		} else {
			support.firePropertyChange(event);
		}
	}

	/**
	 * The last facies is stretched to the new bottom first, then split at the old bottom. For
	 * example, last facies 100..200 and new bottom 250 gives 100..250, then split at 200 adds a
	 * bottom facies 200..250.
	 */
	private void bottomEnlargeSplit(int bottomMeasure, PropertyChangeGroupEvent group) {
		int oldBottom = getBottomMeasure();
		setBottomMeasure(bottomMeasure);
		splitFacies(super.elementsCount()-1, oldBottom, IFacies.SplitMode.NEW_BOTTOM_FACIES, group);
	}

	/**
	 * Merges the last facies into the one above it, then applies the new bottom to the merged
	 * facies, which is now last; needs at least two facies.
	 */
	private void bottomShrinkMerge(int bottomMeasure, PropertyChangeGroupEvent group) {
		int last = super.elementsCount()-1;
		IFacies bottomFacies = super.getIntervalByIndex(last);
		mergeFacies(super.getIntervalByIndex(last-1), bottomFacies, IFacies.SplitMode.NEW_BOTTOM_FACIES, group);
		setBottomMeasure(bottomMeasure);
	}

	/**
	 * Both lists are cleared before the size check, so a count mismatch, such as 3 contacts for 3
	 * facies, leaves the column empty; 4 contacts for 3 facies passes.
	 */
	private void init(List<IContact> contacts, List<IFacies> faciesList) {
		contactList.clear();
		super.intervalList.clear();
		int facisSize =  faciesList.size();
		int contactsSize = contacts.size();
		if (contactsSize-1 != facisSize)
			throw new IllegalArgumentException("Facies(" + facisSize + ") " + 
					"and Contacts(" + contactsSize + ") in wrong quantities.");
		// Facies i takes contacts i and i+1, so neighbouring facies share the same contact object
		// at their boundary.
		for (int i = 0; i < facisSize; i++) {
			IContact topContact = contacts.get(i);
			IContact baseContact = contacts.get(i + 1);
			IFacies facies = faciesList.get(i);
			facies.setTopContact(topContact);
			facies.setBaseContact(baseContact);
			// If an exception were thrown while validating contacts, 
			// the contacts list should not be modified. For the same
			// reason, the contact column should be set here, in this
			// last step and not when adding contacts above
			topContact.setFaciesColumn(this);
			baseContact.setFaciesColumn(this);
			super.addInterval(facies);
			facies.setFaciesColumn(this);
			validator.validateFacies(facies);
		}
		contactList.addAll(contacts);
	}
	
	/**
	 * the absorbs other; merge returns the contact that separated them, and that contact is
	 * dropped from contactList. other's index is read before removal so the event reports the
	 * position it held.
	 */
	private void mergeFacies(IFacies the, IFacies other,
			IFacies.SplitMode mode, PropertyChangeGroupEvent group) {
		IContact contactToRemove = the.merge(other);
		contactList.remove(contactToRemove);
		int removedFaciesIndex = super.indexOf(other);
		String type = null;
		switch (mode) {
		case NEW_TOP_FACIES:
			type = "FACIES_COLUMN_REMOVE_TOP_FACIES";
			break;
		case NEW_BOTTOM_FACIES:
			type = "FACIES_COLUMN_REMOVE_BOTTOM_FACIES";
			break;
		default:
		}
		if (super.removeInterval(other)) {
			IndexedPropertyChangeEvent event = new IndexedPropertyChangeEvent(
					this, type, null, other, removedFaciesIndex);
			if (group != null) {
				group.addPropertyChangeEvent(event);
			} else {
				support.firePropertyChange(event);
			}
		}
	}

	/**
	 * Standard split of the facies at given index. The new facies is created
	 * by the facies being split, since no information has been given about
	 * what it will contain. 
	 */
	private IFacies splitFacies(int index, int splitMeasure, 
			IFacies.SplitMode mode, PropertyChangeGroupEvent group) {
		IFacies result = null;
		IFacies before = super.getIntervalByIndex(index);
		// result stays null when there is no facies at index or when addInterval rejects the new
		// facies.
		if (before != null) {
			IFacies after = before.split(splitMeasure, mode);
			if (super.addInterval(after)) {
				after.setFaciesColumn(this);
				int afterIndex = super.indexOf(after);
				IContact contactToAdd = null;
				int indexInContactList = -1;
				String type = null;
				// NEW_TOP_FACIES places the new facies above, so its base contact is new and goes
				// at afterIndex+1. NEW_BOTTOM_FACIES places it below, so its top contact is new
				// and goes at afterIndex. Example: splitting facies 2 with NEW_BOTTOM_FACIES puts
				// the new facies at 3, and its top contact at index 3, between contacts 2 and the
				// old contact 3, now at 4.
				switch (mode) {
				case NEW_TOP_FACIES:
					contactToAdd = after.getBaseContact();
					indexInContactList = afterIndex + 1;
					type = "FACIES_COLUMN_ADD_TOP_FACIES";
					break;
				case NEW_BOTTOM_FACIES:
					contactToAdd = after.getTopContact();
					indexInContactList = afterIndex;
					type = "FACIES_COLUMN_ADD_BOTTOM_FACIES";
					break;
				default:
				}
				contactToAdd.setFaciesColumn(this);
				contactList.add(indexInContactList, contactToAdd);
				IndexedPropertyChangeEvent event = new IndexedPropertyChangeEvent(
						this, type, null, after, afterIndex);
				if (group != null) {
					group.addPropertyChangeEvent(event);
				} else {
					support.firePropertyChange(event);
				}
				result = after;
			}
		}
		return result;
	}

	/**
	 * Customized split of the facies at given index. The new facies will be 
	 * the given other, instead of a just created facies. If there is no
	 * facies at the given index, the other facies is returned unchanged.
	 */
	private IFacies splitFacies(int index, int splitMeasure,
			IFacies other, IFacies.SplitMode mode, PropertyChangeGroupEvent group) {
		IFacies result;
		IFacies before = super.getIntervalByIndex(index);
		if (before == null) {
			result = other;
		} else {
			result = before.split(splitMeasure, other, mode);
			if (super.addInterval(result)) {
				result.setFaciesColumn(this);
				int indexOfResult = super.indexOf(result);
				IContact contactToAdd = null;
				int indexInContactList = -1;
				String type = null;
				// Contacts are placed exactly as in the standard split above, using the given
				// facies in place of a created one.
				switch (mode) {
				case NEW_TOP_FACIES:
					contactToAdd = result.getBaseContact();
					indexInContactList = indexOfResult + 1;
					type = "FACIES_COLUMN_ADD_TOP_FACIES";
					break;
				case NEW_BOTTOM_FACIES:
					contactToAdd = result.getTopContact();
					indexInContactList = indexOfResult;
					type = "FACIES_COLUMN_ADD_BOTTOM_FACIES";
					break;
				default:
				}
				contactToAdd.setFaciesColumn(this);
				contactList.add(indexInContactList, contactToAdd);
				IndexedPropertyChangeEvent event = new IndexedPropertyChangeEvent(
						this, type, null, result, indexOfResult);
				if (group != null) {
					group.addPropertyChangeEvent(event);
				} else {
					support.firePropertyChange(event);
				}
			}
		}
		return result;
	}
	
	/**
	 * Top-side counterpart of bottomEnlargeShrink: moves the top interval's top and records old
	 * and new tops.
	 */
	private void topEnlargeShrink(int topMeasure, 
			PropertyChangeGroupEvent group, String type) {
		int oldTop = getTopMeasure();
		setTopMeasure(topMeasure);
		PropertyChangeEvent event = new PropertyChangeEvent(this, 
				type, oldTop, topMeasure);
		if (group != null) {
			group.addPropertyChangeEvent(event);
		} else {
			support.firePropertyChange(event);
		}
	}
	
	/**
	 * Example: top facies 100..200 with new top 50 becomes 50..200, then split at 100 adds a top
	 * facies 50..100 at index 0.
	 */
	private void topEnlargeSplit(int topMeasure, PropertyChangeGroupEvent group) {
		int oldTop = getTopMeasure();
		setTopMeasure(topMeasure);
		splitFacies(0, oldTop, IFacies.SplitMode.NEW_TOP_FACIES, group);
	}

	/**
	 * Merges facies 0 into facies 1, then sets the new top on the merged facies, which is now at
	 * index 0.
	 */
	private void topShrinkMerge(int topMeasure, PropertyChangeGroupEvent group) {
		IFacies topFacies = super.getIntervalByIndex(0);
		mergeFacies(super.getIntervalByIndex(1), topFacies, IFacies.SplitMode.NEW_TOP_FACIES, group);
		setTopMeasure(topMeasure);
	}

	@Override
	public void addContact(IContact contact) {
		// Appends at the end regardless of depth, and only when the contact is not already
		// present.
		if (!contactList.contains(contact))
			contactList.add(contact);
	}

	@Override
	public void appendToNomenclatureAttributesOrdering(String attributeKey) {
		// Removes every occurrence before appending, so the key ends up once and last.
		int i = userOrderedAttributeKeys.indexOf(attributeKey);
		while(i >= 0) {
			userOrderedAttributeKeys.remove(i);
			i = userOrderedAttributeKeys.indexOf(attributeKey);
		}
		userOrderedAttributeKeys.add(attributeKey);
	}

	@Override
	public void clearNomenclatureAttributesOrdering() {
		userOrderedAttributeKeys.clear();
	}
	
	@Override
	public List<IContact> getAllContacts() {
		// Returns the live internal list, not a copy.
		return contactList;
	}

	@Override
	public IContact getBaseContact() {
		return getBaseInterval().getBaseContact();
	}
	
	@Override
	public IContact getContact(int index) {
		// Returns null when validateIndex rejects the index for the current contact count.
		return validator.validateIndex(index, contactList.size()) ? 
				contactList.get(index) : null;
	}

	@Override
	public List<IContact> getContactsByDepthInterval(int topDepth, int baseDepth) {
		contactsBetweenDepths.clear();
		// Only inner contacts: the column's top and base contacts are skipped
		int auxSize = contactList.size()-1;
		// Example: with 5 contacts only indices 1 to 3 are tested.
		for (int i = 1; i < auxSize; i++) {
			IContact c = contactList.get(i);
			if (DepthUtils.isDepthInsideInterval(c.getDepth(), topDepth, baseDepth))
				contactsBetweenDepths.add(c);
		}
		return contactsBetweenDepths;
	}

	@Override
	public List<IAttribute> getDynamicAttributes() {
		final List<IAttribute> result = new ArrayList<IAttribute>();
		IFacies topFacies = getTopInterval();
		// Attributes are read from the top facies only, and the returned objects are that facies'
		// own.
		String [] attKeys = topFacies.getDynamicAttributesNames();
		for (int i = 0; i < attKeys.length; i++)
			result.add(topFacies.getDynamicAttribute(attKeys[i]));
		return result;
	}
	
	@Override
	public List<String> getNomenclatureAttributesUserOrdering() {
		return userOrderedAttributeKeys;
	}
	
	@Override
	public EnumOrientation getOrientation() {
		return EnumOrientation.DESCENDANT_COLUMN_TYPE;
	}

	@Override
	public IContact getTopContact() {
		return getTopInterval().getTopContact();
	}
	
	@Override
	public Map<String, Set<OntologyValue>> getUsedNomenclature() {
		return getUsedNomenclature(getTopMeasure(), getBottomMeasure());
	}

	@Override
	public Map<String, Set<OntologyValue>> getUsedNomenclature(int depthIni, int depthEnd) {
		// Starts from the base class's map and adds the nomenclature of every contact whose depth
		// lies in the inclusive range; a key not yet present gets a new insertion-ordered set.
		Map<String, Set<OntologyValue>> result = super.getUsedNomenclature(depthIni, depthEnd); 
		for (IContact contact : contactList) {
			int depth = contact.getDepth();
			if (depth >= depthIni && depth <= depthEnd) {
				Map<String, Set<OntologyValue>> contactNomenclature = 
						contact.getUsedNomenclature();
				for (Map.Entry<String, Set<OntologyValue>> attValPair : 
					contactNomenclature.entrySet()) {
					String key = attValPair.getKey();
					Set<OntologyValue> contactUsedNomenclature = 
							attValPair.getValue();
					Set<OntologyValue> nom = result.get(key);
					if (nom == null) {
						nom = new LinkedHashSet <OntologyValue> ();
						result.put(key, nom);
					}
					nom.addAll(contactUsedNomenclature);
				}
			}
		}
		return result;
	}
	
	@Override
	public int indexOf(IContact contact) {
		return contactList.indexOf(contact);
	}
	
	@Override
	protected EnumDescriptiveColumnType initColumnType() {
		return EnumDescriptiveColumnType.FACIES_COLUMN_TYPE;
	}
	
	@Override
	protected int initMinimumIntervalLength () {
		// FIXME Facies minimum length should be dynamic, or just set to 1?
		return 10;
	}
	
	@Override
	public boolean isDescribedOnBottom() {
		return getBaseInterval().isDescribed();
	}

	@Override
	public boolean isDescribedOnTop() {
		return getTopInterval().isDescribed();
	}
	
	@Override
	protected void matchSingleIntervalMeasures(IFacies interval) {
		setTopMeasure(interval.getTopMeasure());
		setBottomMeasure(interval.getBottomMeasure());
	}
	
	@Override
	public void mergeFacies(IFacies the, IFacies other, IFacies.SplitMode mode) {
		mergeFacies(the, other, mode, null);
	}
	
	@Override
	public boolean repositionContact(int index, int depth) {
		// Moves only the contact and always reports true.
		IContact c = getContact(index);
		c.setDepth(depth);
		return true;
	}

	@Override
	public boolean repositionFaciesBottom(int index, int depth) {
		// By the contact list layout, facies index's base contact is also the top contact of
		// facies index+1, so both facies share the moved boundary.
		IFacies facies = super.getIntervalByIndex(index);
		IContact bottomContact = facies.getBaseContact();
		bottomContact.setDepth(depth);
		return true;
	}

	@Override
	public boolean repositionFaciesTop(int index, int depth) {
		IFacies facies = super.getIntervalByIndex(index);
		IContact topContact = facies.getTopContact();
		topContact.setDepth(depth);
		return true;
	}

	@Override
	public boolean resize(int topMeasure, ResizeMode topMode, 
			int bottomMeasure, ResizeMode bottomMode) {
		// The current and requested measures are carried by the group event so listeners see the
		// whole resize as one change.
		final Pair<Integer, Integer> before = 
				new Pair<Integer, Integer>(getTopMeasure(), getBottomMeasure());
		final Pair<Integer, Integer> after =
				new Pair<Integer, Integer>(topMeasure, bottomMeasure);
		final PropertyChangeGroupEvent group = 
				new PropertyChangeGroupEvent(this, "FACIES_COLUMN_RESIZE", before, after);
		// The top is handled before the bottom; the bottom steps read the last index afresh, so a
		// top split or merge does not shift them. The group is fired even if both modes match no
		// case.
		switch (topMode) {
		case ENLARGE:
			topEnlargeShrink(topMeasure, group, "FACIES_COLUMN_ENLARGE_TOP");
			break;
		case SHRINK:
			topEnlargeShrink(topMeasure, group, "FACIES_COLUMN_SHRINK_TOP");
			break;
		case ENLARGE_SPLIT:
			topEnlargeSplit(topMeasure, group);
			break;
		case SHRINK_MERGE:
			topShrinkMerge(topMeasure, group);
			break;
		default:
		}
		switch (bottomMode) {
		case ENLARGE:
			bottomEnlargeShrink(bottomMeasure, group, "FACIES_COLUMN_ENLARGE_BOTTOM");
			break;
		case SHRINK:
			bottomEnlargeShrink(bottomMeasure, group, "FACIES_COLUMN_SHRINK_BOTTOM");
			break;
		case ENLARGE_SPLIT:
			bottomEnlargeSplit(bottomMeasure, group);
			break;
		case SHRINK_MERGE:
			bottomShrinkMerge(bottomMeasure, group);
			break;
		default:
		}
		support.firePropertyChange(group);
		return true;
	}

	@Override
	public void setBottomMeasure(int measure) {
		// An IllegalArgumentException from the base interval is printed and not rethrown, unlike
		// setTopMeasure, which lets it propagate.
		IDescriptiveInterval bottomInterval = super.getBaseInterval();
		try {
			bottomInterval.setBottomMeasure(measure);
		} catch (IllegalArgumentException e) {
			// TODO Integrate validator and exceptions
			e.printStackTrace();
		}
	}

	@Override
	public void setFaciesContacts(List<IContact> contacts, List<IFacies> facies) {
		init(contacts, facies);
	}

	@Override
	public void setTopMeasure(int measure) {
		IDescriptiveInterval topInterval = super.getTopInterval();
		topInterval.setTopMeasure(measure);
	}

	@Override
	public IFacies splitFacies(int index, int splitMeasure,
			IFacies.SplitMode mode) {
		// Passes a null group, so the split event is fired immediately.
		return splitFacies(index, splitMeasure, mode, null);
	}

	@Override
	public IFacies splitFacies(int index, int splitMeasure,
			IFacies other, IFacies.SplitMode mode) {
		return splitFacies(index, splitMeasure, other, mode, null);
	}

}
