/*
 * Renders a stratigraphic description as a PNG image: it builds an off-screen row of column views,
 * lays it out at a size derived from the requested page width, and draws it into a bitmap that is
 * written to the reports directory. exportDescription must run before flush and the size getters.
 * It stores the description, fills the inflated report layout with a legend and the wrapped
 * columns, sums the column widths into the image width, and measures and lays out the whole tree
 * to fix the image height. flush then draws that laid-out tree, adds a watermark overlay under a
 * trial license, writes the file and clears the models of the reused column views. The column
 * views and their UIState are created once in the constructor and reused across exports, so each
 * view is detached from its previous parent before being wrapped again.
 */
package com.ixtedor.strataledge.exporting;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ixtedor.strataledge.R;
import com.ixtedor.strataledge.common.DataFormatter;
import com.ixtedor.strataledge.common.LocaleManagerFactory;
import com.ixtedor.strataledge.common.Pair;
import com.ixtedor.strataledge.config.ISystemConfiguration;
import com.ixtedor.strataledge.config.SystemConfig;
import com.ixtedor.strataledge.descriptive.model.EnumDescriptiveColumnType;
import com.ixtedor.strataledge.descriptive.model.EnumOriginType;
import com.ixtedor.strataledge.descriptive.model.IBoxColumn;
import com.ixtedor.strataledge.descriptive.model.IFacies;
import com.ixtedor.strataledge.descriptive.model.IFaciesColumn;
import com.ixtedor.strataledge.descriptive.model.meta.IDescription;
import com.ixtedor.strataledge.gui.column.ColumnHeaderView;
import com.ixtedor.strataledge.gui.column.box.BoxColumnView;
import com.ixtedor.strataledge.gui.column.detail.DetailRulerColumnView;
import com.ixtedor.strataledge.gui.column.fossil.FossilColumnView;
import com.ixtedor.strataledge.gui.column.grainsize.GrainSizeColumnView;
import com.ixtedor.strataledge.gui.column.lithology.LithologyColumnView;
import com.ixtedor.strataledge.gui.column.name.NameColumnView;
import com.ixtedor.strataledge.gui.column.notes.NotesColumnView;
import com.ixtedor.strataledge.gui.column.percentage.PercentageColumnView;
import com.ixtedor.strataledge.gui.column.rockcolor.RockColorColumnView;
import com.ixtedor.strataledge.gui.column.roundness.RoundnessColumnView;
import com.ixtedor.strataledge.gui.column.sorting.SortingColumnView;
import com.ixtedor.strataledge.gui.column.sphericity.SphericityColumnView;
import com.ixtedor.strataledge.gui.column.state.UIState;
import com.ixtedor.strataledge.gui.column.structure.StructureColumnView;
import com.ixtedor.strataledge.metamodel.attribute.IAttribute;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class PNGExporter extends AbstractFileExporter {
	
	/**
	 * Fixed column widths in pixels, used directly as each wrapped column's layout width and
	 * summed into the image width.
	 */
	private static final int BOX_COLUMN_WIDTH						= 70;
	private static final int DETAIL_COLUMN_WIDTH					= 80;
	private static final int ROCK_COLOR_COLUMN_WIDTH				= 56;
	private static final int NAME_COLUMN_WIDTH						= 80;
	private static final int LITHOLOGY_COLUMN_WIDTH					= 80;
	private static final int STRUCTURES_COLUMN_WIDTH				= 150;
	private static final int FOSSIL_COLUMN_WIDTH					= 150;	
	private static final int SORTING_COLUMN_WIDTH					= 80;
	private static final int ROUNDNESS_COLUMN_WIDTH					= 120;
	private static final int SPHERICITY_COLUMN_WIDTH				= 120;
	private static final int NOTES_COLUMN_WIDTH						= 150;
	/**
	 * Width given to every percentage column added for a dynamic attribute of the last interval.
	 */
	private static final int DYN_INTEGER_ATTRIBUTE_COLUMN_WIDTH		= 200;
	
	/**
	 * Root of the off-screen tree built by exportDescription and drawn by flush; it is null until
	 * exportDescription has run.
	 */
	private LinearLayout exportationLayout;
	/**
	 * One state object handed to every column view and given the same depth ranges, so all columns
	 * share one depth range.
	 */
	private final UIState uiState;
	private IDescription description;
	/**
	 * Image size in pixels: canvasWidth is the sum of the column widths, and canvasHeight is the
	 * height measured after layout.
	 */
	private int canvasWidth, canvasHeight;
	/**
	 * Requested width in centimetres, rounded to two decimals.
	 */
	private float resizedWidthCm;
	private LegendViewBuilder legendBuilder;
	
	/**
	 * Read in pixels from a dimension resource in the constructor, unlike the other widths, which
	 * are constants.
	 */
	private final int GRAIN_SIZE_COLUMN_WIDTH;
	
	/**
	 * Column views created once and reused by every export; flush sets their models back to null,
	 * and the ruler is never given a model.
	 */
	private DetailRulerColumnView columnDetailRuler;
	private BoxColumnView boxColumn;
	private GrainSizeColumnView columnGrainSize;
	private RockColorColumnView columnRockColor;
	private NameColumnView columnName;
	private LithologyColumnView columnLithology;
	private StructureColumnView columnStructure;
	private FossilColumnView columnFossil;
	private SortingColumnView columnSorting;
	private RoundnessColumnView columnRoundness;
	private SphericityColumnView columnSphericity;
	private NotesColumnView columnNotes;
	
	/**
	 * Creates every column view up front with a null attribute set; the same instances are filled
	 * and wrapped again on each call to exportDescription.
	 */
	public PNGExporter(Context context) {
		super(context);
		legendBuilder = new LegendViewBuilder(context);
		
		GRAIN_SIZE_COLUMN_WIDTH = context.getResources().getDimensionPixelSize(R.dimen.width_grain_size_column);
		
		columnDetailRuler = new DetailRulerColumnView(context);
		boxColumn = new BoxColumnView(context, null);
		columnGrainSize = new GrainSizeColumnView(context, null);
		columnRockColor = new RockColorColumnView(context, null);
		columnName = new NameColumnView(context, null);
		columnLithology = new LithologyColumnView(context, null);
		columnStructure = new StructureColumnView(context, null);
		columnFossil = new FossilColumnView(context, null);
		columnSorting = new SortingColumnView(context, null);
		columnRoundness = new RoundnessColumnView(context, null);
		columnSphericity = new SphericityColumnView(context, null);
		columnNotes = new NotesColumnView(context, null);
		
		uiState = new UIState(context);
		
	}
	
	/**
	 * The three handled origin types build the same set of columns; any other origin type adds no
	 * column, which leaves canvasWidth at 0 and makes flush report a layout without dimensions.
	 */
	private void buildWellColumnsViewStructure(LinearLayout intervalsLayout){
		
		if(EnumOriginType.WELL_SAMPLE_TYPE.equals(description.getOriginType())){
			buildWellFaciesColumn(intervalsLayout);
		}else if(EnumOriginType.CUTTING_SAMPLE_TYPE.equals(description.getOriginType())){
			buildWellFaciesColumn(intervalsLayout);
		}else if(EnumOriginType.OUTCROP_SAMPLE_TYPE.equals(description.getOriginType())){
			buildWellFaciesColumn(intervalsLayout);
		}
	}
	
	/**
	 * Fills intervalsLayout with the column views in a fixed left-to-right order, then binds the
	 * models, the depth range and the visible depth range. Each fixed column is wrapped and added
	 * before its model and depths are set; the ruler receives only the depth ranges.
	 */
	private void buildWellFaciesColumn(LinearLayout intervalsLayout){
		int topMeasure = description.getTopMeasure();
		int bottomMeasure = description.getBottomMeasure();
		// Both descriptive columns are fetched by type and cast without a check; the facies column
		// feeds every column view except the box view and the ruler.
		IFaciesColumn facColumn = ((IFaciesColumn) description.getDescriptiveColumn(EnumDescriptiveColumnType.FACIES_COLUMN_TYPE));
		IBoxColumn aBoxColumn = (IBoxColumn) description.getDescriptiveColumn(EnumDescriptiveColumnType.BOX_COLUMN_TYPE);
		
		//shared state between the column views
		UIState sharedState = this.uiState;
		
		//DETAIL - RULER ruler showing depth
		DetailRulerColumnView aDetailRulerColumn = this.columnDetailRuler;
		// titled with the current measurement unit
		aDetailRulerColumn.setTitle(DataFormatter.getCurrentMeasurementUnit().getDefaultAbbreviation());
		aDetailRulerColumn.setUIState(sharedState);
		
		//BOX
		BoxColumnView aBoxColumnView = this.boxColumn;
		aBoxColumnView.setUIState(sharedState);
		
		//GRAIN_SIZE
		GrainSizeColumnView grainSizeColumnView = this.columnGrainSize;
		grainSizeColumnView.setUIState(sharedState);
		grainSizeColumnView.getHeaderView().enableExportationMode();
		
		//ROCK_COLOR
		RockColorColumnView rockColorColumnView = this.columnRockColor;
		rockColorColumnView.setUIState(sharedState);
		
		//NAME
		NameColumnView aNameColumnView = this.columnName;
		aNameColumnView.setUIState(sharedState);
		
		//LITHOLOGY	
		LithologyColumnView lithologyColumnView = this.columnLithology;
		lithologyColumnView.getHeaderView().setOrientation(ColumnHeaderView.Orientation.HORIZONTAL);
		lithologyColumnView.setUIState(sharedState);
		
		//STRUCTURES
		StructureColumnView structureColumnView = this.columnStructure;
		structureColumnView.setUIState(sharedState);
		
		//FOSSIL
		FossilColumnView aFossilColumnView = this.columnFossil;
		aFossilColumnView.setUIState(sharedState);
		
		//SORTING
		SortingColumnView aSortingColumnView = this.columnSorting;
		aSortingColumnView.setUIState(sharedState);
		
		//ROUNDNESS
		RoundnessColumnView aRoundnessColumnView = this.columnRoundness;
		aRoundnessColumnView.setUIState(sharedState);
		
		//SPHERICITY
		SphericityColumnView aSphericityColumnView = this.columnSphericity;
		aSphericityColumnView.setUIState(sharedState);
		
		//NOTES
		NotesColumnView aNotesColumnView = this.columnNotes;
		aNotesColumnView.setUIState(sharedState);
		
		// Each column gets a fixed pixel width and the full height of intervalsLayout; with no
		// dynamic attributes the widths sum to 1136 plus the grain-size width.
		intervalsLayout.addView(
				wrapColumn(context, aDetailRulerColumn.getHeaderView(), null, (View) aDetailRulerColumn.getContentView(), null), 
				new ViewGroup.LayoutParams(DETAIL_COLUMN_WIDTH, ViewGroup.LayoutParams.MATCH_PARENT));
		intervalsLayout.addView(
				wrapColumn(context, aBoxColumnView.getHeaderView(), null, (View) aBoxColumnView.getContentView(), null), 
				new ViewGroup.LayoutParams(BOX_COLUMN_WIDTH, ViewGroup.LayoutParams.MATCH_PARENT));

		intervalsLayout.addView(
				wrapColumn(context, grainSizeColumnView.getHeaderView(), null, (View) grainSizeColumnView.getContentView(), null), 
				new ViewGroup.LayoutParams(GRAIN_SIZE_COLUMN_WIDTH, ViewGroup.LayoutParams.MATCH_PARENT));
		intervalsLayout.addView(
				wrapColumn(context, rockColorColumnView.getHeaderView(), null, (View) rockColorColumnView.getContentView(), null), 
				new ViewGroup.LayoutParams(ROCK_COLOR_COLUMN_WIDTH, ViewGroup.LayoutParams.MATCH_PARENT));
		intervalsLayout.addView(
				wrapColumn(context, aNameColumnView.getHeaderView(), null, (View) aNameColumnView.getContentView(), null), 
				new ViewGroup.LayoutParams(NAME_COLUMN_WIDTH, ViewGroup.LayoutParams.MATCH_PARENT));
		intervalsLayout.addView(
				wrapColumn(context, lithologyColumnView.getHeaderView(), null, (View) lithologyColumnView.getContentView(), null), 
				new ViewGroup.LayoutParams(LITHOLOGY_COLUMN_WIDTH, ViewGroup.LayoutParams.MATCH_PARENT));
		intervalsLayout.addView(
				wrapColumn(context, structureColumnView.getHeaderView(), null, (View) structureColumnView.getContentView(), null), 
				new ViewGroup.LayoutParams(STRUCTURES_COLUMN_WIDTH, ViewGroup.LayoutParams.MATCH_PARENT));
		intervalsLayout.addView(
				wrapColumn(context, aFossilColumnView.getHeaderView(), null, (View) aFossilColumnView.getContentView(), null), 
				new ViewGroup.LayoutParams(FOSSIL_COLUMN_WIDTH, ViewGroup.LayoutParams.MATCH_PARENT));
		intervalsLayout.addView(
				wrapColumn(context, aSortingColumnView.getHeaderView(), null, (View) aSortingColumnView.getContentView(), null), 
				new ViewGroup.LayoutParams(SORTING_COLUMN_WIDTH, ViewGroup.LayoutParams.MATCH_PARENT));
		intervalsLayout.addView(
				wrapColumn(context, aRoundnessColumnView.getHeaderView(), null, (View) aRoundnessColumnView.getContentView(), null), 
				new ViewGroup.LayoutParams(ROUNDNESS_COLUMN_WIDTH, ViewGroup.LayoutParams.MATCH_PARENT));
		intervalsLayout.addView(
				wrapColumn(context, aSphericityColumnView.getHeaderView(), null, (View) aSphericityColumnView.getContentView(), null), 
				new ViewGroup.LayoutParams(SPHERICITY_COLUMN_WIDTH, ViewGroup.LayoutParams.MATCH_PARENT));
		intervalsLayout.addView(
				wrapColumn(context, aNotesColumnView.getHeaderView(), null, (View) aNotesColumnView.getContentView(), null), 
				new ViewGroup.LayoutParams(NOTES_COLUMN_WIDTH, ViewGroup.LayoutParams.MATCH_PARENT));
		
		/* One percentage column is added for each dynamic attribute
		 * of the last interval
		 */		
		IFacies aInterval = facColumn.elementsCount() > 0 ? facColumn.getIntervalByIndex(facColumn.elementsCount() - 1) : null;
		
		// With an empty facies column there is no last interval, so the array is empty and no
		// percentage column is added; attributes found only in earlier intervals get no column of
		// their own.
		String[] attNames = aInterval != null ? aInterval.getDynamicAttributesNames() : new String[0];
		for(int index = 0; index < attNames.length; index++){
			IAttribute aAttribute = aInterval.getDynamicAttribute(attNames[index]);
			// Percentage views are created fresh on each export and are not kept in fields, so
			// flush does not clear them; each adds 200 pixels, e.g. two attributes give 1536 plus
			// the grain-size width.
			PercentageColumnView aPercentageColumnView = new PercentageColumnView(this.context, null);
			aPercentageColumnView.setTitle(LocaleManagerFactory.getInstance().getDefaultLocale(), aAttribute.getNames());
			aPercentageColumnView.setUIState(sharedState);
			intervalsLayout.addView(
					wrapColumn(context, aPercentageColumnView.getHeaderView(), null, (View) aPercentageColumnView.getContentView(), null), 
					new LinearLayout.LayoutParams(DYN_INTEGER_ATTRIBUTE_COLUMN_WIDTH, LinearLayout.LayoutParams.MATCH_PARENT));
			// Unlike the fixed columns, the model and both depth ranges are set right after this
			// view is added.
			aPercentageColumnView.setModel(facColumn);
			aPercentageColumnView.setTopBaseDepth(topMeasure, bottomMeasure);
			aPercentageColumnView.setVisibleTopBaseDepth(topMeasure, bottomMeasure);
		}
		
		//MODEL
		aBoxColumnView.setModel(aBoxColumn);
		grainSizeColumnView.setModel(facColumn);
		rockColorColumnView.setModel(facColumn);
		aNameColumnView.setModel(facColumn);	
		lithologyColumnView.setModel(facColumn);
		structureColumnView.setModel(facColumn);
		aFossilColumnView.setModel(facColumn);
		aSortingColumnView.setModel(facColumn);
		aRoundnessColumnView.setModel(facColumn);
		aSphericityColumnView.setModel(facColumn);
		aNotesColumnView.setModel(facColumn);
		
		//COLUMN TOP AND BASE DEPTHS
		aDetailRulerColumn.setTopBaseDepth(topMeasure, bottomMeasure);
		
		aBoxColumnView.setTopBaseDepth(topMeasure, bottomMeasure);
		
		grainSizeColumnView.setTopBaseDepth(topMeasure, bottomMeasure);
		
		rockColorColumnView.setTopBaseDepth(topMeasure, bottomMeasure);
		
		aNameColumnView.setTopBaseDepth(topMeasure, bottomMeasure);
		
		lithologyColumnView.setTopBaseDepth(topMeasure, bottomMeasure);
		
		structureColumnView.setTopBaseDepth(topMeasure, bottomMeasure);
		
		aFossilColumnView.setTopBaseDepth(topMeasure, bottomMeasure);
		
		aSortingColumnView.setTopBaseDepth(topMeasure, bottomMeasure);
		
		aRoundnessColumnView.setTopBaseDepth(topMeasure, bottomMeasure);
		
		aSphericityColumnView.setTopBaseDepth(topMeasure, bottomMeasure);
		
		aNotesColumnView.setTopBaseDepth(topMeasure, bottomMeasure);
		
		//VISIBLE COLUMN TOP AND BASE DEPTHS
		aDetailRulerColumn.setVisibleTopBaseDepth(topMeasure, bottomMeasure);
		
		aBoxColumnView.setVisibleTopBaseDepth(topMeasure, bottomMeasure);
		
		grainSizeColumnView.setVisibleTopBaseDepth(topMeasure, bottomMeasure);
		
		rockColorColumnView.setVisibleTopBaseDepth(topMeasure, bottomMeasure);
		
		aNameColumnView.setVisibleTopBaseDepth(topMeasure, bottomMeasure);
		
		lithologyColumnView.setVisibleTopBaseDepth(topMeasure, bottomMeasure);
		
		structureColumnView.setVisibleTopBaseDepth(topMeasure, bottomMeasure);
		
		aFossilColumnView.setVisibleTopBaseDepth(topMeasure, bottomMeasure);
		
		aSortingColumnView.setVisibleTopBaseDepth(topMeasure, bottomMeasure);
		
		aRoundnessColumnView.setVisibleTopBaseDepth(topMeasure, bottomMeasure);
		
		aSphericityColumnView.setVisibleTopBaseDepth(topMeasure, bottomMeasure);
		
		aNotesColumnView.setVisibleTopBaseDepth(topMeasure, bottomMeasure);
		
		// The shared state gets the same two ranges as the views, which keeps it consistent with
		// every column that holds it.
		sharedState.setTopBaseDepth(topMeasure, bottomMeasure);
		sharedState.setVisibleTopBaseDepth(topMeasure, bottomMeasure);
	}
	
	/**
	 * BitmapFactory returns null when the resource cannot be decoded.
	 */
	private Bitmap createBitmapFromResource(int resId){
		return BitmapFactory.decodeResource(context.getResources(), resId);
	}
	
	/**
	 * Draws view at its measured size into a new ARGB bitmap, so the view must already be measured
	 * and laid out. With a watermark the height is raised to at least the watermark image height:
	 * a 300-pixel view with a 400-pixel watermark gives a 400-pixel bitmap whose lower 100 rows
	 * stay transparent except for the overlay.
	 */
	private Bitmap createCanvasBitmapFromView(View view, boolean withWatermark){
		final int measuredWidth = view.getMeasuredWidth();
		int measuredHeight = view.getMeasuredHeight();
		
		if(withWatermark){
			// The decoded image is used only to read its height; the overlay itself comes from the
			// inflated watermark layout.
			Bitmap watermarkBitmap = createBitmapFromResource(R.drawable.watermark);
			if(measuredHeight < watermarkBitmap.getHeight()){ //force the canvas to have the same height as the watermark
				measuredHeight = watermarkBitmap.getHeight();
			}
		}
		
		Bitmap canvasBitmap = Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888);
	    Canvas canvas = new Canvas(canvasBitmap);
	    view.draw(canvas);
	    
	    if(withWatermark){
		    // The watermark layout is measured exactly to the bitmap size and drawn after the
		    // view, so it lies over the whole image on top of the columns.
		    FrameLayout watermarkLayout = (FrameLayout) LayoutInflater.from(context).inflate(R.layout.watermark_layout, null);
		    final int usableWidth = measuredWidth;
		    final int usableHeight = measuredHeight;
			watermarkLayout.measure(View.MeasureSpec.makeMeasureSpec(usableWidth, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(usableHeight, View.MeasureSpec.EXACTLY));
			watermarkLayout.layout(0, 0, watermarkLayout.getMeasuredWidth(), watermarkLayout.getMeasuredHeight());
			watermarkLayout.draw(canvas);
	    }
	    
	    if (canvasBitmap == null) {
	    	new Exception("bitmap is null...").printStackTrace();
	    }
	    return canvasBitmap;
	}
	
	/**
	 * Stacks a header above a content view in a new RelativeLayout. Null params select the
	 * defaults: a 100-pixel header pinned top-left, and a content view wrapped in a FrameLayout
	 * that fills the space below the header. That 100 pixels is the header height added to the
	 * column height in exportDescription. Non-null params add the view directly, with no frame and
	 * no BELOW rule.
	 */
	private View wrapColumn(Context context, View headerView, ViewGroup.LayoutParams headerParams, View contentView, ViewGroup.LayoutParams contentParams){
		RelativeLayout columnContainerLayout = new RelativeLayout(context);
		// Reused views may still belong to the container from a previous export, and Android
		// refuses to add a view that already has a parent, so both views are detached first.
		if(headerView.getParent() != null) ((ViewGroup) headerView.getParent()).removeView(headerView);
		if(contentView.getParent() != null) ((ViewGroup) contentView.getParent()).removeView(contentView);
		// Fixed ids let the BELOW rule refer to the header; each column has its own
		// RelativeLayout, so repeating ids 1 and 2 across columns does not confuse the rule.
		headerView.setId(1);
		contentView.setId(2);
		
		if(headerParams == null){
			RelativeLayout.LayoutParams headerParams_ = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 100);
			headerParams_.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			headerParams_.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			columnContainerLayout.addView(headerView, headerParams_);
		}else{
			columnContainerLayout.addView(headerView, headerParams);
		}
		
		if(contentParams == null){
			RelativeLayout.LayoutParams contentParams_ = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
			contentParams_.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			contentParams_.addRule(RelativeLayout.BELOW, headerView.getId());
			FrameLayout contentFrame = new FrameLayout(context);
			contentFrame.addView(contentView, new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
			columnContainerLayout.addView(contentFrame, contentParams_);
		}else{
			columnContainerLayout.addView(contentView, contentParams);
		}
	
		return columnContainerLayout;
	}
	
	/**
	 * Writes bitmap as a PNG into the application reports directory. It returns true only if
	 * compression reports success, and false when the bitmap is null, storage is not writable, the
	 * directory is missing, the file cannot be written or an IOException occurs.
	 */
	private boolean writeImageFile(Bitmap bitmap, String fileName){
		boolean writeStatus = false;
		if(bitmap != null && userStorageManager.isStorageWriteable()){
			File outputPath = userStorageManager.getApplicationReportsDirectory();
			if(outputPath.exists()){
				try {
					File target = new File(outputPath, fileName);
					// Opening the stream creates the file, which is why canWrite is checked
					// afterwards on the file just opened.
					FileOutputStream output = new FileOutputStream(target);
					if(target.canWrite()){
						// The bitmap is recycled right after compressing, so callers must not draw
						// from it again; PNG is lossless, so the quality argument 0 does not lower
						// image quality.
						writeStatus = bitmap.compress(Bitmap.CompressFormat.PNG, 0, output);
						bitmap.recycle();
					}else{
						new Exception("could not write the image file, or bitmap is null").printStackTrace();
					}
					if(output != null){
						output.flush();
						output.close();
						//scan the written target file
						userStorageManager.startFileScan(target); 
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}else{
			new Exception("device output media is NOT writeable").printStackTrace();
		}
		return writeStatus;
	}
	
	/**
	 * Builds and lays out the image without drawing it; flush draws it later. The description
	 * length is divided by 10 and by the second page constraint, and sizeWidthCM sets the pixels
	 * per centimetre that turn that ratio into a column height.
	 */
	@Override
	public void exportDescription(IDescription description, Pair<Integer, Integer> descPageConstrains, float sizeWidthCM, float sizeHeightCM) {
		this.description = description;
		LayoutInflater inflater = LayoutInflater.from(context);
		exportationLayout = (LinearLayout) inflater.inflate(R.layout.report_image_layout, null);
		LinearLayout descriptionLayout = (LinearLayout) exportationLayout.findViewById(R.id.llayoutDescriptionForReportImage);
		descriptionLayout.setBackgroundResource(R.drawable.view_border_rb);
		
		//create legend layout and attach to master layout
		LinearLayout legendMaster = (LinearLayout) inflater.inflate(R.layout.report_image_legend_layout, null);
		LinearLayout legendLayout = (LinearLayout) legendMaster.findViewById(R.id.llayoutLegendForReportImage);
		// The legend is inserted at index 0, before the description, only when the builder returns
		// a view.
		if(legendBuilder.createLegend(description, legendLayout) != null){
			exportationLayout.addView(legendMaster, 0);
		}
		
		buildWellColumnsViewStructure(descriptionLayout);
		
		//the image width is the sum of the column widths
		int childs = descriptionLayout.getChildCount();
		canvasWidth = 0;
		for (int i = 0; i < childs; i++) {
			final View columnView = descriptionLayout.getChildAt(i);
			canvasWidth += columnView.getLayoutParams().width;
		}
		// Rounds to two decimals: 12.345 becomes round(1234.5) = 1235, then 12.35.
		resizedWidthCm = Math.round(sizeWidthCM * 100f) / 100f;
		
		// The same ratio sets the ruler's ideal number of step lines and, scaled by pixels per
		// centimetre, the column height.
		float targetHLRelation = this.description.getLength() / 10 / descPageConstrains.getSecond();
		columnDetailRuler.getRuler().setIdealStepLinesQty(targetHLRelation);
		// Pixels per centimetre of requested width. For example, canvasWidth 1400 over 20 cm gives
		// 70, so a ratio of 5 gives a column height of 350 and a description layout height of 450
		// once the 100-pixel header is added.
		float canvasHRatio = (canvasWidth / sizeWidthCM);
		float columnsHeight = targetHLRelation * canvasHRatio;
		
		//update height of the descriptive columns, plus the column header height
		((LinearLayout.LayoutParams) descriptionLayout.getLayoutParams()).height = (int) columnsHeight + 100;
		
		//re-measure the exportationLayout in order to update the height of the columns
		int columnViewWidthSpec = View.MeasureSpec.makeMeasureSpec(canvasWidth, View.MeasureSpec.EXACTLY);
		// The width is fixed to the summed column width and the height is left unspecified, so
		// canvasHeight is the height of the whole measured tree, including the legend when one was
		// added.
		int columnViewHeightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		exportationLayout.measure(columnViewWidthSpec, columnViewHeightSpec);
		int measuredWidth = exportationLayout.getMeasuredWidth();
		int measuredHeight = exportationLayout.getMeasuredHeight();
		// Laying out at the origin gives every child its final position, so flush can draw the
		// tree without attaching it to a window.
		exportationLayout.layout(0, 0, measuredWidth, measuredHeight);
		canvasHeight = measuredHeight;
	}
	
	/**
	 * Writes a fixed drawable as an image file; the write status is discarded.
	 */
	public void exportDescriptionReportLogo(String targetFile) {
		writeImageFile(createBitmapFromResource(R.drawable.ixtedor_small2), targetFile);
	}
	
	/**
	 * Same as the logo export, with a different drawable; the status is also discarded.
	 */
	public void exportDescriptionReportHeader(String targetFile) {
		writeImageFile(createBitmapFromResource(R.drawable.ixtedor288x36), targetFile);
	}
	
	@Override
	public boolean flush(String targetFile) throws OutOfMemoryError {
		boolean writeStatus = false;
		// Under a trial license the drawn image gets the watermark overlay.
		boolean isTrialLicense = ISystemConfiguration.EnumSystemLicense.TRIAL_LICENSE.equals(SystemConfig.getInstance().getVersion()); 
		
		if(exportationLayout.getMeasuredWidth() > 0 && exportationLayout.getMeasuredHeight() > 0){
			// Allocating a full ARGB bitmap of the measured size can raise OutOfMemoryError, which
			// this method declares and leaves to the caller.
			Bitmap canvasBitmap = createCanvasBitmapFromView(exportationLayout, isTrialLicense);
			writeStatus = writeImageFile(canvasBitmap, targetFile);
		}else{
			new Exception("export layout has no dimensions").printStackTrace();
		}
		
		/* Release the models held by the exportation layout's
		 * column views to free memory
		 */
		if(description.getOriginType().equals(EnumOriginType.WELL_SAMPLE_TYPE)){
			boxColumn.setModel(null);
			columnGrainSize.setModel(null);
			columnRockColor.setModel(null);
			columnName.setModel(null);
			columnLithology.setModel(null);
			columnStructure.setModel(null);
			columnFossil.setModel(null);
			columnSorting.setModel(null);
			columnRoundness.setModel(null);
			columnSphericity.setModel(null);
			columnNotes.setModel(null);			
		}else if(description.getOriginType().equals(EnumOriginType.CUTTING_SAMPLE_TYPE)){			
			boxColumn.setModel(null);
			columnGrainSize.setModel(null);
			columnRockColor.setModel(null);
			columnName.setModel(null);
			columnLithology.setModel(null);
			columnStructure.setModel(null);
			columnFossil.setModel(null);
			columnSorting.setModel(null);
			columnRoundness.setModel(null);
			columnSphericity.setModel(null);
			columnNotes.setModel(null);
		}else if(description.getOriginType().equals(EnumOriginType.OUTCROP_SAMPLE_TYPE)){
			boxColumn.setModel(null);
			columnGrainSize.setModel(null);
			columnRockColor.setModel(null);
			columnName.setModel(null);
			columnLithology.setModel(null);
			columnStructure.setModel(null);
			columnFossil.setModel(null);
			columnSorting.setModel(null);
			columnRoundness.setModel(null);
			columnSphericity.setModel(null);
			columnNotes.setModel(null);
		}
		
		return writeStatus;
	}
	
	/**
	 * These getters return values from the last exportDescription call and are zero before it
	 * runs.
	 */
	public float getResizeWidthCm(){
		return this.resizedWidthCm;
	}
	
	public int getImageWidth(){
		return this.canvasWidth;
	}
	
	public int getImageHeight(){
		return this.canvasHeight;
	}
	
}
