/*
 * Stores origins of several kinds in one SQLite table, MACR_ORIGIN, on Android, and uses the
 * NR_ORIGIN_TYPE column to tell the kinds apart. save sends each origin to a writer for its kind,
 * which builds ContentValues and either inserts a new row, storing the new row ID back as the
 * object's code, or updates the row whose ID equals that code. load reads one row and uses the
 * stored type to pick a reader, which fills a fresh model object from the cursor. list and search
 * query only ID and name, and search hands its first match to load. delete throws instead of
 * deleting when any MACR_DESCRIPTION row still refers to the origin.
 */
package com.ixtedor.strataledge.dao.model.sqlite;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.ixtedor.strataledge.common.IDObject;
import com.ixtedor.strataledge.common.IDObjectImpl;
import com.ixtedor.strataledge.db.DBAdapterManager;
import com.ixtedor.strataledge.descriptive.common.exception.DeleteOriginWithDescriptionsException;
import com.ixtedor.strataledge.descriptive.dao.model.IOriginDAO;
import com.ixtedor.strataledge.descriptive.dao.model.d2d.DescriptiveModelD2DFactory;
import com.ixtedor.strataledge.descriptive.dao.model.d2d.ICountryD2D;
import com.ixtedor.strataledge.descriptive.dao.model.d2d.IGeodeticDatumD2D;
import com.ixtedor.strataledge.descriptive.model.DescriptiveModelFactory;
import com.ixtedor.strataledge.descriptive.model.EnumOriginType;
import com.ixtedor.strataledge.descriptive.model.ICutting;
import com.ixtedor.strataledge.descriptive.model.ICuttingIdentification;
import com.ixtedor.strataledge.descriptive.model.IOrigin;
import com.ixtedor.strataledge.descriptive.model.IOutcrop;
import com.ixtedor.strataledge.descriptive.model.IWell;
import com.ixtedor.strataledge.descriptive.model.IWellIdentification;
import com.ixtedor.strataledge.metamodel.geographiccoordinate.IGeographicalCoordinate;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class AndroidOriginDAO implements IOriginDAO {

	/**
	 * Converts the NR_COUNTRY index read from a row into a country object; the save methods go the
	 * other way by writing the country's getIndex().
	 */
	private final ICountryD2D countryD2D;
	private final IGeodeticDatumD2D datumD2D;

	/**
	 * Both converters come from the shared factory instance and are fetched once here, so every
	 * load reuses them.
	 */
	protected AndroidOriginDAO(){
			
		this.countryD2D = DescriptiveModelD2DFactory.getInstance().newCountryD2D();
		this.datumD2D = DescriptiveModelD2DFactory.getInstance().newGeodeticDatumD2D();
	}
	
	/**
	 * Load cutting data
	 * @param cursor
	 */
	private ICutting loadCuttingData(Cursor cursor){
		
		// The cursor must already sit on a cutting row, which load arranges. The identification
		// and its coordinate are fetched once and filled in place, so the returned cutting carries
		// every value read.
		ICutting cutting = DescriptiveModelFactory.getInstance().newCutting();
		
		ICuttingIdentification details = cutting.getIdentification();
		
		IGeographicalCoordinate coordinate = details.getGeographicalCoordinate();
		
		// ID is read with no null check; it is the row key that a later update matches with "ID =
		// ?".
		cutting.setCode(cursor.getLong(cursor.getColumnIndex("ID")));
		
		// Each column is read in its own try, so an IllegalArgumentException on one column is
		// printed and leaves only that field unset, while the remaining columns are still read.
		try{
			// A NULL column is skipped, so the field keeps whatever value the new model object
			// starts with.
			if(!cursor.isNull(cursor.getColumnIndex("NM_NAME"))){

				details.setName(cursor.getString(cursor
						.getColumnIndex("NM_NAME")));
				// As for a well, the name is also the cutting's own (its IDObject's).
				cutting.setName(details.getName());
			}
		}
		catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
		
		try{
			if(!cursor.isNull(cursor.getColumnIndex("NM_LOCATION"))){
			
				details.setLocation(cursor.getString(cursor
						.getColumnIndex("NM_LOCATION")));
			}
		}
		catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
		
		try{
			if(!cursor.isNull(cursor.getColumnIndex("NM_ID"))){
				
				details.setID(cursor.getString(cursor
						.getColumnIndex("NM_ID")));
			}
		}
		catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
		
		try{
			if(!cursor.isNull(cursor.getColumnIndex("NR_COUNTRY"))){
			
				// The stored number is a country index, turned back into a country object by the
				// converter built in the constructor.
				Long index = cursor.getLong(cursor
						.getColumnIndex("NR_COUNTRY"));
				
				details.setCountry(this.countryD2D.getCountryByID(index));
			}
		}
		catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
		
		try{
			if(!cursor.isNull(cursor.getColumnIndex("NM_STATE"))){
				
				details.setState(cursor.getString(cursor
						.getColumnIndex("NM_STATE")));
			}
		}
		catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
		
		try{
			if(!cursor.isNull(cursor.getColumnIndex("NR_DATUM"))){
			
				Long index = cursor.getLong(cursor
					.getColumnIndex("NR_DATUM"));
				
				details.setDatum(this.datumD2D.getGeodeticDatumByID(index));
			}
		}
		catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
		
		try{
			if(!cursor.isNull(cursor.getColumnIndex("NM_BASIN_NAME"))){
			
				details.setBasinName(cursor.getString(cursor
						.getColumnIndex("NM_BASIN_NAME")));
			}
		}
		catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
	
		try{
			if(!cursor.isNull(cursor.getColumnIndex("NM_ADDITIONAL_OBS"))){
			
				details.setAdditionalObservations(cursor.getString(cursor
						.getColumnIndex("NM_ADDITIONAL_OBS")));
			}
		}
		catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
		
		// The three coordinate parts share one try, so an exception on latitude also skips
		// longitude and elevation. The stored integers go unchanged into the E6 setters, matching
		// the E6 getters the save methods write.
		try{
			if(!cursor.isNull(cursor.getColumnIndex("NR_LATITUDE")))
				coordinate.setLatitudeE6(cursor.getInt(cursor.getColumnIndex("NR_LATITUDE")));
		
			if(!cursor.isNull(cursor.getColumnIndex("NR_LONGITUDE")))
				coordinate.setLongitudeE6(cursor.getInt(cursor.getColumnIndex("NR_LONGITUDE")));
			
			if(!cursor.isNull(cursor.getColumnIndex("NR_ELEVATION")))
				coordinate.setElevation(cursor.getInt(cursor.getColumnIndex("NR_ELEVATION")));
		}
		catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
		
		return cutting;
	}

	/**
	 * Load outcrop data
	 * @param cursor
	 * @return
	 */
	private IOutcrop loadOutcropData(Cursor cursor){
		
		// Only a fresh outcrop is built, and no column of the row is copied into it, so it carries
		// neither the row's code nor its name.
		IOutcrop outcrop = DescriptiveModelFactory.getInstance().newOutcrop();
		
		return outcrop;
	}

	/**
	 * Load well data
	 * @param cursor
	 */
	private IWell loadWellData(Cursor cursor){
		
		// Reads the row the same way as loadCuttingData, plus the columns that only wells use; the
		// cursor must already be on a well row.
		IWell well = DescriptiveModelFactory.getInstance().newWell();
		
		IWellIdentification details = well.getIdentification();
		
		IGeographicalCoordinate coordinate = details.getGeographicalCoordinate();
		
		// The row ID becomes the code of both the well and its identification. saveWellData checks
		// the well's own code to choose between update and insert.
		Long codigo = cursor.getLong(cursor.getColumnIndex("ID"));
		
		well.setCode(codigo);
		
		details.setCode(codigo);
		
		try{
			if(!cursor.isNull(cursor.getColumnIndex("NM_NAME"))){
				
				// The name is copied to both the well and its identification, so both report the
				// same name.
				String name = cursor.getString(cursor
						.getColumnIndex("NM_NAME"));
				
				well.setName(name);
				
				details.setName(name);
			}
		}
		catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
		
		try{
			if(!cursor.isNull(cursor.getColumnIndex("NM_LOCATION"))){
			
				details.setLocation(cursor.getString(cursor
						.getColumnIndex("NM_LOCATION")));
			}
		}
		catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
		
		try{
			if(!cursor.isNull(cursor.getColumnIndex("NM_ID"))){
				
				details.setID(cursor.getString(cursor
						.getColumnIndex("NM_ID")));
			}
		}
		catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
		
		try{
			if(!cursor.isNull(cursor.getColumnIndex("NR_COUNTRY"))){
			
				Long index = cursor.getLong(cursor
						.getColumnIndex("NR_COUNTRY"));
				
				details.setCountry(this.countryD2D.getCountryByID(index));
			}
		}
		catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
		
		try{
			if(!cursor.isNull(cursor.getColumnIndex("NM_STATE"))){
				
				details.setState(cursor.getString(cursor
						.getColumnIndex("NM_STATE")));
			}
		}
		catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
		
		try{
			if(!cursor.isNull(cursor.getColumnIndex("NR_DATUM"))){
			
				Long index = cursor.getLong(cursor
					.getColumnIndex("NR_DATUM"));
				
				details.setDatum(this.datumD2D.getGeodeticDatumByID(index));
			}
		}
		catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
		
		try{
			if(!cursor.isNull(cursor.getColumnIndex("NM_BASIN_NAME"))){
			
				details.setBasinName(cursor.getString(cursor
						.getColumnIndex("NM_BASIN_NAME")));
			}
		}
		catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
	
		try{
			if(!cursor.isNull(cursor.getColumnIndex("NM_ADDITIONAL_OBS"))){
			
				details.setAdditionalObservations(cursor.getString(cursor
						.getColumnIndex("NM_ADDITIONAL_OBS")));
			}
		}
		catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
		
		try{
			if(!cursor.isNull(cursor.getColumnIndex("NM_WELL_DRILLING_METHOD"))){
			
				details.setDrillingMethod(cursor.getString(cursor
						.getColumnIndex("NM_WELL_DRILLING_METHOD")));
			}
		}
		catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
		
		try{
			if(!cursor.isNull(cursor.getColumnIndex("NM_WELL_RESPONSIBLE_DRILLER"))){
			
				details.setResponsibleDriller(cursor.getString(cursor
						.getColumnIndex("NM_WELL_RESPONSIBLE_DRILLER")));
			}
		}
		catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
		
		try{
			if(!cursor.isNull(cursor.getColumnIndex("NM_WELL_FIELD_NAME"))){
			
				details.setFieldName(cursor.getString(cursor
						.getColumnIndex("NM_WELL_FIELD_NAME")));
			}
		}
		catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
		
		try{
			if(!cursor.isNull(cursor.getColumnIndex("NM_WELL_ORIENTATION"))){
			
				details.setWellOrientation(cursor.getString(cursor
						.getColumnIndex("NM_WELL_ORIENTATION")));
			}
		}
		catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
		
		try{
			if(!cursor.isNull(cursor.getColumnIndex("NM_WELL_TYPE"))){
			
				details.setWellType(cursor.getString(cursor
						.getColumnIndex("NM_WELL_TYPE")));
			}
		}
		catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
		
		try{
			if(!cursor.isNull(cursor.getColumnIndex("NR_LATITUDE")))
				coordinate.setLatitudeE6(cursor.getInt(cursor.getColumnIndex("NR_LATITUDE")));
		
			if(!cursor.isNull(cursor.getColumnIndex("NR_LONGITUDE")))
				coordinate.setLongitudeE6(cursor.getInt(cursor.getColumnIndex("NR_LONGITUDE")));
			
			if(!cursor.isNull(cursor.getColumnIndex("NR_ELEVATION")))
				coordinate.setElevation(cursor.getInt(cursor.getColumnIndex("NR_ELEVATION")));
			
			// Depths and diameter are read as ints inside the same try as the coordinate, so one
			// exception there also skips every later numeric field in the block.
			if(!cursor.isNull(cursor.getColumnIndex("NR_WELL_TRUE_VERTICAL_DEPTH")))
				details.setTrueVerticalDepth(cursor.getInt(cursor.getColumnIndex("NR_WELL_TRUE_VERTICAL_DEPTH")));
						
			if(!cursor.isNull(cursor.getColumnIndex("NR_WELL_MEASURED_DEPTH")))
				details.setMeasuredDepth(cursor.getInt(cursor.getColumnIndex("NR_WELL_MEASURED_DEPTH")));
			
			if(!cursor.isNull(cursor.getColumnIndex("NR_WELL_TOTAL_DEPTH")))
				details.setTotalDepth(cursor.getInt(cursor.getColumnIndex("NR_WELL_TOTAL_DEPTH")));
			
			if(!cursor.isNull(cursor.getColumnIndex("NR_WELL_DIAMETER")))
				details.setDiameter(cursor.getInt(cursor.getColumnIndex("NR_WELL_DIAMETER")));			
		}
		catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
	
		// No isNull check is needed here, because getString returns null for a NULL column and the
		// null test catches it. Text that does not match DATE_FORMATER's pattern raises
		// ParseException, which is printed and leaves the drilling date unset.
		try {
			String data = cursor.getString(cursor.getColumnIndex("DT_WELL_DRILLING_DATE"));
			
			if(data != null)
				details.setDrillingDate(DATE_FORMATER.parse(data));
			
		} catch (ParseException e) {
			e.printStackTrace();
		}
					
		return well;
	}
	
	/**
	 * Save cutting data
	 * @param object
	 */
	private void saveCuttingData(ICutting object){
		
		// A text field is put only when it is not empty. On update, an empty field therefore
		// leaves the stored value as it was; on insert, that column is simply not written.
		SQLiteDatabase database = DBAdapterManager.getAndroidDBAdapter().getWritableDatabase();
		ContentValues cv = new ContentValues();
		
		ICuttingIdentification details = object.getIdentification();
		
		IGeographicalCoordinate coordinate = details.getGeographicalCoordinate();

		if(!details.getName().isEmpty())
			cv.put("NM_NAME", details.getName());
		
		if(!details.getLocation().isEmpty())
			cv.put("NM_LOCATION", details.getLocation());
		
		if(!details.getID().isEmpty())
			cv.put("NM_ID", details.getID());
		
		// Country and datum are stored by index, the form that loadCuttingData resolves back into
		// objects.
		if(details.getCountry() != null)
			cv.put("NR_COUNTRY", details.getCountry().getIndex());
		
		if(!details.getState().isEmpty())
			cv.put("NM_STATE", details.getState());
		
		// Unlike the text fields, every coordinate part is always put, and a missing part is
		// written as SQL NULL, so an update clears a coordinate that was removed. Presence is
		// tested with getLatitude(), but the value written is getLatitudeE6().
		if(coordinate.getLatitude() != null)
			cv.put("NR_LATITUDE", coordinate.getLatitudeE6());
		else
			cv.put("NR_LATITUDE", (Integer) null);
		
		if(coordinate.getLongitude() != null)
			cv.put("NR_LONGITUDE", coordinate.getLongitudeE6());
		else
			cv.put("NR_LONGITUDE", (Integer) null);
		
		if(coordinate.getElevation() != null)
			cv.put("NR_ELEVATION", coordinate.getElevation());
		else
			cv.put("NR_ELEVATION", (Integer) null);
		
		if(details.getDatum() != null)
			cv.put("NR_DATUM", details.getDatum().getIndex());
		
		if(!details.getBasinName().isEmpty())
			cv.put("NM_BASIN_NAME", details.getBasinName());
		
		if(!details.getAdditionalObservations().isEmpty())
			cv.put("NM_ADDITIONAL_OBS", details.getAdditionalObservations());
		
		// load and list use this type tag to pick the kind of origin, so it is written on every
		// insert and update.
		cv.put("NR_ORIGIN_TYPE", EnumOriginType.CUTTING_SAMPLE_TYPE.getID());
			
		Long codigo = object.getCode();
		
		// A null code means the object has never been stored. insert returns the new row ID, or -1
		// when SQLite reports a failure, and that value becomes the code, so saving the same
		// object again updates its row instead of inserting a second one.
		if(codigo == null){
			
			try{
				object.setCode(database.insert("MACR_ORIGIN", null, cv));
			} 
			catch (SQLiteException e) {
				e.printStackTrace();
			}
		}
		else{
			
			// Only the columns present in cv change in the existing row; any column left out keeps
			// its stored value.
			String[] whereArgs = {String.valueOf(codigo)};

			try{
				database.update("MACR_ORIGIN", cv, "ID = ?", whereArgs);
			} 
			catch (SQLiteException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Save outcrop data
	 * @param object
	 */
	private void saveOutcropData(IOutcrop object){
	}
	
	/**
	 * Save well data
	 * @param object
	 */
	private void saveWellData(IWell object){
		
		// Uses the same insert-or-update scheme as saveCuttingData. Location, state, basin name
		// and observations are tested only against null, so an empty string is still written for
		// them; name, ID and the drilling text fields are written only when not empty.
		SQLiteDatabase database = DBAdapterManager.getAndroidDBAdapter().getWritableDatabase();
		ContentValues cv = new ContentValues();
		
		IWellIdentification details = object.getIdentification();
		
		IGeographicalCoordinate coordinate = details.getGeographicalCoordinate();
		
		if(!details.getName().isEmpty())
			cv.put("NM_NAME", details.getName());
		
		if(details.getLocation() != null)
			cv.put("NM_LOCATION", details.getLocation());
		
		if(!details.getID().isEmpty())
			cv.put("NM_ID", details.getID());
		
		if(details.getCountry() != null)
			cv.put("NR_COUNTRY", details.getCountry().getIndex());
		
		if(details.getState() != null)
			cv.put("NM_STATE", details.getState());
		
		if(coordinate.getLatitude() != null)
			cv.put("NR_LATITUDE", coordinate.getLatitudeE6());
		else
			cv.put("NR_LATITUDE", (Integer) null);

		if(coordinate.getLongitude() != null)
			cv.put("NR_LONGITUDE", coordinate.getLongitudeE6());
		else
			cv.put("NR_LONGITUDE", (Integer) null);
		
		if(coordinate.getElevation() != null)
			cv.put("NR_ELEVATION", coordinate.getElevation());
		else
			cv.put("NR_ELEVATION", (Integer) null);
		
		if(details.getDatum() != null)
			cv.put("NR_DATUM", details.getDatum().getIndex());
		
		if(details.getBasinName() != null)
			cv.put("NM_BASIN_NAME", details.getBasinName());
		
		if(details.getAdditionalObservations() != null)
			cv.put("NM_ADDITIONAL_OBS", details.getAdditionalObservations());

		if(details.getTrueVerticalDepth() != null)
			cv.put("NR_WELL_TRUE_VERTICAL_DEPTH", details.getTrueVerticalDepth());
		
		if(details.getMeasuredDepth() != null)
			cv.put("NR_WELL_MEASURED_DEPTH", details.getMeasuredDepth());
		
		if(details.getTotalDepth() != null)
			cv.put("NR_WELL_TOTAL_DEPTH", details.getTotalDepth());
		
		if(details.getDiameter() != null)
			cv.put("NR_WELL_DIAMETER", details.getDiameter());
		
		// The drilling date is stored as text in DATE_FORMATER's pattern, the same pattern
		// loadWellData parses.
		if(details.getDrillingDate() != null)
			cv.put("DT_WELL_DRILLING_DATE", DATE_FORMATER.format(details.getDrillingDate()));
		
		if(!details.getDrillingMethod().isEmpty())
			cv.put("NM_WELL_DRILLING_METHOD", details.getDrillingMethod());
		
		if(!details.getResponsibleDriller().isEmpty())
			cv.put("NM_WELL_RESPONSIBLE_DRILLER", details.getResponsibleDriller());
		
		if(!details.getFieldName().isEmpty())
			cv.put("NM_WELL_FIELD_NAME", details.getFieldName());
		
		if(!details.getWellOrientation().isEmpty())
			cv.put("NM_WELL_ORIENTATION", details.getWellOrientation());
		
		if(!details.getWellType().isEmpty())
			cv.put("NM_WELL_TYPE", details.getWellType());
		
		cv.put("NR_ORIGIN_TYPE", EnumOriginType.WELL_SAMPLE_TYPE.getID());
			
		Long codigo = object.getCode();
		
		if(codigo == null){
			
			try{
				object.setCode(database.insert("MACR_ORIGIN", null, cv));
			} 
			catch (SQLiteException e) {
				e.printStackTrace();
			}
		}
		else{
			
			String[] whereArgs = {String.valueOf(codigo)};

			try{
				database.update("MACR_ORIGIN", cv, "ID = ?", whereArgs);
			} 
			catch (SQLiteException e) {
				e.printStackTrace();
			}
		}
	}

	/* DB format and parsing */
	public final static SimpleDateFormat DATE_FORMATER = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
	
	@Override
	public void delete(long code) throws DeleteOriginWithDescriptionsException {
		
		// Before anything is deleted, MACR_DESCRIPTION is searched for a row whose NR_ID_ORIGIN
		// equals this code. A single match is enough to throw, and the finally block closes the
		// cursor on both paths.
		SQLiteDatabase database = DBAdapterManager.getAndroidDBAdapter().getWritableDatabase();
		
		String[] columns = {"ID"};
		
		String selection = "NR_ID_ORIGIN= ?";
		
		String[] selectionArgs = {String.valueOf(code)};

		Cursor cursor = database.query("MACR_DESCRIPTION", columns, selection, selectionArgs, null, null, null);
		
		try{
			if(cursor.moveToNext()){
				throw new DeleteOriginWithDescriptionsException();
			}
		}finally {
			cursor.close();
		}
		
		// This point is reached only when no description refers to the origin. The same
		// selectionArgs array supplies the code for the ID match, and a code with no row deletes
		// nothing.
		try{
			database.delete("MACR_ORIGIN", "ID = ?", selectionArgs);
		} 
		catch (SQLiteException e) {
			e.printStackTrace();
		}
	}

	@Override
	public IDObject[] list(EnumOriginType type) {

		// Returns the ID and name of each origin of the given kind, in ID order. The type ID is
		// joined into the selection text instead of being bound. If the query throws, result stays
		// null; if no row matches, it is an empty array.
		IDObject[] result = null;
		
		String[] columns = {"ID", "NM_NAME"};
		
		String selection = "NR_ORIGIN_TYPE = " + type.getID();
		
		String sortOrder = "ID";
		
		SQLiteDatabase database = DBAdapterManager.getAndroidDBAdapter().getReadableDatabase();
		
		Cursor cursor = null;
		
		try{
			cursor = database.query("MACR_ORIGIN", columns, selection, null, null, null, sortOrder);
			// The array is sized from getCount before the loop, and i advances once per row, so
			// each row fills the next slot.
			result =  new IDObject[cursor.getCount()];
			int i = 0;
			Long id;
			String name;
			while(cursor.moveToNext()){
				// Columns are read by position: 0 is ID and 1 is NM_NAME, following the order of
				// the columns array.
				id = cursor.getLong(0);
				name = cursor.getString(1);
				result[i] = new IDObjectImpl(id, name);
				i++;
			}
		} 
		catch (SQLiteException e) {
			e.printStackTrace();
		}finally {
			if(cursor != null)
				cursor.close();
		}
		
		return result;
	}

	@Override
	public IOrigin load(long code) {

		// Stays null when no row has this code, or when the stored type matches none of the three
		// kinds.
		IOrigin result = null;
		
		// Selects the columns of all kinds at once, so the same cursor serves whichever loader is
		// chosen; each loader reads the columns it needs by name.
		String[] columns = {"ID", "NM_NAME", 
				"NM_LOCATION", "NM_ID", 
				"NR_COUNTRY", "NM_STATE", 
				"NR_LATITUDE", "NR_LONGITUDE", 
				"NR_ELEVATION", "NR_DATUM", 
				"NM_BASIN_NAME", "NM_ADDITIONAL_OBS", 
				"NR_WELL_TRUE_VERTICAL_DEPTH", "NR_WELL_MEASURED_DEPTH", 
				"NR_WELL_TOTAL_DEPTH", "NR_WELL_DIAMETER", 
				"DT_WELL_DRILLING_DATE", "NM_WELL_DRILLING_METHOD", 
				"NM_WELL_RESPONSIBLE_DRILLER", "NM_WELL_FIELD_NAME", 
				"NM_WELL_ORIENTATION", "NM_WELL_TYPE",
				"NR_OUTCROP_HEIGHT", "NR_OUTCROP_LATERAL_LENGTH",
				"NR_ORIGIN_TYPE"};
		
		String selection = "ID = ?";
		
		String[] selectionArgs = {String.valueOf(code)};
		
		String sortOrder = null;
		
		SQLiteDatabase database = DBAdapterManager.getAndroidDBAdapter().getReadableDatabase();
		
		Cursor cursor = null;
		
		try{
			cursor = database.query("MACR_ORIGIN", columns, selection, selectionArgs, null, null, sortOrder);
			
			// The cursor must be moved onto the row before any loader reads it, and moveToNext
			// from the initial position lands on the first matching row.
			if(cursor.moveToNext()){
				
				// NR_ORIGIN_TYPE holds the IDs that the save methods write. For example, a row
				// written by saveWellData carries WELL_SAMPLE_TYPE.getID() and is routed back to
				// loadWellData.
				int type = cursor.getInt(cursor.getColumnIndex("NR_ORIGIN_TYPE"));
				
				if(type == EnumOriginType.WELL_SAMPLE_TYPE.getID())
					result = this.loadWellData(cursor);
				else if(type == EnumOriginType.OUTCROP_SAMPLE_TYPE.getID())
					result = this.loadOutcropData(cursor);
				else if(type == EnumOriginType.CUTTING_SAMPLE_TYPE.getID())
					result = this.loadCuttingData(cursor);
			}
		} 
		catch (SQLiteException e) {
			e.printStackTrace();
		}finally {
			if(cursor != null)
				cursor.close();
		}
		
		return result;
	}

	@Override
	public void save(IOrigin object) {

		// Each cast relies on getOriginType agreeing with the object's real class. A type that
		// matches none of the three branches saves nothing.
		int type = object.getOriginType().getID();
		
		if(type == EnumOriginType.WELL_SAMPLE_TYPE.getID())
			this.saveWellData((IWell)object);
		else if(type == EnumOriginType.OUTCROP_SAMPLE_TYPE.getID())
			this.saveOutcropData((IOutcrop)object);
		else if(type == EnumOriginType.CUTTING_SAMPLE_TYPE.getID())
			this.saveCuttingData((ICutting)object);
	}

	@Override
	public IOrigin search(String name, EnumOriginType type) {
		
		// Finds the lowest-ID origin with this name and kind, then reads it in full through load,
		// which runs a second query on the database.
		IOrigin result = null;
		
		String[] columns = {"ID"};
		
		String selection = "NM_NAME = ? AND NR_ORIGIN_TYPE = ?";
		
		String sortOrder = "ID";
		
		SQLiteDatabase database = DBAdapterManager.getAndroidDBAdapter().getReadableDatabase();
		
		// Both values are bound as arguments, and the name is compared with = against NM_NAME.
		String[] selectionArgs = {name, String.valueOf(type.getID())};
		
		Cursor cursor = null;
		
		try{
			cursor = database.query("MACR_ORIGIN", columns, selection, selectionArgs, null, null, sortOrder);
			
			// Only the first match is used; any later rows with the same name and kind are
			// ignored.
			if(cursor.moveToNext()){
				
				result = this.load(cursor.getLong(cursor.getColumnIndex("ID")));
			}
		} 
		catch (SQLiteException e) {
			e.printStackTrace();
		}finally {
			if(cursor != null)
				cursor.close();
		}
		
		return result;
	}
}
