/*
 * Lists the rows of the file explorer from a list of names owned by the caller. Each name is
 * sorted into one of three row kinds: folder, file, or the empty-folder message. The kind picks
 * the layout, decides whether the row can be clicked, and decides whether its icon is removed. The
 * caller changes the shared list in place and then calls update, because getCount and getView read
 * the list on every call.
 */
package com.ixtedor.strataledge.gui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ixtedor.strataledge.R;

import java.util.List;

public class FileExplorerAdapter
extends ArrayAdapter<String>
{
	private static final String FILE_FORMAT_SEPARATOR = ".";
	protected static final int TOTAL_VIEW_TYPES = 3;
	protected static final int VIEW_TYPE_DIRECTORY = 0;
	protected static final int VIEW_TYPE_FILE = 1;
	protected static final int VIEW_TYPE_EMPTY_DIRECTORY = 2;
	
	private List<String> listData;
	protected Context context;
	protected ListView parent;	
	private int viewTypeCount;
	
	public FileExplorerAdapter
	(Context context, ListView parent, List<String> listData)
	{
		// Resource id 0 is passed because getView is overridden, so the ArrayAdapter's own item
		// store stays empty and getCount reads listData instead.
		super(context,0);
		this.context = context;
		this.parent = parent;
		this.listData=listData;
	}
	
	
	@Override
	public boolean areAllItemsEnabled()
	{
		// Returns false unless viewTypeCount is 1, which makes the ListView ask isEnabled for each
		// row.
		return viewTypeCount==1;
	}


	@Override
	public int getCount()
	{
		return listData.size();
	}
	
	
	@Override
	public int getItemViewType(int position)
	{
		// A row is the empty-folder message when its text contains either of the two placeholder
		// strings the dialog adds to a folder with no entries.
		boolean directoryEmpty =
		listData.get(position).contains(getContext().
		getString(R.string.file_explorer_dialog_msg_no_description_files));
		
		if(!directoryEmpty){
			directoryEmpty = listData.get(position).contains(getContext().
			getString(R.string.file_explorer_dialog_msg_no_log_files));
		}
		
		// Otherwise a name with no dot is a folder and any name with a dot is a file, e.g. "wells"
		// gives VIEW_TYPE_DIRECTORY and "a.xml" gives VIEW_TYPE_FILE.
		return directoryEmpty?VIEW_TYPE_EMPTY_DIRECTORY:!(listData.get(position).
		contains(FILE_FORMAT_SEPARATOR))?VIEW_TYPE_DIRECTORY:VIEW_TYPE_FILE;
	}
	
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		View view = convertView;
		
		switch(getItemViewType(position))
		{
			case VIEW_TYPE_DIRECTORY:
				TextView textView = null;
				
				// The ListView hands back only views recycled from rows of the same type, because
				// getViewTypeCount reports three types, so the TextView id searched here is always
				// present in them.
				if(view==null){
					view = LayoutInflater.from(context).inflate(R.layout.description_load_list_item_layout, null);
					textView = (TextView)view.findViewById(R.id.loadDescriptionsListItem);
				}
				else {
					textView = (TextView)view.findViewById(R.id.loadDescriptionsListItem);
				}
				textView.setText(listData.get(position));
				break;
			case VIEW_TYPE_FILE:
				TextView textView2 = null;
				
				if(view==null){
					view = LayoutInflater.from(context).inflate(R.layout.description_xml_list_item_layout, null);
					textView2 = (TextView)view.findViewById(R.id.savedXmlListItem);
				}
				else {
					textView2 = (TextView)view.findViewById(R.id.savedXmlListItem);
				}
				textView2.setText(listData.get(position));
				break;
			case VIEW_TYPE_EMPTY_DIRECTORY:
				TextView textView3 = null;
				
				// The icon is cleared only when the row is inflated, because recycled views of
				// this type were cleared when they were first built.
				if(view==null){
					view = LayoutInflater.from(context).inflate(R.layout.description_load_list_item_layout, null);
					textView3 = (TextView)view.findViewById(R.id.loadDescriptionsListItem);
					//removes the item's icons
					textView3.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
				}
				else {
					textView3 = (TextView)view.findViewById(R.id.loadDescriptionsListItem);
				}
				textView3.setText(listData.get(position));
				break;
		}
		
		return view;
	}
	
	
	@Override
	public int getViewTypeCount()
	{
		return TOTAL_VIEW_TYPES;
	}
	
	
	@Override
	public boolean isEnabled(int position){
		// Only folder rows are clickable, so file rows and the empty-folder message are shown but
		// never reach onItemClick.
		return getItemViewType(position)==VIEW_TYPE_DIRECTORY;
	}
	
	
	public void update(){
		notifyDataSetChanged();
	}
}
