/*
 * Supplies an AbsListView with rows built from a set of Android ontology string-icon values. Each
 * row is an ODVStringIconView from the view factory, showing the value's icon with its text to the
 * right. The set is copied into the adapter's list in iteration order, so a position maps to that
 * order. getView refills a recycled row when one is passed and only creates a new view otherwise;
 * fillData passes the item's value and Android icon data to the row.
 */
package com.ixtedor.strataledge.exporting.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;

import com.ixtedor.strataledge.gui.metamodel.ODVStringIconView;
import com.ixtedor.strataledge.gui.metamodel.ODVViewFactory;
import com.ixtedor.strataledge.ontology.metamodel.android.IAndroidOntologyDefinedValueStringIcon;

import java.util.Set;

public class AndroidODVStringIconAdapter extends ArrayAdapter<IAndroidOntologyDefinedValueStringIcon> {
   // ===========================================================
   // Constructors
   // ===========================================================
   public AndroidODVStringIconAdapter (Context context, Set<IAndroidOntologyDefinedValueStringIcon> textIcons) {
      // Resource id 0 is never inflated because getView is overridden and creates the rows itself.
      super (context, 0); // No layout resource ID - but an adapter view resource will set the view

      addAll (textIcons);
   }

   // ===========================================================
   // Methods
   // ===========================================================
   private ODVStringIconView createView () {
      final ODVStringIconView v = ODVViewFactory.getInstance ().newODVStringIconView (getContext ());
      // Rows of an AbsListView take AbsListView.LayoutParams: full list width, height wrapping the
      // content.
      v.setLayoutParams (new AbsListView.LayoutParams (AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));

      return v;
   }

   private ODVStringIconView fillData (ODVStringIconView view, int position) {
      final IAndroidOntologyDefinedValueStringIcon item = getItem (position);
      view.setData (item.getValue (), item.getAndroidIconData (), ODVStringIconView.Contents.SHOW_TEXT_ICON, ODVStringIconView.TextLocation.RIGHT_OF_ICON);

      return view;
   }

   // ===========================================================
   // Overridden Methods
   // ===========================================================
   @Override
   public View getView (int position, View convertView, ViewGroup parent) {
      // The recycled view is cast without a check, so every row this list recycles must come from
      // createView.
      return fillData (convertView == null ? createView () : (ODVStringIconView)convertView, position);
   }
}
