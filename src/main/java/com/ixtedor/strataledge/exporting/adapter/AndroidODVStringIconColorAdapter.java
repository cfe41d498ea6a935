/*
 * Fills an AbsListView with rows for a set of Android ontology values that carry text, an icon and
 * a color. Each row is an ODVStringIconColorView from the view factory, given the value, its
 * Android icon data and the ARGB form of its color. The set is copied into the adapter's list in
 * iteration order, and getItem(position) reads from that copy. getView refills a recycled row when
 * the list passes one in and only creates a fresh view when convertView is null.
 */
package com.ixtedor.strataledge.exporting.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;

import com.ixtedor.strataledge.gui.metamodel.ODVStringIconColorView;
import com.ixtedor.strataledge.gui.metamodel.ODVStringIconView;
import com.ixtedor.strataledge.gui.metamodel.ODVViewFactory;
import com.ixtedor.strataledge.ontology.metamodel.android.IAndroidOntologyDefinedValueStringIconTextureColor;

import java.util.Set;

public class AndroidODVStringIconColorAdapter extends ArrayAdapter<IAndroidOntologyDefinedValueStringIconTextureColor> {
   // ===========================================================
   // Constructors
   // ===========================================================
   public AndroidODVStringIconColorAdapter (Context context, Set<IAndroidOntologyDefinedValueStringIconTextureColor> textIcons) {
      // Resource id 0 is never inflated because getView is overridden and creates every row
      // itself.
      super (context, 0); // No layout resource ID - but an adapter view resource will set the view

      addAll (textIcons);
   }

   // ===========================================================
   // Methods
   // ===========================================================
   private ODVStringIconColorView createView () {
      final ODVStringIconColorView v = ODVViewFactory.getInstance ().newODVStringIconColorView (getContext ());
      // Rows of an AbsListView take AbsListView.LayoutParams; this one fills the list width and
      // wraps its content height.
      v.setLayoutParams (new AbsListView.LayoutParams (AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));

      return v;
   }

   private ODVStringIconColorView fillData (ODVStringIconColorView view, int position) {
      final IAndroidOntologyDefinedValueStringIconTextureColor item = getItem (position);
      // The row layout constants come from ODVStringIconView, with text shown to the right of the
      // icon.
      view.setData (item.getValue (), item.getAndroidIconData (), item.getColor ().getARGB (), ODVStringIconView.Contents.SHOW_TEXT_ICON, ODVStringIconView.TextLocation.RIGHT_OF_ICON);

      return view;
   }

   // ===========================================================
   // Overridden Methods
   // ===========================================================
   @Override
   public View getView (int position, View convertView, ViewGroup parent) {
      // A recycled convertView is cast without a check, so every row this list recycles must come
      // from createView.
      return fillData (convertView == null ? createView () : (ODVStringIconColorView)convertView, position);
   }
}
