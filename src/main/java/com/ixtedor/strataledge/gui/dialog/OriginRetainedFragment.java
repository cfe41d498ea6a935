/*
 * Holds one origin being edited, together with a single origin controller used to list, load and
 * save origins. The origin is either a new model built by loadNewOrigin or one loaded by id
 * through loadOrigin. save writes whichever of these was set last.
 */
package com.ixtedor.strataledge.gui.dialog;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixtedor.strataledge.common.IDObject;
import com.ixtedor.strataledge.descriptive.controller.model.DescriptiveModelControllerFactory;
import com.ixtedor.strataledge.descriptive.controller.model.IOriginController;
import com.ixtedor.strataledge.descriptive.model.DescriptiveModelFactory;
import com.ixtedor.strataledge.descriptive.model.EnumOriginType;
import com.ixtedor.strataledge.descriptive.model.IOrigin;

/**
 * Retained fragment without a view that keeps the origin being edited
 * across configuration changes
 */
public class OriginRetainedFragment
extends Fragment
{
	public static final String TAG = "RETAINED_ORIGIN_FRAGMENT_TAG";
	
	/**
	 * Created once per fragment instance, so with retention it is reused after configuration
	 * changes.
	 */
	private final IOriginController originController = DescriptiveModelControllerFactory.
			getInstance().newOriginController();
	
	private IOrigin origin;
	
	
	public IOrigin getOrigin(){
		return origin;
	}
	
	
	/**
	 * Delegates to the controller, returning the origins it lists for the given type.
	 */
	public IDObject[] list(EnumOriginType type){
		return originController.list(type);
	}
	
	
	public void loadNewOrigin(EnumOriginType descriptionType){
		// A new origin is a cutting for a cutting description, else a well.
		origin = EnumOriginType.CUTTING_SAMPLE_TYPE.equals(descriptionType)
				? DescriptiveModelFactory.getInstance().newCutting()
				: DescriptiveModelFactory.getInstance().newWell();
	}
	
	
	public void loadOrigin(Long id){
		// Replaces the held origin with the controller's result for this id.
		origin = originController.load(id);
	}
	
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setRetainInstance(true);
	}

	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		// Returning null gives the fragment no view, so it only holds state.
		return null;
	}
	
	
	/**
	 * Persists the origin last set by loadNewOrigin or loadOrigin.
	 */
	public void save(){
		originController.save(origin);
	}
}
