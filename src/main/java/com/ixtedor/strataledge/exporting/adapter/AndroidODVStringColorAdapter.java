/*
 * Feeds a set of ontology color values to an AbsListView. Each row is an ODVStringColorView from
 * the view factory, showing the value's color with its text to the right. The set is copied into
 * the adapter's list in its iteration order, and getItem(position) indexes that copy. getView
 * reuses a recycled row when the list supplies one, and only creates a new view when none is
 * given.
 */
package com.ixtedor.strataledge.exporting.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;

import com.ixtedor.strataledge.gui.metamodel.ODVStringColorView;
import com.ixtedor.strataledge.gui.metamodel.ODVViewFactory;
import com.ixtedor.strataledge.ontology.metamodel.IOntologyColorValue;

import java.util.Set;

public class AndroidODVStringColorAdapter extends ArrayAdapter<IOntologyColorValue> {
   // ===========================================================
   // Constructors
   // ===========================================================
   public AndroidODVStringColorAdapter (Context context, Set<IOntologyColorValue> textColors) {
      // Resource id 0 is never inflated because getView is overridden and builds each row itself.
      super (context, 0); // No layout resource ID - but an adapter view resource will set the view

      addAll (textColors);
   }

   // ===========================================================
   // Methods
   // ===========================================================
   private ODVStringColorView createView () {
      final ODVStringColorView v = ODVViewFactory.getInstance ().newODVStringColorValueChooserView (getContext ());
      // Rows of an AbsListView take AbsListView.LayoutParams; each row fills the list width and
      // wraps its content height.
      v.setLayoutParams (new AbsListView.LayoutParams (AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));

      return v;
   }

   private ODVStringColorView fillData (ODVStringColorView view, int position) {
      final IOntologyColorValue item = getItem (position);
      view.setData (item, ODVStringColorView.Contents.SHOW_TEXT_COLOR, ODVStringColorView.TextLocation.RIGHT_OF_COLOR);

      return view;
   }

   // ===========================================================
   // Overridden Methods
   // ===========================================================
   @Override
   public View getView (int position, View convertView, ViewGroup parent) {
      // A recycled convertView is cast directly, so every row this list recycles must come from
      // createView.
      return fillData (convertView == null ? createView () : (ODVStringColorView)convertView, position);
   }
}
