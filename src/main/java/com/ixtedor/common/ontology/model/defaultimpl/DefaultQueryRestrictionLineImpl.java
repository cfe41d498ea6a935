/*
 * Holds one query restriction: an ontology attribute plus an ordered, duplicate-free list of
 * predicates on it. toString renders it for display and toSave for storage. Predicates are added
 * only when no equal one is present, and are removed either by equality or by the full name of the
 * attribute they refer to. Two lines are equal when their toString text matches, so toString needs
 * the attribute set first, through the one-argument constructor or setAttribute.
 */
package com.ixtedor.common.ontology.model.defaultimpl;

import com.ixtedor.common.ontology.model.ItfOntologyAttribute;
import com.ixtedor.common.ontology.model.ItfQueryPredicate;
import com.ixtedor.common.ontology.model.ItfQueryRestrictionLine;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DefaultQueryRestrictionLineImpl implements
		ItfQueryRestrictionLine {

	static final long				serialVersionUID	= 1L;
	private ItfOntologyAttribute	oaAttribute			= null;
	/**
	 * Insertion order is kept, and it is the order in which both toString and toSave emit the
	 * predicates.
	 */
	private List< ItfQueryPredicate>	lstPredicates		= new ArrayList< ItfQueryPredicate>(
																	);
	public DefaultQueryRestrictionLineImpl(
	) {
	}

	public DefaultQueryRestrictionLineImpl(
	        ItfOntologyAttribute attribute
	) {
		this();
		this.setAttribute(
				attribute
		);
	}

	@Override
	public boolean addPredicate(
	        ItfQueryPredicate predicate
	) {
		// Relies on the predicates' equals, so a predicate equal to one already held is rejected
		// and false is returned.
		if (
				this.lstPredicates.contains(
						predicate
						)
			)
		{
			return false;
		}
		else
		{
			this.lstPredicates.add(
					predicate
					);
			return true;
		}
	}

	/**
	 * Adds every predicate that is not present yet; returns true only if all of them were added.
	 */
	@Override
	public boolean addPredicates(
	        List< ItfQueryPredicate> list
	) {
		boolean result = true;
		for (ItfQueryPredicate itf : list)
		{
			// The call comes before "&& result" so every predicate is still tried after one fails;
			// adding [p, q] when p is already held adds q and returns false.
			result = this.addPredicate(
					itf
					) && result;
		}
		return result;
	}

	@Override
	public boolean equals(
	        Object obj
	) {
		boolean result = false;
		// Any other type, and null, falls back to Object identity, which gives false for null.
		if (!(obj instanceof ItfQueryRestrictionLine))
		{
			result = super.equals(
					obj
					);
		}
		else
		{
			ItfQueryRestrictionLine compare = (ItfQueryRestrictionLine)obj;
			if (
					compare != null
				)
			{
				// Lines match when their display text matches, meaning the same attribute full
				// name and the same screen predicates in the same order.
				result = this.toString().equals(
						compare.toString()
						);
			}
		}
		return result;
	}

	@Override
	public ItfOntologyAttribute getAttribute(
	)
	{
		return this.oaAttribute;
	}

	@Override
	public List< ItfQueryPredicate> getPredicates(
	)
	{
		// Returns the internal list itself, so changes made by the caller bypass the duplicate
		// check in addPredicate.
		return this.lstPredicates;
	}

	@Override
	public void removePredicate(
	        ItfOntologyAttribute attribute
	)
	{
		Iterator< ItfQueryPredicate> it = this.lstPredicates.iterator();
		boolean found = false;
		ItfQueryPredicate pred = null;
		// Stops at the first predicate whose attribute full name matches, so only that one is
		// removed and later matches stay.
		while (
				it.hasNext() && !found
			)
		{
			pred = it.next();
			if (
					attribute.getFullName().equals(
							pred.getAttribute().getFullName()
							)
				)
			{
				found = true;
			}
		}
		if (
				found
			)
		{
			// pred is the matching element here, because the loop ends right after finding it.
			this.lstPredicates.remove(
					pred
					);
		}
	}

	@Override
	public void removePredicate(
	        ItfQueryPredicate predicate
	) {
		Iterator< ItfQueryPredicate> it = this.lstPredicates.iterator();
		boolean found = false;
		// The scan only learns whether an equal predicate exists; the removal below then takes out
		// the first element equal to the argument.
		while (
				it.hasNext() && !found
			)
		{
			if (
					it.next().equals(
							predicate
							)
				)
			{
				found = true;
			}
		}
		if (
				found
			)
		{
			this.lstPredicates.remove(
					predicate
					);
		}
	}

	@Override
	public void setAttribute(
	        ItfOntologyAttribute attribute
	) {
		this.oaAttribute = attribute;
	}

	@Override
	public String toSave(
	)
	{
		StringBuilder sb = new StringBuilder(
				);
		// The saved form is the predicates' saved strings joined with no separator and without the
		// attribute; an empty list gives "".
		Iterator< ItfQueryPredicate> it = this.lstPredicates.iterator();
		while (
				it.hasNext()
			)
		{
			ItfQueryPredicate pred = it.next();
			sb.append(
					pred.toSave(
							)
					);
		}
		return sb.toString(
				);
	}

	@Override
	public String toString(
	)
	{
		// oaAttribute must be set, otherwise a NullPointerException is thrown here.
		String fullName = this.oaAttribute.getFullName(
				);
		if (
				this.lstPredicates.isEmpty(
						)
			)
		{
			return fullName;
		}
		StringBuilder sb = new StringBuilder(
				" WHERE "
				);
		Iterator< ItfQueryPredicate> it = this.lstPredicates.iterator(
				);
		while (
				it.hasNext(
						)
			)
		{
			ItfQueryPredicate pred = it.next(
					);
			sb.append(
					pred.getScreenPredicate(
							)
					);
			sb.append(
					" AND "
					);
		}
		// For attribute "a.b" with predicates "x=1" and "y=2", the builder holds " WHERE x=1 AND
		// y=2 AND "; cutting from the last "AND" leaves " WHERE x=1 AND y=2 ", so the result is
		// "a.b WHERE x=1 AND y=2 ".
		int last = sb.lastIndexOf(
				"AND"
				);
		if (
				last > -1
			)
		{
			sb.delete(
					last, sb.length(
							)
					);
		}
		return fullName + sb.toString(
				);
	}
}
